package ella.user.server.service;

import com.quanozo.entity.user.Customer;
import com.quanozo.entity.user.vo.BindAndLoginVo;
import com.quanozo.entity.user.vo.LoginVo;
import com.quanozo.entity.user.vo.RegisterVo;

/**
 * @Description:客户服务接口
 */
public interface CustomerService {

    /**
     * 根据客户名称查询客户信息
     * @param customerName
     * @return
     */
    public Customer findCustomerByName(String customerName);

    /**
     * 修改客户信息
     * @param customer
     * @title updateCustomer
     * @return int
     */
    public int updateCustomer(Customer customer, String ip);

    /**
     * 用户注册
     * @param registerVo
     * @param uid
     * @return 1/0
     */
    public boolean registerCustomer(RegisterVo registerVo, String uid, String ip);

    /**
     * 注册游客信息
     * @param registerVo
     * @param customer
     * @return
     */
    public boolean updateGuestRegisterInfo(RegisterVo registerVo, Customer customer);

    /**
     * 根据uid查询客户信息
     * @param uid
     * @return
     */
    public Customer findCustomerByUid(String uid);

    /**
     * 第三方登录后绑定手机或邮箱
     * @param bindAndLoginVo
     * @param uid
     * @return
     */
    public boolean otherPlatformBindByUid(BindAndLoginVo bindAndLoginVo, String uid);

    /**
     * 根据设备号查询客户信息
     * @param equipmentCode
     * @return
     */
    public Customer findCustomerByEquipmentCode(String equipmentCode);

    /**
     * 游客注册
     * @param loginVo
     * @param uid
     * @return 1/0
     */
    public boolean registerGuest(LoginVo loginVo, String uid, String ip);

    /**
     * 游客登录
     * @param loginVo
     * @return
     */
    public boolean updateGuest(LoginVo loginVo, Customer customer, String ip);

    /**
     * 用户上次更新密码
     * @param customerName
     * @param pwd
     * @return
     */
    public boolean updatePwd(String customerName, String pwd);

    /**
     * 验证账号密码
     * @param cust
     * @return
     */
    Integer checkPassword(Customer cust);
}
