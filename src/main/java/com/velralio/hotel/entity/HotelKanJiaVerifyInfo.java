/*
 * A serializable result of a KanJia verification step that carries error fields, an int state, a
 * boolean status, an end time, remaining chances, discount amounts and a remaining time. fastjson
 * maps each annotated accessor to the key in its @JSONField, which keeps the capitalised fields
 * ErrorMessage, ErrorCode, IsError and EndTime bound to keys of the same spelling. There is no
 * logic and no call order beyond plain gets and sets.
 */
package com.velralio.hotel.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.math.BigDecimal;

public class HotelKanJiaVerifyInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    public String ErrorMessage;
    public String ErrorCode;
    public boolean IsError;
    public int state;
    public String EndTime;// 特价结束时间
    public int discountChance;// 可再次砍价次数
    private String bargainChanceTips = "";// 再次砍价文案
    public String miniProgramUrl;
    /**
     * discountMoney is a String here while maxDiscountMoney is a BigDecimal, so code that copies
     * these into HotelKanJiaEntrance, where both are BigDecimal, has to convert the text form.
     */
    public String discountMoney;

    public BigDecimal maxDiscountMoney;

    /**
     * status is a boolean kept apart from the int state; each is read and written on its own, and
     * nothing keeps the two in step.
     */
    public boolean status = false;

    /**
     * Stays 0 when a payload leaves remainTime out.
     */
    public int remainTime = 0;

    public int used;

    public String getBargainChanceTips() {
        return bargainChanceTips;
    }

    public void setBargainChanceTips(String bargainChanceTips) {
        this.bargainChanceTips = bargainChanceTips;
    }

    @JSONField(name = "remainTime")
    public int getRemainTime() {
        return remainTime;
    }

    @JSONField(name = "remainTime")
    public void setRemainTime(int remainTime) {
        this.remainTime = remainTime;
    }


    @JSONField(name = "miniProgramUrl")
    public String getMiniProgramUrl() {
        return miniProgramUrl;
    }

    @JSONField(name = "miniProgramUrl")
    public void setMiniProgramUrl(String miniProgramUrl) {
        this.miniProgramUrl = miniProgramUrl;
    }

    @JSONField(name = "discountMoney")
    public String getDiscountMoney() {
        return discountMoney;
    }

    @JSONField(name = "discountMoney")
    public void setDiscountMoney(String discountMoney) {
        this.discountMoney = discountMoney;
    }

    @JSONField(name = "maxDiscountMoney")
    public BigDecimal getMaxDiscountMoney() {
        return maxDiscountMoney;
    }

    @JSONField(name = "maxDiscountMoney")
    public void setMaxDiscountMoney(BigDecimal maxDiscountMoney) {
        this.maxDiscountMoney = maxDiscountMoney;
    }

    @JSONField(name = "EndTime")
    public String getEndTime() {
        return EndTime;
    }

    @JSONField(name = "EndTime")
    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    @JSONField(name = "state")
    public int getState() {
        return state;
    }

    @JSONField(name = "state")
    public void setState(int state) {
        this.state = state;
    }

    @JSONField(name = "status")
    public boolean isStatus() {
        return status;
    }

    @JSONField(name = "status")
    public void setStatus(boolean status) {
        this.status = status;
    }

    @JSONField(name = "ErrorCode")
    public String getErrorCode() {
        return ErrorCode;
    }

    @JSONField(name = "ErrorCode")
    public void setErrorCode(String errorCode) {
        ErrorCode = errorCode;
    }

    @JSONField(name = "ErrorMessage")
    public String getErrorMessage() {
        return ErrorMessage;
    }

    @JSONField(name = "ErrorMessage")
    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

    /**
     * The accessors isError and setError would otherwise give the bean property the name error, so
     * they are bound to the key IsError explicitly.
     */
    @JSONField(name = "IsError")
    public boolean isError() {
        return IsError;
    }

    @JSONField(name = "IsError")
    public void setError(boolean error) {
        IsError = error;
    }

    @JSONField(name = "discountChance")
    public int getDiscountChance() {
        return discountChance;
    }

    @JSONField(name = "discountChance")
    public void setDiscountChance(int discountChance) {
        this.discountChance = discountChance;
    }

    @JSONField(name = "used")
    public int getUsed() {
        return used;
    }

    @JSONField(name = "used")
    public void setUsed(int used) {
        this.used = used;
    }
}
