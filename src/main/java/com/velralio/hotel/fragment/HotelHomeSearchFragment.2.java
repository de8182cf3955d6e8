package com.velralio.hotel.fragment;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDAbstractLocationListener;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.HotelSearchTraceIDConnected;
import com.velralio.android.hotel.R;
import com.velralio.base.BaseApplication;
import com.velralio.base.utils.ToastUtil;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.hotel.activity.CitySelectHotelActivity;
import com.velralio.hotel.activity.HomeHotelStarPriceActivity;
import com.velralio.hotel.activity.HotelDatePickerNewActivity;
import com.velralio.hotel.activity.HotelSearchKeyWordSelectActivityNew;
import com.velralio.hotel.base.DialogUtils;
import com.velralio.hotel.base.PluginBaseNetFragment;
import com.velralio.hotel.engine.IHotelTimeZoneService;
import com.velralio.hotel.entity.HotelKeyword;
import com.velralio.hotel.entity.HotelSearchParam;
import com.velralio.hotel.entity.LatAndLonInfo;
import com.velralio.hotel.entity.PriceRangeData;
import com.velralio.hotel.entity.RegionResult;
import com.velralio.hotel.performance.Shunt.ShuntConstant;
import com.velralio.hotel.utils.CityUtils;
import com.velralio.hotel.utils.HotelProjecMarktTools;
import com.velralio.hotel.utils.HotelSearchUtils;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.lib.ui.view.calendar.HotelDatepickerParam;
import com.velralio.utils.BDLocationManager;
import com.velralio.utils.DateTimeUtils;
import com.velralio.utils.HotelMergeUtils;
import com.velralio.utils.MVTTools;
import com.velralio.utils.permissions.ElongPermissions;
import com.google.gson.Gson;

public class HotelHomeSearchFragment extends PluginBaseNetFragment<IResponse<?>> implements Handler.Callback, View.OnClickListener, IHotelTimeZoneService.IAcquireLocalTime, ElongPermissions.PermissionCallbacks

{

	private HotelKeyword mKeyWordData = new HotelKeyword();

	public HotelSearchParam mSearchParam = null;

	private boolean isDestinationFormNearBy = false;

	private int traveTypeId = 0;

	private BDAbstractLocationListener requestLocationListener = null;

	private boolean isShow = false;

	private boolean isGlobal = false;

	private boolean isGat = false;
	private boolean isNewSearchUI = true;

	private BroadcastReceiver mReceiver;

	private TextView hotelsearch_general_city;
	private TextView hotelsearch_general_hotelname;
	private TextView hotelsearch_general_price;
	private TextView tv_star_price;
	private RelativeLayout rl_city_change_layout;
	private View view;

	private PriceRangeData mPriceRangeData;
	private int m_highindex;
	private int m_lowindex;
	private String selectCityId;
	private String selectCityName;
	private String traceToken;

	private CheckedTextView ctv_businiss_trip;
	private CheckedTextView ctv_recreation;
	private CheckedTextView ctv_hour_room;

