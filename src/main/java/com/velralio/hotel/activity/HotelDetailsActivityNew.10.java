package com.velralio.hotel.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.HotelSearchTraceIDConnected;
import com.dp.android.elong.Utils;
import com.velralio.android.hotel.R;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionBottomAdmissionPolicy;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionBottomBottom;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionBottomDping;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionBottomFilter;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionBottomHour;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionBottomRanking;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionBottomSheShi;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionBottomTRecommand;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionBottomWenda;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionHeaderFilter;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionHeaderHour;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionHeaderImage;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionHeaderName;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionHeaderOperation;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionHeaderRecRP;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionHeaderUser;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionNavigationAbout;
import com.velralio.hotel.adapter.HotelDetailsAdapterV6;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.constans.HotelAPI;
import com.velralio.hotel.engine.IHotelTimeZoneService;
import com.velralio.hotel.entity.HotelDetailsResponse;
import com.velralio.hotel.entity.HotelDetailsResponseNew;
import com.velralio.hotel.entity.HotelFilterSortingItem;
import com.velralio.hotel.entity.HotelInfoRequestParam;
import com.velralio.hotel.entity.HotelKeyword;
import com.velralio.hotel.entity.HotelListResponse;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import com.velralio.hotel.entity.HotelSearchParam;
import com.velralio.hotel.entity.NewRecallReason;
import com.velralio.hotel.entity.RoomGroup;
import com.velralio.hotel.entity.RoomGroupInfo;
import com.velralio.hotel.entity.RoomTypeInfoV6;
import com.velralio.hotel.entity.ShareRoomIdKeyMap;
import com.velralio.hotel.hotelcommon.HotelLoginModule;
import com.velralio.hotel.request.GetMemBrowseHistoryByCityIdReq;
import com.velralio.hotel.ui.BottomRefreshProgressBarItemView;
import com.velralio.hotel.ui.VipPopupWindow;
import com.velralio.hotel.utils.HotelEnvironmentUtils;
import com.velralio.hotel.utils.HotelProjecMarktTools;
import com.velralio.hotel.utils.HotelSearchUtils;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.BDLocationManager;
import com.velralio.utils.MVTTools;
import java.util.ArrayList;
import java.util.List;

