/*
 * Converts underscore-separated text to camel case.
 */
package com.qualerel.urlroute.utils;

public class StringUtils {

	public static String toCamelCase(String string) {
		if (string == null) {
			return null;
		}

		boolean bl = false;
		StringBuilder sb = new StringBuilder(string.length());
		// Each underscore is dropped and the next non-underscore character is uppercased, so
		// "user_name__id" gives "userNameId"; other characters keep their case.
		for (int i = 0; i < string.length(); i++) {
			char c = string.charAt(i);
			if (c == '_') {
				bl = true;
			} else {
				if (bl) {
					sb.append(Character.toUpperCase(c));
					bl = false;
				} else {
					sb.append(c);
				}
			}
		}

		return sb.toString();
	}

}
