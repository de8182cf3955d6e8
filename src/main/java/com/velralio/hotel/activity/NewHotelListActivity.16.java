package com.velralio.hotel.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.HotelSearchTraceIDConnected;
import com.velralio.android.hotel.R;
import com.velralio.common.image.ImageLoader;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.activity.hotellist.HotelListMvtModule;
import com.velralio.hotel.activity.hotellist.HotelListRequest;
import com.velralio.hotel.adapter.HotelFastFilterAdapter;
import com.velralio.hotel.adapter.HotelListHotFilterAdapter;
import com.velralio.hotel.adapter.ListAssociateInfoRecyAdapter;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.constans.HotelAPI;
import com.velralio.hotel.constans.HotelConstants;
import com.velralio.hotel.engine.IHotelTimeZoneService;
import com.velralio.hotel.entity.FilterItemResult;
import com.velralio.hotel.entity.HotelFilterData;
import com.velralio.hotel.entity.HotelKeyword;
import com.velralio.hotel.entity.HotelSearchChildDataInfo;
import com.velralio.hotel.entity.HotelSearchParam;
import com.velralio.hotel.entity.PriceRangeData;
import com.velralio.hotel.fragment.HotelListAreaFragment;
import com.velralio.hotel.fragment.HotelListFilterFragment;
import com.velralio.hotel.fragment.HotelListSortFragment;
import com.velralio.hotel.hotelcommon.HotelModuleRedPackageCommon;
import com.velralio.hotel.hotelcommon.HotelOperationModule;
import com.velralio.hotel.ui.HotelGetRedPackageWindow;
import com.velralio.hotel.ui.HotelRangeSeekBar;
import com.velralio.hotel.utils.CountDownTimerUtils;
import com.velralio.hotel.utils.HotelProjecMarktTools;
import com.velralio.hotel.utils.HotelSearchUtils;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.hotel.utils.SharedPreferencesUtils;
import com.velralio.hotel.utils.StatusBarUtil;
import com.velralio.hotel.utils.StringUtils;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.BDLocationManager;
import com.velralio.utils.permissions.ElongPermissions;
import java.util.ArrayList;
import java.util.List;

/**
 * 酒店列表页主类
 */

