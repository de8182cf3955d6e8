/*
 * Builds MD5 hex keys from text, with variants that append an event name first.
 */
package com.velralio.android.tracelessdot.newagent;

import com.velralio.android.tracelessdot.entity.EventType;
import com.velralio.base.utils.encrypt.MD5;

public class ViewUtils {

	public static String md5(String text) {
		return MD5.md5Hex(text);
	}

	public static String md5ForShow(String text) {
		// Appends the enum name, so text "A" is hashed as "Ashow".
		return md5(text + EventType.show);
	}

	public static String md5ForClose(String text) {
		return md5(text + EventType.close);
	}

}
