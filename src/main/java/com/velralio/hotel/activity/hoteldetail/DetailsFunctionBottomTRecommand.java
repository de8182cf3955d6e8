/*
 * Bottom block of the details page for nearby discounted hotels. requestHotelRecomendList asks the
 * page to fetch a hotel list with a given tag, and the page hands the parsed result to
 * refreshView. Visibility follows only the list container's child count. After
 * closeAsyncRefreshHotelList, every later refreshView call is ignored, and nothing here turns
 * refreshing back on.
 */
package com.velralio.hotel.activity.hoteldetail;

import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.hotel.R;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.activity.HotelDetailsActivityNew;
import com.velralio.hotel.constans.HotelAPI;
import com.velralio.hotel.entity.GetHotelDetailsRecommendResponse;
import com.velralio.hotel.entity.HotelDetailsResponseNew;
import com.velralio.hotel.entity.HotelInfoRequestParam;

/**
 * 底部：T 惠相邻酒店。本块只在有相邻酒店时显示；导航栏的“相似”页签按本块位置联动。
 */
public class DetailsFunctionBottomTRecommand extends HotelDetailsModel {

	private LinearLayout recommendLayout;
	private LinearLayout recommendList;
	/** 携程未登录提示语，随推荐一起展示 */
	private String strPromoteXieChengTips;
	private GetHotelDetailsRecommendResponse recommendResponse;
	/** 再逛逛异步刷新开关 */
	private boolean asyncRefreshEnabled = true;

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
			// With 0 child rows the block stays hidden even after a response arrives; with 1 or
			// more rows it is shown.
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

	public void setStrPromoteXieChengTips(String tips) {
		strPromoteXieChengTips = tips;
	}

	/**
	 * 请求相邻酒店：以详情页的入住参数查询酒店列表，结果由页面按 tag 回传到 refreshView。
	 */
	public void requestHotelRecomendList(HotelInfoRequestParam requestParams, int tag, String traceId) {
		// No request is sent when the page is missing or finishing, or when the parameters are
		// null.
		if (parentActivity == null || parentActivity.isFinishing() || requestParams == null) {
			return;
		}
		JSONObject params = new JSONObject();
		params.put("HotelId", requestParams.getHotelId());
		params.put("CityID", requestParams.CityID);
		params.put("CheckInDate", requestParams.CheckInDate);
		params.put("CheckOutDate", requestParams.CheckOutDate);
		params.put("SearchTraceID", traceId);
		RequestOption requestOption = new RequestOption();
		requestOption.setJsonParam(params);
		// The tag lets the page route the response back to this block.
		requestOption.setTag(tag);
		parentActivity.requestHttp(requestOption, HotelAPI.hotelListV4, StringResponse.class, false);
	}

	public void refreshView(GetHotelDetailsRecommendResponse resp) {
		if (!asyncRefreshEnabled) {
			return;
		}
		recommendResponse = resp;
		refresh();
	}

	/** 无房或页面异常时隐藏本块 */
	public void setFunctionGone() {
		// A later refresh shows the block again if the list has rows.
		if (recommendLayout != null) {
			recommendLayout.setVisibility(View.GONE);
		}
	}

	public void closeAsyncRefreshHotelList() {
		asyncRefreshEnabled = false;
	}
}
