/*
 * Bottom block of the hotel details page showing the policy text and the opening and renovation
 * years. initUI looks up the views and refresh fills them from the details data; updata swaps in
 * new data and refreshes. Each text hides when it is empty, and the whole block hides when both
 * are empty, in which case getPolicyHeight reports 0.
 */
package com.velralio.hotel.activity.hoteldetail;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.hotel.activity.HotelDetailsActivityNew;
import com.velralio.hotel.entity.HotelDetailsResponseNew;

/**
 * 底部：入住政策（酒店的重要信息、开业与装修时间）。没有内容时整块隐藏。
 */
public class DetailsFunctionBottomAdmissionPolicy extends HotelDetailsModel {

	private LinearLayout policyLayout;
	private TextView policyText;
	private TextView openDateText;

	public DetailsFunctionBottomAdmissionPolicy(HotelDetailsActivityNew activity, View root,
			HotelDetailsResponseNew hotelDetailsInfo) {
		super(activity, root, hotelDetailsInfo);
	}

	@Override
	public void initUI(boolean isGlobal) {
		policyLayout = (LinearLayout) rootView.findViewById(R.id.hotel_details_admission_policy_layout);
		policyText = (TextView) rootView.findViewById(R.id.hotel_details_admission_policy_content);
		openDateText = (TextView) rootView.findViewById(R.id.hotel_details_admission_policy_open_date);
		refresh();
	}

	@Override
	public void initListener() {
	}

	@Override
	public void refresh() {
		// refresh can be called before initUI has found the views, and then it does nothing.
		if (policyLayout == null) {
			return;
		}
		// Null details or null important info give a null policy, which hides the policy text.
		String policy = m_hotelDetailsInfo == null || m_hotelDetailsInfo.getImportantInfo() == null ? null
				: m_hotelDetailsInfo.getImportantInfo().getElongPolicy();
		String dates = openDates();
		policyText.setText(policy);
		policyText.setVisibility(TextUtils.isEmpty(policy) ? View.GONE : View.VISIBLE);
		openDateText.setText(dates);
		openDateText.setVisibility(TextUtils.isEmpty(dates) ? View.GONE : View.VISIBLE);
		policyLayout.setVisibility(TextUtils.isEmpty(policy) && TextUtils.isEmpty(dates) ? View.GONE : View.VISIBLE);
	}

	/** “开业：2015 装修：2020”，两项都没有时为空 */
	private String openDates() {
		if (m_hotelDetailsInfo == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		if (m_hotelDetailsInfo.getOpenDate() > 0) {
			sb.append("开业：").append(year(m_hotelDetailsInfo.getOpenDate()));
		}
		if (m_hotelDetailsInfo.getDecorateDate() > 0) {
			// The two-space separator is written only after an opening year, so a renovation year
			// on its own has no leading space.
			if (sb.length() > 0) {
				sb.append("  ");
			}
			sb.append("装修：").append(year(m_hotelDetailsInfo.getDecorateDate()));
		}
		return sb.toString();
	}

	/** 时间戳（毫秒）所在的年份，按东八区 */
	private static int year(long millis) {
		// For example, a timestamp at 17:00 UTC on 31 December already falls in the next year at
		// GMT+8, so that next year is shown.
		java.util.Calendar c = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("GMT+8"));
		c.setTimeInMillis(millis);
		return c.get(java.util.Calendar.YEAR);
	}

	@Override
	public void updata(HotelDetailsResponseNew detailsResponseNew) {
		m_hotelDetailsInfo = detailsResponseNew;
		refresh();
	}

	/**
	 * 本块占用的高度：可见时为 10dp 间距加测量高度，否则为 0（布局完成前测量高度为 0）。
	 */
	public float getPolicyHeight() {
		if (policyLayout == null || policyLayout.getVisibility() != View.VISIBLE) {
			return 0;
		}
		return parentActivity.getResources().getDimension(R.dimen.ih_dimens_10_dp)
				+ policyLayout.getMeasuredHeight();
	}
}
