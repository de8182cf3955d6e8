/*
 * Lazily creates one shared QRCodeInfo that any caller can read or replace.
 */
package com.velralio.hotel.scancode;

public class ScanCodeUtils {
    public static QRCodeInfo instance;

    public static QRCodeInfo getInstance() {
        if (instance == null) {
            instance = new QRCodeInfo();
        }
        return instance;
    }
}
