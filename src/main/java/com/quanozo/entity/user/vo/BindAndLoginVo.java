/*
 * Request input that mixes login fields (customer name, password, check code, verification type,
 * device number) with binding fields (union id, platform type, login source). It also holds
 * profile fields (idname, gender, icon URL, country, province, city). Every field is a String with
 * a plain getter and setter, and callers decide which ones must be present.
 */
package com.quanozo.entity.user.vo;

public class BindAndLoginVo {

    private String uid;

    /**
     * unionID differs in case from unionId in OtherPlatformInfo, so the bean property names of the
     * two classes do not match.
     */
    private String unionID;

    private String platformType;

    private String loginFrom;

    private String customerName;

    /**
     * Password and checkCode can arrive together, and this class does not say which one a login
     * uses.
     */
    private String password;

    private String checkCode;

    /**
     * loginVerificationType is a free String, and the class holds no list of allowed types.
     */
    private String loginVerificationType;

    /**
     * deviceNo is a plain string with no format check.
     */
    private String deviceNo;

    /**
     * idname, gender, iconurl, country, province and city line up with the profile fields of
     * OtherPlatformInfo, which uses name instead of idname.
     */
    private String idname;

    private String gender;

    private String iconurl;

    private String country;

    private String province;

    private String city;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUnionID() {
        return unionID;
    }

    public void setUnionID(String unionID) {
        this.unionID = unionID;
    }

    public String getPlatformType() {
        return platformType;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    public String getLoginFrom() {
        return loginFrom;
    }

    public void setLoginFrom(String loginFrom) {
        this.loginFrom = loginFrom;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getCheckCode() {
        return checkCode;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }

    public String getLoginVerificationType() {
        return loginVerificationType;
    }

    public void setLoginVerificationType(String loginVerificationType) {
        this.loginVerificationType = loginVerificationType;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public String getIdname() {
        return idname;
    }

    public void setIdname(String idname) {
        this.idname = idname;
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
}
