/*
 * Contract returning the area list for an Area filter as ResponseParams.
 */
package ella.user.server.service;

import com.quanozo.entity.user.Area;

import ella.user.server.response.ResponseParams;

/**
 * @Description:地区服务接口
 */
public interface AreaService {

    ResponseParams areaList(Area area);

}
