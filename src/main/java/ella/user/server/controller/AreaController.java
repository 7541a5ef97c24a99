/*
 * HTTP endpoint at /area/areaList that reads a JSON string from the content request parameter,
 * parses it into an Area and returns whatever AreaService.areaList builds.
 */
package ella.user.server.controller;

import com.alibaba.fastjson.JSONObject;
import com.quanozo.entity.user.Area;

import ella.user.server.response.ResponseParams;
import ella.user.server.service.AreaService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/area")
public class AreaController {

    @Autowired
    private AreaService areaService;

    /**
     * 地区列表
     */
    @RequestMapping("/areaList")
    public ResponseParams areaList(String content) {
        // The method parameter name binds the content request field, and a payload without
        // areaCode leaves that field null.
        Area area = JSONObject.parseObject(content, Area.class);
        return areaService.areaList(area);
    }
}
