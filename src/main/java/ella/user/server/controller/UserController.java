/*
 * Exposes user, account, coupon, VIP and operation-platform home-page actions as Spring REST
 * endpoints that do no business work of their own. Most handlers take one request parameter named
 * content holding a JSON string. They turn it with fastjson into an entity, a view object or a raw
 * JSONObject, hand it to UserService, and return its ResponseParams as the reply. Mappings without
 * a method restriction answer any HTTP method. The POST-only mappings from /saveUser on bind plain
 * parameters such as uid or couponCode, and except /saveUser they return bare entities or int
 * results instead of ResponseParams. Only reBind runs its own checks before delegating.
 */
package ella.user.server.controller;

import com.alibaba.fastjson.JSONObject;
import com.quanozo.entity.operation.vo.HomePageObjectMoveVo;
import com.quanozo.entity.user.Account;
import com.quanozo.entity.user.AppUser;
import com.quanozo.entity.user.Coupon;
import com.quanozo.entity.user.Customer;
import com.quanozo.entity.user.OtherPlatformInfo;
import com.quanozo.entity.user.vo.UserManageVo;

import ella.user.server.client.Redis;
import ella.user.server.response.ResponseParams;
import ella.user.server.service.AccountService;
import ella.user.server.service.CustomerService;
import ella.user.server.service.LoginDeviceInfoService;
import ella.user.server.service.OperationUserService;
import ella.user.server.service.OtherPlatformInfoService;
import ella.user.server.service.UserService;

