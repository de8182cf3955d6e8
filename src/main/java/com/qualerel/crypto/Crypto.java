/*
 * Declares native entry points that encrypt and decrypt strings and byte arrays. Their
 * implementations live in the native library that is loaded when the class is first initialized.
 */
package com.qualerel.crypto;

import android.content.Context;

public class Crypto {

    static {
        try {
            // The catch covers Exception only, while a missing library surfaces as
            // UnsatisfiedLinkError, an Error, which propagates.
            System.loadLibrary("tacb_ccdreyfpgth");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static native String a2(Context context, int mode, String data);

    public static native String a3(Context context, int mode, String data);

    //数据加密
    public static native byte[] encrypt(String data);


    //数据解密
    public static native byte[] decrypt(byte[] data);

    //数据加密
    public static native byte[] encryptAuth(String data);

    //数据加密
    public static native byte[] encryptHttp(String data);

    //数据加密
    public static native byte[] encryptTrainHy(String data);


    //数据解密
    public static native byte[] decryptHttp(byte[] data);

    //数据加密
    public static native byte[] encryptTrack(String data);


    //数据解密
    public static native byte[] decryptTrack(byte[] data);

}
