/*
 * Serves the child-profile endpoints under /children. Every handler takes its input as one form
 * parameter, content, holding a JSON string. fastjson parses it either into an AppUserChildren
 * entity or into a plain JSONObject from which one key is read. The value goes straight to
 * ChildrenService, and the service's ResponseParams is returned unchanged, so all checks and
 * limits live in the service.
 */
package ella.user.server.controller;

import com.alibaba.fastjson.JSONObject;
import com.quanozo.entity.user.AppUserChildren;

import ella.user.server.response.ResponseParams;
import ella.user.server.service.ChildrenService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/children")
public class ChildrenController {

    @Autowired
    private ChildrenService childrenService;

    /**
     * 增加绑定到账号上的孩子
     */
    @RequestMapping("/insert")
    public ResponseParams insert(String content) {
        // fastjson maps only the matching keys onto the entity, and any field missing from the
        // JSON keeps its default, usually null.
        AppUserChildren appUserChildren = JSONObject.parseObject(content, AppUserChildren.class);
        return childrenService.insert(appUserChildren);
    }

    /**
     * 更新孩子信息
     */
    @RequestMapping("/updateChildren")
    public ResponseParams updateChildren(String content) {
        AppUserChildren appUserChildren = JSONObject.parseObject(content, AppUserChildren.class);
        return childrenService.updateChildren(appUserChildren);
    }

    /**
     * 儿童阅读数据
     */
    @RequestMapping("/childrenReadHistory")
    public ResponseParams childrenReadHistory(String content) {
        AppUserChildren appUserChildren = JSONObject.parseObject(content, AppUserChildren.class);
        return childrenService.childrenReadHistory(appUserChildren);
    }

    /**
     * 用户绑定的孩子信息
     */
    @RequestMapping("/childrenInfo")
    public ResponseParams childrenInfo(String content) {
        // Only uid is read from the parsed object. A request without that key passes null to the
        // service.
        JSONObject obj = JSONObject.parseObject(content);
        return childrenService.childrenInfo(obj.getString("uid"));
    }

    /**
     * 儿童详情
     */
    @RequestMapping("/childrenDetail")
    public ResponseParams childrenDetail(String content) {
        JSONObject obj = JSONObject.parseObject(content);
        // This reads the same uid key as childrenInfo. The two differ only in which service method
        // they call.
        return childrenService.childrenDetail(obj.getString("uid"));
    }

    /**
     * 删除孩子信息
     */
    @RequestMapping("/deleteChildren")
    public ResponseParams deleteChildren(String content) {
        JSONObject obj = JSONObject.parseObject(content);
        // getLong gives a Long, which is null when id is absent, so the service must cope with a
        // null id.
        return childrenService.deleteChildren(obj.getLong("id"));
    }
}
