/*
 * Computes MD5 digests, either as raw bytes or as lowercase hex of a string's UTF-8 bytes; null
 * input gives null.
 */
package com.velralio.base.utils.encrypt;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {

	public static String md5Hex(String message) {
		if (message == null) {
			return null;
		}
		try {
			// Hex produces uppercase, so it is lowered here; the 16 digest bytes give 32
			// characters.
			return Hex.toHexString(digest2(message.getBytes("utf-8")))
					.toLowerCase();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static byte[] digest2(byte[] srcData) {
		byte[] resultBytes = null;
		if (srcData != null) {
			try {
				MessageDigest digest = MessageDigest.getInstance("MD5");
				resultBytes = digest.digest(srcData);
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			}
		}
		return resultBytes;
	}
}
