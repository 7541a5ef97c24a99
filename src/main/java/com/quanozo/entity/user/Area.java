/*
 * Wraps a single area code string. AreaController parses request JSON into this type.
 */
package com.quanozo.entity.user;

public class Area {

    private String areaCode;

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }
}
