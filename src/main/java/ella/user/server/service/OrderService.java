/*
 * Contract for a user's discount by uid, purchase history by a Coupon filter, and order statistics
 * for an AppUser.
 */
package ella.user.server.service;

import com.quanozo.entity.user.AppUser;
import com.quanozo.entity.user.Coupon;

import ella.user.server.response.ResponseParams;

public interface OrderService {


    ResponseParams getDiscount(String uid);

    ResponseParams buyHistory(Coupon coupon);

    ResponseParams userOrderStatistic(AppUser appUser);
}
