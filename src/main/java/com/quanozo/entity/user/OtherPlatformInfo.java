/*
 * Links a uid to an account on another platform, keeping that platform's id and union id. It also
 * keeps profile fields (name, gender, icon URL, country, province, city), a status, and create and
 * update times. Fields are plain properties; nothing here checks or combines them.
 */
package com.quanozo.entity.user;

import java.util.Date;

public class OtherPlatformInfo {

    private String uid;

    /**
     * Platform is an unrestricted String, and the class does not list allowed values.
     */
    private String platform;

    /**
     * platformId and unionId are two separate identifiers, and both are stored unchecked.
     */
    private String platformId;

    private String unionId;

    private String name;

    private String gender;

    /**
     * iconurl is kept as a raw string; it is not parsed or validated as a URL.
     */
    private String iconurl;

    /**
     * Country, province and city are independent strings, and no consistency between them is
     * enforced.
     */
    private String country;

    private String province;

    private String city;

    private String status;

    /**
     * Create and update times keep the passed Date references.
     */
    private Date createTime;

    private Date updateTime;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getPlatformId() {
        return platformId;
    }

    public void setPlatformId(String platformId) {
        this.platformId = platformId;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getIconurl() {
        return iconurl;
    }

    public void setIconurl(String iconurl) {
        this.iconurl = iconurl;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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
