/*
 * Serves the user admin backend and the app: home-page module management, user moderation and
 * lookup, registration, account balances, coupons and VIP membership. Nearly every method hands
 * its work to one of the injected mappers. The admin-facing methods wrap the result in a
 * ResponseParams filled with code "1", while the lower-level methods return the mapper's int
 * result directly. Redis holds shared state: the last home-page publish time, written by
 * publishHomePage and read by findHomePageList, and per-user binding JSON, read by bindInfo. Paged
 * lists first count rows, build paging info from that count, and then set the row range on the
 * query object before fetching rows.
 */
package ella.user.server.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.quanozo.entity.operation.HomePage;
import com.quanozo.entity.operation.vo.HomePageObjectMoveVo;
import com.quanozo.entity.user.Account;
import com.quanozo.entity.user.AppUser;
import com.quanozo.entity.user.Coupon;
import com.quanozo.entity.user.vo.BindInfoVo;
import com.quanozo.entity.user.vo.UserManageVo;
import com.quanozo.util.CoreUtil;
import com.google.common.collect.Maps;

import ella.user.server.client.Redis;
import ella.user.server.mapper.AccountMapper;
import ella.user.server.mapper.AppUserChildrenMapper;
import ella.user.server.mapper.AppUserMapper;
import ella.user.server.mapper.CouponMapper;
import ella.user.server.response.ResponseParams;
import ella.user.server.service.UserService;
import ella.user.server.util.CouponUtil;
import ella.user.server.util.pageUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.lang.time.DateUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class UserServiceImpl implements UserService {

    /**
     * bindInfo appends the uid to this prefix to form each user's key, so uid "U1" reads
     * "USER:LOGIN:INFO:U1"; nothing in this class writes these keys.
     */
    private static final String USER_LOGIN_INFO_ ="USER:LOGIN:INFO:";
    /**
     * One key shared by publishHomePage, which writes it, and findHomePageList, which reads it;
     * the value is Date.toString() text, not a numeric timestamp.
     */
    private static final String PUBLISH_HOME_PAGE_UPDATETIME="PUBLISH:HOME:PAGE:UPDATETIME";
    /**
     * Used only by findUserInfo, to fetch the children's avatars.
     */
    @Autowired
    private AppUserChildrenMapper elAppUserChildrenMapper;

    @Autowired
    private AppUserMapper elAppUserMapper;

    /**
     * Backs userCoupon, useCoupon and selectCouponByCouponCode.
     */
    @Autowired
    private CouponMapper elCouponMapper;

    /**
     * Backs the account lookup, balance add and subtract, and account creation methods.
     */
    @Autowired
    private AccountMapper accountMapper;

    /**
     * Used only by addCoupon, for its batch insert.
     */
    @Autowired
    private CouponMapper couponMapper;

    @Autowired
    private Redis redis;


    /**
     * 首页模块搬家
     *
     * @param homePageObjectMoveVo
     * @return
     */
    @Override
    public ResponseParams homePageObjectMove(HomePageObjectMoveVo homePageObjectMoveVo) {
        // The mapper's Integer result is passed back as the data unchanged, so a caller sees the
        // affected count beside code "1".
        ResponseParams res = new ResponseParams();
        Integer count = elAppUserMapper.homePageObjectMove(homePageObjectMoveVo);
        return res.fill("1", "【调用成功】", count);
    }

    /**
     * 发布首页
     *
     * @return
     */
    @Override
    public ResponseParams publishHomePage() {
        ResponseParams res = new ResponseParams();
        // The mapper call runs before the Redis write, so if publishing throws, the stored publish
        // time keeps its previous value.
        elAppUserMapper.publishHomePage();
        redis.set(PUBLISH_HOME_PAGE_UPDATETIME,new Date().toString());
        return res.fill("1", "【调用成功】");
    }

    /**
     * 查询首页列表
     *
     * @return
     */
    @Override
    public ResponseParams findHomePageList() {
        ResponseParams res = new ResponseParams();
        List<Map<String, Object>> list=elAppUserMapper.findHomePageList();
        // If nothing has been published yet the key is absent, and publishTime falls back to an
        // empty string rather than null.
        Optional<String> redisValue = Optional.ofNullable(redis.get(PUBLISH_HOME_PAGE_UPDATETIME));
        Map<String,Object> map=Maps.newHashMap();
        map.put("list",list);
        map.put("publishTime",redisValue.orElse(""));
        return res.fill("1", "【调用成功】", map);
    }

    /**
     * 删除首页列表
     * @param moduleCode
     * @param columnCode
     * @return
     */
    @Override
    public ResponseParams deleteHomePageModule(String moduleCode,String columnCode) {
        ResponseParams res = new ResponseParams();
        // A count of 0 still comes back with the success code, so callers must check the count to
        // know whether anything was deleted.
        Integer count = elAppUserMapper.deleteHomePageObject(moduleCode,columnCode);
        return res.fill("1", "【调用成功】", count);
    }

    /**
     * 查询已删除专区列表
     * @return
     */
    @Override
    public ResponseParams findNotShowPart() {
        ResponseParams res = new ResponseParams();
        List<Map<String, Object>> list = elAppUserMapper.findNotShowPart();
        return res.fill("1", "【调用成功】", list);
    }

    /***
     * 恢复新增专区
     * @param columnCode
     * @param moduleTitle
     * @return
     */
    @Override
    public ResponseParams addHomePageModule(String columnCode,String moduleTitle) {
        ResponseParams res = new ResponseParams();
        // The module code is generated here from prefix "M" instead of being supplied by the
        // caller, so restoring a section always creates a new row under a fresh code.
        String moduleCode= CoreUtil.createCommonsCore("M",4);
        HomePage homePage=new HomePage();
        homePage.setColumnCode(columnCode);
        homePage.setModuleCode(moduleCode);
        homePage.setModuleTitle(moduleTitle);
        // New sections are inserted as type PART with status PUBLISH_WAIT, which marks them as not
        // yet published.
        homePage.setModuleType("PART");
        homePage.setStatus("PUBLISH_WAIT");
        homePage.setUpdateTime(new Date());
        Integer count=elAppUserMapper.addHomePageModule(homePage);
        return res.fill("1", "【调用成功】", count);
    }
    /**
     * 封停/解封会员（显示/不显示评论）
     * @param uid
     * @param lockType
     * @return
     */
    @Override
    public ResponseParams updateUserState(String uid, String lockType) {
        ResponseParams res = new ResponseParams();
        // Only lockType is checked; the error response carries the string "0" as data, while
        // success carries the mapper's Integer.
        if (StringUtils.isBlank(lockType)) {
            return res.fill("10001026", "参数错误", "0");
        }
        Integer result = elAppUserMapper.updateUserState(uid, lockType);
        return res.fill("1", "【调用成功】",result);
    }

    /**
     * 后台—用户管理列表
     *
     * @param userManageVo
     * @return
     */
    @Override
    public ResponseParams userManageList(UserManageVo userManageVo) {
        ResponseParams res=new ResponseParams();
        Integer count=elAppUserMapper.userManageListCount(userManageVo);
        if(count==0||count==null){
            // When no users match, the row query is skipped and "list" holds an empty string
            // rather than an empty list, so clients must accept both shapes.
            Map<String, Object> map = pageUtil.paging(count, userManageVo.getPage(), userManageVo.getPageSize());
            map.put("list", "");
            return res.fill("1", "【调用成功】",map);
        }
        Map<String, Object> map = pageUtil.paging(count, userManageVo.getPage(), userManageVo.getPageSize());
        // setStartAndEnd sets the row range that userManageList reads, so it has to run after
        // paging and before the list query.
        userManageVo.setStartAndEnd();
        List<Map<String,Object>> list=elAppUserMapper.userManageList(userManageVo);
        map.put("list", list);
        return res.fill("1", "【调用成功】", map);
    }

    /**
     * 后台—用户评论管理
     * @param elAppUser
     * @return
     */
    @Override
    public ResponseParams userCommentManage(AppUser elAppUser) {
        ResponseParams res=new ResponseParams();
        // The count is filtered only by uid, while the list query below receives the whole
        // AppUser, including the page fields set by setStartAndEnd.
        Integer count=elAppUserMapper.findUserCommentCount(elAppUser.getUid());
        if(count==0||count==null){
            // As in userManageList, zero comments yields paging info with "list" set to an empty
            // string.
            Map<String, Object> map = pageUtil.paging(count, elAppUser.getPage(), elAppUser.getPageSize());
            map.put("list", "");
            return res.fill("1", "【调用成功】",map);
        }
        Map<String, Object> map = pageUtil.paging(count, elAppUser.getPage(), elAppUser.getPageSize());
        elAppUser.setStartAndEnd();
        List<Map<String,Object>> userDetail =elAppUserMapper.findUserComment( elAppUser);
        map.put("list", userDetail);
        return res.fill("1", "【调用成功】",map);
    }

    /**
     * 后台—删除评论
     * @param commentCode
     * @return
     */
    @Override
    public  ResponseParams deleteComment(String commentCode){
        ResponseParams res=new ResponseParams();
        Integer result=elAppUserMapper.deleteComment(commentCode);
        return res.fill("1","【调用成功】",result);
    }

    /**
     * 后台—查看用户详情
     * @param elAppUser
     * @return
     */
    @Override
    public ResponseParams userDetail(AppUser elAppUser) {
        ResponseParams res=new ResponseParams();
        // The detail map is placed with setData, and fill is then called with only the code and
        // message.
        Map<String, Object> userDetail =elAppUserMapper.userDetail(elAppUser.getUid());
        res.setData(userDetail);

        return res.fill("1","【调用成功】");
    }

    /**
     * 查询用户信息
     * @param uid
     * @return
     */
    @Override
    public ResponseParams findUserInfo(String uid) {
        ResponseParams res =new ResponseParams();
        // Avatars are fetched before the user is confirmed to exist, and are dropped if the user
        // lookup comes back empty.
        List childrenAvatar=elAppUserChildrenMapper.findAvatarByUid(uid);
        Map<String, Object> userInfo=elAppUserMapper.findUserInfo(uid);
        // An unknown user still gets code "1", with only the message "用户不存在" and no data.
        if (userInfo==null||userInfo.size()==0){
            return res.fill("1","用户不存在");
        }
        // Both balances are turned into strings, and a missing value becomes "0.00"; a stored
        // 3.20, for example, is returned as "3.20", so clients always receive text.
        Optional balanceInDB=Optional.ofNullable(userInfo.get("balance"));
        Optional iosBalanceInDB=Optional.ofNullable(userInfo.get("ios_balance"));
        userInfo.put("balance",balanceInDB.orElse("0.00").toString());
        userInfo.put("ios_balance",iosBalanceInDB.orElse("0.00").toString());

        Map<String,Object> result=Maps.newHashMap();
        result.put("childrenAvatar",childrenAvatar);
        result.put("userInfo",userInfo);

        return res.fill("1","success",result);
    }

    /**
     * 查询余额
     * @param uid
     * @return
     */
    @Override
    public ResponseParams findBalance(String uid){
        // A fresh map is built below, so only balance and ios_balance reach the caller, whatever
        // other columns the mapper returns.
        Map balance=elAppUserMapper.findBalance(uid);
        ResponseParams res=new ResponseParams();
        Map result=Maps.newHashMap();
        // A user with no account row gets both balances as "0.00" and success, not an error.
        if (balance==null||balance.size()==0){
            result.put("balance","0.00");
            result.put("ios_balance","0.00");
            return res.fill("1","success",result);
        }
        Optional balanceInDB=Optional.ofNullable(balance.get("balance"));
        Optional iosBalanceInDB=Optional.ofNullable(balance.get("ios_balance"));
        result.put("balance",balanceInDB.orElse("0.00").toString());
        result.put("ios_balance",iosBalanceInDB.orElse("0.00").toString());
        return res.fill("1","success",result);
    }

    /**
     * 用户优惠券
     * @param elAppUser
     * @return
     */
    @Override
    public ResponseParams userCoupon(AppUser elAppUser){
        ResponseParams res=new ResponseParams();
        // The row range is set before the query, but no total count or paging info is returned,
        // only the bare coupon list.
        elAppUser.setStartAndEnd();
        List<Coupon> list=elCouponMapper.userCoupon(elAppUser);
        res.fill("1","success",list);
        return res;
    }

    @Transactional(readOnly = false,rollbackFor = Exception.class,propagation = Propagation.REQUIRED)
    @Override
    public int userRegister(String customerName, String uid, String status) {
        AppUser appUser=new AppUser();
        appUser.setUid(uid);
        if(!StringUtils.isBlank(customerName)) {
            // Masks the mobile for the nickname: "13812345678" becomes "138" + "****" + "5678" =
            // "138****5678"; customerName must have at least 11 characters, or substring throws
            // StringIndexOutOfBoundsException and the transaction rolls back. A blank customerName
            // leaves both nickname and mobile unset.
            appUser.setUserNick(customerName.substring(0,3)+"****"+customerName.substring(7,11));
            appUser.setMobile(customerName);
        }
        appUser.setLoginTime(new Date());
        // New users are always stored as NORMAL, whatever status argument is passed in.
        appUser.setStatus("NORMAL");
        appUser.setCreateTime(new Date());
        appUser.setUpdateTime(new Date());
        return elAppUserMapper.insertSelective(appUser);
    }

    @Override
    public int updateLoginTime(String uid) {
        return elAppUserMapper.updateLoginTime(uid);
    }

    @Transactional(readOnly = false,rollbackFor = Exception.class,propagation = Propagation.REQUIRED)
    @Override
    public int updateUserMobile(String mobileNum, String uid) {
        return elAppUserMapper.updateMobileNum(mobileNum, uid);
    }

    @Transactional(readOnly = false,rollbackFor = Exception.class,propagation = Propagation.REQUIRED)
    @Override
    public int updateStatus(String status, String uid) {
        return elAppUserMapper.updateStatus(status,uid);
    }

    @Override
    public ResponseParams saveUser(AppUser elAppUser) {
        // A blank nickname falls back to the same masked mobile, so the mobile must be non-null
        // and at least 11 characters long here.
        if (StringUtils.isBlank(elAppUser.getUserNick())){
            elAppUser.setUserNick(elAppUser.getMobile().substring(0,3)+"****"+elAppUser.getMobile().substring(7,11));
        }

        Integer result=elAppUserMapper.saveUser(elAppUser);
        ResponseParams res=new ResponseParams();
        return res.fill("1", "success", result);
    }

    /***
     * 三方绑定信息
     * @param elAppUser
     * @return
     */
    @Override
    public ResponseParams bindInfo(AppUser elAppUser) {
        ResponseParams res=new ResponseParams();
        // Binding info is read only from the per-user login key in Redis, not from the database.
        String key=USER_LOGIN_INFO_+elAppUser.getUid();
        Optional<String> result = Optional.ofNullable(redis.get(key));
        // When the key is missing, this default JSON makes qq, weixin, phone and sina empty
        // strings instead of null fields.
        BindInfoVo bindInfoVo= JSONObject.parseObject(result.orElse("{\n" +
                "        \"qq\": \"\",\n" +
                "        \"weixin\": \"\",\n" +
                "        \"phone\": \"\",\n" +
                "        \"sina\": \"\"\n" +
                "    }"),BindInfoVo.class);

        return res.fill("1", "success", bindInfoVo);
    }

    @Override
    public AppUser selectAppUserByUid(String uid) {
        return elAppUserMapper.selectAppUserByUid(uid);
    }

    @Override
    public Account selectEbAccountByUid(String uid) {
        return accountMapper.selectByUid(uid);
    }

    @Override
    public int addBalanceByUid(BigDecimal androidBalance, BigDecimal iosBalance, String uid) {
        // Both platform balances are adjusted in one mapper call; the int returned is the mapper's
        // row result.
        return accountMapper.addBalanceByUid(androidBalance,iosBalance,uid);
    }

    @Override
    public int subtractBalanceByUid(BigDecimal subAmount, String balanceType, String uid) {
        // balanceType picks the column: "balance" or "iosBalance" (note the camel case, unlike the
        // "ios_balance" map key); any other value returns 0 without touching the database, so 0
        // also means an unknown type.
        if("balance".equals(balanceType))
            return accountMapper.subtractBalanceByUid(subAmount, uid);
        else if("iosBalance".equals(balanceType))
            return accountMapper.subtractIosBalanceByUid(subAmount, uid);
        else
            return 0;
    }

    @Override
    public int insertAccount(String uid) {
        Account account = new Account();
        account.setUid(uid);
        // A new account starts with both balances at zero and status NORMAL.
        account.setBalance(new BigDecimal(0));
        account.setIosBalance(new BigDecimal(0));
        account.setCreateTime(new Date());
        account.setStatus("NORMAL");
        return accountMapper.insertSelective(account);
    }

    @Override
    public int addCoupon(String[] coupons, String uid) {
        List<Coupon> couponList=new ArrayList<>();
        // One coupon is built per array element: "5" is parsed as BigDecimal 5, and a non-numeric
        // entry throws NumberFormatException before anything is inserted.
        for(int i=0;i<coupons.length;i++){
            Coupon coupon=new Coupon();
            coupon.setUid(uid);
            coupon.setCouponCode(CouponUtil.createCouponNo());
            coupon.setCouponAmount(new BigDecimal(coupons[i]));
            coupon.setCouponType("1");
            coupon.setReceiveTime(new Date());
            // Each coupon expires 7 days after the moment it is created, with type and status both
            // "1".
            coupon.setExpireTime(DateUtils.addDays(new Date(), 7));
            coupon.setStatus("1");
            couponList.add(coupon);
        }
        return couponMapper.insertBatch(couponList);
    }

    @Override
    public int useCoupon(String couponCode) {
        return elCouponMapper.useCoupon(couponCode);
    }

    @Override
    public int addVIP(String cardCode, Integer activeTime, String uid) {
        // record holds the new column values, and example holds only the uid used to match the
        // row.
        AppUser record = new AppUser();
        AppUser example = new AppUser();
        record.setIsVip("YES");
        record.setVipStartTime(new Date());
        record.setUpdateTime(new Date());
        // VIP starts now and ends activeTime days later: with activeTime 30, the end is 30 days
        // from now. Any earlier end date is overwritten.
        record.setVipEndTime(DateUtils.addDays(new Date(),activeTime));
        record.setVipType(checkVIPType(cardCode));
        example.setUid(uid);
        // A blank uid returns 0 before the update, so no update ever runs without a uid filter.
        if(StringUtils.isBlank(uid))
            return 0;
        return elAppUserMapper.updateByExampleSelective(record,example);
    }

    @Override
    public int delayVIP(String cardCode, Integer activeTime, String uid) {
        AppUser record = new AppUser();
        AppUser example = new AppUser();
        if(StringUtils.isBlank(uid))
            return 0;
        // The user is loaded so the extension can build on the stored end date.
        AppUser user =elAppUserMapper.selectAppUserByUid(uid);
        record.setIsVip("YES");
        record.setUpdateTime(new Date());
        // The extension counts from the existing end, not from now: an end 10 days away plus
        // activeTime 30 gives 40 days away. It needs a non-null stored end date, since
        // DateUtils.addDays rejects null with IllegalArgumentException. The start time is left
        // unchanged.
        record.setVipEndTime(DateUtils.addDays(user.getVipEndTime(),activeTime));
        record.setVipType(checkVIPType(cardCode));
        example.setUid(uid);
        return elAppUserMapper.updateByExampleSelective(record,example);
    }

    /**
     * Maps a card code to a VIP tier, with the iOS and Android codes of the same period giving the
     * same tier. Unknown codes give "", and a null cardCode throws NullPointerException in the
     * string switch.
     */
    private String checkVIPType(String cardCode) {
        switch (cardCode) {
            case "ELLA-VIP-IOS-WEEK": return "VIP_WEEK";
            case "ELLA-VIP-IOS-MONTH": return "VIP_MONTH";
            case "ELLA-VIP-IOS-YEAR": return "VIP_YEAR";
            case "ELLA-VIP-ANDROID-WEEK": return "VIP_WEEK";
            case "ELLA-VIP-ANDROID-MONTH": return "VIP_MONTH";
            case "ELLA-VIP-ANDROID-YEAR": return "VIP_YEAR";
            default:
                return "";
        }
    }

    @Override
    public Coupon selectCouponByCouponCode(String couponCode) {
        return elCouponMapper.selectCouponByCouponCode(couponCode);
    }
}
