/*
 * Reads VIP card and coin configuration lists for an app model, both from VipCardConfigMapper.
 * Each list is returned with code 1 and message success.
 */
package ella.user.server.service.impl;

import com.quanozo.entity.order.VipCardConfig;

import ella.user.server.mapper.VipCardConfigMapper;
import ella.user.server.response.ResponseParams;
import ella.user.server.service.ListConfigService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**获取配置配置信息
 */
@Service
public class ListConfigServiceImpl implements ListConfigService {

    @Autowired
    private VipCardConfigMapper elVipCardConfigMapper;

    @Override
    public ResponseParams getVipCardConfigList(String appModel) {
        ResponseParams res = new ResponseParams();
        // Whatever the mapper returns, including an empty list, is passed on with the success
        // code.
        List<VipCardConfig> list = this.elVipCardConfigMapper.getVipCardConfigList(appModel);
        return res.fill("1", "success", list);
    }

    @Override
    public ResponseParams getCoinConfigList(String appModel) {
        ResponseParams res = new ResponseParams();
        // Coin configuration is read from the VIP card mapper as generic maps rather than typed
        // entities.
        List<Map<String, Object>> list = this.elVipCardConfigMapper.getCoinConfigList(appModel);
        return res.fill("1", "success", list);
    }

}
