/*
 * Delegates to android.util.Base64: encode produces one unbroken line (NO_WRAP), and decode uses
 * the DEFAULT flags.
 */
package com.velralio.base.utils.encrypt;

/**
 * Base64 编解码（编码不换行，解码忽略空白）
 */
public class Base64 {
    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }

    public static byte[] decode(String data) {
        return android.util.Base64.decode(data, android.util.Base64.DEFAULT);
    }
}
