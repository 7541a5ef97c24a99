/*
 * Manages customer records through CustomerMapper and keeps the linked app user and account in
 * step through UserService and AccountService. Lookups by name, uid or equipment code use an
 * example with a single field set and return the first match or null. Registration paths write a
 * customer, an app user and an account, and succeed only if all three writes report rows. Binding
 * and guest-upgrade paths update the customer first and then the app user. Passwords are stored as
 * an MD5 hex digest from Spring's DigestUtils.
 */
package ella.user.server.service.impl;

import com.quanozo.entity.user.Customer;
import com.quanozo.entity.user.vo.BindAndLoginVo;
import com.quanozo.entity.user.vo.LoginVo;
import com.quanozo.entity.user.vo.RegisterVo;

import ella.user.server.mapper.CustomerMapper;
import ella.user.server.service.AccountService;
import ella.user.server.service.CustomerService;
import ella.user.server.service.UserService;

import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.DigestUtils;

/**
 * @Description:客户服务接口实现
 */
@Service
public class CustomerServiceImpl implements CustomerService {

    @Autowired
    private CustomerMapper customerMapper;
    /**
     * Receives the app user writes (register, status, mobile, login time) that mirror customer
     * changes.
     */
    @Autowired
    private UserService userService;
    /**
     * Creates the account row during registration.
     */
    @Autowired
    private AccountService accountService;

    /**
     * 根据客户名称查询客户信息
     * @param customerName
     * @return
     */
    @Override
    @Transactional(readOnly = true, rollbackFor = Exception.class, propagation = Propagation.SUPPORTS)
    public Customer findCustomerByName(String customerName){
        // Only customerName is set, so the lookup filters on that field alone. If several rows
        // match, the first one returned is used. SUPPORTS joins a caller's transaction if there is
        // one and never starts its own.
        Customer customer = new Customer();
        customer.setCustomerName(customerName);
        List<Customer> list =  customerMapper.selectByRecordSelective(customer);
        if(list != null && list.size() != 0){
            return list.get(0);
        }
        return null;
    }

    /**
     * 更新客户信息
     * @param customer
     * @title updateCustomer
     * @return int
     */
    @Override
    @Transactional(readOnly = false, rollbackFor = Exception.class, propagation = Propagation.REQUIRED)
    public int updateCustomer(Customer customer, String ip) {
        // Only the customer's uid is read. The result is the login-time update count returned by
        // UserService.
        return userService.updateLoginTime(customer.getUid());
    }

    /**
     * 用户注册
     * @param registerVo
     * @param uid
     * @return 1/0
     */
    @Override
    @Transactional(readOnly = false, rollbackFor = Exception.class, propagation = Propagation.REQUIRED)
    public boolean registerCustomer(RegisterVo registerVo, String uid, String ip) {
        Customer customer = new Customer();
        Date date = new Date();
        customer.setUid(uid);
        customer.setCustomerName(registerVo.getCustomerName());
        // A blank password leaves the field null, so insertSelective stores no password.
        if(!StringUtils.isBlank(registerVo.getPassword())){
            // getBytes uses the platform default charset, so the digest of non-ASCII passwords
            // depends on that charset.
            customer.setPassword(DigestUtils.md5DigestAsHex(registerVo.getPassword().getBytes()));
        }
        if("email".equals(registerVo.getRegisterType()) || (registerVo.getCustomerName() !=null && registerVo.getCustomerName().contains("@"))){
            customer.setEmail(registerVo.getCustomerName());
        }else{
            customer.setMobile(registerVo.getCustomerName());
        }
        customer.setRegisterTime(date);
        customer.setClientVersion(registerVo.getClientVersion());
        customer.setChannelCode(registerVo.getChannelCode());
        customer.setCountryCode(registerVo.getCountryCode());
        customer.setStatus("1");

        // The writes run in this REQUIRED transaction with rollbackFor Exception. A thrown
        // exception rolls them back, but returning false commits whatever writes succeeded.
        int a = customerMapper.insertSelective(customer);
        int b = userService.userRegister(registerVo.getCustomerName(), uid, customer.getStatus());
        int c = accountService.insertAccount(uid);
        return a > 0 && b > 0 && c > 0;
    }

    /**
     * 注册游客信息
     * @param registerVo
     * @param customer
     * @return
     */
    @Override
    @Transactional(readOnly = false, rollbackFor = Exception.class, propagation = Propagation.REQUIRED)
    public boolean updateGuestRegisterInfo(RegisterVo registerVo, Customer customer) {
        // A fresh object with only the id, status and possibly the password set.
        // updateByPrimaryKeySelective therefore changes just those columns of the guest's row, and
        // registerVo supplies only the password.
        Customer customer2 = new Customer();
        customer2.setId(customer.getId());
        if(!StringUtils.isBlank(registerVo.getPassword())){
            customer2.setPassword(DigestUtils.md5DigestAsHex(registerVo.getPassword().getBytes()));
        }
        customer2.setStatus("1");
        int a = customerMapper.updateByPrimaryKeySelective(customer2);
        // Status comes first here because updateStatus takes status, then uid. This call moves the
        // app user to NORMAL.
        int b = userService.updateStatus("NORMAL", customer.getUid());
        return a > 0 && b > 0;
    }

