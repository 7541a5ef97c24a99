/*
 * MyBatis mapper for user coupons: listing, discount lookup, batch insert, single lookup and
 * marking a coupon used by its code.
 */
package ella.user.server.mapper;

import com.quanozo.entity.user.AppUser;
import com.quanozo.entity.user.Coupon;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.springframework.stereotype.Component;

@Mapper
@Component
public interface CouponMapper {
    /**
     * Filters with a whole AppUser, while getDiscount takes only a uid.
     */
    List<Coupon> userCoupon(AppUser elPostUser);

    List<Map<String,Object>> getDiscount(String uid);

    /**
     * 批量插入优惠券
     */
    int insertBatch(List<Coupon> list);

    Integer useCoupon(String couponCode);

    Coupon selectCouponByCouponCode(String couponCode);
}
