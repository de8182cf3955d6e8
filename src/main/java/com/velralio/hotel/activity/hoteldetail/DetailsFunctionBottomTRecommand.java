package com.velralio.hotel.activity.hoteldetail;

import android.view.View;
import android.widget.LinearLayout;

import com.velralio.android.hotel.R;
import com.velralio.hotel.activity.HotelDetailsActivityNew;
import com.velralio.hotel.entity.HotelDetailsResponseNew;

/**
 * 底部：T 惠相邻酒店。本块只在有相邻酒店时显示；导航栏的“相似”页签按本块位置联动。
 */
public class DetailsFunctionBottomTRecommand extends HotelDetailsModel {

	private LinearLayout recommendLayout;
	private LinearLayout recommendList;

	public DetailsFunctionBottomTRecommand(HotelDetailsActivityNew activity, View root,
			HotelDetailsResponseNew hotelDetailsInfo) {
		super(activity, root, hotelDetailsInfo);
	}

	@Override
	public void initUI(boolean isGlobal) {
		recommendLayout = (LinearLayout) rootView.findViewById(R.id.hotel_details_t_recommend_layout);
		recommendList = (LinearLayout) rootView.findViewById(R.id.hotel_details_t_recommend_list);
		refresh();
	}

	@Override
	public void initListener() {
	}

	@Override
	public void refresh() {
		if (recommendLayout != null) {
			recommendLayout.setVisibility(recommendList.getChildCount() > 0 ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public void updata(HotelDetailsResponseNew detailsResponseNew) {
		m_hotelDetailsInfo = detailsResponseNew;
		refresh();
	}

	public LinearLayout getThisLayoutBack() {
		return recommendLayout;
	}
}
