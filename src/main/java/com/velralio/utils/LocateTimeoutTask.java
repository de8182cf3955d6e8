/*
 * Timer task that ends a location request on timeout: with no location it records LocTimeOut, then
 * dispatches whatever location the manager holds.
 */
package com.velralio.utils;

import com.velralio.LocError;

import java.util.TimerTask;

/**
 * 功能描述：定位超时任务
 */
class LocateTimeoutTask extends TimerTask {

	BDLocationManager locationManager;

	public void run() {

		if (locationManager.location == null) {
			locationManager.setError(LocError.LocTimeOut);
		}
		locationManager.dispatchLocation(locationManager.location);

	}
}
