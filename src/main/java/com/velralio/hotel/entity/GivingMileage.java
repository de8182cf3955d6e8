package com.velralio.hotel.entity;

import java.io.Serializable;

public class GivingMileage implements Serializable {

    private static final long serialVersionUID = 1L;
    private int amount;
    private String mainTitle;
    private boolean mainTitleTip;
    private boolean showText;
    private boolean showTitle;
    private String subTitleTip;

    public int getAmount() {
        return amount;
    }

    public String getMainTitle() {
        return mainTitle;
    }

    public boolean getMainTitleTip() {
        return mainTitleTip;
    }

    public boolean getShowText() {
        return showText;
    }

    public boolean getShowTitle() {
        return showTitle;
    }

    public String getSubTitleTip() {
        return subTitleTip;
    }
}
