/*
 * Contract returning VIP card and coin configuration lists for an app model.
 */
package ella.user.server.service;

import ella.user.server.response.ResponseParams;

/**获取配置配置信息
 */

public interface ListConfigService {

    ResponseParams getVipCardConfigList(String appModel);

    ResponseParams getCoinConfigList(String appModel);
}
