/*
 * Wraps android.util.Base64: encoding uses NO_WRAP so output has no line breaks, decoding uses
 * DEFAULT, and null input returns null both ways.
 */
package com.qualerel.lib.core.encode.base64;

/**
 * Base64编解码（标准字母表，无换行）
 */
public class Base64 {

    public static String encode(byte[] data) {
        return data == null ? null : android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }

    public static byte[] decode(byte[] data) {
        return data == null ? null : android.util.Base64.decode(data, android.util.Base64.DEFAULT);
    }
}
