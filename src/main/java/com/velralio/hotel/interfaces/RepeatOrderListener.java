/*
 * Duplicate-order callbacks: one takes the duplicate id, an operation code and submit params, one
 * only the params, one an order number.
 */
package com.velralio.hotel.interfaces;

import com.velralio.hotel.entity.HotelOrderSubmitParam;

public interface RepeatOrderListener {
    void onDupOrderImprove(long dupOrderId, int operation, HotelOrderSubmitParam receiveReq);
    void onForeCreateRepeatOrder(HotelOrderSubmitParam receiveReq);
    void onHotelOrderDetailsPage(long orderNo);
}
