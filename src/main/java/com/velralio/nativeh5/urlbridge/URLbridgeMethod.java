/*
 * Opens the hotel home target by passing the caller's activity and bundle to a new URLNativeH5Imp
 * bridge call with fixed identifiers.
 */
package com.velralio.nativeh5.urlbridge;

import android.app.Activity;
import android.os.Bundle;

import com.velralio.nativeh5.imp.URLNativeH5Imp;

/**
 * h5跳转酒店首页处理
 */
public class URLbridgeMethod {

	public void openHotelHome(Activity mActivity, Bundle bundle) {
		new URLNativeH5Imp().gotoNativeBridge(mActivity, bundle, "hotel", "hotelHome");
	}

}
