/*
 * Coupon record for a uid with code, amount, type, receive and expire times and status. As a
 * PageEntity subclass it also carries paging input, so one instance can act as a paged filter once
 * setStartAndEnd is called.
 */
package com.quanozo.entity.user;

import com.quanozo.entity.PageEntity;
import java.math.BigDecimal;
import java.util.Date;

public class Coupon extends PageEntity {

    private String uid;

    private String couponCode;

    /**
     * Amount is BigDecimal for exact decimals; its sign and range are not checked.
     */
    private BigDecimal couponAmount;

    private String couponType;

    private Date receiveTime;

    /**
     * Expire time is stored as given, and it is not compared with receive time here.
     */
    private Date expireTime;

    private String status;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public BigDecimal getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(BigDecimal couponAmount) {
        this.couponAmount = couponAmount;
    }

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public Date getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(Date receiveTime) {
        this.receiveTime = receiveTime;
    }

    public Date getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(Date expireTime) {
        this.expireTime = expireTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
