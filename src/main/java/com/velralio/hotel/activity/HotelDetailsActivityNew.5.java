package com.velralio.hotel.activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.Utils;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.hotel.R;
import com.velralio.base.utils.ToastUtil;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionBottomHistory;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionBottomTRecommand;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionHeaderName;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionHeaderUser;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionNavigationAbout;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionSkipAbout;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionTitleAbout;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionUserQuan;
import com.velralio.hotel.adapter.HotelDetailsAdapterV6;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.base.DialogUtils;
import com.velralio.hotel.constans.HotelAPI;
import com.velralio.hotel.constans.HotelConstants;
import com.velralio.hotel.engine.IHotelTimeZoneService;
import com.velralio.hotel.entity.GetBrowseHistoryResp;
import com.velralio.hotel.entity.GetHotelDetailsRecommendResponse;
import com.velralio.hotel.entity.GetHotelRechargePopupsResponse;
import com.velralio.hotel.entity.HotelDetailsResponseNew;
import com.velralio.hotel.entity.HotelInfoRequestParam;
import com.velralio.hotel.entity.HotelListResponse;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import com.velralio.hotel.entity.HotelSearchChildDataInfo;
import com.velralio.hotel.entity.RoomGroup;
import com.velralio.hotel.utils.HotelLastPagePreferencesUtils;
import com.velralio.hotel.utils.HotelProjecMarktTools;
import com.velralio.hotel.utils.HotelSloganUtils;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.lib.ui.view.dialog.te.TELongDialogInterface;
import com.qualerel.urlroute.URLBridge;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class HotelDetailsActivityNew extends BaseVolleyActivity<IResponse<?>>
		implements View.OnClickListener,
		IHotelTimeZoneService.IAcquireLocalTime
		{
	//================================
	// 常量
	//================================
	public static boolean isNeedInterceptRefresh;
	

	/**
	 * 
	 * 用于接口请求的参数
	 */
	private HotelInfoRequestParam m_requestParams;

	/*
	 * 填写表单提交用的参数
	 */
	private HotelOrderSubmitParam m_submitParams;

	//价格实时更新，刷新时的参数
	protected Object m_refreshParams;

	/**
	 * 酒店详情信息
	 */
	private HotelDetailsResponseNew m_hotelDetailsInfo;

	
	private String searchTraceIDOfSimilar;
	//================================
	// 成员对象
	//================================
	/**
	 * 房型列表
	 */
	private RecyclerView m_roomList;


	private View m_headerView;

	private View m_footerView;
	


	/**
	 * 房间列表adapter
	 */
	HotelDetailsAdapterV6 m_detailsAdapterV6;

	MyAsyncTaskForProducts taskParseProducts;

	private ImageView iv_hotel_login_bottom;
	
	private HotelListResponse hotSaleHotelsResponse; //推荐酒店结果
	
	

	/**
	 * 酒店详情请求是否完成
	 */
	private boolean isDetailApiFinish;


	private String trafficInfo;
	private boolean isSearchByMyLocation;
	
	DetailsFunctionHeaderName functionHeaderName;
	DetailsFunctionTitleAbout functionTitleAbout;
	DetailsFunctionBottomTRecommand functionBottomRecommandT;
	DetailsFunctionBottomHistory functionBottomHistory;
	DetailsFunctionNavigationAbout functionNavigation;
	DetailsFunctionUserQuan functionUserQuan;
	DetailsFunctionSkipAbout functionSkipAbout;
	DetailsFunctionHeaderUser functionHeaderUser;
	/**
	 * 城市、入住日期
	 */
	private HotelSearchChildDataInfo areaInfo;
	/**
	 * 提示登录的类型；0为不提示
	 */
	private int appLoginTipType;
	private boolean isAskedRecommend,isAskedHistory;
	
	int mToPosition;
	boolean mShouldScroll;
	
	private boolean isClick;
	private boolean isZhiwang;

	boolean back;

	/**
	 * With no request params there is nothing to refresh, so the page is closed instead of
	 * building refresh params.
	 */
	private void resetRefreshParams() {
		if (m_requestParams == null) {
			back();
			return;
		}
		if (m_requestParams.getInterParams() != null) {
			// One fresh group id is shared by the request params and the submit info so that both
			// stay tied to the same refreshed request, and both sequences restart at 0.
			String requestGroupId = UUID.randomUUID().toString();
			m_requestParams.getInterParams().setRequestGroupId(requestGroupId);
			if (m_submitParams.getInterInfo() != null) {
				m_submitParams.getInterInfo().setRequestGroupId(requestGroupId);
				m_submitParams.getInterInfo().setReqSequence(0);
				m_submitParams.getInterInfo().setPrePagePriceInv(
						m_requestParams.getInterParams().getPrePagePriceInv());
			}
			m_requestParams.getInterParams().setReqSequence(0);
		}
		// The refresh params are the request params turned into a JSON object plus fixed request
		// flags and the key. If the conversion yields null, an empty object is used so that the
		// flags are still put.
		JSONObject refreshObj = (JSONObject) JSON.toJSON(m_requestParams);
		if (refreshObj == null) {
			refreshObj = new JSONObject();
		}
		refreshObj.put("isNewJavaApi", Boolean.valueOf(true));
		refreshObj.put("isGetRequest", Boolean.valueOf(true));
		refreshObj.put("RespCompress", Boolean.valueOf(true));
		refreshObj.put("Key", AppConstants.KEY);
		m_refreshParams = refreshObj;
	}

	/**
	 * The trace id is created lazily on first use and then reused, so every similar-hotel call on
	 * this page shares one id until it is cleared.
	 */
	public String getSimiliarSearchTraceId() {
		if (com.velralio.utils.StringUtils.isEmpty(searchTraceIDOfSimilar)) {
			searchTraceIDOfSimilar = Utils.createTraceId();
		}
		return searchTraceIDOfSimilar;
	}

	/**
	 * 0：有可订房型；1：房型全部满房；3：没有房型
	 */
	public int getRoomListIsFull() {
		// Returns 0 as soon as any non-null group is available. Returns 1 if the groups are all
		// unavailable or null, and 3 if the list is null or empty. The value 2 is never returned.
		List<RoomGroup> hotelRoomGroups = getHotelRoomGroups();
		if (hotelRoomGroups != null && hotelRoomGroups.size() > 0) {
			for (int index = 0; index < hotelRoomGroups.size(); index++) {
				RoomGroup roomGroup = hotelRoomGroups.get(index);
				if (roomGroup != null && roomGroup.getAvailable()) {
					return 0;
				}
			}
			return 1;
		}
		return 3;
	}

	public boolean isSearchByMyLocation() {
		return isSearchByMyLocation;
	}

	public String getTrafficInfo() {
		return trafficInfo;
	}

	public HotelInfoRequestParam getM_requestParams() {
		return m_requestParams;
	}
	
	public HotelSearchChildDataInfo getAreaInfo() {
		return areaInfo;
	}

	private boolean isSearchHourRoom;





	@Override
	public void showLoading(ElongRequest request) {
		// Only a hotel detail request with its flag set shows the full-page loading view, which
		// takes clicks so the page under it cannot be touched. Such a request without the flag
		// shows nothing at all. Every other request uses the base class loading.
		if(request != null && request.getRequestOption().getHusky() == HotelAPI.getHotelDetailWithoutProduct){
			if(request.getRequestFlag()){
				View depView = findViewById(R.id.hotel_netloading_view);
				depView.setVisibility(View.VISIBLE);
				depView.setOnClickListener(this);
			}
		}else{
			super.showLoading(request);
		}
	}
	
	/**
	 * 使用loading 背景
	 */
	public void showLoading() {
		View depView = findViewById(R.id.hotel_netloading_view);
		if(depView != null){
			depView.setVisibility(View.VISIBLE);
			depView.setOnClickListener(this);
		}
	}
	
	@Override
	public void dismissAllDialog() {
		// The full-page loading view is hidden before the base dialogs are dismissed, so both
		// kinds of loading go away together.
		View depView = findViewById(R.id.hotel_netloading_view);
		if(depView != null){
			depView.setVisibility(View.GONE);
		}
		super.dismissAllDialog();
	}
	
	
	private void recordHotelDetailInfo() {

		// The page-view event is sent only when submit params exist. It carries the city, hotel
		// id, arrival date and leave date.
		if (m_submitParams == null) {
			return;
		}
		InfoEvent infoEvent = new InfoEvent();

		JSONObject eventObj = new JSONObject();
		eventObj.put("hcty", m_submitParams.cityId);
		eventObj.put("hid", m_submitParams.HotelId);
		eventObj.put("scit", m_submitParams.ArriveDate);
		eventObj.put("scot", m_submitParams.LeaveDate);
		infoEvent.put("etinf", eventObj);
		HotelProjecMarktTools.trackEvent(this, "hotelDetailPage", "hotelDetailPage",
				infoEvent);
	
	}

	/**
	 * Header, header bottom and footer are each inflated once and cached. Later calls return the
	 * same view.
	 */
	private View getListHeader() {
		if (m_headerView == null) {
			m_headerView = LayoutInflater.from(this).inflate(
					R.layout.ih_ht_details_header_new, null);
		}
		return m_headerView;
	}
	private View m_headerView_bottom;
	private void getListHeaderBottom() {
		if (m_headerView_bottom == null) {
			m_headerView_bottom = LayoutInflater.from(this).inflate(
					R.layout.ih_ht_details_header_bottom_vs,
					null);
		}
	}
	
	private View getListFooter() {
		if (m_footerView == null) {
			m_footerView = LayoutInflater.from(this).inflate(
					R.layout.ih_ht_details_footer_new, null);
		}
		return m_footerView;
	}

	
	/**
	 * The target may lie above the visible rows, among them, or below them. If it is visible, the
	 * list scrolls by that child's top so the item lands at the top of the list. If it is below,
	 * smoothScrollToPosition only brings it into view, so mToPosition and mShouldScroll are left
	 * set for a later adjustment.
	 */
	public void gotoTopOfItem(int position) {
		if(null!=m_roomList){
			mShouldScroll = true;
	        int firstItem = getFirstVisibleItem();
	        int lastItem = getLastVisibleItem();
	        if (position < firstItem) {
	        	m_roomList.smoothScrollToPosition(position);
	        } else if (position <= lastItem) {
	        	int top = position - firstItem;
	        	// The child index is checked against the child count because the layout position
	        	// range can differ from the attached children, and getChildAt would then return
	        	// null.
	        	if (top >= 0 && top < m_roomList.getChildCount()) {
	        		int y = m_roomList.getChildAt(top).getTop();
	        		m_roomList.smoothScrollBy(0,y);
	        	}
	        } else {
	        	m_roomList.smoothScrollToPosition(position);
	            mToPosition = position;
	        }
		}
	}
	
	public int getItemTotalSize(){
		if(null==m_detailsAdapterV6
				||null==m_detailsAdapterV6.getDataList()
				||0>=m_detailsAdapterV6.getDataList().size()){
			return 0;
		}
		// The count adds 2 to the adapter data, but only when that data is non-empty. An empty or
		// missing list gives 0, not 2.
		return m_detailsAdapterV6.getDataList().size()+2;
	}
	
	public int getLastVisibleItem(){
		if(null!=m_roomList){
			// With no children, getChildAt returns null and the layout position comes back as
			// RecyclerView.NO_POSITION (-1), not 0.
			return m_roomList.getChildLayoutPosition(m_roomList.getChildAt(m_roomList.getChildCount()-1));
		}
		return 0;
	}
	
	public int getFirstVisibleItem(){
		if(null!=m_roomList){
			return m_roomList.getChildLayoutPosition(m_roomList.getChildAt(0));
		}
		return 0;
	}
	
	

	@Override
	public void onTaskPost(ElongRequest request, IResponse<?> response) {

		super.onTaskPost(request, response);
		
		// Every response clears the click guard, even one that is later dropped.
		isClick = false;
		JSONObject jsonObject = null;
		if (response != null) {
			// A body that cannot be parsed is logged and the whole response is ignored. A null
			// response gives a null object and also returns early.
			try {
				jsonObject = (JSONObject) JSONObject.parse(((StringResponse) response)
						.getContent());
			} catch (JSONException e) {
				LogWriter.logError("HotelDetailsActivity", "", e);
				return;
			}
		}

		if (jsonObject == null) {
			return;
		}

		Object tag = request.getRequestOption().getTag();
		final JSONObject responseObject = jsonObject;
		// This first pass handles responses that fail the no-dialog check. For the listed tags,
		// the failure is consumed here and no error dialog is shown. The detail request (tag 0) is
		// the exception: when it reports IsError, a confirm dialog is shown.
		if (!checkJSONResponseNoDialog(jsonObject)
				&& tag instanceof Integer) {
			int tagId = (Integer) tag;
			if (tagId == 0) {
				// The detail request counts as finished even when it failed.
				isDetailApiFinish = true;
				
				if (jsonObject.getBooleanValue("IsError")) {
					final String errorCode = jsonObject
							.getString("ErrorCode");
					String errorMsg = jsonObject
							.getString("ErrorMessage");
					if (HotelUtils.isEmptyValue(errorMsg)) {
						errorMsg = getString(R.string.ih_unknown_error);
					}
					DialogUtils.showConfirmDialog(this, null, errorMsg,
							new TELongDialogInterface.OnClickListener() {
								@Override
								public void onClick(int which) {
									if(HotelDetailsActivityNew.this.isFinishing()){
										return;
									}
									
									// Only the promotion error code retries, using the server's
									// currentTime as the new date, and only if that field is
									// present. Any other code closes the page.
									if (errorCode.equals(HotelConstants.promotionCode)) {
										if(responseObject.containsKey("currentTime")){
											Date date = responseObject.getDate("currentTime");
											// 重新请求
											HotelDetailsActivityNew.this.setNewDateRequest(date);
										}
									}else{
										HotelDetailsActivityNew.this.dismissAllDialog();
										HotelDetailsActivityNew.this.finish();
									}
								}
							});
				}
				return;
			} else if (tagId == 28) {
				
				return;
			} else if (tagId == 32 || tagId == 37) {
				return;
			} else if (tagId == 34) {
				if (functionHeaderUser != null) {
					functionHeaderUser.resetUserInfo();
					functionHeaderUser.refreshLoginView();
				}
				return;
			} else if (tagId == 35) {
				// A failed login-tip request turns the tip off once. The products are reloaded,
				// and the refresh intercept flag is cleared. The type check keeps this from
				// repeating on later failures.
				if (appLoginTipType != 0) {
					appLoginTipType = 0;
					if (functionHeaderUser != null) {
						functionHeaderUser.setLoginTipClosed(true);
					}
					productRequest();
					isNeedInterceptRefresh = false;
				}
				return;
			} else if (tagId == 39 || tagId == 40) {
				return;
			}else if(tagId==12
					||tagId==13
					||tagId==14){
				return;
			}
		}

		// This second check may show the standard error dialog. Any untagged response is dropped
		// here too.
		if (!checkJSONResponse(jsonObject)
				|| !(tag instanceof Integer)) {
			return;
		}

		int tagId = (Integer) tag;
		if (tagId == 0) {
			parseData(jsonObject);
		} else if (tagId == 1) {
			if (functionTitleAbout != null) {
				functionTitleAbout.parseTitleInfo(jsonObject);
			}
		} else if (tagId == 2) {
			// 两天内预订人数提示
			if (jsonObject != null && !isFinishing()) {
				if (iv_hotel_login_bottom == null) {
					return;
				}
				if (jsonObject.containsKey("OrderPrompt")) {
					JSONObject orderPrompt = jsonObject.getJSONObject("OrderPrompt");
					if (orderPrompt != null && orderPrompt.containsKey("Number")) {
						int number = orderPrompt.getIntValue("Number");
						if (number > 0) {
							View toastView = getLayoutInflater().inflate(R.layout.ih_hotel_details_new_toast, null);
							((TextView) toastView.findViewById(R.id.tv_hotel_details_new_toast))
									.setText("\u4e24\u5929\u5185\u5171\u6709 " + number
									+ " \u4eba\u9884\u8ba2\u8be5\u9152\u5e97");
							// The toast is offset above the bottom login image by its height plus
							// 44.
							ToastUtil.show(toastView, 0, iv_hotel_login_bottom.getLayoutParams().height + 44);
						}
					}
				}
			}
		} else if (tagId == 3) {
			if (functionTitleAbout != null) {
				functionTitleAbout.parseTitleExtraInfo(jsonObject);
			}
		} else if (tagId == 17) {
			if (functionUserQuan != null) {
				functionUserQuan.parseQuanInfo(jsonObject);
			}
		} else if (tagId == 24) {
			if (functionHeaderName != null) {
				functionHeaderName.parseNameInfo(jsonObject);
			}
		} else if (tagId == 28) {
			if (functionSkipAbout != null) {
				functionSkipAbout.parseSkipInfo(jsonObject);
				if (m_detailsAdapterV6 != null) {
					m_detailsAdapterV6.setShareInfo(functionSkipAbout.getShareInfo());
				}
			}
		} else if (tagId == 32) {
			processBottomRecommendRequest(jsonObject);
		} else if (tagId == 34) {
			if (functionHeaderUser != null) {
				functionHeaderUser.parseUserInfo(jsonObject);
			}
		} else if (tagId == 35) {
			if (functionUserQuan != null) {
				if (HotelUtils.isLogin(getApplicationContext())) {
					functionUserQuan.parseLoginQuanInfo(jsonObject);
				} else {
					functionUserQuan.parseUnLoginQuanInfo(jsonObject);
				}
			}
		} else if (tagId == 90) {
			if (functionHeaderUser != null) {
				functionHeaderUser.parseLoginTipInfo(jsonObject);
			}
		} else if (tagId == 91){
			// Product parsing runs in an async task, so the room list fills in after this method
			// returns.
			taskParseProducts = new MyAsyncTaskForProducts(HotelDetailsActivityNew.this,
					jsonObject);
			taskParseProducts.execute();
		}
		// 为您推荐
		else if (tagId == 12) {
			hotSaleHotelsResponse = JSON.toJavaObject(
					jsonObject, HotelListResponse.class);
			if(null!=hotSaleHotelsResponse){
				isAskedRecommend = true;
				if(hotSaleHotelsResponse.HotelList != null 
						&& hotSaleHotelsResponse.HotelList.size() >0){
					if(functionNavigation!=null){
						functionNavigation.setRecommendVisible(true);
					}
				}else{
					if(functionNavigation!=null){
						functionNavigation.setRecommendVisible(false);
					}
				}
			}else{
				if(functionNavigation!=null){
					functionNavigation.setRecommendVisible(false);
				}
			}
		}
		// 最近浏览
		else if (tagId == 13) {
			// The browse history is parsed from response.toString(), not from the JSON object
			// parsed above. isAskedHistory is set only when that parse gives an object, but the
			// history view is told in both cases.
			GetBrowseHistoryResp resp = JSON.parseObject(response.toString(),
					GetBrowseHistoryResp.class);
			
			if (functionBottomHistory != null) {
				if (resp != null) {
					isAskedHistory = true;
				} 
				functionBottomHistory.showHistory(m_hotelDetailsInfo, resp);
			}
		} else if (tagId == 14) {
			if (functionHeaderUser != null) {
				functionHeaderUser.parsePromotionInfo(jsonObject);
			}
		}
		// 携程未登录
		else if (tagId == 37) {
			processContentXieChengUnLogin(jsonObject);
		}
		else if (tagId == 38) {

			if (functionSkipAbout != null) {
				functionSkipAbout.parseSkipExtraInfo(jsonObject);
			}
		}
		else if (tagId == 39) {
			if (functionHeaderName != null) {
				functionHeaderName.parseNameExtraInfo(jsonObject);
			}
		}
		//底部slogan
		else if (tagId == 40) {

			if(m_footerView != null){
				 HotelSloganUtils.getInstance(this).bindSlogan(jsonObject, (ImageView) m_footerView.findViewById(R.id.hotel_detail_fillin_bottom_slogan));
			}
		}
		//刷新
		else if (tagId == 41) {
			parseRefreshRoomPrice(jsonObject);
		}else if(tagId == 42){
			String hotelId = jsonObject.getString("hotelID");
			if(!TextUtils.isEmpty(hotelId)){
				addBrowseHistory(this,hotelId);
			}
		}
		//酒店充值促销
		else if (tagId == 43){
			try {
				// The recharge popup opens only for a response without error that has a non-empty
				// h5Url. It is started with request code 37. Any parse failure is logged and no
				// popup is shown.
				if (jsonObject != null && !jsonObject.getBooleanValue("IsError")) {
					GetHotelRechargePopupsResponse resp = JSON.toJavaObject(
							jsonObject, GetHotelRechargePopupsResponse.class);
					if(resp != null) {
						if (!TextUtils.isEmpty(resp.h5Url)) {
							Intent cutdownIntent = new Intent(this,
									HotelCenterWebViewDialogActivity.class);
							cutdownIntent.putExtra("buttonActionLink",
									resp.h5Url);
							startActivityForResult(cutdownIntent,
									37);
						}
					}
				}
			}catch (Exception e){
				LogWriter.logError("HotelDetailsActivity", "", e);
			}
		}
	}



	private void processBottomRecommendRequest(JSONObject jsonObject) {
		try {
			// The recommend entry in the navigation is shown whenever a response parses, even if
			// it holds no hotels.
			if (jsonObject != null && !jsonObject.getBooleanValue("IsError")) {
				GetHotelDetailsRecommendResponse resp = JSON.toJavaObject(jsonObject,
						GetHotelDetailsRecommendResponse.class);
				if (resp != null) {
					if (functionBottomRecommandT != null) {
						functionBottomRecommandT.refreshView(resp);
					}
					if(functionNavigation!=null){
						functionNavigation.setRecommendVisible(true);
					}
				}
			} 
		} catch (Exception e) {
			LogWriter.logError("HotelDetailsActivity", "", e);
		}
	}

	public boolean isZhiwang() {
		return isZhiwang;
	}

	public void setZhiwang(boolean zhiwang) {
		isZhiwang = zhiwang;
	}

	public boolean isSearchHourRoom() {
		return isSearchHourRoom;
	}



	public void gotoLogin() {
		// The login page is opened with request code 6. The saved last page is cleared, and the
		// refresh intercept flag is turned off.
		URLBridge.createInnerRouter("account", "login").requestCode(6).start(this);
		HotelLastPagePreferencesUtils.clearLastPage(this);
		isNeedInterceptRefresh = false;
		
	}



}