	@Override
	public void onClick(View view) {
		// Repeated taps while the window is locked are ignored, so the same screen cannot be
		// opened twice.
		if (isWindowLocked()) {
			return;
		}
		if (view == null) {
			return;
		}

		int viewId = view.getId();
		if (viewId == R.id.hotelsearch_general_city_layout || viewId == R.id.hotelSearchCitySpan)
		{
			try {
				// Location updates are stopped and the listener dropped before leaving, so a late
				// fix cannot overwrite the city the user is about to pick.
				BDLocationManager.getInstance().stopLocationUpdates(requestLocationListener);
				requestLocationListener = null;
				Intent intent = new Intent(getActivity(), CitySelectHotelActivity.class);
				Bundle b = new Bundle();
				b.putString("cityName", selectCityName);
				// A nearby destination sends the POI text shown on screen. A normal city sends its
				// id, so the picker can highlight the current choice.
				if (isDestinationFormNearBy) {
					if (hotelsearch_general_city != null && hotelsearch_general_city.getText() != null)
						b.putString("nearbyPoiName", hotelsearch_general_city.getText().toString());
				} else
					b.putString("selectDestCityId", selectCityId);
				b.putBoolean("isGlobal", isGlobal);
				b.putBoolean("extra_indexfrom", true);
				b.putInt("CITY_SHOW_TYPE", 0);
				b.putString("comeDate", com.velralio.utils.DateTimeUtils.formatDate(mSearchParam.CheckInDate));
				b.putString("leaveDate", com.velralio.utils.DateTimeUtils.formatDate(mSearchParam.CheckOutDate));
				intent.putExtras(b);
				// Request codes 20001, 20002, 20003 and 20006 tell apart the city, keyword, date
				// and star-price results when they come back.
				startActivityForResult(intent, 20001);
				getActivity().overridePendingTransition(R.anim.ih_push_left_in, R.anim.ih_push_right_out);

				MVTTools.setCurrentChannel("hotelgeneral");
				HotelProjecMarktTools.trackEvent("hotelSearchPage", "city");
				recordMvtEvent("city-hotel");
			} catch (Exception e) {
				ToastUtil.showToastWithContext(getActivity(), "加载失败");
			}
		} else if ((isNewSearchUI && viewId == R.id.hotelsearch_keyword_select_layout) || viewId == R.id.hotelsearch_general_hotelname) {
			if (HotelUtils.isEmptyValue(selectCityName)) {
				DialogUtils.showDialog(this.view.getContext(), null, this.view.getResources().getString(R.string.ih_hotel_search_input_cityname_empty));
			} else {
				recordMvtEvent("entrybar-hotel");
				MVTTools.setCurrentChannel("hotelgeneral");
				HotelProjecMarktTools.trackEvent("hotelSearchPage", "entrybar");

				// When the destination came from a nearby search, the located city name replaces
				// the shown POI text before the city id is looked up.
				if (isDestinationFormNearBy) {
					selectCityName = CityUtils.getLocationCityName();
				}
				// The city id is derived from the name only when it is empty, so an id that is
				// already set is kept.
				if (HotelUtils.isEmptyValue(selectCityId)) {
					selectCityId = CityUtils.getCityIdByName(BaseApplication.getContext(), isGlobal, selectCityName);
				}
				try {
					Bundle b = new Bundle();
					b.putString("city_name", selectCityName);
					b.putString("city_id", selectCityId);
					b.putSerializable("keyword_object", new Gson().toJson(mKeyWordData));
					b.putSerializable("HotelSearchParam", new Gson().toJson(mSearchParam));
					b.putString(AppConstants.searchEntranceIdKey, HotelSearchTraceIDConnected.getIdWithHomeSearchKeyWord.getStrEntraceId());
					b.putString(AppConstants.searchActivityIdKey, HotelSearchTraceIDConnected.getIdWithHomeSearchKeyWord.getStrActivityId());
					b.putBoolean("extra_indexfrom", true);
					b.putBoolean("isGlobal", isGlobal);
					b.putBoolean("isGat", isGat);

					Intent intent = new Intent(getActivity(), HotelSearchKeyWordSelectActivityNew.class);
					intent.putExtras(b);
					startActivityForResult(intent, 20002);
					getActivity().overridePendingTransition(R.anim.ih_slide_up_in, 0);
				} catch (Exception e) {
					ToastUtil.showToastWithContext(getActivity(), "加载失败");
				}

			}
		} else if ((isNewSearchUI && viewId == R.id.ll_in_out_time) || viewId == R.id.hotelsearch_checkin_checkout || viewId == R.id.hotelsearch_checkin)
		{
			Bundle b = new Bundle();
			HotelDatepickerParam param = new HotelDatepickerParam();
			param.checkInDate = mSearchParam.CheckInDate;
			param.checkOutDate = mSearchParam.CheckOutDate;
			param.startDate = DateTimeUtils.getCurrentDate();
			param.regionId = selectCityId;
			param.currentCityType = 0;
			b.putSerializable("HotelDatepickerParam", new Gson().toJson(param));

			try {
				Intent intent = new Intent(getActivity(), HotelDatePickerNewActivity.class);
				intent.putExtras(b);
				intent.putExtra("extra_indexfrom", true);
				// This entry point opens the picker through startConditionNoAnimActivity. The
				// check-out entry below uses startActivityForResult with a slide-down animation.
				startConditionNoAnimActivity(intent, 20003);

				MVTTools.setCurrentChannel("hotelgeneral");
				HotelProjecMarktTools.trackEvent("hotelSearchPage", "checkindate");
				recordMvtEvent("checkindate-hotel");
			} catch (Exception e) {
				ToastUtil.showToastWithContext(getActivity(), "加载失败");
			}
		} else if (viewId == R.id.hotelsearch_checkout)
		{
			Bundle b = new Bundle();
			HotelDatepickerParam param = new HotelDatepickerParam();
			param.checkInDate = mSearchParam.CheckInDate;
			param.checkOutDate = mSearchParam.CheckOutDate;
			param.startDate = DateTimeUtils.getCurrentDate();
			param.regionId = selectCityId;
			param.currentCityType = 0;
			// The check-out entry sets pickerFromCheckout to false, while the check-in entry
			// leaves the default.
			param.pickerFromCheckout = false;
			b.putSerializable("HotelDatepickerParam", new Gson().toJson(param));

			try {

				Intent intent = new Intent(getActivity(), HotelDatePickerNewActivity.class);
				intent.putExtras(b);
				intent.putExtra("extra_indexfrom", true);
				startActivityForResult(intent, 20003);
				getActivity().overridePendingTransition(R.anim.ih_activity_down_in, 0);

				recordMvtEvent("checkoutdate-hotel");
				MVTTools.setCurrentChannel("hotelgeneral");
				HotelProjecMarktTools.trackEvent("hotelSearchPage", "checkindate");

			} catch (Exception e) {
				ToastUtil.showToastWithContext(getActivity(), "加载失败");
			}
		} else if (viewId == R.id.hotelsearch_location_layout) {
			reqLocationPermission();
			recordMvtEvent("myloc-hotel");
		}

		else if (viewId == R.id.hotelsearch_general_submit) {
			goToSearch();
			setSearchHotelMVT();
		} else if (viewId == R.id.hotelsearch_general_hotelname_clear) {
			mKeyWordData.clear();
			traceToken = null;
            // The cleared keyword is saved together with the current city, so a restored keyword
            // always belongs to the city it was chosen in.
            HotelSearchUtils.saveKeywordInfo(isGlobal,BaseApplication.getContext(), mKeyWordData, null);
            HotelSearchUtils.saveKeywordCity(isGlobal,selectCityName);
            hotelsearch_general_hotelname.setText("");
            setClearHotelNameView();

		} else if (viewId == R.id.hotelsearch_general_price_clear) {
			clearPriceStar();
            // The cleared indexes are saved, so the reset star and price filter stays in effect on
            // the next launch.
            HotelSearchUtils.saveStarPriceRange(isGlobal, isGat, m_lowindex, m_highindex, mPriceRangeData);
			setClearPriceView();
		} else if ((isNewSearchUI && viewId == R.id.hotelsearch_star_price_layout) || viewId == R.id.hotelsearch_general_price) {
			Intent intent = new Intent(getActivity(), HomeHotelStarPriceActivity.class);
			intent.putExtra("m_lowindex", m_lowindex);
			intent.putExtra("m_highindex", m_highindex);
			intent.putExtra("starStateInput", HotelSearchUtils.getStarStateFlags(isGlobal, isGat));
			intent.putExtra("selectCityId", selectCityId);
			intent.putExtra("mPriceRangeData", mPriceRangeData);
			intent.putExtra("isGlobal", isGlobal);
			intent.putExtra("isGat", isGat);
			startActivityForResult(intent, 20006);

			recordMvtEvent("priceandstar-hotel");
			MVTTools.setCurrentChannel("hotelgeneral");
			HotelProjecMarktTools.trackEvent("hotelSearchPage", "priceandstar");
		} else if (viewId == (R.id.ctv_businiss_trip)) {
			ctv_businiss_trip.toggle();
			ctv_recreation.setChecked(false);
			ctv_hour_room.setChecked(false);
			// The three trip-type boxes act as a radio group that can also be fully unchecked: 2
			// is business, 1 is leisure, 3 is hourly room, and 0 means none.
			if (ctv_businiss_trip.isChecked()) {
				traveTypeId = 2;
				HotelProjecMarktTools.trackEvent("homePage", "chuchai");
			} else
				traveTypeId = 0;
		} else if (viewId == (R.id.ctv_recreation)) {
			ctv_businiss_trip.setChecked(false);
			ctv_hour_room.setChecked(false);
			ctv_recreation.toggle();
			if (ctv_recreation.isChecked()) {
				traveTypeId = 1;
				HotelProjecMarktTools.trackEvent("homePage", "xiuxian");
			} else
				traveTypeId = 0;
		} else if (viewId == (R.id.ctv_hour_room)) {
			ctv_businiss_trip.setChecked(false);
			ctv_recreation.setChecked(false);
			ctv_hour_room.toggle();
			if (ctv_hour_room.isChecked()) {
				traveTypeId = 3;
				HotelProjecMarktTools.trackEvent("homePage", "zhongdiangfang");
			} else
				traveTypeId = 0;
		} else if (viewId == (R.id.tv_city_change_operation)) {
			setClickPositionChangeMvt();
			if (isDestinationFormNearBy) {
				setLocationData(BDLocationManager.getInstance().getLocation());
			} else {
				setAndSaveCityData();
			}
		} else if (viewId == (R.id.iv_close_city_change_view)) {
			hideCityChangeTip();
			setClosePositionChangeMvt();
			HotelUtils.saveCloseTime("location_tips");
		}
	}

