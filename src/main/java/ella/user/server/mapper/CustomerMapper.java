/*
 * MyBatis mapper for customer login records, with selective insert and update statements and a
 * password check.
 */
package ella.user.server.mapper;

import com.quanozo.entity.user.Customer;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

@Mapper
@Component
public interface CustomerMapper {
    /**
     * Named example although it is the only argument, so fields are referenced as example.field.
     */
    List<Customer> selectByRecordSelective(@Param("example") Customer record);

    int insertSelective(Customer record);

    int updateByPrimaryKeySelective(@Param("record") Customer record);

    /**
     * The two Customer arguments are distinguished only by the record and example prefixes.
     */
    int updateByExampleSelective(@Param("record") Customer elCustomer,
                                 @Param("example") Customer example);

    Integer checkUserPassword(Customer elCustomer);
}
