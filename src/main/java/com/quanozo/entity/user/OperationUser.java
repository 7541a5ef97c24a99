/*
 * Data holder with a uid, name, department and status, all String properties with plain getters
 * and setters and no checks.
 */
package com.quanozo.entity.user;

public class OperationUser {

    private String uid;

    private String name;

    private String department;

    /**
     * Status is free text, and this class attaches no allowed values to it.
     */
    private String status;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
