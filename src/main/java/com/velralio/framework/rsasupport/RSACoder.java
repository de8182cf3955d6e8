/*
 * Verifies SHA256withRSA signatures and encrypts or decrypts byte arrays with an RSA public key.
 * Every method first decodes its Base64 X.509 key text and builds a PublicKey through KeyFactory.
 * The Base64 helpers are used for both keys and signatures. Encryption and decryption cut the
 * input into fixed-size slices, run doFinal on each slice, and join the outputs in order.
 */
package com.velralio.framework.rsasupport;

import com.velralio.base.utils.encrypt.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSACoder {

    public static byte[] decodeBase64(String input) throws Exception {

        return Base64.decode(input);

    }

    public static String encodeBase64(byte[] bytes) throws Exception {

        return Base64.encode(bytes);

    }

    /**

     * 用公钥校验数字签名

     *

     * @param data 被签名的数据,未base64编码

     * @param base64PriKey Base64 编码过的公钥

     * @param sign Base64 编码过的签名

     * @return 签名是否有效

     * @throws Exception

     */

    public static boolean verifySignature(byte[] data, String base64PriKey, String sign) throws Exception {

        byte[] encodedKey = decodeBase64(base64PriKey);

        X509EncodedKeySpec pubKeySpec = new X509EncodedKeySpec(encodedKey);

        KeyFactory keyFactory = KeyFactory.getInstance("RSA");

        // 取公匙对象

        PublicKey publicKey = keyFactory.generatePublic(pubKeySpec);

        // 用公钥校验签名

        Signature signature = Signature.getInstance("SHA256WithRSA");

        signature.initVerify(publicKey);

        signature.update(data);

        // Only the signature string is Base64-decoded, while data is hashed as raw bytes. A
        // mismatch returns false, but a malformed key or signature text throws instead.
        return signature.verify(decodeBase64(sign));

    }

    public static byte[] decryptWithPublicKey(byte[] binaryData, String base64Prikey) throws Exception {

        byte[] keyBytes = decodeBase64(base64Prikey);

        X509EncodedKeySpec pkcs8KeySpec = new X509EncodedKeySpec(keyBytes);

        KeyFactory keyFactory = KeyFactory.getInstance("RSA");

        PublicKey privateK = keyFactory.generatePublic(pkcs8KeySpec);

        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");

        cipher.init(Cipher.DECRYPT_MODE, privateK);

        // When binaryData is empty the loop never runs, so the caller gets null rather than an
        // empty array.
        byte[] result = null;

        // Each 128-byte slice goes through doFinal on its own, so the input must be made of whole
        // blocks of that length; for example, 256 bytes gives two slices and two decrypted chunks,
        // joined in order.
        int blockSize = 128;

        for (int i = 0; i < binaryData.length; i += blockSize) {

            byte[] tempData = ArrayUtils.subarray(binaryData, i, i + blockSize);

            result = ArrayUtils.addAll(result, cipher.doFinal(tempData));

        }

        return result;

    }

    public static byte[] encryptWithPublicKey(byte[] binaryData, String base64KeyValue) throws Exception {

        byte[] keyBytes = decodeBase64(base64KeyValue);

        X509EncodedKeySpec pkcs8KeySpec = new X509EncodedKeySpec(keyBytes);

        KeyFactory keyFactory = KeyFactory.getInstance("RSA");

        PublicKey privateK = keyFactory.generatePublic(pkcs8KeySpec);

        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");

        cipher.init(Cipher.ENCRYPT_MODE, privateK);

        byte[] result = null;

        // Plaintext is cut into 64-byte slices, each encrypted by its own doFinal; for example,
        // 150 bytes gives slices of 64, 64 and 22 bytes and three ciphertext blocks, joined in
        // order.
        int blockSize = 64;

        for (int i = 0; i < binaryData.length; i += blockSize) {

            byte[] tempData = ArrayUtils.subarray(binaryData, i, i + blockSize);

            result = ArrayUtils.addAll(result, cipher.doFinal(tempData));

        }

        return result;

    }
}
