/*
 * Pairs each host app type number with its package name; both are fixed per constant and read
 * through the getters.
 */
package com.velralio.utils;

/**
 * 宿主应用：key 为类型号，value 为应用包名
 */
public enum HotelType {
    TongCheng(1, "com.qualerel.android"),
    ELONGHOTEL(2, "com.dp.android.elong"),
    ELONGTRAVEL(3, "com.velralio.hotel.ui"),
    TongCheng_Google(4, "com.velralio.app.lite");

    private final int key;
    private final String value;

    HotelType(int key, String value) {
        this.key = key;
        this.value = value;
    }

    public int getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
