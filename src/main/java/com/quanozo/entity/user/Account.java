/*
 * Data holder for one user's account: uid, two separate BigDecimal balances, a status string and a
 * creation time, reached only through getters and setters.
 */
package com.quanozo.entity.user;

import java.math.BigDecimal;
import java.util.Date;

public class Account {

    private String uid;

    /**
     * BigDecimal keeps exact decimal amounts, and the field stays null until it is set.
     */
    private BigDecimal balance;

    /**
     * A second balance kept apart from balance; nothing here links or sums the two.
     */
    private BigDecimal iosBalance;

    private String status;

    private Date createTime;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public BigDecimal getBalance() {
        return balance;
    }

    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }

    public BigDecimal getIosBalance() {
        return iosBalance;
    }

    public void setIosBalance(BigDecimal iosBalance) {
        this.iosBalance = iosBalance;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }
}