    /**
    * 根据uid查询客户信息
    * @param uid
    * @return
    */
    @Override
    @Transactional(readOnly = true, rollbackFor = Exception.class, propagation = Propagation.SUPPORTS)
    public Customer findCustomerByUid(String uid) {
        // Same first-match-or-null lookup as findCustomerByName, filtered on uid instead.
        Customer customer = new Customer();
        customer.setUid(uid);
        List<Customer> list =  customerMapper.selectByRecordSelective(customer);
        if(list != null && list.size() != 0){
            return list.get(0);
        }
        return null;

    }

    /**
     * 第三方登录后绑定手机或邮箱
     * @param bindAndLoginVo
     * @param uid
     * @return
     */
    @Override
    @Transactional(readOnly = false, rollbackFor = Exception.class, propagation = Propagation.REQUIRED)
    public boolean otherPlatformBindByUid(BindAndLoginVo bindAndLoginVo, String uid) {
        Customer customer = new Customer();
        // A null name is stored as an empty customerName. The else branch below then sets mobile
        // to null, which the selective update skips.
        customer.setCustomerName(bindAndLoginVo.getCustomerName()==null?"":bindAndLoginVo.getCustomerName());
        if(!StringUtils.isBlank(bindAndLoginVo.getPassword())){
            customer.setPassword(DigestUtils.md5DigestAsHex(bindAndLoginVo.getPassword().getBytes()));
        }
        if(bindAndLoginVo.getCustomerName()!=null && bindAndLoginVo.getCustomerName().contains("@")){
            customer.setEmail(bindAndLoginVo.getCustomerName());
        }else{
            customer.setMobile(bindAndLoginVo.getCustomerName());
        }
        Customer example=new Customer();
        example.setUid(uid);
        // A blank uid returns false before either update, so no rows are written.
        if(StringUtils.isBlank(uid.trim())){
            return false;
        }
        // Writes the non-null fields of customer to the rows whose uid matches example. The raw
        // name is then passed to userService.updateUserMobile.
        int a = customerMapper.updateByExampleSelective(customer, example);
        int b = userService.updateUserMobile(bindAndLoginVo.getCustomerName(), uid);
        return a > 0 && b > 0;
    }

    /**
     * 根据设备号查询客户信息
     * @param equipmentCode
     * @return
     */
    @Override
    @Transactional(readOnly = true, rollbackFor = Exception.class, propagation = Propagation.SUPPORTS)
    public Customer findCustomerByEquipmentCode(String equipmentCode) {
        // Same first-match-or-null lookup, filtered on equipmentCode. registerGuest stores the
        // device number in this field.
        Customer customer = new Customer();
        customer.setEquipmentCode(equipmentCode);
        List<Customer> list =  customerMapper.selectByRecordSelective(customer);
        if(list != null && list.size() != 0){
            return list.get(0);
        }
        return null;
    }

    /**
     * 游客注册
     * @param loginVo
     * @param uid
     * @return 1/0
     */
    @Override
    @Transactional(readOnly = false, rollbackFor = Exception.class, propagation = Propagation.REQUIRED)
    public boolean registerGuest(LoginVo loginVo, String uid, String ip) {
        Customer customer = new Customer();
        Date date = new Date();
        customer.setUid(uid);
        // The guest is keyed by device number, and its customer row gets no name, password, email
        // or mobile.
        customer.setEquipmentCode(loginVo.getDeviceNo());
        customer.setRegisterTime(date);
        customer.setClientVersion(loginVo.getClientVersion());
        customer.setChannelCode(loginVo.getChannelCode());
        customer.setCountryCode(loginVo.getCountryCode());
        customer.setStatus("1");
        int a = customerMapper.insertSelective(customer);
        // The app user receives loginVo's customerName, which the customer row does not store.
        int b = userService.userRegister(loginVo.getCustomerName(), customer.getUid(), customer.getStatus());
        int c = accountService.insertAccount(uid);
        // True only if the customer, app user and account writes each reported at least one row.
        return a > 0 && b > 0 && c > 0;
    }

    /**
     * 游客登录
     * @param loginVo
     * @param customer
     * @return
     */
    @Override
    @Transactional(readOnly = false, rollbackFor = Exception.class, propagation = Propagation.REQUIRED)
    public boolean updateGuest(LoginVo loginVo, Customer customer, String ip) {
        // Guest login only refreshes the login time for the existing customer's uid, and returns
        // true when at least one row was updated.
        return userService.updateLoginTime(customer.getUid())>0;
    }

    /**
     * 用户上次更新密码
     * @param customerName
     * @param pwd
     * @return
     */
    @Override
    @Transactional(readOnly = false, rollbackFor = Exception.class, propagation = Propagation.REQUIRED)
    public boolean updatePwd(String customerName, String pwd) {

        // A blank name returns false before any update, so an empty name is never used as the
        // match.
        if(StringUtils.isBlank(customerName.trim())){
            return false;
        }
        Customer customer = new Customer();
        // The password is set only when pwd is non-blank, using the same digest as registration.
        if(!StringUtils.isBlank(pwd)){
            customer.setPassword(DigestUtils.md5DigestAsHex(pwd.getBytes()));
        }
        Customer example = new Customer();
        example.setCustomerName(customerName);
        // Updates the rows whose customerName matches, and returns true when at least one row
        // changed.
        return customerMapper.updateByExampleSelective(customer, example)>0?true:false;
    }

    @Override
    public Integer checkPassword(Customer customer) {
        // Passes the customer straight to checkUserPassword and returns its Integer as is.
        return customerMapper.checkUserPassword(customer);
    }
}
