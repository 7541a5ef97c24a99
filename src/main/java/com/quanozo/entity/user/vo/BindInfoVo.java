/*
 * Holds one binding value per channel under fixed upper-case keys. fastjson annotations keep those
 * keys intact when the object is written as JSON.
 */
package com.quanozo.entity.user.vo;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 用户绑定信息，按缓存中的键名 PHONE、WEIXIN、QQ、SINA 读写
 */
public class BindInfoVo {

    private String PHONE;

    private String WEIXIN;

    private String QQ;

    private String SINA;

    /**
     * Pins the JSON key to exactly PHONE instead of leaving it to fastjson's getter-name rule, and
     * the other three getters do the same for their keys.
     */
    @JSONField(name = "PHONE")
    public String getPHONE() {
        return PHONE;
    }

    public void setPHONE(String PHONE) {
        this.PHONE = PHONE;
    }

    @JSONField(name = "WEIXIN")
    public String getWEIXIN() {
        return WEIXIN;
    }

    public void setWEIXIN(String WEIXIN) {
        this.WEIXIN = WEIXIN;
    }

    @JSONField(name = "QQ")
    public String getQQ() {
        return QQ;
    }

    public void setQQ(String QQ) {
        this.QQ = QQ;
    }

    @JSONField(name = "SINA")
    public String getSINA() {
        return SINA;
    }

    public void setSINA(String SINA) {
        this.SINA = SINA;
    }
}
