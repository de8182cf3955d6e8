/*
 * Implements ISecurityService by passing each call straight to a static Crypto method and
 * returning its result unchanged, with no state of its own. The String methods that take a Context
 * and a flag go to Crypto.a2 or Crypto.a3. The byte-array methods go to the Crypto methods of the
 * same name.
 */
package com.velralio.lib.security.impl;

import android.content.Context;

import com.velralio.base.interfaces.ISecurityService;
import com.qualerel.crypto.Crypto;

public class SecurityServiceImpl implements ISecurityService {

    @Override
    public String encrypt(Context context, int flag, String key) {
        // This is the same call that a2 below makes, so encrypt(context, flag, key) and a2 give
        // the same result for the same arguments.
        return Crypto.a2(context, flag, key);
    }

    @Override
    public String decrypt(Context context, int flag, String ciphertext) {
        // This is the same call that a3 below makes, so this decrypt and a3 are interchangeable
        // for the same arguments.
        return Crypto.a3(context, flag, ciphertext);
    }

    @Override
    public byte[] encrypt(String srcString) {
        return Crypto.encrypt(srcString);
    }

    @Override
    public byte[] encryptHttp(String srcString) {
        return Crypto.encryptHttp(srcString);
    }

    @Override
    public byte[] encryptTrack(String srcString) {
        return Crypto.encryptTrack(srcString);
    }

    @Override
    public byte[] encryptTrainHy(String srcString) {
        return Crypto.encryptTrainHy(srcString);
    }

    @Override
    public byte[] encryptAuth(String srcString) {
        return Crypto.encryptAuth(srcString);
    }

    @Override
    public byte[] decrypt(byte[] cipherByte) {
        return Crypto.decrypt(cipherByte);
    }

    @Override
    public byte[] decryptHttp(byte[] cipherByte) {
        return Crypto.decryptHttp(cipherByte);
    }

    @Override
    public byte[] decryptTrack(byte[] cipherByte) {
        return Crypto.decryptTrack(cipherByte);
    }

    @Override
    public String a2(Context mContext, int flag, String srcString) {
        return Crypto.a2(mContext, flag, srcString);
    }

    @Override
    public String a3(Context mContext, int flag, String cipherByte) {
        return Crypto.a3(mContext, flag, cipherByte);
    }
}
