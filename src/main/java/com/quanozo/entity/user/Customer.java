/*
 * Customer record combining sign-in identity (name, password, email, mobile), device and client
 * details, and a status. It has no logic: each field is read and written only through its getter
 * and setter, and none are validated.
 */
package com.quanozo.entity.user;

import java.util.Date;

public class Customer {

    /**
     * Holds both a Long id and a String uid as separate identifiers.
     */
    private Long id;

    private String uid;

    private String customerName;

    /**
     * The setter stores the password string exactly as passed in, and no transformation happens in
     * this class.
     */
    private String password;

    private String email;

    private String mobile;

    /**
     * Equipment, client version, channel and country codes are free strings with no format checks.
     */
    private String equipmentCode;

    /**
     * Registration time keeps the caller's Date object rather than a copy.
     */
    private Date registerTime;

    private String clientVersion;

    private String channelCode;

    private String countryCode;

    private String status;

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

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEquipmentCode() {
        return equipmentCode;
    }

    public void setEquipmentCode(String equipmentCode) {
        this.equipmentCode = equipmentCode;
    }

    public Date getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(Date registerTime) {
        this.registerTime = registerTime;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
