/*
 * Serves order-related reads for a user: available coupons, purchase history and order statistics.
 * Each handler parses the content parameter and delegates to OrderService. getDiscount passes only
 * the uid string, while the other two bind the whole JSON onto an entity class.
 */
package ella.user.server.controller;

import com.alibaba.fastjson.JSONObject;
import com.quanozo.entity.user.AppUser;
import com.quanozo.entity.user.Coupon;

import ella.user.server.response.ResponseParams;
import ella.user.server.service.OrderService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/order")
public class OrderController {

    @Autowired
    private OrderService orderService;

    /**
     * 用户可用优惠券
     */
    @RequestMapping("/getDiscount")
    public ResponseParams getDiscount(String content) {
        JSONObject obj = JSONObject.parseObject(content);
        return orderService.getDiscount(obj.getString("uid"));
    }

    /**
     * 用户购买历史
     */
    @RequestMapping("/buyHistory")
    public ResponseParams buyHistory(String content) {
        // The history query is read into a Coupon entity, so only keys that Coupon declares, such
        // as uid in the test, reach the service.
        Coupon coupon = JSONObject.parseObject(content, Coupon.class);
        return orderService.buyHistory(coupon);
    }

    /**
     * 用户订单统计
     */
    @RequestMapping("/userOrderStatistic")
    public ResponseParams userOrderStatistic(String content) {
        // The statistics request binds onto AppUser. Paging keys sent with it, such as page and
        // pageSize in the test, arrive only if that entity declares matching fields.
        AppUser appUser = JSONObject.parseObject(content, AppUser.class);
        return orderService.userOrderStatistic(appUser);
    }
}
