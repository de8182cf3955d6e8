/*
 * Computes an HMAC-SHA1 of a string under a string key and renders the 20-byte digest as 40
 * lowercase hex characters.
 */
package com.qualerel.collector.utils;

import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HmacUtils {

	/**
	 * HMAC-SHA1 签名，返回十六进制字符串
	 */
	public static String hmacSha1Hex(String key, String value) {
		try {
			// Both strings are encoded with the platform default charset, and security failures
			// are rethrown unchecked.
			byte[] keyBytes = key.getBytes();
			byte[] valueBytes = value.getBytes();

			Mac mac = Mac.getInstance("HmacSHA1");
			mac.init(new SecretKeySpec(keyBytes, "HmacSHA1"));

			return toHex(mac.doFinal(valueBytes));
		} catch (GeneralSecurityException e) {
			throw new RuntimeException(e);
		}
	}

	private static String toHex(byte[] bytes) {
		char[] DIGITS = new char[] { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

		char[] text = new char[bytes.length * 2];

		for (int i = 0; i < bytes.length; i++) {
			// Masking with 0xFF undoes sign extension, so byte -1 becomes 255 and yields "ff";
			// unmasked, the shift would index past DIGITS.
			int v = bytes[i] & 0xFF;
			text[i * 2] = DIGITS[v >>> 4];
			text[i * 2 + 1] = DIGITS[v & 0xF];
		}

		return new String(text);
	}

}
