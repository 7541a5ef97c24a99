/*
 * MyBatis mapper for account rows; each method runs the mapped statement of its name, and the
 * @Param names are the placeholders those statements use.
 */
package ella.user.server.mapper;

import com.quanozo.entity.user.Account;

import java.math.BigDecimal;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

@Mapper
@Component
public interface AccountMapper {
    int deleteByPrimaryKey(Long id);

    int insert(Account record);

    int insertSelective(Account record);

    Account selectByPrimaryKey(Long id);

    int updateByPrimaryKeySelective(Account record);

    int updateByPrimaryKey(Account record);

    Account selectByUid(String uid);

    /**
     * Takes the Android and iOS amounts as separate named arguments alongside uid.
     */
    int addBalanceByUid(@Param("androidBalance") BigDecimal androidBalance,@Param("iosBalance") BigDecimal iosBalance,
                        @Param("uid") String uid);

    List<Account> getAccountByUid(String uid);

    int subtractBalanceByUid(@Param("subAmount") BigDecimal subAmount,@Param("uid") String uid);

    /**
     * iOS counterpart of subtractBalanceByUid with the same named arguments.
     */
    int subtractIosBalanceByUid(@Param("subAmount")BigDecimal subAmount,@Param("uid") String uid);
}
