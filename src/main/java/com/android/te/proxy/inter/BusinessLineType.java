/*
 * Business lines a payment entry call is tagged with.
 */
package com.android.te.proxy.inter;

/**
 * 支付/下单所属的业务线
 */
public enum BusinessLineType {
    HOTEL,
    GLOBALHOTEL,
    HOTELRESULT
}
