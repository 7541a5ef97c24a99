/*
 * Contract to create an account for a uid and to list accounts by uid.
 */
package ella.user.server.service;

import com.quanozo.entity.user.Account;

import java.util.List;

public interface AccountService {

    int insertAccount(String uid);

    List<Account> getAccountByUid(String uid);
}
