/*
 * Returns true only if every argument is non-null and valid; a null array fails, while an empty
 * array passes.
 */
package com.qualerel.urlroute.check;

/**
 * 合法性校验
 */

public class ValidChecker {
	public static boolean isAllValid(IValid... validities) {
		if (validities == null) {
			return false;
		}
		for (IValid validity : validities) {
			if (validity == null || !validity.isValid()) {
				return false;
			}
		}
		return true;
	}
}
