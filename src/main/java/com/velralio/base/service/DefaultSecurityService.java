/*
 * Package-private security service that performs no encryption or decryption. Its byte-array
 * methods return an empty array, and its Context-based string methods return null or an empty
 * string.
 */
package com.velralio.base.service;

import android.content.Context;

import com.velralio.base.interfaces.ISecurityService;

/**
 * 加解密服务的默认空实现
 */

final class DefaultSecurityService implements ISecurityService {
    @Override
    public byte[] encryptTrack(String rawStr) {
        // Whatever the input, the result has length 0, so the output never carries any of the
        // input data.
        return new byte[0];
    }

    @Override
    public byte[] encrypt(String key) {
        return new byte[0];
    }

    @Override
    public byte[] decrypt(byte[] encryptedenData) {
        return new byte[0];
    }

    @Override
    public byte[] decryptHttp(byte[] data) {
        return new byte[0];
    }

    @Override
    public byte[] encryptHttp(String val) {
        return new byte[0];
    }

    @Override
    public byte[] encryptAuth(String val) {
        return new byte[0];
    }

    @Override
    public byte[] decryptTrack(byte[] val) {
        return new byte[0];
    }

    @Override
    public byte[] encryptTrainHy(String val) {
        return new byte[0];
    }

    @Override
    public String encrypt(Context context, int charSet, String value) {
        // The Context-based encrypt and decrypt overloads return null rather than an empty string,
        // so their callers must check for null before using the result.
        return null;
    }

    @Override
    public String decrypt(Context context, int charSet, String value) {
        return null;
    }

    @Override
    public String a2(Context context, int charSet, String type) {
        return "";
    }

    @Override
    public String a3(Context context, int charSet, String value) {
        return "";
    }
}
