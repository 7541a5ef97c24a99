/*
 * MyBatis mapper for app users, their comments and balances, and the operation-platform home page
 * layout; each method runs the mapped statement of its name. User comments and the user-manage
 * list each have a matching count query taking the same kind of argument. Multi-argument methods
 * name their arguments with @Param, and updateIosBalance exposes its amount as ios_balance rather
 * than iosBalance, so its statement must use that underscore name.
 */
package ella.user.server.mapper;

import com.quanozo.entity.operation.HomePage;
import com.quanozo.entity.operation.vo.HomePageObjectMoveVo;
import com.quanozo.entity.user.AppUser;
import com.quanozo.entity.user.vo.UserManageVo;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Component;

@Mapper
@Component
public interface AppUserMapper {
    /**
     * 更新用户状态
     */
    Integer updateUserState(@Param("uid") String uid,@Param("lockType") String lockType);

    /**
     * 用户-我的评论
     */
    List<Map<String,Object>> findUserComment(AppUser appUser);

    /**
     * 用户-评论条数
     */
    Integer findUserCommentCount(String uid);

    /**
     * 用户管理列表
     */
    List<Map<String, Object>> userManageList(UserManageVo userManageVo);

    /**
     * 用户管理列表-count
     */
    Integer userManageListCount(UserManageVo userManageVo);

    /**
     * 用户个人信息
     */
    Map<String, Object> findUserInfo(String uid);

    /**
     * 用户余额
     */
    Map<String, String> findBalance(String uid);

    /**
     * 更新用户余额
     */
    int updateBalance(@Param("balance") BigDecimal balance, @Param("uid") String uid);

    /**
     * 更新用户iOS余额
     */
    int updateIosBalance(@Param("ios_balance") BigDecimal iosBalance, @Param("uid") String uid);

    /**
     * 判断书籍是否打开过
     */
    int checkBookUse(@Param("bookCode") String bookCode,@Param("uid") String uid);

    /**
     * 注册用户
     */
    int insertSelective(AppUser appUser);

    /**
     * 修改登录时间
     */
    int updateLoginTime(String uid);

    /**
     * 修改手机号码
     */
    int updateMobileNum(@Param("mobile") String mobile,@Param("uid") String uid);

    /**
     * 更改身份
     */
    int updateStatus(@Param("status") String status, @Param("uid") String uid);

    /**
     * 用户信息
     */
    Integer saveUser(AppUser appUser);

    int updateByExampleSelective(@Param("record") AppUser record, @Param("example") AppUser example);

    /**
     * Its only argument is still named example, so the statement refers to its fields as
     * example.field, not by bare property name.
     */
    List<AppUser> selectByExampleSelective(@Param("example") AppUser example);

    /**
     * Returns a typed AppUser, unlike findUserInfo and userDetail, which also take only a uid but
     * return a column-name map.
     */
    AppUser selectAppUserByUid(String uid);

    //查看用户信息 -> 用户个人信息
    Map<String, Object> userDetail(String uid);

    /**
     * 删除用户评论
     */
    Integer deleteComment(String commentCode);

    /**
     * 首页管理列表
     */
    List<Map<String,Object>> findHomePageList();

    /**
     * 首页管理-模块管理-删除首页展示模块
     */
    Integer deleteHomePageObject(@Param("moduleCode") String moduleCode,@Param("columnCode") String columnCode);

    /**
     * 首页管理-模块管理-去新增
     */
    List<Map<String,Object>> findNotShowPart();

    /**
     * 首页管理-模块管理-新增
     */
    Integer addHomePageModule(HomePage homePage);

    /**
     * 首页管理-模块移动
     */
    Integer homePageObjectMove(HomePageObjectMoveVo homePageObjectMoveVo);

    /**
     * 更新/发布首页管理
     */
    void publishHomePage();
}
