/*
 * Binds an activity class to two strings and three boolean show flags, with one constant per
 * class.
 */
package com.velralio.hotel.entity;

import com.velralio.hotel.activity.hotelorder.HotelOrderHongbaoSelectActivity;

import java.io.Serializable;

public enum NetErrorEnum implements Serializable {

    /**
     * This constant passes null for both strings and true for all three flags.
     */
    HotelOrderHongbaoSelectActivity(HotelOrderHongbaoSelectActivity.class, null, null, true, true, true),

    ;

    public Class<?> clz;
    public String msgS;
    public String actionS;
    public boolean imageShow;
    public boolean msgShow;
    public boolean actionShow;

    /**
     * Returns the class given to the constructor.
     */
    public Class<?> getClazz() {
        return clz;
    }

    NetErrorEnum(Class<?> clz, String msgS, String actionS, boolean imageShow, boolean msgShow, boolean actionShow) {
        this.clz = clz;
        this.msgS = msgS;
        this.actionS = actionS;
        this.imageShow = imageShow;
        this.msgShow = msgShow;
        this.actionShow = actionShow;
    }


}
