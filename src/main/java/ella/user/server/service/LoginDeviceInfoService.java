/*
 * Contract for per-user login device records. Records are looked up by uid, by uid with equipment
 * code and client version, or by customer name. A record is inserted or updated from a LoginVo.
 * One device, or every device of a uid, can be taken offline.
 */
package ella.user.server.service;

import com.quanozo.entity.user.Customer;
import com.quanozo.entity.user.LoginDeviceInfo;
import com.quanozo.entity.user.vo.LoginVo;

import java.util.List;

public interface LoginDeviceInfoService {

    List<LoginDeviceInfo> selectLoginDeviceInfoByUid(String uid);

    LoginDeviceInfo selectLoginDeviceInfoByUidAndCode(String uid, String equipmentCode, String clientVersion);

    int insertNewDeviceInfo(LoginVo loginVo, Customer customerExists);

    int offFirstLoginDevice(LoginDeviceInfo first);

    int updateDeviceInfo(LoginVo loginVo, LoginDeviceInfo deviceInfo);

    List<LoginDeviceInfo> selectLoginDeviceListByName(String customerName);

    int offLineDevicesByUid(String uid);

}
