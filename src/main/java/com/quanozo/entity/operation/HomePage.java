/*
 * Plain data holder for one home-page module, carrying its column and module codes, title, type,
 * status and last update time, with no logic beyond getters and setters.
 */
package com.quanozo.entity.operation;

import java.util.Date;

public class HomePage {

    private String columnCode;

    private String moduleCode;

    private String moduleTitle;

    private String moduleType;

    /**
     * Status is kept as free text, and no values are checked here.
     */
    private String status;

    private Date updateTime;

    public String getColumnCode() {
        return columnCode;
    }

    public void setColumnCode(String columnCode) {
        this.columnCode = columnCode;
    }

    public String getModuleCode() {
        return moduleCode;
    }

    public void setModuleCode(String moduleCode) {
        this.moduleCode = moduleCode;
    }

    public String getModuleTitle() {
        return moduleTitle;
    }

    public void setModuleTitle(String moduleTitle) {
        this.moduleTitle = moduleTitle;
    }

    public String getModuleType() {
        return moduleType;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    /**
     * Stores the caller's Date reference as is, so later changes to that object show up here.
     */
    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }
}
