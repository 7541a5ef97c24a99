/*
 * Returns membership-card and recharge configuration lists. Each handler parses the content JSON,
 * reads only appModel and asks ListConfigService for that model's list.
 */
package ella.user.server.controller;

import com.alibaba.fastjson.JSONObject;

import ella.user.server.response.ResponseParams;
import ella.user.server.service.ListConfigService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/listConfig")
public class ListConfigController {

    @Autowired
    private ListConfigService listConfigService;

    /**
     * 会员卡配置列表
     */
    @RequestMapping("/getVipCardConfigList")
    public ResponseParams getVipCardConfigList(String content) {
        JSONObject obj = JSONObject.parseObject(content);
        // appModel is the only filter. The test stores rows under a fresh appModel and expects
        // just those rows back.
        return listConfigService.getVipCardConfigList(obj.getString("appModel"));
    }

    /**
     * 充值配置列表
     */
    @RequestMapping("/getCoinConfigList")
    public ResponseParams getCoinConfigList(String content) {
        JSONObject obj = JSONObject.parseObject(content);
        return listConfigService.getCoinConfigList(obj.getString("appModel"));
    }
}
