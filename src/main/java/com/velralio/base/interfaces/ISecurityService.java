/*
 * Encryption service contract in two shapes: Context, charSet and String methods returning
 * Strings, and byte-array methods where encrypt variants take a String and decrypt variants take
 * bytes, with Http and Track variants on both sides.
 */
package com.velralio.base.interfaces;

import android.content.Context;

public interface ISecurityService extends ILibService {
    String encrypt(Context context, int charSet, String value);

    String decrypt(Context context, int charSet, String value);

    byte[] encrypt(String value);

    byte[] encryptHttp(String value);

    byte[] encryptTrack(String value);

    byte[] encryptTrainHy(String value);

    byte[] encryptAuth(String value);

    byte[] decrypt(byte[] data);

    byte[] decryptHttp(byte[] data);

    byte[] decryptTrack(byte[] data);

    String a2(Context context, int charSet, String value);

    String a3(Context context, int charSet, String value);
}
