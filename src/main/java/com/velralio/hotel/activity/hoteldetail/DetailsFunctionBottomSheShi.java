/*
 * Bottom block of the details page for facilities. refresh shows the booking tip, or a fixed
 * prompt when the tip is empty, and shows the block whenever details data exist. Clicking the
 * block, or calling showFacilityDetail, opens the facilities page through the activity's header.
 * The page uses getFunctionTop, getSheShiHeight and hasFacilities to place and enable its
 * facilities tab, and all three read the current view state.
 */
package com.velralio.hotel.activity.hoteldetail;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.activity.HotelDetailsActivityNew;
import com.velralio.hotel.entity.HotelDetailsResponseNew;

/**
 * 底部：酒店设施。显示预订须知摘要，点击打开设施页；导航栏的“设施”页签按本块位置联动。
 */
public class DetailsFunctionBottomSheShi extends HotelDetailsModel implements View.OnClickListener {

	private RelativeLayout sheShiLayout;
	private TextView sheShiSummary;
	private View shadowView;

	public DetailsFunctionBottomSheShi(HotelDetailsActivityNew activity, View root,
			HotelDetailsResponseNew hotelDetailsInfo) {
		super(activity, root, hotelDetailsInfo);
	}

	@Override
	public void initUI(boolean isGlobal) {
		sheShiLayout = (RelativeLayout) rootView.findViewById(R.id.hotel_details_sheshi_layout);
		sheShiSummary = (TextView) rootView.findViewById(R.id.hotel_details_sheshi_summary);
		shadowView = rootView.findViewById(R.id.hotel_details_sheshi_shadow);
		refresh();
	}

	@Override
	public void initListener() {
		// sheShiLayout is assigned in initUI, so initUI must run before this method.
		sheShiLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Nothing happens while the activity has no header.
		if (v.getId() == R.id.hotel_details_sheshi_layout && parentActivity.getFunctionHeaderName() != null) {
			parentActivity.getFunctionHeaderName().openFacilities();
		}
	}

	@Override
	public void refresh() {
		if (sheShiLayout == null) {
			return;
		}
		String tip = m_hotelDetailsInfo == null ? null : m_hotelDetailsInfo.getBookingTip();
		sheShiSummary.setText(TextUtils.isEmpty(tip) ? "查看酒店设施与服务" : tip);
		sheShiLayout.setVisibility(m_hotelDetailsInfo == null ? View.GONE : View.VISIBLE);
	}

	@Override
	public void updata(HotelDetailsResponseNew detailsResponseNew) {
		m_hotelDetailsInfo = detailsResponseNew;
		refresh();
	}

	/** 本块顶部在屏幕上的纵坐标，未布局时为 0 */
	public float getFunctionTop() {
		if (sheShiLayout == null) {
			return 0;
		}
		int[] location = new int[2];
		sheShiLayout.getLocationOnScreen(location);
		// This is a screen coordinate, so it changes as the page scrolls.
		return location[1];
	}

	public RelativeLayout getBackLayout() {
		return sheShiLayout;
	}

	public View getShadowView() {
		return shadowView;
	}

	/** 本块占用的高度：可见时为 10dp 间距加测量高度，否则为 0 */
	public float getSheShiHeight() {
		if (sheShiLayout == null || sheShiLayout.getVisibility() != View.VISIBLE) {
			return 0;
		}
		return parentActivity.getResources().getDimension(R.dimen.ih_dimens_10_dp)
				+ sheShiLayout.getMeasuredHeight();
	}

	/** 是否展示设施块：有详情数据时展示，导航栏据此显示“设施”页签 */
	public boolean hasFacilities() {
		// After refresh this is the same as having non-null details data, because only that sets
		// the block's visibility.
		return sheShiLayout != null && sheShiLayout.getVisibility() == View.VISIBLE;
	}

	/** 打开酒店设施页，与点击本块相同 */
	public void showFacilityDetail() {
		if (parentActivity.getFunctionHeaderName() != null) {
			parentActivity.getFunctionHeaderName().openFacilities();
		}
	}
}
