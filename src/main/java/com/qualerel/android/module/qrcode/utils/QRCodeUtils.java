/*
 * Classifies scanned QR text as a link: isHttpUrl checks the scheme by regex, while isTrustedUrl
 * lowercases, accepts the tctspeed prefix outright, and otherwise needs a dotted host before
 * deferring to ADFilterTools.
 */
package com.qualerel.android.module.qrcode.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.qualerel.android.module.webapp.utils.ADFilterTools;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class QRCodeUtils {
	public static boolean isHttpUrl(String content) {
		if (TextUtils.isEmpty(content)) {
			return false;
		}
		Pattern httpPattern = Pattern.compile("^(http|https|tctspeed)://.*");
		Matcher matcher = httpPattern.matcher(content);
		return matcher.matches();
	}

	public static boolean isTrustedUrl(String text) {
		if (TextUtils.isEmpty(text)) {
			return false;
		}
		text = text.toLowerCase();
		if (text.startsWith("tctspeed")) {
			return true;
		}
		String host = Uri.parse(text).getHost();
		if (TextUtils.isEmpty(host)) {
			return false;
		}
		String[] labels = host.split("\\.");
		// A single-label host such as "localhost" stops here.
		if (labels.length < 2) {
			return false;
		}
		return ADFilterTools.isTrustedUrl(text);
	}
}
