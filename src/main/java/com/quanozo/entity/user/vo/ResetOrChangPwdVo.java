/*
 * Input for resetting or changing a password: uid, customer name, current and new password, check
 * code, an isCheck flag and a channel code, all plain Strings.
 */
package com.quanozo.entity.user.vo;

public class ResetOrChangPwdVo {

    private String uid;

    private String customerName;

    /**
     * password and newPassword are separate fields; nothing here compares them or requires either
     * one.
     */
    private String password;

    private String newPassword;

    /**
     * checkCode is carried as given, with no format check.
     */
    private String checkCode;

    /**
     * isCheck is a String flag rather than a boolean, so callers decide its accepted values.
     */
    private String isCheck;

    private String channelCode;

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

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public String getCheckCode() {
        return checkCode;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }

    public String getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(String isCheck) {
        this.isCheck = isCheck;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }
}
