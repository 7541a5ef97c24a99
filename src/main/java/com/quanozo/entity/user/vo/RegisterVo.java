/*
 * Registration request input: customer name, password, check code, a register type and the client
 * version, channel and country codes, all unchecked Strings.
 */
package com.quanozo.entity.user.vo;

public class RegisterVo {

    /**
     * customerName is not checked here for format or emptiness.
     */
    private String customerName;

    /**
     * The password is held exactly as received.
     */
    private String password;

    private String checkCode;

    /**
     * registerType is a free String, and the class keeps no list of accepted types.
     */
    private String registerType;

    /**
     * The client version, channel and country fields line up with Customer's fields of the same
     * names.
     */
    private String clientVersion;

    private String channelCode;

    private String countryCode;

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

    public String getRegisterType() {
        return registerType;
    }

    public void setRegisterType(String registerType) {
        this.registerType = registerType;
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
}
