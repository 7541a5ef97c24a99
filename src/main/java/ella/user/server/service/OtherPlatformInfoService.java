/*
 * Contract for third-party platform bindings. Bindings are looked up by pid, unionID or uid. A
 * BindAndLoginVo is registered against a uid and pid, with a boolean result. A uid's status can be
 * updated, and a binding can be redone through reBind.
 */
package ella.user.server.service;

import com.quanozo.entity.user.OtherPlatformInfo;
import com.quanozo.entity.user.vo.BindAndLoginVo;

import ella.user.server.response.ResponseParams;

import java.util.List;

public interface OtherPlatformInfoService {

    OtherPlatformInfo selectOtherPlatformByPid(String pid);

    OtherPlatformInfo selectOtherPlatformByUnionID(String unionID);

    boolean registerOtherPlatform(BindAndLoginVo bindAndLoginVo, String uid, String pid);

    List<OtherPlatformInfo> selectOtherPlatformByUid(String uid);

    int updateStatus(String uid, String status);


    ResponseParams reBind(OtherPlatformInfo otherPlatformInfo);
}
