/*
 * Encrypts request text with AES in CBC mode with PKCS7 padding and returns it as Base64, using a
 * key forced to exactly 16 characters. Callers pass a string key, which normalizeKey pads or cuts.
 * A null or empty key, or any exception, yields null, and exceptions are printed.
 */
package com.velralio.framework.netmid.process;

import android.text.TextUtils;

import com.velralio.base.utils.encrypt.Base64;

import org.bouncycastle.crypto.BufferedBlockCipher;
import org.bouncycastle.crypto.engines.AESFastEngine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;

public class ProcessUtils {

    /**
     * 16位全零IV
     */
    private static final byte[] iv = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    public static final String encrypt(String str, String pKey) {
        String md5 = null;
        try {
            String key = normalizeKey(pKey);
            if (key == null) {
                return md5;
            }
            // Bytes use the platform default charset, so the 16 characters make a 16-byte AES-128
            // key only when each character encodes to one byte.
            byte[] keyByte = key.getBytes();
            BufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new CBCBlockCipher(
                    new AESFastEngine()));
            cipher.init(true, new ParametersWithIV(new KeyParameter(keyByte), iv));

            byte[] content = str.getBytes("utf-8");
            // getOutputSize reserves room for padding, e.g. 20 input bytes need 32. doFinal writes
            // the padded last block, so p_size ends as the real ciphertext length.
            byte[] encrypt = new byte[cipher.getOutputSize(content.length)];
            int p_size = cipher.processBytes(content, 0, content.length, encrypt, 0);
            p_size += cipher.doFinal(encrypt, p_size);

            byte[] encrypt2 = new byte[p_size];

            System.arraycopy(encrypt, 0, encrypt2, 0, encrypt2.length);

            md5 = Base64.encode(encrypt2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return md5;
    }

    private static String padKey(String key) {
        StringBuffer sb = new StringBuffer(key);
        for (int i = 0; i < 16 - key.length(); i++) {
            sb.append("0");
        }
        return sb.toString();
    }

    /**
     * Example: "abc" becomes "abc" plus thirteen '0' characters, and a 20-character key keeps its
     * first 16. Null or empty gives null.
     */
    public static String normalizeKey(String key) {
        if (key == null || TextUtils.isEmpty(key))
            return null;
        else if (key.length() == 16) {
            return key;
        } else if (key.length() > 16) {
            return key.subSequence(0, 16).toString();
        } else if (key.length() < 16) {
            return padKey(key);
        } else {
            return null;
        }
    }

}
