/*
 * Model-side contract that sends a click spot, given a Context, a page name and a spot name.
 */
package com.velralio.hotel.interfaces;

import android.content.Context;

public interface IRecommendRpModel {
	void sendClickSpot(Context context, String clickPage, String clickSpot);
}
