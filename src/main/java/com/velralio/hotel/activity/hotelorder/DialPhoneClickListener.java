/*
 * Click handler that, when its view is tapped, dials the stored phone number from the stored order
 * activity.
 */
package com.velralio.hotel.activity.hotelorder;

import android.view.View;

import com.velralio.hotel.activity.HotelOrderActivity;
import com.velralio.hotel.utils.HotelUtils;

final class DialPhoneClickListener implements View.OnClickListener {

	HotelOrderActivity activity;
	String phone;

	@Override
	public void onClick(View v) {
		HotelUtils.dialPhone(activity, phone);
	}
}