    private void setSearchHotelMVT() {
        JSONObject jobj = new JSONObject();
        // The etinf payload records the search exactly as shown on screen, including the visible
        // keyword and price text.
        jobj.a("city", selectCityName);
        jobj.a("checkindate", com.velralio.utils.DateTimeUtils.formatDate(mSearchParam.CheckInDate));
        jobj.a("checkoutdate", com.velralio.utils.DateTimeUtils.formatDate(mSearchParam.CheckOutDate));
        jobj.a("keyword", hotelsearch_general_hotelname.getText().toString());
        jobj.a("priceorlevel", hotelsearch_general_price.getText().toString());
        // The trip type is sent with a leading zero, so traveTypeId 2 becomes "02" and 0 becomes
        // "00".
        jobj.a("way", "0" + traveTypeId);
        InfoEvent detail = new InfoEvent();
        detail.put("etinf", jobj.c());
        MVTTools.setCurrentChannel("hotelgeneral");
        HotelProjecMarktTools.trackEvent("homePage", "search-hotel", detail);
        MVTTools.setCurrentChannel("hotelgeneral");
        HotelProjecMarktTools.trackEvent("hotelSearchPage", "search");
        // The push flag is set each time a search is submitted.
        AppConstants.isPushEnabled = true;
        InfoEvent detailNew = new InfoEvent();
        detailNew.put("skey", mKeyWordData.getName());
        detailNew.put("skey", mKeyWordData.getKeywordTypeName());
        detailNew.put("sdt", mSearchParam.getCityName());
        detailNew.put("ocit", mSearchParam.CheckInDate);
        detailNew.put("ocot", mSearchParam.CheckOutDate);
        // The price range is sent as "low,high", for example "150,300".
        detailNew.put("spic", mSearchParam.LowestPrice + "," + mSearchParam.HighestPrice);
        detailNew.put("star", mSearchParam.StarCode);
        if (mSearchParam.IsPositioning)
            detailNew.put("ispos", 1);
        else
            detailNew.put("ispos", 0);
        HotelProjecMarktTools.trackEvent("hotelSearchPage", "search", detailNew);
        recordMvtEvent("search-hotel");
    }

