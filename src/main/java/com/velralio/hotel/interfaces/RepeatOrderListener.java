package com.velralio.hotel.interfaces;

import com.velralio.hotel.entity.HotelOrderSubmitParam;

public interface RepeatOrderListener {
    void onDupOrderImprove(long arg0, int arg1, HotelOrderSubmitParam arg2);
    void onForeCreateRepeatOrder(HotelOrderSubmitParam arg0);
    void onHotelOrderDetailsPage(long arg0);
}
