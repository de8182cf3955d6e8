/*
 * Baidu location callback whose receive method takes no action on any location it gets.
 */
package com.velralio.interfaces;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

public class RequestLocationListener implements BDLocationListener {
	@Override
	public void onReceiveLocation(BDLocation location) {

	}
}
