/*
 * Holds a mileage amount together with the title and text strings shown with it.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class GivingMileage implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * An int that reads 0 until setAmount is called.
     */
    private int amount;
    /**
     * Only amount and mainTitleTip have setters; mainTitle, showText, showTitle and subTitleTip
     * are read through getters alone.
     */
    private String mainTitle;
    private String mainTitleTip;
    private String showText;
    private String showTitle;
    private String subTitleTip;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public String getMainTitleTip() {
        return mainTitleTip;
    }

    public void setMainTitleTip(String mainTitleTip) {
        this.mainTitleTip = mainTitleTip;
    }

    public String getShowText() {
        return showText;
    }

    public String getShowTitle() {
        return showTitle;
    }

    public String getSubTitleTip() {
        return subTitleTip;
    }
}
