package com.qualerel.android.start;

import android.content.Context;

import com.qualerel.crypto.Crypto;

import java.nio.charset.StandardCharsets;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native library behind com.qualerel.crypto.Crypto (libtacb_ccdreyfpgth.so, not
 * here; named in robolectric.properties): the host cannot load it, so this plays it with a plain
 * cipher, the identity (data as UTF-8 bytes and back). The modes of a2/a3 pass the data through.
 */
@Implements(Crypto.class)
public class ShadowCrypto {

    /**
     * Robolectric runs this in place of the class's static initializer, so loading Crypto never
     * tries to load the native library.
     */
    @Implementation
    protected static void __staticInitializer__() {
        // the library is not loaded: this class stands in for it
    }

    /**
     * Every mode returns the data unchanged, so a test sees exactly the text it passed in.
     */
    @Implementation
    protected static String a2(Context context, int mode, String data) {
        return data;
    }

    @Implementation
    protected static String a3(Context context, int mode, String data) {
        return data;
    }

    @Implementation
    protected static byte[] encrypt(String data) {
        return bytes(data);
    }

    @Implementation
    protected static byte[] decrypt(byte[] data) {
        return data;
    }

    @Implementation
    protected static byte[] encryptAuth(String data) {
        return bytes(data);
    }

    @Implementation
    protected static byte[] encryptHttp(String data) {
        return bytes(data);
    }

    @Implementation
    protected static byte[] encryptTrainHy(String data) {
        return bytes(data);
    }

    @Implementation
    protected static byte[] decryptHttp(byte[] data) {
        return data;
    }

    @Implementation
    protected static byte[] encryptTrack(String data) {
        return bytes(data);
    }

    @Implementation
    protected static byte[] decryptTrack(byte[] data) {
        return data;
    }

    /**
     * Null stays null; any other string becomes its UTF-8 bytes, so decrypt(encrypt(s)) gives back
     * the bytes of s.
     */
    private static byte[] bytes(String data) {
        return data == null ? null : data.getBytes(StandardCharsets.UTF_8);
    }
}
