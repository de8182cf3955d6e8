/*
 * Serializable vouch result for fastjson: each private field's @JSONField name is repeated on its
 * getter and setter, so JSON keys match field names whatever the accessors are called. It holds a
 * need-vouch flag, two money amounts with a currency and rate, int type codes and cancel text.
 */
package com.velralio.hotel.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.math.BigDecimal;

public class VouchResult implements Serializable {

    private static final long serialVersionUID = 1L;

    @JSONField(name = "isNeedVouch")
    private boolean isNeedVouch;

    /**
     * Stored as given; the class never derives it from vouchMoney and exchangeRate.
     */
    @JSONField(name = "vouchMoneyRMB")
    private BigDecimal vouchMoneyRMB;

    @JSONField(name = "vouchMoney")
    private BigDecimal vouchMoney;

    @JSONField(name = "currency")
    private String currency;

    @JSONField(name = "exchangeRate")
    private BigDecimal exchangeRate;

    @JSONField(name = "vouchType")
    private int vouchType;

    @JSONField(name = "vouchMoneyType")
    private int vouchMoneyType;

    @JSONField(name = "cancelRule")
    private String cancelRule;

    /**
     * 页面显示用取消时间
     */
    @JSONField(name = "lastCancelTime")
    public String lastCancelTime;

    /**
     * By JavaBeans rules, a boolean getter named isNeedVouch maps to the property needVouch. The
     * annotation here and on setNeedVouch keeps the JSON key isNeedVouch for both reading and
     * writing.
     */
    @JSONField(name = "isNeedVouch")
    public boolean isNeedVouch() {
        return isNeedVouch;
    }

    @JSONField(name = "isNeedVouch")
    public void setNeedVouch(boolean isNeedVouch) {
        this.isNeedVouch = isNeedVouch;
    }

    @JSONField(name = "vouchMoney")
    public BigDecimal getVouchMoney() {
        return vouchMoney;
    }

    @JSONField(name = "vouchMoney")
    public void setVouchMoney(BigDecimal vouchMoney) {
        this.vouchMoney = vouchMoney;
    }

    @JSONField(name = "cancelRule")
    public String getCancelRule() {
        return cancelRule;
    }

    @JSONField(name = "cancelRule")
    public void setCancelRule(String cancelRule) {
        this.cancelRule = cancelRule;
    }

    @JSONField(name = "vouchMoneyRMB")
    public BigDecimal getVouchMoneyRMB() {
        return vouchMoneyRMB;
    }

    @JSONField(name = "vouchMoneyRMB")
    public void setVouchMoneyRMB(BigDecimal vouchMoneyRMB) {
        this.vouchMoneyRMB = vouchMoneyRMB;
    }

    @JSONField(name = "currency")
    public String getCurrency() {
        return currency;
    }

    @JSONField(name = "currency")
    public void setCurrency(String currency) {
        this.currency = currency;
    }

    @JSONField(name = "exchangeRate")
    public BigDecimal getExchangeRate() {
        return exchangeRate;
    }

    @JSONField(name = "exchangeRate")
    public void setExchangeRate(BigDecimal exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    @JSONField(name = "vouchType")
    public int getVouchType() {
        return vouchType;
    }

    @JSONField(name = "vouchType")
    public void setVouchType(int vouchType) {
        this.vouchType = vouchType;
    }

    @JSONField(name = "vouchMoneyType")
    public int getVouchMoneyType() {
        return vouchMoneyType;
    }

    @JSONField(name = "vouchMoneyType")
    public void setVouchMoneyType(int vouchMoneyType) {
        this.vouchMoneyType = vouchMoneyType;
    }

    /**
     * Treats vouchType as bits numbered from 1: it shifts right by type-1 and masks the lowest
     * bit, giving 0 or 1, and gives -1 for a type of 0 or below. Example: vouchType 5 (binary 101)
     * gives 1, 0 and 1 for types 1, 2 and 3. Java uses only the low five bits of an int shift
     * count, so type 33 reads the same bit as type 1.
     */
    public int getVouchTypeBit(int type) {
        return type > 0 ? (vouchType >> (type - 1)) & 1 : -1;
    }
}
