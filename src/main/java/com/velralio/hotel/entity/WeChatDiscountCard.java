/*
 * Serializable holder for a discount card's display data: a display flag and six strings, each
 * behind a plain getter and setter, plus a nested class holding only a card number.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

/**
 * 微信优惠卡
 */
public class WeChatDiscountCard implements Serializable {
    private boolean display; //是否展示优惠卡信息
    private String outCardCode;//外部id
    private String title;//标题
    private String mainTips;//主副标题
    private String subTips;
    private String iconUrl;//图片
    /**
     * Money is kept as a String; nothing here parses or formats it.
     */
    private String discountMoney;//优惠金额


    /**
     * JavaBeans rules derive the property isDisplay from this getter but display from setDisplay,
     * so the read and write property names differ.
     */
    public boolean getIsDisplay() {
        return display;
    }

    public void setDisplay(boolean display) {
        this.display = display;
    }

    public String getOutCardCode() {
        return outCardCode;
    }

    public void setOutCardCode(String outCardCode) {
        this.outCardCode = outCardCode;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMainTips() {
        return mainTips;
    }

    public void setMainTips(String mainTips) {
        this.mainTips = mainTips;
    }

    public String getSubTips() {
        return subTips;
    }

    public void setSubTips(String subTips) {
        this.subTips = subTips;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getDiscountMoney() {
        return discountMoney;
    }

    public void setDiscountMoney(String discountMoney) {
        this.discountMoney = discountMoney;
    }

    public static class WeChatDiscountCardInfo implements Serializable {
        private String cardNo;

        public String getCardNo() {
            return cardNo;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }
    }
}
