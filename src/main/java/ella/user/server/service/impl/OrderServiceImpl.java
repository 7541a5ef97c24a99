/*
 * Answers user-facing order queries: coupons, purchase history and a paged order summary. Each
 * result is wrapped in a ResponseParams filled with code "1". Request objects have
 * setStartAndEnd() called before they reach the mapper. The summary counts the user's orders first
 * and skips the amount and list queries when the count is zero.
 */
package ella.user.server.service.impl;

import com.quanozo.entity.user.AppUser;
import com.quanozo.entity.user.Coupon;

import ella.user.server.mapper.AppUserMapper;
import ella.user.server.mapper.CouponMapper;
import ella.user.server.mapper.OrderHeaderMapper;
import ella.user.server.response.ResponseParams;
import ella.user.server.service.OrderService;
import ella.user.server.util.pageUtil;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class OrderServiceImpl implements OrderService {

    @Autowired
    private AppUserMapper elAppUserMapper;
    @Autowired
    private OrderHeaderMapper elOrderHeaderMapper;
    @Autowired
    private CouponMapper elCouponMapper;

    /*
     * 获取用户优惠券信息
     */
    @Override
    public ResponseParams getDiscount(String uid) {
        ResponseParams res=new ResponseParams();
        List<Map<String, Object>> list=elCouponMapper.getDiscount(uid);
        return res.fill("1", "success", list);
    }

    /*
     * 获取用户购买历史
     */
    @Override
    public ResponseParams buyHistory(Coupon elCoupon) {
        ResponseParams res=new ResponseParams();
        // This is called before the query so that the values it sets on elCoupon are present when
        // the mapper reads the object.
        elCoupon.setStartAndEnd();
        List<Map<String, Object>> list=elOrderHeaderMapper.buyHistory(elCoupon);
        return res.fill("1", "success", list);
    }
    
    /*
     * 该方法用于获取用户订单列表
     */
    @Override
    public ResponseParams userOrderStatistic(AppUser appUser) {
        ResponseParams res=new ResponseParams();
        appUser.setStartAndEnd();
        Integer count=elOrderHeaderMapper.userOrderCount(appUser.getUid());
        if(count==0||count==null) {
            // With no orders, the response still carries the paging fields from pageUtil, with
            // empty strings in place of the list and the amount map. The client therefore sees the
            // same keys either way.
            Map<String, Object> map=pageUtil.paging(count, appUser.getPage(), appUser.getPageSize());
            map.put("list","");
            map.put("userPayAndRechargeAmount","");
            return res.fill("1","【调用成功】",map);
        }
        Map<String, Object> userPayAndRechargeAmount=elOrderHeaderMapper.userPayAndRechargeAmount(appUser.getUid());
        List<Map<String, Object>> userOrderList=elOrderHeaderMapper.userOrderList(appUser);
        // Builds the same paging map as in the empty case, then adds the totals and the page of
        // orders under the same two keys.
        Map<String, Object> map=pageUtil.paging(count, appUser.getPage(), appUser.getPageSize());
        map.put("userPayAndRechargeAmount", userPayAndRechargeAmount);
        map.put("list", userOrderList);
        return res.fill("1", "【调用成功】", map);
    }
}
