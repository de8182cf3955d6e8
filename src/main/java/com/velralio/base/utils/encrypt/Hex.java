package com.velralio.base.utils.encrypt;

/**
 * Converts bytes to uppercase hex text, two digits per byte, and parses such text back.
 */
public class Hex {
	private static final char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5',
			'6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

	public static String toHexString(byte[] b) {
		char arrayOfChar[] = new char[b.length * 2];
		int j = 0;
		for (int i = 0; i < b.length; i++) {
			byte byte0 = b[i];
			int k = j + 1;
			// High nibble first: 0x3C gives HEX_DIGITS[3] then HEX_DIGITS[12], "3C"; the 0xf mask
			// drops the sign bits a negative byte brings in.
			arrayOfChar[j] = HEX_DIGITS[(byte0 >> 4 & 0xf)];
			j = k + 1;
			arrayOfChar[k] = HEX_DIGITS[(byte0 & 0xf)];
		}
		return new String(arrayOfChar);
	}

	public static byte[] fromHexString(String s) {
		String str = s.toUpperCase();
		// An odd trailing character is ignored, and upper-casing first lets 'a' to 'f' map through
		// 'A'.
		int len = str.length() / 2;
		byte[] dest = new byte[len];
		char[] cs = str.toCharArray();
		int pos = 0;
		for (int i = 0; i < len; i++) {
			int h;
			if (cs[pos] <= '9') {
				h = cs[pos++] - '0';
			} else {
				h = cs[pos++] - 'A' + 10;
			}
			if (cs[pos] <= '9') {
				h = (h << 4) | (cs[pos++] - '0');
			} else {
				h = (h << 4) | (cs[pos++] - 'A' + 10);
			}
			dest[i] = (byte) h;
		}
		return dest;
	}
}
