/*
 * Looks up an OperationUser by uid and updates that uid's login time.
 */
package ella.user.server.service;

import com.quanozo.entity.user.OperationUser;

public interface OperationUserService {

    OperationUser selectByUid(String uid);

    int updateLoginTime(String uid);
}
