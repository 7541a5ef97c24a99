/*
 * Bundles a uid, a token, a name and a department as plain String properties with no logic. These
 * are OperationUser's fields minus status, plus the token.
 */
package com.quanozo.entity.user.vo;

public class BSSLoginDTO {

    private String uid;

    /**
     * The token is carried as an opaque string; nothing here creates or checks it.
     */
    private String token;

    private String name;

    private String department;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }
}
