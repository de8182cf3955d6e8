/*
 * Base for the sections of the hotel detail page: each holds the parent activity, its root view
 * and the detail response passed at construction, and subclasses implement initUI, initListener,
 * refresh and updata.
 */
package com.velralio.hotel.activity.hoteldetail;

import android.view.View;

import com.velralio.hotel.activity.HotelDetailsActivityNew;
import com.velralio.hotel.entity.HotelDetailsResponseNew;

public abstract class HotelDetailsModel {

	HotelDetailsActivityNew parentActivity;
	public View rootView;
	public HotelDetailsResponseNew m_hotelDetailsInfo;

	public HotelDetailsModel(HotelDetailsActivityNew parentActivity,
			View rootView, HotelDetailsResponseNew detailsResponseNew) {
		this.parentActivity = parentActivity;
		this.rootView = rootView;
		m_hotelDetailsInfo = detailsResponseNew;
	}

	public abstract void initUI(boolean isE);

	public abstract void initListener();

	public abstract void refresh();

	public abstract void updata(HotelDetailsResponseNew detailsResponseNew);

}
