package com.velralio.hotel.route.manualtarget;

/**
 * 酒店列表
 */
public class EHotelListAManualTarget extends EHotelListManualTarget {

}
