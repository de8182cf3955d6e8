/*
 * Default IRecommendRpModel, created by RecommendRpPresenter, that forwards a click spot to
 * HotelProjecMarktTools.recordClickSpot.
 */
package com.velralio.hotel.interfaces;

import android.content.Context;

import com.velralio.hotel.utils.HotelProjecMarktTools;
import com.velralio.hotel.utils.HotelUtils;

public class RecommendRpModel implements IRecommendRpModel {
	@Override
	public void sendClickSpot(Context context, String clickPage, String clickSpot) {
		// An empty spot means there is nothing to record, so the call is dropped.
		if(!HotelUtils.isEmpty(clickSpot)) {
			HotelProjecMarktTools.recordClickSpot(context, clickPage, clickSpot);
		}
	}
}
