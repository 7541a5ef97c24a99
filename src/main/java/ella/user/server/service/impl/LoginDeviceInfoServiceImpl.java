/*
 * Keeps one record per customer login device: a new login inserts a row or refreshes an existing
 * one, and devices are switched off by changing their status. Every write builds a fresh
 * LoginDeviceInfo that carries only the fields to change. That object goes to the mapper's
 * selective insert or update by id. Status "0" is always written together with a login time, and
 * "1" together with an offline time. The uid read filters on "0".
 */
package ella.user.server.service.impl;

import com.quanozo.entity.user.Customer;
import com.quanozo.entity.user.LoginDeviceInfo;
import com.quanozo.entity.user.vo.LoginVo;

import ella.user.server.mapper.LoginDeviceInfoMapper;
import ella.user.server.service.LoginDeviceInfoService;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class LoginDeviceInfoServiceImpl implements LoginDeviceInfoService {
    @Autowired
    private LoginDeviceInfoMapper elLoginDeviceInfoMapper;

    @Override
    @Transactional(readOnly = true, rollbackFor = Exception.class, propagation = Propagation.SUPPORTS)
    public List<LoginDeviceInfo> selectLoginDeviceInfoByUid(String uid) {
        // The entity doubles as a query example. Uid plus status "0" limits the result to rows in
        // the logged-in state, in the login-time order the mapper applies.
        LoginDeviceInfo deviceInfo = new LoginDeviceInfo();
        deviceInfo.setUid(uid);
        deviceInfo.setLoginStatus("0");
        return elLoginDeviceInfoMapper.selectByExampleOrderByLoginTime(deviceInfo);
    }
    
    @Override
    @Transactional(readOnly = true, rollbackFor = Exception.class, propagation = Propagation.SUPPORTS)
    public LoginDeviceInfo selectLoginDeviceInfoByUidAndCode(String uid,String equipmentCode,String loginChannel) {
        // The loginChannel argument is matched against loginProduct. When several rows match, the
        // first one the mapper returns wins, and no match gives null rather than an empty result.
        LoginDeviceInfo deviceInfo = new LoginDeviceInfo();
        deviceInfo.setUid(uid);
        deviceInfo.setEquipmentCode(equipmentCode);
        deviceInfo.setLoginProduct(loginChannel);
        List<LoginDeviceInfo> list = elLoginDeviceInfoMapper.selectByRecordSelective(deviceInfo);
        if(list != null && list.size() != 0){
            return list.get(0);
        }
        return null;
    }

    @Override
    @Transactional(readOnly = false, rollbackFor = Exception.class, propagation = Propagation.REQUIRED)
    public int insertNewDeviceInfo(LoginVo loginVo,Customer customer) {
        // Uid comes from the stored customer, while the other fields come from loginVo, with the
        // device number saved as equipmentCode. One Date instance is shared, so login, create and
        // update times are identical.
        LoginDeviceInfo deviceInfo = new LoginDeviceInfo();
        Date date = new Date();
        deviceInfo.setUid(customer.getUid());
        deviceInfo.setCustomerName(loginVo.getCustomerName());
        deviceInfo.setEquipmentCode(loginVo.getDeviceNo());
        deviceInfo.setDeviceToken(loginVo.getDeviceToken());
        deviceInfo.setLoginTime(date);
        deviceInfo.setClientType(loginVo.getClientType());
        deviceInfo.setResource(loginVo.getResource());
        deviceInfo.setLoginStatus("0");
        deviceInfo.setCreateTime(date);
        deviceInfo.setUpdateTime(date);
        return elLoginDeviceInfoMapper.insertSelective(deviceInfo);
    }

    @Override
    @Transactional(readOnly = false, rollbackFor = Exception.class, propagation = Propagation.REQUIRED)
    public int offFirstLoginDevice(LoginDeviceInfo firstLoginDevice) {
        // Only the id is read from the argument, so the caller must pass a row with its primary
        // key. Offline and update times come from two separate Date calls and may differ slightly.
        LoginDeviceInfo loginDevice = new LoginDeviceInfo();
        loginDevice.setId(firstLoginDevice.getId());
        loginDevice.setOfflineTime(new Date());
        loginDevice.setUpdateTime(new Date());
        loginDevice.setLoginStatus("1");
        return elLoginDeviceInfoMapper.updateByPrimaryKeySelective(loginDevice);
    }

    @Override
    @Transactional(readOnly = false, rollbackFor = Exception.class, propagation = Propagation.REQUIRED)
    public int updateDeviceInfo(LoginVo loginVo, LoginDeviceInfo thisLoginDevice) {
        // On re-login from a known device, only the token, login time, status "0" and update time
        // change for that id. Name, device code and client type from loginVo are not written.
        LoginDeviceInfo deviceInfo = new LoginDeviceInfo();
        Date date = new Date();
        deviceInfo.setId(thisLoginDevice.getId());
        deviceInfo.setDeviceToken(loginVo.getDeviceToken());
        deviceInfo.setLoginTime(date);
        deviceInfo.setLoginStatus("0");
        deviceInfo.setUpdateTime(date);
        return elLoginDeviceInfoMapper.updateByPrimaryKeySelective(deviceInfo);
    }

    @Override
    @Transactional(readOnly = true, rollbackFor = Exception.class, propagation = Propagation.SUPPORTS)
    public List<LoginDeviceInfo> selectLoginDeviceListByName(String customerName) {
        // An empty result is turned into null, so callers must null-check instead of testing for
        // emptiness.
        List<LoginDeviceInfo> list = elLoginDeviceInfoMapper.selectLoginDeviceListByName(customerName);
        if (list == null || list.size() < 1) {
            return null;
        }
        return list;
    }

    @Override
    public int offLineDevicesByUid(String uid) {
        return elLoginDeviceInfoMapper.offLineDevicesByUid(uid);
    }

}
