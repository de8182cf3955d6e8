/*
 * Gives each online source a numeric code string, which toString returns.
 */
package com.dp.android.elong;

/**
 * 线上来源代码定义
 */
public enum OnlineSourceCode {
    /********** 酒店订单详情页 ***************/
    HOTEL_ORDER_DETAIL("1001"),

    GLOBALOTEL_ORDER_DETAIL("1002");

    private String nCode = "";

    OnlineSourceCode(String nCode) {
        this.nCode = nCode;
    }

    @Override
    public String toString() {
        return String.valueOf(nCode);
    }

    public String getnCode() {
        return nCode;
    }

    /**
     * Changes the code for every user of this constant, and toString returns the new value.
     */
    public void setnCode(String nCode) {
        this.nCode = nCode;
    }
}