import java.math.BigDecimal;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.DigestUtils;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class UserController {
    private static final Logger log = Logger.getLogger(UserController.class);
    /**
     * Receives every call in this controller except reBind, which uses customerService and
     * otherPlatformInfoService instead.
     */
    @Autowired
    private UserService userService;

    @Autowired
    private CustomerService customerService;

    @Autowired
    private LoginDeviceInfoService loginDeviceInfoService;

    @Autowired
    private OtherPlatformInfoService otherPlatformInfoService;

    @Autowired
    private OperationUserService operationUserService;

    @Autowired
    private AccountService accountService;

    @Autowired
    private Redis redis;//引入redis缓存

    /**
     * 更新/发布首页管理(运营平台)
     */
    @RequestMapping("/publishHomePage")
    public ResponseParams publishHomePage(){
        return userService.publishHomePage();
    }


    /**
     * 首页管理-模块移动(运营平台)
     */
    @RequestMapping("/homePageObjectMove")
    public ResponseParams homePageObjectMove(String content){
        // Keys in content that match HomePageObjectMoveVo properties are copied into it, and any
        // property without a key keeps its default value.
        HomePageObjectMoveVo homePageObjectMoveVo = JSONObject.parseObject(content, HomePageObjectMoveVo.class);
        return userService.homePageObjectMove(homePageObjectMoveVo);
    }

    /**
     * 首页管理列表(运营平台)
     */
    @RequestMapping("/findHomePageList")
    public ResponseParams findHomePageList(){
        return userService.findHomePageList();
    }


    /**
     * 首页管理-模块管理-删除首页展示模块(运营平台)
     */
    @RequestMapping("/deleteHomePageModule")
    public ResponseParams deleteHomePageModule(String content) {
        JSONObject obj = JSONObject.parseObject(content);
        // Only moduleCode and columnCode are read from the JSON; a key that is absent reaches the
        // service as null.
        return userService.deleteHomePageModule(obj.getString("moduleCode"),obj.getString("columnCode"));
    }

    /**
     * 首页管理-模块管理-去新增(运营平台)
     */
    @RequestMapping("/findNotShowPart")
    public ResponseParams findNotShowPart(){
        return userService.findNotShowPart();
    }

    /**
     * 首页管理-模块管理-新增(运营平台)
     */
    @RequestMapping("/addHomePageModule")
    public ResponseParams addHomePageModule(String content){
        JSONObject obj = JSONObject.parseObject(content);
        // Reads columnCode and moduleTitle only; any other keys in content are ignored.
        return userService.addHomePageModule(obj.getString("columnCode"),obj.getString("moduleTitle"));
    }

    /**
     * 更新用户状态(运营平台)
     */
    @RequestMapping("/updateUserState")
    public ResponseParams updateUserState(String content){
        JSONObject obj = JSONObject.parseObject(content);
        // lockType is forwarded as the raw string, so its allowed values are decided by the
        // service, not here.
        return userService.updateUserState(obj.getString("uid"), obj.getString("lockType"));
    }

    /**
     * 用户管理列表(运营平台)
     */
    @RequestMapping("/userManageList")
    public ResponseParams userManageList(String content) {
        // The whole content JSON becomes the UserManageVo the service queries with.
        UserManageVo userManageVo = JSONObject.parseObject(content, UserManageVo.class);
        return userService.userManageList(userManageVo);
    }

    /**
     * 用户-评论管理列表(运营平台)
     */
    @RequestMapping("/userCommentManage")
    public ResponseParams userCommentManage(String content){
        AppUser elAppUser = JSONObject.parseObject(content, AppUser.class);
        return userService.userCommentManage(elAppUser);
    }

    /**
     * 用户-删除用户评论(运营平台)
     */
    @RequestMapping("/deleteComment")
    public ResponseParams deleteComment(String content){
        JSONObject obj = JSONObject.parseObject(content);
        return userService.deleteComment(obj.getString("commentCode"));
    }

    /**
     * 用户个人信息-根据uid查找用户信息
     */
    @RequestMapping("/detail")
    public ResponseParams detail(String content) {
        AppUser elAppUser = JSONObject.parseObject(content, AppUser.class);
        // Unlike /info, the whole parsed AppUser is handed over, not only its uid.
        return userService.userDetail(elAppUser);
    }

    /**
     * 用户个人信息
     */
    @RequestMapping("/info")
    public ResponseParams userInfo(String content) {
        AppUser elAppUser = JSONObject.parseObject(content, AppUser.class);
        // Only uid is taken from the parsed user, so other fields in content have no effect on
        // this lookup.
        return userService.findUserInfo(elAppUser.getUid());
    }

    /**
     * 用户余额
     */
    @RequestMapping("/balance")
    public ResponseParams balance(String content) {
        AppUser elAppUser = JSONObject.parseObject(content, AppUser.class);
        // As in /info, only uid is taken from content.
        return userService.findBalance(elAppUser.getUid());
    }

    /**
     * 用户优惠券
     */
    @RequestMapping("/coupon")
    public ResponseParams coupon(String content) {
        AppUser elAppUser = JSONObject.parseObject(content, AppUser.class);
        return userService.userCoupon(elAppUser);
    }

    /**
     * 保存用户信息
     */
    @RequestMapping("/save")
    public ResponseParams save(String content) {
        AppUser elAppUser = JSONObject.parseObject(content, AppUser.class);
        // Same service call as /saveUser, but this mapping accepts any HTTP method.
        return userService.saveUser(elAppUser);
    }

    /**
     * 获取用户绑定信息
     */
    @RequestMapping("/bindInfo")
    public ResponseParams bindInfo(String content) {
        AppUser elAppUser = JSONObject.parseObject(content, AppUser.class);
        return userService.bindInfo(elAppUser);
    }

    /**
     * 校验密码后重新绑定第三方平台
     */
    @RequestMapping("/reBind")
    public ResponseParams reBind(String content) {
        // The same content JSON is parsed twice, first here as a Customer for the password and
        // again below as the platform binding, so one JSON object must carry both.
        Customer elCustomer = JSONObject.parseObject(content, Customer.class);
        // A blank or missing password gets the same code "0" and message as a wrong one, without
        // calling checkPassword.
        if (StringUtils.isBlank(elCustomer.getPassword())) {
            return new ResponseParams().fill("0", "密码不正确");
        }
        // The password is replaced by the 32-character lowercase hex MD5 of its bytes before
        // checkPassword sees it, for example "abc" becomes 900150983cd24fb0d6963f7d28e17f72.
        elCustomer.setPassword(DigestUtils.md5DigestAsHex(elCustomer.getPassword().getBytes()));
        Integer result = customerService.checkPassword(elCustomer);
        // A result of 0 fails the check, and the request returns before the binding is parsed or
        // changed.
        if (result == 0) {
            return new ResponseParams().fill("0", "密码不正确");
        }
        // Parsed only after the password passes, so a wrong password is reported even when
        // platform is also missing.
        OtherPlatformInfo elOtherPlatformInfo = JSONObject.parseObject(content, OtherPlatformInfo.class);
        // A blank platform stops the rebind with code "0" before the service is called.
        if (StringUtils.isBlank(elOtherPlatformInfo.getPlatform())) {
            return new ResponseParams().fill("0", "参数不完整");
        }
        return otherPlatformInfoService.reBind(elOtherPlatformInfo);
    }


    /**
     * POST-only twin of /save with the identical content-to-AppUser path.
     */
    @RequestMapping(value = "/saveUser", method = RequestMethod.POST)
    public ResponseParams saveUser(String content) {
        AppUser elAppUser = JSONObject.parseObject(content, AppUser.class);
        return userService.saveUser(elAppUser);
    }

    /**
     * uid arrives as a plain request parameter rather than JSON, and the AppUser itself becomes
     * the response body with no ResponseParams wrapper.
     */
    @RequestMapping(value = "/selectAppUserByUid", method = RequestMethod.POST)
    public AppUser selectAppUserByUid(String uid) {
        return userService.selectAppUserByUid(uid);
    }

    @RequestMapping(value = "/selectCouponByCouponCode", method = RequestMethod.POST)
    public Coupon selectCouponByCouponCode(String couponCode) {
        return userService.selectCouponByCouponCode(couponCode);
    }

    @RequestMapping(value = "/selectEbAccountByUid",method = RequestMethod.POST)
    public Account selectEbAccountByUid(String uid) {
        return userService.selectEbAccountByUid(uid);
    }
    /**
     * Both amounts are bound from request parameters written as decimal text such as 10.50, kept
     * exact by BigDecimal, and passed separately with uid; the service's int result is the whole
     * response.
     */
    @RequestMapping(value = "/addBalanceByUid",method = RequestMethod.POST)
    public int addBalanceByUid(BigDecimal androidBalance,
                               BigDecimal iosBalance,
                               String uid) {
        return userService.addBalanceByUid(androidBalance,iosBalance,uid);
    }
    /**
     * subAmount is read from the request body, while balanceType and uid come from request
     * parameters, so a caller sends e.g. 5.00 as the body and the other two in the query string or
     * form.
     */
    @RequestMapping(value="/subtractAccountByUid",method = RequestMethod.POST)
    public int subtractBalanceByUid(@RequestBody BigDecimal subAmount,String balanceType,String  uid) {
        return userService.subtractBalanceByUid(subAmount,balanceType,uid);

    }
    @RequestMapping(value="/useCoupon",method=RequestMethod.POST)
    public int useCoupon(String couponCode) {
        return userService.useCoupon(couponCode);
    }
    @RequestMapping(value="/insertAccount",method=RequestMethod.POST)
    public int insertAccount(String uid) {
        return userService.insertAccount(uid);
    }

    /**
     * Spring fills coupons from repeated coupons parameters or from one comma-separated value, so
     * coupons=A,B gives a two-element array.
     */
    @RequestMapping(value="/addCoupon",method=RequestMethod.POST)
    public int addCoupon(String[] coupons,String uid) {
        return userService.addCoupon(coupons,uid);
    }
    /**
     * activeTime is an Integer, so an absent parameter arrives as null instead of 0.
     */
    @RequestMapping(value="/addVIP",method=RequestMethod.POST)
    public int addVIP(String cardCode,Integer activeTime, String uid) {
        return userService.addVIP(cardCode,activeTime,uid);
    }
    /**
     * Takes the same three parameters as /addVIP but hands them to delayVIP.
     */
    @RequestMapping(value = "/delayVIP",method = RequestMethod.POST)
    public int delayVIP(String cardCode,Integer activeTime,String uid) {
        return userService.delayVIP(cardCode,activeTime,uid);
    }
}