public class HotelDetailsActivityNew extends BaseVolleyActivity<IResponse<?>> implements View.OnClickListener,
		IHotelTimeZoneService.IAcquireLocalTime
{
	/**
	 * Static, so the flag is shared by every instance of this page.
	 */
	public static boolean isNeedInterceptRefresh;
	boolean back;
	BottomRefreshProgressBarItemView bottomRefreshProgressBarItemView;
	DetailsFunctionBottomAdmissionPolicy functionBottomAdmissionPolicy;
	DetailsFunctionBottomBottom functionBottomBottom;
	DetailsFunctionBottomDping functionBottomDping;
	DetailsFunctionBottomFilter functionBottomFilter;
	DetailsFunctionBottomHour functionBottomHour;
	DetailsFunctionBottomRanking functionBottomRanking;
	DetailsFunctionBottomTRecommand functionBottomRecommandT;
	DetailsFunctionBottomSheShi functionBottomSheShi;
	DetailsFunctionBottomWenda functionBottomWenda;
	DetailsFunctionHeaderFilter functionHeaderFilter;
	DetailsFunctionHeaderHour functionHeaderHour;
	DetailsFunctionHeaderImage functionHeaderImage;
	DetailsFunctionHeaderName functionHeaderName;
	DetailsFunctionHeaderOperation functionHeaderOperation;
	DetailsFunctionHeaderRecRP functionHeaderRecommandTitle;
	DetailsFunctionHeaderUser functionHeaderUser;
	DetailsFunctionNavigationAbout functionNavigation;
	private HotelListResponse hotSaleHotelsResponse;
	private HotelDetailsResponse hotelDetailsResponse;
	HotelLoginModule hotelLoginModule;
	private int hotelStoreType;
	private boolean lastLoginState;
	private HotelFilterSortingItem mCurSortItem;
	private ImageView mHotelExtraEntranceIv;
	private HotelKeyword mKeyWordInfo;
	private TextView mPageTitle;
	private HotelSearchParam mSearchParam;
	HotelDetailsAdapterV6 m_detailsAdapterV6;
	private int m_highindex;
	private HotelDetailsResponseNew m_hotelDetailsInfo;
	private int m_lowindex;
	protected Object m_refreshParams;
	private HotelInfoRequestParam m_requestParams;
	private RecyclerView m_roomList;
	private int m_searchType;
	private HotelOrderSubmitParam m_submitParams;
	private NewRecallReason newRecallReason;
	private ShareRoomIdKeyMap shareRoomIdKeyMap;
	private VipPopupWindow vipPopupWindow;
	private List<RoomGroup> roomGroups;
	private String strPromoteXieChengUnLogin;
	private int appLoginTipType;
	private boolean isSearchHourRoom;
	private boolean hasSave;
	ArrayList<RoomGroupInfo> roomGroupInfos;
	private String if_default;
	private LinearLayout layoutCheckMoreRoomBack;
	public boolean isShowExtraEntranceIv;
	private long pageStartTime;
	private boolean isDetailsA;
	private boolean isDetailsB;
	private int mPosOfToomTypeForRp;
	private boolean isFirstLoad;
	private int roomType;
	boolean mShouldScroll;
	private int naviType;
	private BroadcastReceiver forRefreshWithHongB;

	public void scrollToSelectDate()
	{
		if (functionNavigation != null)
		{

			functionNavigation.scrollToCheckRoomFromSheShi();
		}
	}

	private void requestMemHistorys()
	{
		GetMemBrowseHistoryByCityIdReq req = new GetMemBrowseHistoryByCityIdReq();
		req.setCityId(m_requestParams.CityID);

		req.setCheckInDate(m_requestParams.CheckInDate.getTime());
		req.setCheckOutDate(m_requestParams.CheckOutDate.getTime());
		// The country field is set only when hotel details have been loaded; before that it stays
		// at its default.
		if (m_hotelDetailsInfo != null)
		{
			req.countriesBelong = m_hotelDetailsInfo.countriesBelong;
		}

		// Asks for at most three history entries; tag 13 identifies this response when it comes
		// back.
		req.setPageSize(3);
		req.setTag(13);
		requestHttp(req, HotelAPI.getMemBrowseHistory, StringResponse.class, false, Utils.generateUuid(),
				HotelSearchTraceIDConnected.getIdWithHotelHistoryList.getStrEntraceId(),
				HotelSearchTraceIDConnected.getIdWithHotelHistoryList.getStrActivityId(), "HotelHistoryListActivity");
	}

	public String getSearchTraceIdOfSimiliar()
	{
		String searchTraceId = getSimiliarSearchTraceId();
		// Falls back to a fresh UUID when no similar-hotel trace id is stored, so callers never
		// get an empty id.
		if (com.velralio.utils.StringUtils.isEmpty(searchTraceId))
		{
			searchTraceId = Utils.generateUuid();
		}
		return searchTraceId;
	}

	public HotelListResponse getHotelDetailsSimiliarResponse()
	{
		return hotSaleHotelsResponse;
	}

	public void saveIFDefault()
	{
		// Keeps the current secondary channel in if_default before it is overwritten with "12125".
		if_default = MVTTools.secondaryChannel;
		MVTTools.secondaryChannel = "12125";
	}

	public HotelDetailsResponseNew getHotelDetailsResponseNew()
	{
		return m_hotelDetailsInfo;
	}

	public HotelSearchParam getHotelSearchParams()
	{
		return mSearchParam;
	}

	public HotelKeyword getHotelKeyword()
	{
		return mKeyWordInfo;
	}

	@Override
	public HotelDetailsResponse getHotelDetailResponse()
	{
		// The room groups are copied onto the response on every call, so callers get the current
		// groups, not the ones from the last load.
		if (hotelDetailsResponse != null)
		{
			hotelDetailsResponse.setGroupRooms(roomGroups);
		}

		return hotelDetailsResponse;
	}

	public List<RoomGroup> getHotelRoomGroups()
	{

		return roomGroups;
	}

	public ArrayList<RoomGroupInfo> getRoomGroupInfos()
	{

		return roomGroupInfos;
	}

	public String getStrPromoteXieChengUnLogin()
	{
		return strPromoteXieChengUnLogin;
	}

	/**
	 * Returns the type as a string, so 0 yields "0".
	 */
	public String getAppLoginTipType()
	{
		return "" + appLoginTipType;
	}

	public int getAppLoginTipTypeInt()
	{
		return appLoginTipType;
	}

	public void setAppLoginTipType(int appLoginTipType)
	{
		this.appLoginTipType = appLoginTipType;
	}

	public static void setIsNeedInterceptRefresh(boolean isNeedInterceptRefresh)
	{
		HotelDetailsActivityNew.isNeedInterceptRefresh = isNeedInterceptRefresh;
	}

	public NewRecallReason getNewRecallReason()
	{
		return newRecallReason;
	}

	public Object getM_refreshParams()
	{
		return m_refreshParams;
	}

	public DetailsFunctionHeaderUser getFunctionHeaderUser()
	{
		return functionHeaderUser;
	}

	public DetailsFunctionHeaderOperation getFunctionHeaderOperation()
	{
		return functionHeaderOperation;
	}

	public DetailsFunctionHeaderFilter getFunctionHeaderFilter()
	{
		return functionHeaderFilter;
	}

	public DetailsFunctionHeaderHour getFunctionHeaderHour()
	{
		return functionHeaderHour;
	}

	public DetailsFunctionHeaderImage getFunctionHeaderImage()
	{
		return functionHeaderImage;
	}

	public HotelDetailsAdapterV6 getM_detailsAdapterV6()
	{
		return m_detailsAdapterV6;
	}

	public DetailsFunctionHeaderRecRP getFunctionHeaderRecommandTitle()
	{
		return functionHeaderRecommandTitle;
	}

	public DetailsFunctionBottomBottom getFunctionBottomBottom()
	{
		return functionBottomBottom;
	}

	public DetailsFunctionNavigationAbout getFunctionNavigation()
	{
		return functionNavigation;
	}

	public TextView getmPageTitle()
	{
		return mPageTitle;
	}

	public ShareRoomIdKeyMap getShareRoomIdKeyMap()
	{
		return shareRoomIdKeyMap;
	}

	public void setShareRoomIdKeyMap(ShareRoomIdKeyMap shareRoomIdKeyMap)
	{
		this.shareRoomIdKeyMap = shareRoomIdKeyMap;
	}

	public boolean isShowExtraEntranceIv()
	{
		return isShowExtraEntranceIv;
	}

	public void setShowExtraEntranceIv(boolean isShowExtraEntranceIv)
	{
		this.isShowExtraEntranceIv = isShowExtraEntranceIv;
	}

	public int getHotelStoreType()
	{
		// A nonzero store type from the request parameters wins; zero means unset and falls back
		// to the field.
		if (m_requestParams != null && m_requestParams.getHotelStoreType() != 0)
		{
			return m_requestParams.getHotelStoreType();
		}
		else
		{
			return this.hotelStoreType;
		}
	}

	public ImageView getmHotelExtraEntranceIv()
	{
		return mHotelExtraEntranceIv;
	}

	public HotelLoginModule getHotelLoginModule()
	{
		return hotelLoginModule;
	}

	public VipPopupWindow getVipPopupWindow()
	{
		return vipPopupWindow;
	}

	public DetailsFunctionBottomSheShi getFunctionBottomSheShi()
	{
		return functionBottomSheShi;
	}

	public boolean getHasSave()
	{
		return hasSave;
	}

	public void setHasSave(boolean hasSave)
	{
		this.hasSave = hasSave;
	}

	public int getM_searchType()
	{
		return m_searchType;
	}

	public int getM_highindex()
	{
		return m_highindex;
	}

	public int getM_lowindex()
	{
		return m_lowindex;
	}

	public HotelFilterSortingItem getmCurSortItem()
	{
		return mCurSortItem;
	}

	public boolean isDetailsA()
	{
		return isDetailsA;
	}

	public boolean isDetailsB()
	{
		return isDetailsB;
	}

	// 设施功能区的顶部位置
	public float getSheShiFunctionTop()
	{
		return functionBottomSheShi != null ? functionBottomSheShi.getFunctionTop() : 0;
	}

	public RelativeLayout getSheShiFunctionBack()
	{
		return functionBottomSheShi != null ? functionBottomSheShi.getBackLayout() : null;
	}

	// 设施功能的阴影
	public View getViewKenOfSheShi()
	{
		return functionBottomSheShi != null ? functionBottomSheShi.getShadowView() : null;
	}

	public LinearLayout getBottomDpingFunctionBack()
	{
		return functionBottomDping != null ? functionBottomDping.getCommentLayout() : null;
	}

	// 相似酒店功能
	public LinearLayout getXiangSiFunctionBack()
	{
		// Returns null when HotelEnvironmentUtils.init(this) is false, even if the recommend
		// section exists.
		if (HotelEnvironmentUtils.init(this) && functionBottomRecommandT != null)
		{
			return functionBottomRecommandT.getThisLayoutBack();
		}
		return null;
	}

	public RecyclerView getM_roomList()
	{
		return m_roomList;
	}

	public LinearLayout getLayoutCheckMoreRoomBack()
	{
		return layoutCheckMoreRoomBack;
	}

	public DetailsFunctionBottomAdmissionPolicy getFunctionBottomAdmissionPolicy()
	{
		return functionBottomAdmissionPolicy;
	}

	public DetailsFunctionHeaderName getFunctionHeaderName()
	{
		return functionHeaderName;
	}

	public DetailsFunctionBottomDping getFunctionBottomDping()
	{
		return functionBottomDping;
	}

	public DetailsFunctionBottomWenda getFunctionBottomWenda()
	{
		return functionBottomWenda;
	}

	public DetailsFunctionBottomHour getFunctionBottomHour()
	{
		return functionBottomHour;
	}

	public DetailsFunctionBottomRanking getFunctionBottomRanking()
	{
		return functionBottomRanking;
	}

	public DetailsFunctionBottomFilter getFunctionBottomFilter()
	{
		return functionBottomFilter;
	}

	public void setNaviType(int naviType)
	{
		this.naviType = naviType;
	}

	public void setmShouldScroll(boolean mShouldScroll)
	{
		this.mShouldScroll = mShouldScroll;
	}

	public void countLastTime()
	{

		long countEndTime = System.currentTimeMillis();
		// Only a positive start time counts as a running timer; zero means no timer is pending.
		long temp = pageStartTime;
		if (temp > 0)
		{
			// The difference is integer division in long arithmetic, so it is already truncated
			// before Math.floor; 2999 ms gives 2, not 2.999.
			double seconds = Math.floor((countEndTime - temp) / 1000);
			// Clearing the start time makes a second call report nothing until pageStartTime is
			// set above zero again, so one visit is tracked once.
			pageStartTime = 0;
			InfoEvent infoEvent = new InfoEvent();
			JSONObject estime = new JSONObject();
			estime.put("time", seconds);
			infoEvent.put("etinf", estime);
			HotelProjecMarktTools.trackEvent(this, "hotelDetailPage", "monitorDuration", infoEvent);
		}
	}

	public void requestProductOfRoomType(RoomTypeInfoV6 rt, int pos, int roomType)
	{
		// Missing submit parameters, a null room type or a position of -1 cannot form a request,
		// so the page goes back instead of querying.
		if (m_submitParams == null || rt == null || pos == -1)
		{
			back();
			return;
		}

		// The loading view is shown only once the first load is done.
		if (!isFirstLoad)
		{
			showLoading();
		}

		RequestOption requestOption = new RequestOption();

		JSONObject param = new JSONObject();
		param.put("hotelId", m_submitParams.HotelId);
		param.put("mRoomId", rt.getmId());
		param.put("highestDiscountId", m_submitParams.highestDiscountId);

		// The hour-room flag is sent only when the page is searching hour rooms and the caller
		// passed 1; any other case sends 0.
		if (isSearchHourRoom())
		{
			if (roomType == 1)
			{
				param.put("roomType", 1);
			}
			else
			{
				param.put("roomType", 0);
			}

		}
		else
		{
			param.put("roomType", 0);
		}
		// The caller's roomType is kept even when 0 was sent in the request.
		this.roomType = roomType;
		param.put("checkInDate", HotelUtils.formatDate("yyyy-MM-dd", m_submitParams.getArriveDate()));
		param.put("checkOutDate", HotelUtils.formatDate("yyyy-MM-dd", m_submitParams.getLeaveDate()));
		if (User.getInstance().isLogin())
		{
			param.put("memberLevel", User.getInstance().getNewMemelevel());
		}
		param.put("SessionId", HotelSearchUtils.searchCity);
		// GPS is attached only when a location fix exists; otherwise the key is left out of the
		// request.
		if (BDLocationManager.getInstance().getLatLng() != null)
		{
			JSONObject guestGPS = new JSONObject();
			guestGPS.put("Latitude", BDLocationManager.getInstance().getLatLng().latitude);
			guestGPS.put("Longtitude", BDLocationManager.getInstance().getLatLng().longitude);
			guestGPS.put("LocationType", 2);
			param.put("GuestGPS", guestGPS);
		}

		// Records the login state the request was built with, so it can later be compared with the
		// current state.
		lastLoginState = User.getInstance().isLogin();
		param.put("HasOneByOneProduct", false);
		param.put("SearchTraceID", m_submitParams.SearchTraceID);
		param.put("SearchMVT", MVTTools.getAbTestValue("searchMVT"));
		param.put("debug", false);
		param.put("hotelFilterDatas", getSelectedFilterInfo());
		param.put("IsShieldSupplementProduct", HotelUtils.isMvtTestEnabled());
		param.put("isAroundSale", m_submitParams.IsAroundSale);
		param.put("roomTypeImageList_imageSize", "115");
		param.put("ehActivityId", "1110");
		param.put("controlTag", 32832);
		param.put("userPropertyCtripPromotion", HotelUtils.getCustomerAttribute2());
		param.put(AppConstants.searchEntranceIdKey, m_submitParams.getSearchEntranceId());
		param.put(AppConstants.searchActivityIdKey, m_submitParams.getSearchActivityId());
		// Extra parameters are added only for global hotels whose request parameters carry them.
		if (isGlobalHotel() && m_requestParams != null)
		{
			if (m_requestParams.getInterParams() != null)
			{
				param.put("interParams", m_requestParams.getInterParams());
			}
		}
		requestOption.setJsonParam(param);
		// The position is stored only once the request is fully built, just before it is sent with
		// tag 91.
		mPosOfToomTypeForRp = pos;
		requestOption.setTag(91);
		requestHttp(requestOption, HotelAPI.getHotelProductsByRoomTypeV6, StringResponse.class, true,
				m_submitParams.getSearchTraceID(), m_submitParams.getSearchEntranceId(),
				m_submitParams.getSearchActivityId(),
				"HotelDetailsActivityNew");
	}

	private void mvtHourRoomUpForShow(String hotelId)
	{
		if (HotelUtils.isNotBlank(hotelId))
		{
			InfoEvent infoEvent = new InfoEvent();
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("mhotelid", hotelId);
			infoEvent.put("etinf", jsonObject);
			HotelProjecMarktTools.trackEvent(HotelDetailsActivityNew.this, "hotelDetailPage", "zhongdian-xiangqing",
					infoEvent);
		}
	}

	/**
	 * 注册广播
	 */
	private void registerReceiver()
	{
		// The action string must match the one the sender broadcasts, or refreshes are never
		// received.
		IntentFilter filter = new IntentFilter("getHongBaoForRefreshWithDetails");
		// Passes forRefreshWithHongB as is, so it must be assigned before this is called.
		LocalBroadcastManager.getInstance(this).registerReceiver(forRefreshWithHongB, filter);
	}

	/**
	 * 反注册广播
	 */
	private void unRegisterReceiver()
	{
		// Unregistering is skipped when the receiver was never created, and any exception from it
		// is printed rather than thrown.
		if (forRefreshWithHongB != null)
		{
			try
			{
				LocalBroadcastManager.getInstance(this).unregisterReceiver(forRefreshWithHongB);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	@Override
	public void acquireLocalTime(long milis, String timeZone)
	{
		// Assumes the submit parameters and their fill-in info exist when the time-zone service
		// answers.
		m_submitParams.getHotelFillinInfo().timezone = timeZone;
	}

	private void initBottomRefreshView()
	{
		FrameLayout pbFrame = (FrameLayout) findViewById(R.id.pb_frame);
		// Clears the frame first so repeated calls leave only one progress view.
		pbFrame.removeAllViews();
		bottomRefreshProgressBarItemView = new BottomRefreshProgressBarItemView(this);
		pbFrame.addView(bottomRefreshProgressBarItemView);
		// Hides the new bar at once, so it stays invisible until a refresh starts.
		hideBottomRefreshView(true);
	}

	private void hideBottomRefreshView(boolean immediately)
	{
		if (immediately)
		{
			// Stopping immediately resets the completion callback and drops the animation, then
			// the view is hidden.
			bottomRefreshProgressBarItemView.stopIncrement(bottomRefreshCallBack);//1、立即重置完成回调2、动画消失
			bottomRefreshProgressBarItemView.setVisibility(View.GONE);
		}
		else
		{
			// When not immediate, a bar in increment mode is stopped through its callback;
			// otherwise it is just hidden.
			if (bottomRefreshProgressBarItemView.isIncrementMode())
			{
				bottomRefreshProgressBarItemView.stopIncrement(bottomRefreshCallBack);
			}
			else
			{
				bottomRefreshProgressBarItemView.setVisibility(View.GONE);
			}
		}
	}

	BottomRefreshProgressBarItemView.EndListenerCallBack bottomRefreshCallBack;

	/**
	 * Volatile so a reset here is seen by code reading the count on another thread.
	 */
	private volatile int refreshRoomPriceCount;

	/**
	 * 开启请求报价
	 */
	private void refreshRoomPrice()
	{
		// Any running increment is stopped before a new one starts, so two animations never
		// overlap.
		hideBottomRefreshView(false);
		bottomRefreshProgressBarItemView.startIncrement(bottomRefreshCallBack);
		bottomRefreshProgressBarItemView.setVisibility(View.VISIBLE);
		// The counter is reset before the delayed request is posted, so the request always starts
		// from zero.
		refreshRoomPriceCount = 0;
		// The Handler uses the calling thread's looper, so this must run on a thread that has one,
		// such as the UI thread.
		Handler handler = new Handler();
		// The price request runs 100 ms later rather than at once.
		handler.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				requestRoomPrice();
			}
		}, 100);

	}

}
