/*
 * Stores and reads third-party platform bindings for users, and keeps the app user profile and a
 * Redis cache of binding info in step. Lookups by platform id, union id or uid all use the same
 * selective mapper query, with one field set on an example object. Registering a binding inserts
 * the platform record. For logins from source "1" it then fills a blank nickname, avatar or gender
 * on the user. Re-binding updates the database first, then rewrites the cached JSON with that
 * platform's field emptied.
 */
package ella.user.server.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.quanozo.entity.user.AppUser;
import com.quanozo.entity.user.OtherPlatformInfo;
import com.quanozo.entity.user.vo.BindAndLoginVo;
import com.quanozo.entity.user.vo.BindInfoVo;

import ella.user.server.client.Redis;
import ella.user.server.mapper.AppUserMapper;
import ella.user.server.mapper.OtherPlatformInfoMapper;
import ella.user.server.response.ResponseParams;
import ella.user.server.service.OtherPlatformInfoService;
import ella.user.server.util.RemoveEmojiCode;

import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class OtherPlatformInfoServiceImpl implements OtherPlatformInfoService {
    /**
     * Prefix of the Redis key that holds a user's BindInfoVo as JSON. The uid is appended
     * directly, so uid "42" gives "USER:LOGIN:INFO:42".
     */
    private final static String USER_LOGIN_INFO_ = "USER:LOGIN:INFO:";

    @Autowired
    private OtherPlatformInfoMapper elOtherPlatformInfoMapper;
    @Autowired
    private AppUserMapper elAppUserMapper;
    @Autowired
    private Redis redis;
    @Override
    @Transactional(readOnly = true, rollbackFor = Exception.class, propagation = Propagation.SUPPORTS)
    public OtherPlatformInfo selectOtherPlatformByPid(String pid) {
        OtherPlatformInfo platformInfo = new OtherPlatformInfo();
        platformInfo.setPlatformId(pid);
        List<OtherPlatformInfo> list = elOtherPlatformInfoMapper.selectByRecordSelective(platformInfo);
        // When several rows share the platform id, the first one returned is used, and no row
        // yields null.
        return list == null || list.size() == 0 ? null : list.get(0);
    }

    @Override
    public OtherPlatformInfo selectOtherPlatformByUnionID(String unionID) {
        OtherPlatformInfo platformInfo = new OtherPlatformInfo();
        platformInfo.setUnionId(unionID);
        List<OtherPlatformInfo> list = elOtherPlatformInfoMapper.selectByRecordSelective(platformInfo);
        return list == null || list.size() == 0 ? null : list.get(0);
    }

    @Transactional(readOnly = false, rollbackFor = Exception.class, propagation = Propagation.REQUIRED)
    @Override
    public boolean registerOtherPlatform(BindAndLoginVo bindAndLoginVo, String uid, String status) {
        OtherPlatformInfo otherPlatformInfo = new OtherPlatformInfo();
        Date date = new Date();
        otherPlatformInfo.setUid(uid);
        // The vo's uid is the third-party account id and is stored as platformId. The method's uid
        // argument is the local user id.
        otherPlatformInfo.setPlatformId(bindAndLoginVo.getUid());
        otherPlatformInfo.setUnionId(bindAndLoginVo.getUnionID());
        String name = RemoveEmojiCode.removeEmoji(bindAndLoginVo.getIdname());
        // Emoji are stripped first, then the name is cut to 16 UTF-16 chars, so a 20-char name
        // keeps its first 16. The same trimmed name is reused for the nickname below.
        name = name.length() > 16 ? name.substring(0, 16) : name;
        otherPlatformInfo.setName(name);
        otherPlatformInfo.setGender(bindAndLoginVo.getGender());
        otherPlatformInfo.setIconurl(bindAndLoginVo.getIconurl());
        otherPlatformInfo.setPlatform(bindAndLoginVo.getPlatformType());
        otherPlatformInfo.setCountry(bindAndLoginVo.getCountry());
        otherPlatformInfo.setProvince(bindAndLoginVo.getProvince());
        otherPlatformInfo.setCity(bindAndLoginVo.getCity());
        otherPlatformInfo.setStatus("NORMAL");
        otherPlatformInfo.setCreateTime(date);
        otherPlatformInfo.setUpdateTime(date);
        int i = elOtherPlatformInfoMapper.insertSelective(otherPlatformInfo);

        AppUser example0 = new AppUser();
        example0.setUid(uid);
        // The user is re-read so that profile fields are filled only where the stored value is
        // blank, never overwriting values already present.
        List<AppUser> list = elAppUserMapper.selectByExampleSelective(example0);
        if (list != null && list.size() > 0) {
            AppUser record = new AppUser();
            if ("1".equals(bindAndLoginVo.getLoginFrom())) {
                // 用户资料为空的字段用第三方平台信息补全
                if (StringUtils.isBlank(list.get(0).getUserNick())) {
                    record.setUserNick(name);
                }
                if (StringUtils.isBlank(list.get(0).getUserAvatar())) {
                    record.setUserAvatar(bindAndLoginVo.getIconurl());
                }
                if (StringUtils.isBlank(list.get(0).getGender())) {
                    record.setGender(bindAndLoginVo.getGender());
                }
            }
            // This sits outside the loginFrom check, so the user's update time changes whenever
            // the user exists, even if no profile field is filled.
            record.setUpdateTime(new Date());
            AppUser example = new AppUser();
            example.setUid(uid);
            // The user update runs only for a non-blank uid. The platform insert above has already
            // run either way.
            if (!StringUtils.isBlank(uid)) {
                elAppUserMapper.updateByExampleSelective(record, example);
            }
        }

        // The result reflects only the platform insert, not the user update.
        return i > 0;
    }

    @Transactional(readOnly = true, rollbackFor = Exception.class, propagation = Propagation.REQUIRED)
    @Override
    public List<OtherPlatformInfo> selectOtherPlatformByUid(String uid) {
        OtherPlatformInfo opf =new OtherPlatformInfo();
        opf.setUid(uid);
        return elOtherPlatformInfoMapper.selectByRecordSelective(opf);
    }

    @Override
    @Transactional(readOnly = false, rollbackFor = Exception.class, propagation = Propagation.REQUIRED)
    public int updateStatus(String uid, String status) {
        return elOtherPlatformInfoMapper.updateStatus(uid,status);
    }

    /*
     * 重新绑定方法
     */
    @Override
    public ResponseParams reBind(OtherPlatformInfo elOtherPlatformInfo) {
        ResponseParams res=new ResponseParams();
        Integer result=elOtherPlatformInfoMapper.reBind(elOtherPlatformInfo);
        String key= USER_LOGIN_INFO_ + elOtherPlatformInfo.getUid();
        String redisData=redis.get(key);
        // A missing cache entry leaves bindInfoVo null, which the check below relies on to skip
        // the rewrite.
        BindInfoVo bindInfoVo=JSONObject.parseObject(redisData, BindInfoVo.class);
        String platform=elOtherPlatformInfo.getPlatform();
        // Only QQ, WEIXIN and SINA clear a field. Any other platform leaves the cached value
        // unchanged, though it is still written back. Nothing is written while nothing is cached.
        if(bindInfoVo != null) {
            if(platform.equals("QQ")) {
                bindInfoVo.setQQ("");
            }
            if(platform.equals("WEIXIN")) {
                bindInfoVo.setWEIXIN("");
            }
            if(platform.equals("SINA")) {
                bindInfoVo.setSINA("");
            }
            String text=JSONObject.toJSONString(bindInfoVo);
            redis.set(key, text);
        }
        // fill sets data to "1", and setData then replaces it with the mapper's result as text, so
        // 1 becomes "1".
        res.fill("1", "success", "1");
        res.setData(result.toString());
        return res;
    }
}
