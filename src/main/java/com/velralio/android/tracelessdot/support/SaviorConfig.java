/*
 * Reports whether a private static flag still holds its initial 0.
 */
package com.velralio.android.tracelessdot.support;

public class SaviorConfig {
	private static int flag = 0;

	public static boolean isFlagClear() {
		return flag == 0;
	}
	
}
