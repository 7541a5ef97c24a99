/*
 * MyBatis mapper for orders, their detail rows, book-study records and per-user purchase history
 * and totals.
 */
package ella.user.server.mapper;

import com.quanozo.entity.book.BookStudy;
import com.quanozo.entity.order.OrderHeader;
import com.quanozo.entity.user.AppUser;
import com.quanozo.entity.user.Coupon;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.springframework.stereotype.Component;

@Mapper
@Component
public interface OrderHeaderMapper {

    Integer insert(OrderHeader orderHeader);

    List<Map<String,Object>> buyHistory(Coupon coupon);

    Integer insertBookStudy(BookStudy bookStudy);

    /**
     * Uses a raw Map with no type arguments, so its keys are fixed only by the statement's
     * columns.
     */
    Map findGoodsByBookCode(String bookCode);

    /**
     * The detail row is a raw Map whose keys must match the statement's placeholders.
     */
    int insertOrderDetail(Map detailMap);

    List<Map<String, Object>> userOrderList(AppUser appUser);

    Integer userOrderCount(String uid);

    Map<String, Object> userPayAndRechargeAmount(String uid);
}
