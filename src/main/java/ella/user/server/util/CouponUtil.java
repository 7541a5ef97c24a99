/*
 * Produces coupon numbers by delegating to CoreUtil.createCommonsCore with the fixed arguments "Q"
 * and 6, and cannot be instantiated.
 */
package ella.user.server.util;

import com.quanozo.util.CoreUtil;

public class CouponUtil {

    private CouponUtil() {
    }

    /**
     * 生成优惠券编号
     */
    public static String createCouponNo() {
        return CoreUtil.createCommonsCore("Q", 6);
    }
}
