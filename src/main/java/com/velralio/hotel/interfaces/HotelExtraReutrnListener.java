/*
 * Callbacks for an extra-return request and for VIP dismissal or refresh.
 */
package com.velralio.hotel.interfaces;

public interface HotelExtraReutrnListener {
    void onReqExtraReturn();
    void onVipDismiss();
    void onVipRefresh();
}
