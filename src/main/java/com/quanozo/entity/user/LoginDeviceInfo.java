/*
 * Record of one login on one device. It holds who logged in (uid, customer name), which device
 * (equipment code, device token, client type), the resource and product, plus login status and the
 * login, offline, create and update times.
 */
package com.quanozo.entity.user;

import java.util.Date;

public class LoginDeviceInfo {

    /**
     * The Long id is separate from uid, and nothing here ties the two together.
     */
    private Long id;

    private String uid;

    private String customerName;

    private String equipmentCode;

    /**
     * The device token is stored apart from the equipment code, and both are taken in unvalidated.
     */
    private String deviceToken;

    private String clientType;

    /**
     * Resource, loginProduct and clientType are free strings; this class assigns them no meaning.
     */
    private String resource;

    private String loginProduct;

    /**
     * Login status is a String, so only callers fix the values it uses.
     */
    private String loginStatus;

    private Date loginTime;

    /**
     * Every Date field starts null, and no setter gives it a default.
     */
    private Date offlineTime;

    private Date createTime;

    private Date updateTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getEquipmentCode() {
        return equipmentCode;
    }

    public void setEquipmentCode(String equipmentCode) {
        this.equipmentCode = equipmentCode;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getResource() {
        return resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public String getLoginProduct() {
        return loginProduct;
    }

    public void setLoginProduct(String loginProduct) {
        this.loginProduct = loginProduct;
    }

    public String getLoginStatus() {
        return loginStatus;
    }

    public void setLoginStatus(String loginStatus) {
        this.loginStatus = loginStatus;
    }

    public Date getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(Date loginTime) {
        this.loginTime = loginTime;
    }

    public Date getOfflineTime() {
        return offlineTime;
    }

    public void setOfflineTime(Date offlineTime) {
        this.offlineTime = offlineTime;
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
