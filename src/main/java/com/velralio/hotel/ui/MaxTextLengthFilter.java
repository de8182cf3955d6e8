package com.velralio.hotel.ui;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * suffix and maxLength are package fields with no setter in this class, so they must be assigned
 * before the filter is used.
 */
public class MaxTextLengthFilter implements InputFilter {
	String suffix;
	int maxLength;

	@Override
	public CharSequence filter(CharSequence source, int start, int end,
			Spanned dest, int dstart, int dend) {
		// The result combines the replaced dest range with the new text, which differs from the
		// normal InputFilter contract of returning only the replacement text.
		if (dest.length() < maxLength) {
			int keep = maxLength - (dest.length());
			if (source.length() <= keep) {
				return dest.subSequence(dstart, dend).toString()
						+ source.toString();
			} else {
				return dest.subSequence(dstart, dend).toString()
						+ source.subSequence(start, start + keep).toString()
						+ suffix;
			}

		} else {
			if (dest.length() > maxLength) {
				return dest.subSequence(dstart, (maxLength - 1)).toString()
						+ suffix;
			} else {
				if (source.length() > 0) {
					return dest.subSequence(dstart, dend).toString() + suffix;
				} else {
					return dest.subSequence(dstart, dend);
				}
			}
		}
	}

}
