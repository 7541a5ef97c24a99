/*
 * Contract for app user operations: state changes, detail and list queries, balance and coupon
 * handling, VIP grants and extensions, comment deletion, and editing, moving and publishing home
 * page modules. Query methods return ResponseParams, while the lower-level writes return an int
 * that CustomerServiceImpl treats as success when above zero. CustomerServiceImpl calls
 * userRegister, updateLoginTime, updateUserMobile and updateStatus to mirror customer changes onto
 * the app user. insertAccount repeats the signature found in AccountService.
 */
package ella.user.server.service;

import com.quanozo.entity.operation.vo.HomePageObjectMoveVo;
import com.quanozo.entity.user.Account;
import com.quanozo.entity.user.AppUser;
import com.quanozo.entity.user.Coupon;
import com.quanozo.entity.user.vo.UserManageVo;

import ella.user.server.response.ResponseParams;

import java.math.BigDecimal;

/**
 * @Description:用户服务接口
 */
public interface UserService {

    ResponseParams updateUserState(String uid, String status);

    ResponseParams userCommentManage(AppUser appUser);

    ResponseParams userDetail(AppUser appUser);

    ResponseParams userManageList(UserManageVo userManageVo);

    ResponseParams findUserInfo(String uid);

    ResponseParams findBalance(String uid);

    ResponseParams userCoupon(AppUser appUser);

    int userRegister(String customerName, String uid, String status);

    int updateLoginTime(String uid);

    int updateUserMobile(String customerName, String uid);

    /**
     * Takes status before uid, the reverse of the argument order in updateUserState.
     */
    int updateStatus(String status, String uid);

    ResponseParams saveUser(AppUser elAppUser);

    ResponseParams bindInfo(AppUser appUser);

    AppUser selectAppUserByUid(String uid);

    Account selectEbAccountByUid(String uid);

    int addBalanceByUid(BigDecimal balance, BigDecimal grantBalance, String uid);

    int insertAccount(String uid);

    int addCoupon(String[] couponCode, String uid);

    int addVIP(String uid, Integer discountVIP, String couponCode);

    int delayVIP(String uid, Integer discountVIP, String cardType);

    Coupon selectCouponByCouponCode(String couponCode);

    int subtractBalanceByUid(BigDecimal payBalance, String uid, String orderCode);

    int useCoupon(String couponCode);

    ResponseParams deleteComment(String commentId);

    ResponseParams findHomePageList();

    ResponseParams deleteHomePageModule(String moduleCode, String type);

    ResponseParams findNotShowPart();

    ResponseParams addHomePageModule(String moduleCode, String type);

    ResponseParams publishHomePage();

    ResponseParams homePageObjectMove(HomePageObjectMoveVo homePageObjectMoveVo);
}
