/*
 * Callback for a home tab switch that passes the tab id, a Baidu BDLocation and two tip flags.
 */
package com.velralio.hotel.interfaces;

import com.baidu.location.BDLocation;

public interface onHomeTabChangeInterface 
{
	void homeTabChange(int tabId, BDLocation location, boolean isMeasureTip, boolean isLocalTip);
}