	private void setClosePositionChangeMvt() {
		JSONObject jsonObject = new JSONObject();
		InfoEvent switchCity = new InfoEvent();
		switchCity.put("etinf", jsonObject.c());
		HotelProjecMarktTools.trackEvent("homepage", "citySwitchRemind_close", switchCity);

	}

	private void setClickPositionChangeMvt() {
		JSONObject jsonObject = new JSONObject();
		jsonObject.a("loc-city", selectCityId);
		jsonObject.a("his-city", CityUtils.getLocationCityId());
		InfoEvent switchCity = new InfoEvent();
		switchCity.put("etinf", jsonObject.c());
		HotelProjecMarktTools.trackEvent("homepage", "citySwitchRemind_dianji", switchCity);

	}

	public void setStarAndPriceText() {
		if (tv_star_price == null)
			return;
		// Domestic searches label the filter by star, while global and Taiwan, Hong Kong and Macau
		// searches label it by diamond level.
		if (!isGat && !isGlobal)
			tv_star_price.setText("星级价格");
		else
			tv_star_price.setText("钻级价格");
	}

	private void setAndSaveCityData() {
		String cityName = CityUtils.getLocationCityName();
		String cityId = CityUtils.getLocationCityId();

		// The switch happens only when the located city has both a name and an id. Otherwise the
		// current selection is left unchanged and a locate-failed toast is shown.
		if (!TextUtils.isEmpty(cityName) && !TextUtils.isEmpty(cityId)) {
			hideCityChangeTip();
			selectCityName = cityName;
			selectCityId = cityId;
			mSearchParam.CityName = selectCityName;
			mSearchParam.CityID = selectCityId;
			isDestinationFormNearBy = false;
			// The search state is cleared before isGat and the merge flags are updated, so price
			// ranges and date handling in clearAndReloadData use the flags that were set before
			// the switch.
			clearAndReloadData();
			isGat = BDLocationManager.getInstance().isTaiwanHkMacau();

			HotelMergeUtils.isGlobal = BDLocationManager.getInstance().isOverseas();
			HotelMergeUtils.isGat = isGat;

			setStarAndPriceText();

			RegionResult cityResult = new RegionResult();

			cityResult.setComposedName(selectCityName);

			cityResult.setRegionNameCn(selectCityName);

			cityResult.setRegionId(selectCityId);
			cityResult.setHotelType(0);
			cityResult.setSugOrigin(0);
			cityResult.setCountryCode("CN");
			cityResult.setCityName(selectCityName);
			cityResult.setCityId(selectCityName);

            // The hmt flag is 1 when the region is Taiwan, Hong Kong or Macau, or when the city
            // name matches a hotel keyword.
            if (isGat || HotelUtils.containsHotelKeyword(selectCityName))
            {
                cityResult.setHmt(1);
            }
            else
            {
               cityResult.setHmt(0);
            }
            cityResult.setRegionType(0);
            HotelSearchUtils.saveCitySelection(isGlobal, BaseApplication.getContext(), selectCityName, selectCityId, isDestinationFormNearBy, isGat);
            HotelSearchUtils.saveCityHistory(BaseApplication.getContext(), cityResult.getSugOrigin(), JSON.a(cityResult));
			showCityPostionInfo(selectCityName);
		} else {
			ToastUtil.showToastWithContext(view.getContext(), getString(R.string.ih_hotelsearch_locate_failed_tip));
		}
	}

