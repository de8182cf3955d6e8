/*
 * Carries the details of one stay whose invoice is to be reissued: check-in and check-out dates,
 * credit channel, hotel name, invoice mode and room count. It is filled only through its setters,
 * and ReissueInvoicesParams gathers instances of it in a list.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class ReissueInvoiceEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Both dates are kept as plain strings, and no format is checked when they are set.
     */
    private String checkInDate;
    private String checkOutDate;
    private String creditChannelId;
    private String hotelName;
    private int invoiceMode;
    private int roomNum;

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public void setCreditChannelId(String creditChannelId) {
        this.creditChannelId = creditChannelId;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public void setInvoiceMode(int invoiceMode) {
        this.invoiceMode = invoiceMode;
    }

    public void setRoomNum(int roomNum) {
        this.roomNum = roomNum;
    }
}
