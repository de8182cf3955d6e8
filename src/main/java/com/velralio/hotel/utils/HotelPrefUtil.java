/*
 * Extends BasePrefUtil with empty PrefKey and PrefFileName holder classes.
 */
package com.velralio.hotel.utils;

import com.velralio.base.utils.BasePrefUtil;

public class HotelPrefUtil extends BasePrefUtil {

	public static class PrefKey {

	}

	public static class PrefFileName {

	}
}