	private void clearAndReloadData() {
		HotelUtils.updatePriceRanges(isGlobal, isGat, view.getContext(), selectCityId);
		clearPriceStar();
		clearPriceStarKewWordHistory();
		setClearPriceView();
		PretreatmentDate();
		setCheckInDateAndView();
		setCheckOutDateAndView();
		setTotalCheckInDays();
		mKeyWordData.clear();
		hotelsearch_general_hotelname.setText("");
		setClearHotelNameView();
		setViewForDomesticHotel();
	}

	private void hideCityChangeTip() {
		// The tip is hidden only while the fragment is attached and the layout exists, so this is
		// safe to call from callbacks after detach.
		if (this.isAdded() && rl_city_change_layout != null) {
			rl_city_change_layout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		isShow = true;
		setGlobaHotelListBackData();
		// Each resume resets the shared shunt default to the second value.
		ShuntConstant.shuntDefaultValue = ShuntConstant.shuntValueTwo;
	}

	private void setGlobaHotelListBackData() {
		if (isGlobal) {
			setGlobalHotelListBackHomeData((Intent) HotelMergeUtils.getInstance().getAndRemoveSavedData("global_list_data"));
		}
		if (!isGlobal) {
			setGlobalHotelListBackHomeData((Intent) HotelMergeUtils.getInstance().getAndRemoveSavedData("gat_list_data"));
		}
	}

	@Override
	public void onPause() {
		// Location updates are stopped on pause, so fixes do not arrive while the screen is in the
		// background.
		stopLocationService();
		super.onPause();
	}

	@Override
	public void onDestroy() {
		// Unregistering needs an attached activity. Without one, the receiver is left as it is.
		if (getActivity() != null && mReceiver != null) {
			LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mReceiver);
		}
		super.onDestroy();
	}

