/*
 * Pairs a module code with an Integer sort value. It holds no logic, and a null sort is allowed.
 */
package com.quanozo.entity.operation.vo;

public class HomePageObjectMoveVo {

    private String moduleCode;

    private Integer sort;

    public String getModuleCode() {
        return moduleCode;
    }

    public void setModuleCode(String moduleCode) {
        this.moduleCode = moduleCode;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }
}
