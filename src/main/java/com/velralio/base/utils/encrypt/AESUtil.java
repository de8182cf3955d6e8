/*
 * Encrypts and decrypts bytes with AES in CBC mode with PKCS5 padding, taking the key and the IV
 * packed into one array. The public methods split that array, and the private ones build the
 * cipher; any cipher failure is printed and turned into a null result.
 */
package com.velralio.base.utils.encrypt;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtil {
	public static byte[] encrypt(byte[] keyIv, byte[] data) {
		byte[] key = new byte[16];
		byte[] iv = new byte[16];
		// The first 16 bytes become the AES-128 key and the next 16 bytes the IV, so keyIv must
		// hold at least 32 bytes or arraycopy throws.
		System.arraycopy(keyIv, 0, key, 0, 16);
		System.arraycopy(keyIv, 16, iv, 0, 16);
		return encrypt(key, iv, data);
	}

	public static byte[] decrypt(byte[] keyIv, byte[] data) {
		byte[] key = new byte[16];
		byte[] iv = new byte[16];
		System.arraycopy(keyIv, 0, key, 0, 16);
		System.arraycopy(keyIv, 16, iv, 0, 16);
		return decrypt(key, iv, data);
	}

	private static byte[] encrypt(byte[] key, byte[] iv, byte[] data) {
		if (data != null && key != null) {
			try {
				Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
				SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
				IvParameterSpec ivSpec = new IvParameterSpec(iv);
				cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
				return cipher.doFinal(data);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Reached on null data or key, or after a caught cipher error, so callers must check for
		// null.
		return null;
	}

	private static byte[] decrypt(byte[] key, byte[] iv, byte[] data) {
		if (data != null && key != null) {
			try {
				Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
				SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
				IvParameterSpec ivSpec = new IvParameterSpec(iv);
				cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
				return cipher.doFinal(data);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}
}
