/*
 * Serializable set of four long fields (timeanalysis, timegetlist, timeoncreate, timerefreshview),
 * each written through its own setter and 0 until set. The class has no getters, so it offers no
 * way to read the values back through methods.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class HotelDetailsPageAboutTime implements Serializable {

    private static final long serialVersionUID = 1L;
    private long timeanalysis;
    private long timegetlist;
    private long timeoncreate;
    private long timerefreshview;

    public void setTimeanalysis(long timeanalysis) {
        this.timeanalysis = timeanalysis;
    }

    public void setTimegetlist(long timegetlist) {
        this.timegetlist = timegetlist;
    }

    public void setTimeoncreate(long timeoncreate) {
        this.timeoncreate = timeoncreate;
    }

    public void setTimerefreshview(long timerefreshview) {
        this.timerefreshview = timerefreshview;
    }
}