	/**
	 * Every click event goes to the "homePage" page under the hotelgeneral channel.
	 */
	private void recordMvtEvent(String label) {
		MVTTools.setCurrentChannel("hotelgeneral");
		HotelProjecMarktTools.trackEvent("homePage", label);
	}

	protected void initViewByLocalData() {
		if (BDLocationManager.getInstance().hasLocation()) {
			LatAndLonInfo latAndLonInfo = new LatAndLonInfo();
			latAndLonInfo.setLatitude(BDLocationManager.getInstance().getLatLng().latitude);
			latAndLonInfo.setLongtitude(BDLocationManager.getInstance().getLatLng().longitude);
			// Location type 2 marks coordinates taken from the device location.
			latAndLonInfo.setLocationType(2);
			HotelSearchUtils.latLonInfo = latAndLonInfo;

			// The located city replaces the selection only when its domestic or overseas status
			// matches this tab's isGlobal mode.
			if (!isGlobal && !BDLocationManager.getInstance().isOverseas() && !TextUtils.isEmpty(CityUtils.getLocationCityName())) {
				selectCityName = CityUtils.getLocationCityName();
				selectCityId = CityUtils.getLocationCityId();
			}
			if (isGlobal && BDLocationManager.getInstance().isOverseas() && !TextUtils.isEmpty(CityUtils.getLocationCityName())) {
				selectCityName = CityUtils.getLocationCityName();
				selectCityId = CityUtils.getLocationCityId();
			}
		}

        setTotalCheckInDays();
        setDefaultCity(true);
		setKewWordByHistory();

		// Price ranges are refreshed for the selected city before the saved star and price history
		// is applied, because the saved indexes refer to those ranges.
		HotelUtils.updatePriceRanges(isGlobal, isGat, view.getContext(), mSearchParam.CityID);
        setPriceStarByHistory();
        resetPreference();
        requestMoriningBookTip();

        requestHttpTimeZone();

        setCheckInDateAndView();
        setCheckOutDateAndView();

        IntentFilter GATFilter = new IntentFilter();
        GATFilter.addAction("com.dp.elong.broadcast.action.logout");
        GATFilter.addAction(AppConstants.broadcastWithMvtKey);
        GATFilter.addAction("com.velralio.android.home.action.hotel_globalhotel_changedate");
        // This receiver is unregistered in onDestroy. It is registered only here, so registration
        // depends on this method having run.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mReceiver, GATFilter);

        setShowCityChangeTip();
	}

	// Shows the city change tip when the located city differs from both the selected city and the last located city
	private void setShowCityChangeTip() {
		String cityId = CityUtils.getLocationCityId();
		String latestCity = CityUtils.getLastLocationCityId();
		// The last location is saved before the comparison below, so the tip fires once per change
		// of located city rather than on every visit.
		CityUtils.saveLastLocation();

		// The tip appears only when the located city has changed since the last saved location and
		// differs from the selected city, and only for a domestic, non-nearby search outside
		// Taiwan, Hong Kong and Macau. Both ids must be non-empty, and selectCityId must be
		// non-null here or equals throws.
		if (!TextUtils.isEmpty(latestCity) && !TextUtils.isEmpty(cityId) && !this.selectCityId.equals(cityId) && !isGlobal && !latestCity.equals(cityId)
				&& !BDLocationManager.getInstance().isOverseas() && !BDLocationManager.getInstance().isTaiwanHkMacau()
				&& !isDestinationFormNearBy) {

			showPositinExcursionView();
		}
	}

	private void resetPreference() {
		// The trip type is reset to none on load, so no earlier choice carries over into a new
		// session.
		traveTypeId = 0;
		ctv_businiss_trip.setChecked(false);
		ctv_recreation.setChecked(false);
		ctv_hour_room.setChecked(false);
	}
}
