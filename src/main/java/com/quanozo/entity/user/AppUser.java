/*
 * User record that also extends PageEntity, so one object can serve both as a row of profile, VIP
 * and time fields and as a paged query carrying page and pageSize. Callers that page must call
 * setStartAndEnd on it first. All fields are plain getter and setter properties without checks.
 */
package com.quanozo.entity.user;

import com.quanozo.entity.PageEntity;
import java.util.Date;

public class AppUser extends PageEntity {

    private String uid;

    private String userNick;

    private String userAvatar;

    private String gender;

    /**
     * Mobile stays a String, so leading zeros and plus signs survive.
     */
    private String mobile;

    private String status;

    /**
     * The VIP flag is a String, not a boolean, so callers decide its accepted values.
     */
    private String isVip;

    private String vipType;

    /**
     * VIP start and end dates are independent fields; nothing here keeps end after start.
     */
    private Date vipStartTime;

    private Date vipEndTime;

    /**
     * Last login, creation and update times each store the given Date reference without copying
     * it.
     */
    private Date loginTime;

    private Date createTime;

    private Date updateTime;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIsVip() {
        return isVip;
    }

    public void setIsVip(String isVip) {
        this.isVip = isVip;
    }

    public String getVipType() {
        return vipType;
    }

    public void setVipType(String vipType) {
        this.vipType = vipType;
    }

    public Date getVipStartTime() {
        return vipStartTime;
    }

    public void setVipStartTime(Date vipStartTime) {
        this.vipStartTime = vipStartTime;
    }

    public Date getVipEndTime() {
        return vipEndTime;
    }

    public void setVipEndTime(Date vipEndTime) {
        this.vipEndTime = vipEndTime;
    }

    public Date getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(Date loginTime) {
        this.loginTime = loginTime;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }
}
