/*
 * Gives each token type a fixed integer code read through getValue. The codes are not consecutive,
 * so the ordinal cannot stand in for them.
 */
package com.velralio.android.tracelessdot;

public enum SaviorTokenType {
    UNKOWN(0),
    BAIDU(1),
    XINGE(4),
    XIAOMI(5),
    UMENG(6),
    GETUI(7),
    HUAWEI(8);
    private int value;

    SaviorTokenType(int type) {
        this.value = type;
    }

    public int getValue() {
        return value;
    }
}
