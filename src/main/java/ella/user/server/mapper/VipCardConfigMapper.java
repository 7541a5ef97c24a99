/*
 * MyBatis mapper returning VIP card configurations and coin configurations, each selected by a
 * uid.
 */
package ella.user.server.mapper;

import com.quanozo.entity.order.VipCardConfig;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.springframework.stereotype.Component;

@Mapper
@Component
public interface VipCardConfigMapper {

    List<VipCardConfig>  getVipCardConfigList(String uid);
    /**
     * Unlike the typed VIP card list, coin configurations come back as untyped column maps.
     */
    List<Map<String, Object>>  getCoinConfigList(String uid);
}
