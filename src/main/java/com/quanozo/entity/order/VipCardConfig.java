/*
 * Data holder for one card definition: code, display name, price, a day count and an app model
 * string, with only getters and setters.
 */
package com.quanozo.entity.order;

import java.math.BigDecimal;

public class VipCardConfig {

    private String cardCode;

    private String cardName;

    /**
     * Price uses BigDecimal, so amounts keep exact decimal digits instead of binary floating-point
     * rounding.
     */
    private BigDecimal price;

    private Integer days;

    private String appModel;

    public String getCardCode() {
        return cardCode;
    }

    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public Integer getDays() {
        return days;
    }

    public void setDays(Integer days) {
        this.days = days;
    }

    public String getAppModel() {
        return appModel;
    }

    public void setAppModel(String appModel) {
        this.appModel = appModel;
    }
}
