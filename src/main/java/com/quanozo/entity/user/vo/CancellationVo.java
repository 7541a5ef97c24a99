/*
 * Carries a uid and a device number for a cancellation request, both as unchecked Strings.
 */
package com.quanozo.entity.user.vo;

public class CancellationVo {

    private String uid;

    private String deviceNo;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }
}