public class NewHotelListActivity extends BaseVolleyActivity<IResponse<?>> implements
		AdapterView.OnItemClickListener, HotelFastFilterAdapter.OnHotelFastFilterItemClickListener,
		HotelListHotFilterAdapter.OnHotelListHotFilterItemClickListener,
		ListAssociateInfoRecyAdapter.OnAssociateItemClickListener, IHotelTimeZoneService.IAcquireLocalTime,
		HotelListAreaFragment.OnHotelAreaSelectedListener,
		HotelListFilterFragment.OnHotelBrandFilterSelectedListener, HotelListSortFragment.OnHotelSortSelectedListener,
		HotelGetRedPackageWindow.HotelGetRedPackageListener, HotelRangeSeekBar.IChangePriceStar,
		ElongPermissions.PermissionCallbacks {

    private PriceRangeData mPriceRangeData;
    private CountDownTimerUtils countDownTimerUtils;

	private HotelSearchParam mSearchParam;
	public String searchEntranceId;
	private String searchActivityId;

	private List<FilterItemResult> leftInfos;
	private List<HotelSearchChildDataInfo> mAreaInfos;
	private FilterItemResult itemResult, businessOrLeisureFilter;
	private HotelKeyword mKeyWordInfo;

	private boolean isFirstLoad;
	private boolean isShowAdv;
	private int preferenceType;

	private boolean isGlobal, isGat;
	private IHotelTimeZoneService iHotelTimeZoneService;
	private String mLocalTimeZone;

	private View loading_footer, notResult_footer;

	private boolean lastLoginState, districtFilterSelected, notShowXinKeTag;

	private boolean isClickMePosition;

	private EditText mHotelKeywordTv;
	private TextView tv_city_select;
	private View mHotelListCityBGZhanWei;
	private ImageView mHotelListCityBG;
	private RelativeLayout rl_main;
	public boolean front;
	private boolean isBusinessOrLeisureSelected;
	private BroadcastReceiver forRefreshWithHongB;
	HotelModuleRedPackageCommon moduleHongBao;

	private ListView mListView;

	public PriceRangeData getSelectedPriceRangeData() {
		return mPriceRangeData;
	}

	/**
	 * The list is created empty on first use, so callers never get null.
	 */
	public List<FilterItemResult> getLeftInfos() {
		if (leftInfos == null) {
			leftInfos = new ArrayList<FilterItemResult>();
		}
		return leftInfos;
	}

	public void showLoading() {
		findViewById(R.id.hotel_netloading_view).setVisibility(View.VISIBLE);
	}

	@Override
	public void dismissAllDialog() {
		View view = findViewById(R.id.hotel_netloading_view);
		if (null != view) {
			view.setVisibility(View.GONE);
		}
		super.dismissAllDialog();
	}

	private void handleHeadPic() {
		// While the price filter is enabled, the city header picture is not changed at all.
		if (HotelConstants.priceFilterEnabled) {
			return;
		}

		showHeadPic();
	}

	private void showHeadPic() {
		tv_city_select.setVisibility(View.VISIBLE);
		InfoEvent infoEvent = new InfoEvent();
		infoEvent.put("cityshownum", "cityshownum");
		HotelProjecMarktTools.trackEvent(NewHotelListActivity.this, "hotelListPage", "cityshownum", infoEvent);

		String iconUrl = HotelUtils.getCityHeadPicUrl(NewHotelListActivity.this, mSearchParam.CityID);
		// When the city has a picture URL, the header, search box and status bar take the light
		// style that goes with the picture. Otherwise the header is hidden and the plain style is
		// used.
		if (!HotelUtils.isEmptyValue(iconUrl)) {
			mHotelListCityBG.setImageResource(R.drawable.ih_hotellist_citybg);
			mHotelListCityBG.setVisibility(View.VISIBLE);
			mHotelListCityBGZhanWei.setVisibility(View.VISIBLE);
			ImageLoader.displayImageWithResources(iconUrl, R.drawable.ih_hotellist_citybg, R.drawable.ih_hotellist_citybg,
					mHotelListCityBG);
			tv_city_select.setBackgroundResource(R.drawable.ih_hotel_list_titlebar_bg_white);
			findViewById(R.id.hotellist_titlelayout).setBackgroundResource(R.drawable.ih_hotel_list_titlebar_bg_white);
			mHotelKeywordTv.setBackgroundResource(R.color.ih_common_white);
			StatusBarUtil.setStatusBarColor(NewHotelListActivity.this, Color.parseColor("#BDECFF"));
		}else{
			mHotelListCityBG.setVisibility(View.GONE);
			mHotelListCityBG.setImageResource(R.drawable.ih_hotellist_citybg);
			mHotelListCityBGZhanWei.setVisibility(View.GONE);
			tv_city_select.setBackgroundResource(R.drawable.ih_hotel_list_titlebar_bg);
			findViewById(R.id.hotellist_titlelayout).setBackgroundResource(R.drawable.ih_hotel_list_titlebar_bg);
			mHotelKeywordTv.setBackgroundResource(R.color.ih_common_search_bg);
			StatusBarUtil.setStatusBarColor(NewHotelListActivity.this, getResources().getColor(R.color.ih_common_white));
		}
	}

	private void showPopMessage(String imgUrl){
		// The toast is shown only when there is an image URL and 60 * 24 = 1440 minutes, one day,
		// have passed since the time stored under the given preference name.
		if (!HotelUtils.isEmptyValue(imgUrl) &&
		 HotelUtils.isMinutesExpired("hotellist_close_time_toastcloseTime", "hotellist_close_time_toastcloseTime", 60 * 24)){
			final View toastView =LayoutInflater.from(NewHotelListActivity.this).inflate(R.layout.ih_layout_hotel_list_toast,null);
			ImageView image=(ImageView) toastView.findViewById(R.id.toast_img);
			ImageLoader.displayImage(imgUrl, image);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			rl_main.addView(toastView, lp);
			HotelListMvtModule.reportDoubleMileageShow(NewHotelListActivity.this);

			ImageView close = (ImageView) toastView.findViewById(R.id.toast_close);
			close.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent ev) {
					// The toast closes on the press itself, not on release, and the close time is
					// saved then. Returning true consumes the whole touch sequence.
					if (ev.getAction() == MotionEvent.ACTION_DOWN) {
						rl_main.removeView(toastView);
						HotelProjecMarktTools.trackEvent(NewHotelListActivity.this, "hotelListPage", "doubleMileage_close");
						HotelUtils.saveCurrentTimeToPrefs("hotellist_close_time_toast", "hotellist_close_time_toastcloseTime");
					}
					return true;
				}
			});


			// The toast swallows every touch, so taps on it do not reach the list underneath.
			toastView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent ev) {
					return true;
				}
			});

		}
	}

	public class refreshHotelListInterfeace implements HotelOperationModule.RefreshHotelListInterfeace {
		@Override
		public void refreshHotelList(String code) {
			// An empty code does not refresh the promotion attribute.
			if (!TextUtils.isEmpty(code)) {
				refreshUserPropertyCtripPromotion(code);
			}
		}
	}

	public class operationClickEventInterfeace implements HotelOperationModule.OperationClickEventInterfeace {

		@Override
		public void onOperationClickEvent(int type) {
			// Types 1 and 5 both open the member-benefits popup. Other types do nothing here.
			if (type == 1 || type == 5) {// 会员权益弹框
				showVipEquityPopupWindow();
			}
		}
	}

	/**
	 * Ads are hidden when the page is opened from the app start, and shown otherwise.
	 */
	private void setLocalAdvInfos(boolean isOpenApp) {
		if (isOpenApp) {
			isShowAdv = false;
		} else {
			isShowAdv = true;
		}
	}

	/**
	 * 广告信息
	 */
	class LoadAds implements Runnable {
		@Override
		public void run() {
			// Either a city name or a city id is enough to request ads, but only the id is sent,
			// so a search with just a name sends an empty id.
			if (!TextUtils.isEmpty(mSearchParam.CityName) || !TextUtils.isEmpty(mSearchParam.CityID)) {
				hideListAdv();
                HotelListRequest.requestCityAdvInfo(NewHotelListActivity.this, mSearchParam.CityID, preferenceType);
			}
		}
	}

	private void navigateToTalentRecommendList(int queryType, String areaId) {
	}

	private void registerReceiver() {
		IntentFilter filter = new IntentFilter("getHongBaoForRefreshWithList");
		LocalBroadcastManager.getInstance(this).registerReceiver(forRefreshWithHongB, filter);
	}

	private void unRegisterReceiver() {
		if (forRefreshWithHongB != null) {
			try {
				// Errors from unregistering, such as the receiver never having been registered,
				// are ignored.
				LocalBroadcastManager.getInstance(this).unregisterReceiver(forRefreshWithHongB);
			} catch (Exception e) {
			}
		}
	}

	private void productRequest(boolean refresh) {
		if (loading_footer != null) {
			loading_footer.setVisibility(View.GONE);
		}
		// Any list request still running is cancelled first, so an older, slower response cannot
		// overwrite the results of this search.
		cancelRunningTasks(HotelAPI.hotelListV4);
		isClickMePosition = false;
		lastLoginState = User.getInstance().isLogin();
		if (notResult_footer != null) {
			mListView.removeFooterView(notResult_footer);
		}
		if (isGlobal || isGat) {
			// A highest price equal to the last, open-ended step of the active price scale is sent
			// as 0, so choosing the top of the slider means no upper limit instead of a cap at
			// that step's value.
			if (mSearchParam.HighestPrice == HotelConstants.priceStepsExtended[HotelConstants.priceStepsExtendedLastIndex]) {
				mSearchParam.HighestPrice = 0;
			}
		} else {
			if (mSearchParam.HighestPrice == HotelConstants.priceSteps[HotelConstants.priceStepsLastIndex]) {
				mSearchParam.HighestPrice = 0;
			}
		}
		if (mKeyWordInfo != null) {
			// Keyword type 25 carries its own coordinates. Writing them into the search and
			// resetting SearchType to 0 is done before the positioning check below, so that check
			// sees the changed type.
			if (25 == mKeyWordInfo.getType()) {
				mSearchParam.Latitude = mKeyWordInfo.getLat();
				mSearchParam.Longitude = mKeyWordInfo.getLng();
				mSearchParam.SearchType = 0;
			}
		}
		// Search types 1 and 2 and pin mode all search by position. Every other type clears
		// IsPositioning, so a flag left over from an earlier search is never sent.
		if (1 == mSearchParam.SearchType || 2 == mSearchParam.SearchType || mSearchParam.isPinMode) {
			//定位模式
			mSearchParam.IsPositioning = true;
			// A latitude or longitude of zero or below counts as unset, and the device location is
			// used instead. Coordinates in the southern or western hemisphere are also replaced,
			// because they are negative.
			if (mSearchParam.Latitude <= 0.0 || mSearchParam.Longitude <= 0.0) {
				mSearchParam.Latitude = BDLocationManager.getInstance().getLocation().getLatitude();
				mSearchParam.Longitude = BDLocationManager.getInstance().getLocation().getLongitude();
			}
		} else {
			mSearchParam.IsPositioning = false;
		}

		// Sorting is reset when there is no sort item, or when its type or filter id is 0.
		if (null == itemResult || itemResult.typeId == 0 || itemResult.getFilterId() == 0) {
			resetHotelSortType();
		}

		// With no area selection, the traffic type is removed from the search.
		if (mAreaInfos == null || mAreaInfos.isEmpty()) {
			removeTrafficType();
		}

		// The business/leisure filter is passed in only while it is selected. Otherwise null is
		// passed, so a filter chosen earlier is not applied.
		if (isBusinessOrLeisureSelected) {
			//选择了商旅或休闲直接替换
			mSearchParam.setNewHotelFilterSearchParam(itemResult, leftInfos, mAreaInfos, mKeyWordInfo, businessOrLeisureFilter);
		} else {
			mSearchParam.setNewHotelFilterSearchParam(itemResult, leftInfos, mAreaInfos, mKeyWordInfo, null);
		}

		if (moduleHongBao != null) {
			moduleHongBao.setSearchParam(mSearchParam);
		}
		mSearchParam.setSugactInfo(leftInfos, mAreaInfos, mKeyWordInfo);
		mSearchParam.userPropertyCtripPromotion = HotelUtils.getCustomerAttribute2();
		// The keyword's filter flag is used by one request only. It is copied into the search and
		// then cleared on the keyword, so the next refresh sends an empty flag unless the keyword
		// is set again.
		if (mKeyWordInfo != null) {
			mSearchParam.setHotelFilterFlag(mKeyWordInfo.getHotelFilterFlag());
			mKeyWordInfo.setHotelFilterFlag("");
		} else {
			mSearchParam.setHotelFilterFlag("");
		}

		mSearchParam.refreshSearchTraceID();


		if (User.getInstance().isLogin()) {
			mSearchParam.MemberLevel = User.getInstance().getNewMemelevel();
		}
		// In the background, the ids for the list-to-map path are taken. In the foreground, the
		// ids change to the map-to-list path only when the current entrance id still matches the
		// list-to-map one, which marks a return from the map.
		if (!front) {
			searchEntranceId = HotelSearchTraceIDConnected.getIdWithHotelListToHotelMap.getStrEntraceId();
			searchActivityId = HotelSearchTraceIDConnected.getIdWithHotelListToHotelMap.getStrActivityId();
		} else if (com.velralio.utils.StringUtils.isNotEmpty(searchEntranceId) && searchEntranceId
				.equals(HotelSearchTraceIDConnected.getIdWithHotelListToHotelMap.getStrEntraceId())) {
			searchEntranceId = HotelSearchTraceIDConnected.getIdWithHotelMapToHotelList.getStrEntraceId();
			searchActivityId = HotelSearchTraceIDConnected.getIdWithHotelMapToHotelList.getStrActivityId();
		}

		//Tip:是否有图片判断
		if (SharedPreferencesUtils.isHotelImageEnabled(this) && HotelUtils.isMobileNetworkConnected(this)) {
			mSearchParam.imageMode = 1;
		} else {
			mSearchParam.imageMode = 0;
		}

		//新埋点
		if (StringUtils.isEmpty(searchEntranceId)) {
			searchEntranceId = HotelSearchTraceIDConnected.getIdWithOtherLianJie.getStrEntraceId();
			searchActivityId = HotelSearchTraceIDConnected.getIdWithOtherLianJie.getStrActivityId();
			mSearchParam.setSearchEntranceId(searchEntranceId);
			mSearchParam.setSearchActivityId(searchActivityId);
		}

		//全球酒店要变化子为扩展条件
		mSearchParam.setHotFilterHighPrice(
				!isGlobal && !isGat ? HotelConstants.priceSteps[HotelConstants.priceStepsLastIndex - 1] :
						HotelConstants.priceStepsExtended[HotelConstants.priceStepsExtendedLastIndex - 1]);

		mSearchParam.isAtCurrentCity = HotelSearchUtils.isSameAsCurrentCity(mSearchParam.CityName);

		if (mSearchParam.SearchType == 1) {
			mSearchParam.userLocation = BDLocationManager.getInstance().poiName;
		} else {
			mSearchParam.userLocation = "";
		}

		// International searches send the time zone reported by the time-zone service, which may
		// still be null before the first callback. Domestic searches always send "8".
		if (isGlobal || isGat) {
			//国际
			mSearchParam.inter = 1;
			mSearchParam.timeZone = mLocalTimeZone;
		} else {
			//国内
			mSearchParam.inter = 0;
			mSearchParam.timeZone = "8";
		}

		// controlTag is a bit set, and OR only adds bits. This bit is added unless notShowXinKeTag
		// is set, and the next one is always added.
		if (!notShowXinKeTag) {
			mSearchParam.controlTag |= 0x400000000L;
		}

		mSearchParam.controlTag |= 0x800000000L;

		// The JSON is built before PageIndex is reset to 0, so the page index sent is the one held
		// when this method was called. The reset only affects later requests.
		m_refreshParams = JSON.toJSON(mSearchParam);
		preRefresh(m_refreshParams);

		mSearchParam.PageIndex = 0;

		//记录商旅区域筛选是否被选中
		districtFilterSelected = false;

		// districtFilterSelected is set to true only when some chosen filter has type id 4. It is
		// cleared before this scan, so a district filter from an earlier search does not carry
		// over.
		if (mSearchParam.getHotelFilterDatas() != null) {
			for (int index = 0; index < mSearchParam.getHotelFilterDatas().size(); index++) {
				if (((HotelFilterData) mSearchParam.getHotelFilterDatas().get(index)).getTypeId() == 4) {
					districtFilterSelected = true;
					break;
				}
			}
		}

		RequestOption requestOption = new RequestOption();
		requestOption.setJsonParam((JSONObject) m_refreshParams);
		requestOption.setTag(2);
		// The first load never shows the top bar, whatever refresh says.
		boolean showTopBar = isFirstLoad ? false : refresh;



		requestHttp(requestOption, HotelAPI.hotelListV4, StringResponse.class, showTopBar, mSearchParam.getSearchTraceID(), searchEntranceId, searchActivityId, "NewHotelListActivity");
		HotelListMvtModule.reportSearchCollect(this, mSearchParam);
		HotelListMvtModule.reportSearch(this, mSearchParam);


		HotelListMvtModule.reportCityRelation(this, mSearchParam, mKeyWordInfo, mAreaInfos);
	}

	@Override
	public void acquireLocalTime(long localTime, String TimeZone) {
		// Callbacks that arrive before the search exists are ignored, and no time zone is stored
		// from them.
		if (mSearchParam != null) {
			// The fixed check-out date is worked out from the check-in date that was fixed on the
			// line above, so these two lines must stay in this order.
			mSearchParam.CheckInDate = iHotelTimeZoneService.getFixedCheckinDate(mSearchParam.CheckInDate);
			mSearchParam.CheckOutDate = iHotelTimeZoneService.getFixedCheckoutDate(mSearchParam.CheckInDate,
					mSearchParam.CheckOutDate);
			mLocalTimeZone = TimeZone;
			refreshCheckinOutUI();
		}

	}

	public CountDownTimerUtils getcountDownTimer() {
		return countDownTimerUtils;
	}
}
