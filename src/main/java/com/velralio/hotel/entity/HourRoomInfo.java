/*
 * Hour-room details: a name, a stay-time string, and the earlyArriveDate, lateCheckInTime and
 * closing flags. The flags read false when unset.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class HourRoomInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private boolean earlyArriveDate;
    private String hourRoomName;
    private boolean lateCheckInTime;
    private String stayTime;
    private boolean closing;

    public boolean getEarlyArriveDate() {
        return earlyArriveDate;
    }

    public String getHourRoomName() {
        return hourRoomName;
    }

    public boolean getLateCheckInTime() {
        return lateCheckInTime;
    }

    public String getStayTime() {
        return stayTime;
    }

    public boolean isClosing() {
        return closing;
    }
}
