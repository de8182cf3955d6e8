/*
 * A plain serializable holder for one KanJia entrance: left and right texts, a link, an end time,
 * a status code, discount amounts and a remaining time. fastjson reads and writes it through the
 * annotated accessors, so each JSON key is the one named in @JSONField. The class holds no logic,
 * and its accessors can be called in any order.
 */
package com.velralio.hotel.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.math.BigDecimal;

public class HotelKanJiaEntrance implements Serializable {

    private static final long serialVersionUID = 1L;
    public String contentLeft;
    public String contentRight;
    public String url;
    public String endTime;
    /**
     * The STATE_ID constants 1 to 6 are plain ints with no behaviour in this class, and nothing
     * here limits statusId to these values.
     */
    public static final int STATE_ID_1 = 1;
    public static final int STATE_ID_2 = 2;
    public static final int STATE_ID_3 = 3;
    public static final int STATE_ID_4 = 4;
    public static final int STATE_ID_5 = 5;
    public static final int STATE_ID_6 = 6;
    /**
     * Defaults to 0, which matches none of the STATE_ID constants, so an object that is never
     * given a status reads as none of them.
     */
    public int statusId = 0;
    public boolean showBarginEntrance = false;

    /**
     * Both amounts start at BigDecimal.ZERO, so an unset amount reads as zero rather than null;
     * the setters still accept null and would replace that default.
     */
    private BigDecimal discountMoney = BigDecimal.ZERO;
    private BigDecimal maxDiscountMoney = BigDecimal.ZERO;
    private String flauntUrl;
    private int remainTime;


    public String getFlauntUrl() {
        return flauntUrl;
    }

    public void setFlauntUrl(String flauntUrl) {
        this.flauntUrl = flauntUrl;
    }

    @JSONField(name = "maxDiscountMoney")
    public BigDecimal getMaxDiscountMoney() {
        return maxDiscountMoney;
    }

    @JSONField(name = "maxDiscountMoney")
    public void setMaxDiscountMoney(BigDecimal maxDiscountMoney) {
        this.maxDiscountMoney = maxDiscountMoney;
    }

    @JSONField(name = "discountMoney")
    public BigDecimal getDiscountMoney() {
        return discountMoney;
    }

    @JSONField(name = "discountMoney")
    public void setDiscountMoney(BigDecimal discountMoney) {
        this.discountMoney = discountMoney;
    }

    @JSONField(name = "showBarginEntrance")
    public boolean isShowBarginEntrance() {
        return showBarginEntrance;
    }

    @JSONField(name = "showBarginEntrance")
    public void setShowBarginEntrance(boolean showBarginEntrance) {
        this.showBarginEntrance = showBarginEntrance;
    }

    @JSONField(name = "contentLeft")
    public String getContentLeft() {
        return contentLeft;
    }

    @JSONField(name = "contentLeft")
    public void setContentLeft(String contentLeft) {
        this.contentLeft = contentLeft;
    }

    @JSONField(name = "contentRight")
    public String getContentRight() {
        return contentRight;
    }

    @JSONField(name = "contentRight")
    public void setContentRight(String contentRight) {
        this.contentRight = contentRight;
    }

    @JSONField(name = "url")
    public String getUrl() {
        return url;
    }

    @JSONField(name = "url")
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The JSON key is the capitalised EndTime while the field is endTime, so a payload must spell
     * it with a capital E for this value to bind.
     */
    @JSONField(name = "EndTime")
    public String getEndTime() {
        return endTime;
    }

    @JSONField(name = "EndTime")
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    @JSONField(name = "statusId")
    public int getStatusId() {
        return statusId;
    }

    @JSONField(name = "statusId")
    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    @JSONField(name = "remainTime")
    public int getRemainTime() {
        return remainTime;
    }

    @JSONField(name = "remainTime")
    public void setRemainTime(int remainTime) {
        this.remainTime = remainTime;
    }

}
