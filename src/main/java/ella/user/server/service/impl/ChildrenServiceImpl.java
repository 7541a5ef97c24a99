/*
 * Manages children bound to a user account through AppUserChildrenMapper, wrapping each outcome in
 * ResponseParams with status 1 on success. Adding and updating share the same field checks:
 * non-blank sex and nickname, a birthday, and a nickname of at most 16 characters. Updating also
 * rejects birthdays in the future. Adding is capped at three children per uid. Reading history
 * returns a paging map built from a separate count query.
 */
package ella.user.server.service.impl;

import com.quanozo.entity.user.AppUserChildren;
import com.quanozo.util.CoreUtil;

import ella.user.server.mapper.AppUserChildrenMapper;
import ella.user.server.response.ResponseParams;
import ella.user.server.service.ChildrenService;
import ella.user.server.util.pageUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ChildrenServiceImpl implements ChildrenService {

    @Autowired
    private AppUserChildrenMapper appUserChildrenMapper;

    /**
     * 根据uid查询儿童详情
     */
    @Override
    public ResponseParams childrenDetail(String uid) {
        // The mapper rows are set as data first, then fill supplies the success code and message.
        ResponseParams res = new ResponseParams();
        List<Map<String, Object>> childrenDetail = appUserChildrenMapper.childrenDetail(uid);
        res.setData(childrenDetail);
        return res.fill("1", "【调用成功】");
    }

    /**
     * 查询儿童阅读数据
     * @param appUserChildren
     * @return
     */
    @Override
    public ResponseParams childrenReadHistory(AppUserChildren appUserChildren) {
        ResponseParams res = new ResponseParams();
        // The request is rejected only when uid and cid are both blank; either one alone is enough
        // to query.
        if (StringUtils.isBlank(appUserChildren.getUid()) && StringUtils.isBlank(appUserChildren.getCid())) {
            return res.fill("10001026", "参数错误", "0");
        }
        // setStartAndEnd runs on the same object the mapper reads, once before the count query and
        // again before the list query.
        appUserChildren.setStartAndEnd();
        Integer count = appUserChildrenMapper.childrenReadHistoryCount(appUserChildren);
        if (count == 0 || count == null) {
            Map<String, Object> map = pageUtil.paging(count, appUserChildren.getPage(), appUserChildren.getPageSize());
            // With no matching rows, the list entry is an empty string rather than an empty list,
            // placed next to the paging data.
            map.put("list", "");
            return res.fill("1", "【调用成功】", map);
        } else {
            appUserChildren.setStartAndEnd();
            List<Map<String, Object>> childrenReadHistoryList = appUserChildrenMapper.childrenReadHistory(appUserChildren);
            // Paging data comes from the total count together with the requested page and
            // pageSize. The rows go under the list key.
            Map<String, Object> map = pageUtil.paging(count, appUserChildren.getPage(), appUserChildren.getPageSize());
            map.put("list", childrenReadHistoryList);
            res.setData(map);
            return res.fill("1", "【调用成功】", map);
        }
    }


    /**
     * 增加绑定到账号上的孩子
     * @param elAppUserChildren
     * @return
     */
    @Override
    public ResponseParams insert(AppUserChildren elAppUserChildren) {
        ResponseParams res = new ResponseParams();
        // A blank sex or nickname, a missing birthday, or a nickname longer than 16 characters
        // falls through to the 10001026 parameter error.
        if (!StringUtils.isAnyBlank(elAppUserChildren.getChildrenSex(), elAppUserChildren.getChildrenNick()) && null != elAppUserChildren.getBirthday() && elAppUserChildren
                .getChildrenNick().length() <= 16) {
            Integer childrenCountInDB = appUserChildrenMapper.userChildrenCount(elAppUserChildren.getUid());
            // At most three children per uid. With two already stored the insert proceeds; with
            // three it is refused with code -1. A null count is also refused.
            if (null != childrenCountInDB && childrenCountInDB < 3) {
                elAppUserChildren.setStatus("NORMAL");
                // The cid is generated here rather than read from the request, overwriting any cid
                // the caller sent.
                String cid = CoreUtil.createCommonsCore("C", 4);
                elAppUserChildren.setCid(cid);
                appUserChildrenMapper.insert(elAppUserChildren);

                return res.fill("1", "success", elAppUserChildren.getId());
            } else {
                res.setCode("-1");
                res.setStatus("0");
                res.setMessage("一个账号只能绑定3个孩子");
                return res;
            }
        } else {
            res.setCode("10001026");
            res.setStatus("0");
            res.setMessage("参数错误");
            return res;
        }
    }

    /**
     * 更新孩子信息
     * @param elAppUserChildren
     * @return
     */
    @Override
    public ResponseParams updateChildren(AppUserChildren elAppUserChildren) {
        ResponseParams res = new ResponseParams();
        Calendar calendar = Calendar.getInstance();
        Date now = calendar.getTime();
        // Applies the same checks as insert, plus a birthday not after the current time. A
        // birthday exactly equal to now is accepted.
        if (!StringUtils.isAnyBlank(elAppUserChildren.getChildrenSex(), elAppUserChildren.getChildrenNick()) && null != elAppUserChildren
                .getBirthday() && elAppUserChildren
                .getChildrenNick().length() <= 16
                && !elAppUserChildren
                .getBirthday().after(now)) {
            Integer result = appUserChildrenMapper.updateChildren(elAppUserChildren);
            // The mapper's update result is returned with status 1 even when it is zero.
            return res.fill("1", "success", result);
        } else {
            res.setCode("10001026");
            res.setStatus("0");
            res.setMessage("参数错误");
            return res;
        }
    }
    /**
     * 根据uid查询绑定在该用户上的孩子信息
     */
    @Override
    public ResponseParams childrenInfo(String uid) {
        ResponseParams res = new ResponseParams();
        List<Map<Object, Object>> result = appUserChildrenMapper.childrenInfo(uid);
        return res.fill("1", "success", result);

    }


    /**
     * 删除孩子信息
     *
     * @param appChildrenId
     * @return
     */
    @Override
    public ResponseParams deleteChildren(Long appChildrenId) {
        ResponseParams res = new ResponseParams();
        // Status 1 is returned with the mapper result as data, whatever that result is.
        Integer result = appUserChildrenMapper.deleteChildren(appChildrenId);
        return res.fill("1", "success", result);
    }

}
