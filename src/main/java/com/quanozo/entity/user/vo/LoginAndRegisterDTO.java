/*
 * Bundles a uid, a token and a bindMobile string as plain properties, shaped like a login or
 * registration result.
 */
package com.quanozo.entity.user.vo;

public class LoginAndRegisterDTO {

    private String uid;

    private String token;

    /**
     * bindMobile stays null when it is not set, and the class applies no default.
     */
    private String bindMobile;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getBindMobile() {
        return bindMobile;
    }

    public void setBindMobile(String bindMobile) {
        this.bindMobile = bindMobile;
    }
}
