/*
 * Login request input made of credentials (customerName, password, checkCode,
 * loginVerificationType) plus device and client details (deviceNo, deviceToken, clientType,
 * clientVersion, channelCode, countryCode, resource). All eleven fields are Strings reached only
 * by getters and setters, with no validation, so required-field rules live with callers.
 */
package com.quanozo.entity.user.vo;

public class LoginVo {

    private String customerName;

    /**
     * Both a password and a checkCode can be sent, and nothing here requires exactly one.
     */
    private String password;

    private String checkCode;

    private String loginVerificationType;

    /**
     * The device fields mirror LoginDeviceInfo (deviceToken, clientType, resource), which calls
     * the device code equipmentCode rather than deviceNo.
     */
    private String deviceNo;

    private String deviceToken;

    private String clientType;

    /**
     * clientVersion, channelCode and countryCode match Customer's fields of the same names.
     */
    private String clientVersion;

    private String channelCode;

    private String countryCode;

    /**
     * resource is a free string whose meaning is set outside this class.
     */
    private String resource;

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

    public String getResource() {
        return resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }
}
