package com.velralio.hotel.fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.velralio.android.hotel.R;
import com.velralio.base.BaseApplication;
import com.velralio.common.utils.AppInfoUtil;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.hotel.base.PluginBaseNetFragment;
import com.velralio.hotel.constans.HotelConstants;
import com.velralio.hotel.engine.IHotelTimeZoneService;
import com.velralio.hotel.entity.HotelKeyword;
import com.velralio.hotel.entity.HotelSearchParam;
import com.velralio.hotel.entity.LatAndLonInfo;
import com.velralio.hotel.entity.PriceRangeData;
import com.velralio.hotel.interfaces.onHomeTabChangeInterface;
import com.velralio.hotel.ui.AutoAdjustTextView;
import com.velralio.hotel.ui.RoundTextView;
import com.velralio.hotel.utils.ABTUtils;
import com.velralio.hotel.utils.CityUtils;
import com.velralio.hotel.utils.HotelAnalyticsEventTools;
import com.velralio.hotel.utils.HotelProjecMarktTools;
import com.velralio.hotel.utils.HotelSearchUtils;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.utils.BDLocationManager;
import com.velralio.utils.CalendarUtils;
import com.velralio.utils.HotelMergeUtils;
import com.velralio.utils.permissions.ElongPermissions;
import java.util.Calendar;

public class HotelHomeSearchFragment extends PluginBaseNetFragment<IResponse<?>>
		implements Handler.Callback, View.OnClickListener, IHotelTimeZoneService.IAcquireLocalTime, ElongPermissions.PermissionCallbacks {


	//---------------视图---------------
	private View view;
	private TextView hotelsearch_general_city;
	private AutoAdjustTextView hotelsearch_general_city_detail;
	private TextView hotelsearch_general_hotelname;

	private ImageView iv_close_city_change_view;
	private RelativeLayout rl_city_change;
	private RelativeLayout rl_city_change_layout;
	private TextView tv_city_change_operation;
	private TextView tv_city_change_view;

	boolean isCurrentRunningForeground = true;
	private Handler mHandler;
	private HotelKeyword mKeyWordData = new HotelKeyword();
	public HotelSearchParam mSearchParam = null;
	private boolean isStateFailShowToast = false;
	private boolean isDestinationFormNearBy = false;
	private BDLocation mCurrentLocation = null;
	private long locationStartTime = 0;

	private ImageView hotelsearch_location_iv;
	private TextView hotelsearch_location_tv;
	private ProgressBar hotelsearch_location_progressbar;

	private LinearLayout hotelsearch_location_layout;

	/**
	 * 星级码
	 */
	private String[] starCodeValues = { "-1", "12", "3", "4", "5" };
	private String selectCityName;
	private String selectCityId;
	private PriceRangeData mPriceRangeData;
	private int m_lowindex, m_highindex;
	private BDAbstractLocationListener requestLocationListener = null;

	private boolean isGlobal = false;
	private boolean isGat = false;
	private boolean isNewSearchUI = true;

	/**
	 * 本次切换是否为用户主动点击”附近”操作切换城市触发
	 */
	private boolean isClickNearbyMyPosition = false;

	//-------------主tab切换接口-----------------------
	/**  tab切换， 0 国内 1国际 */
	public onHomeTabChangeInterface onHomeTabChangeInterface;




	private void setSearchGeneralHotel() {
		// Keywords that must not be shown nor carried into the list are blanked and their name
		// cleared; ones merely hidden in the selector keep their data but show empty.
		if (mKeyWordData.notShowNotTake2List()) {
			hotelsearch_general_hotelname.setText("");
			mKeyWordData.setName("");
		} else if (mKeyWordData.isNotShowInKeywordSelectView()) {
			hotelsearch_general_hotelname.setText("");
		} else if (!HotelUtils.isEmptyValue(mKeyWordData.getSearchName())) {
			hotelsearch_general_hotelname.setText(mKeyWordData.getSearchName());
		} else if (!HotelUtils.isEmptyValue(mKeyWordData.getName())) {
			hotelsearch_general_hotelname.setText(mKeyWordData.getName());
		} else {
			hotelsearch_general_hotelname.setText("");
		}
	}


	private void setStarLevelPrice() {
		if (mKeyWordData != null) {
			if (mKeyWordData.isStar()) {
				String starCode = HotelSearchUtils.mapStarLevelToCode(HotelUtils.toInt(mKeyWordData.getId(),0));
				// Star state is parsed per region because international and Hong Kong, Macau,
				// Taiwan use a different flag set from domestic.
				HotelSearchUtils.parseStarState(isGlobal, isGat, starCode, starCodeValues);
				mSearchParam.StarCode = starCode;
			}

			//国际及港澳台使用另一组价格区间
			if (isGlobal || isGat) {
				// Both indices are bounds-checked against the region's price table; if either is
				// out of range nothing is shown or saved.
				if (m_lowindex < HotelConstants.priceStepsExtended.length && m_highindex < HotelConstants.priceStepsExtended.length) {
					showStarPriceText(HotelSearchUtils.starStateFlagsAlt, HotelConstants.priceStepsExtended[m_lowindex], HotelConstants.priceStepsExtended[m_highindex]);
					setClearPriceView();
					HotelSearchUtils.saveStarPriceRange(isGlobal, isGat, m_lowindex, m_highindex, mPriceRangeData);					}
			} else {
				if (m_lowindex < HotelConstants.priceSteps.length && m_highindex < HotelConstants.priceSteps.length) {
					showStarPriceText(HotelSearchUtils.starStateFlags, HotelConstants.priceSteps[m_lowindex], HotelConstants.priceSteps[m_highindex]);
					setClearPriceView();
					HotelSearchUtils.saveStarPriceRange(isGlobal, isGat, m_lowindex, m_highindex, mPriceRangeData);
				}
			}
		}
	}

	private void resetKeyWordViewForNearby() {
		hotelsearch_general_hotelname.setText("");
		setClearHotelNameView();
		hotelsearch_general_hotelname.setHint(R.string.ih_hotel_name_hint2);
		mKeyWordData.clear();
	}


	private void setViewForDomesticHotel() {
		hotelsearch_general_hotelname.setHint(R.string.ih_hotel_name_hint2);
		setGeneralCheckInDate(mSearchParam.CheckInDate);
		setGeneralCheckOutDate(mSearchParam.CheckOutDate);
	}

	private void setTotalCheckInDays() {
			int dayCount = CalendarUtils.getDaysBetween(mSearchParam.CheckInDate, mSearchParam.CheckOutDate);
			RoundTextView totalDays=((RoundTextView) view.findViewById(R.id.hotel_search_total_days));
			totalDays.setText(String.format(view.getResources().getString(R.string.ih_home_selected_days), dayCount));
	}


	@Override
	public void onStart() {
		super.onStart();
		// 从后台回到前台时重新定位
		if (!isGlobal && !isCurrentRunningForeground) {
			isCurrentRunningForeground = true;
			refreshLocation();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		isCurrentRunningForeground = HotelUtils.isRunningForeground(this.getActivity());
	}


	private void refreshLocation() {
		// A 10-second fallback timer calls onLocationTimeout unless a location callback arrives
		// first; every call posts a new timer.
		mHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								onLocationTimeout();
							}
						}, 10000);
		// The listener is built once and reused, so repeated refreshes register the same instance
		// with BDLocationManager and resetLocaState can stop it by reference.
		if (requestLocationListener == null) {
			requestLocationListener = new BDAbstractLocationListener() {
				@Override
				public void onReceiveLocation(BDLocation location) {
					view.findViewById(R.id.hotelsearch_location_layout).setEnabled(true);
					// Clears every pending callback and message on mHandler, which cancels the
					// timeout posted in refreshLocation as well as any other queued work.
					mHandler.removeCallbacksAndMessages(null);
				     // In the case isLiteHongKongMacauTaiWan covers, the spinner is hidden and the
				     // result is dropped before any city logic runs, including the null-location
				     // branch.
				     if(isLiteHongKongMacauTaiWan(location)){
                        hotelsearch_location_progressbar.setVisibility(View.GONE);
                        return;
                     }
					 if (location != null) {
						 //定位成功
						 hideCityChangeTip();
						 String locationCityName = CityUtils.getLocationCityName();
						 String locationCityId = CityUtils.getLocationCityId();
						 // Without a resolved city name or id there is nothing to compare or show,
						 // so the user is sent to pick a city by hand.
						 if (TextUtils.isEmpty(locationCityName) && TextUtils.isEmpty(locationCityId)) {
							 goToCitySelectActivity();
							 return;
						 }

						 String lastLocationCityId = CityUtils.getLastLocationCityId();
						 CityUtils.getLastLocationCityName();

						 // The city-change tip only appears for a passive refresh when the located
						 // city differs both from the selected city and from the last located
						 // city, while on the domestic tab, located neither abroad nor in Hong
						 // Kong, Macau or Taiwan, and the destination was not already set from
						 // "nearby". selectCityId must be non-null here or equals throws.
						 if (!isClickNearbyMyPosition && !TextUtils.isEmpty(lastLocationCityId)
								 && !TextUtils.isEmpty(locationCityId)
								 && !selectCityId.equals(locationCityId)
								 && !isGlobal
								 && !lastLocationCityId.equals(locationCityId)
								 && !BDLocationManager.getInstance().isLocationGlobal()
								 && !BDLocationManager.getInstance().isLocationGat()
								 && !isDestinationFormNearBy) {
							 showPositinExcursionView();
						 } else if (selectCityId.equals(locationCityId)) {
							 //和当前城市一致
							 if (isClickNearbyMyPosition) {
								 setLocationData(location);
								 isClickNearbyMyPosition = false;
								 if(ABTUtils.isNearbyAutoSearch(getActivity())) {
									 goToSearch();
								 }

							 }
						 } else {
							 // Different city without the tip: a "nearby" tap or a destination
							 // already from "nearby" switches to the located city, possibly across
							 // tabs.
							 if (isClickNearbyMyPosition) {
								 setNearByLocationData(location, true);
								 isClickNearbyMyPosition = false;
							 } else if (isDestinationFormNearBy) {
								 setNearByLocationData(location, false);
							 }
						 }
					 } else {
						 //定位失败
						 if (isStateFailShowToast) {
							 isStateFailShowToast = false;
							 mHandler.sendEmptyMessage(0);
						 }
					 }
				}
			};
		}
		BDLocationManager.getInstance().requestLocation(requestLocationListener);
		// Start time is taken after the request so setLocationData can report elapsed milliseconds
		// as "usetime".
		locationStartTime = System.currentTimeMillis();
	}


	private void showPositinExcursionView() {
		// While the "location_tips" close period has not expired the tip stays hidden, so a user
		// who dismissed it is not asked again.
		if (!HotelUtils.isCloseTimeExpired("location_tips")) {
			hideCityChangeTip();
			return;
		}
		rl_city_change_layout.setVisibility(View.VISIBLE);
		String locationControlTip = "定位显示您在“" + CityUtils.getLocationCityName() + "”";
		tv_city_change_view.setText(locationControlTip);
		tv_city_change_operation.setText("切换到" + CityUtils.getLocationCityName());
		// Widths are zero before layout, so the measurement waits for the first global layout and
		// then unregisters itself to run only once.
		rl_city_change.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				rl_city_change.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				int layParentWidth = rl_city_change.getMeasuredWidth();
				int layTitleWitdth = tv_city_change_view.getWidth();
				int layCloseiconWitdth = iv_close_city_change_view.getWidth();
				int layChangeBtnWitdth = tv_city_change_operation.getWidth();

				// Free space left on the row after the title, close icon and fixed margins of 75,
				// 12 and 24 dp. E.g. parent 360 px, title 150, icon 30, margins at 1x density 111
				// gives 69; a button narrower than 69 stays on the row, otherwise it wraps below
				// the title.
				int totalMarginWidth = layParentWidth - (layTitleWitdth + layCloseiconWitdth +
						HotelUtils.dipToPx(getActivity(), 75) + HotelUtils.dipToPx(getActivity(), 12) + HotelUtils.dipToPx(getActivity(), 24));
				if (totalMarginWidth > layChangeBtnWitdth) {
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					params.addRule(RelativeLayout.LEFT_OF, R.id.iv_close_city_change_view);
					params.setMargins(HotelUtils.dipToPx(getActivity(), 75), 0, 0, 0);
					tv_city_change_operation.setLayoutParams(params);
				} else {
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					params.addRule(RelativeLayout.BELOW, R.id.tv_city_change_view);
					params.setMargins(0, HotelUtils.dipToPx(getActivity(), 8), 0, 0);
					tv_city_change_operation.setLayoutParams(params);
				}
			}
		});
        setshowPositinExcursionViewMvt();
	}

    private void setshowPositinExcursionViewMvt(){
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("loc-city", selectCityId);
		jsonObject.put("his-city", CityUtils.getLocationCityId());
		InfoEvent infoEvent = new InfoEvent();
		infoEvent.put("etinf", jsonObject.toJSONString());
		HotelProjecMarktTools.trackEvent("homepage", "citySwitchRemind_xianshi", infoEvent);
	}

	private void setNearByLocationData(BDLocation location, boolean isClickNearby) {
		boolean islocationGlobal = BDLocationManager.getInstance().isLocationGlobal();
		boolean isLocationGat = BDLocationManager.getInstance().isLocationGat();
		// Only a location abroad that is not Hong Kong, Macau or Taiwan counts as international;
		// those regions go to the domestic branch.
		if (islocationGlobal && !isLocationGat) {
			// 定位在国际
			if (isGlobal) {
				setLocationData(location);
				// Tab index 1 is international, 0 domestic; the third argument is true only when
				// the tab must switch, in which case this fragment just resets its button state
				// and leaves city data to the other tab.
				onHomeTabChangeInterface.homeTabChange(1, location, false,isClickNearby);
			} else {
				resetLocaState(location);
				onHomeTabChangeInterface.homeTabChange(1, location, true,isClickNearby);
			}


		} else {
			//国内
			if (isGlobal) {
				resetLocaState(location);
				onHomeTabChangeInterface.homeTabChange(0, location, true,isClickNearby);
			} else {
				setLocationData(location);
				onHomeTabChangeInterface.homeTabChange(0, location, false,isClickNearby);

			}
		}
	}

	/**重置附近按钮UI的状态*/
	public void resetLocaState(BDLocation location){
		// Stops updates for this fragment's listener so a later fix does not re-run the city
		// logic.
		BDLocationManager.getInstance().stopLocationUpdates(requestLocationListener);
		mCurrentLocation = location;
		hotelsearch_location_iv.setVisibility(View.VISIBLE);
		hotelsearch_location_progressbar.setVisibility(View.GONE);
		hotelsearch_location_tv.setText(view.getResources().getString(R.string.ih_hotel_search_laction));
	}

		public void setLocationData(BDLocation location){
		// Analytics are sent only when the request was user-initiated with failure reporting on;
		// any exception there is swallowed so tracking cannot block applying the location.
		if (isStateFailShowToast) {
			try {
				InfoEvent infoEvent=new InfoEvent();
				JSONObject value = new JSONObject();
				value.put("status", 0);
				value.put("usetime", (System.currentTimeMillis()-locationStartTime)+"");
				value.put("city", location.getCity() );
				value.put("destination", location.getAddrStr());
				value.put("destinationAddress",BDLocationManager.getInstance().getLocationAddress());
				value.put("longtitude",location.getLongitude());
				value.put("latitude",location.getLatitude());
				value.put("isGatSkipInterHotel",BDLocationManager.getInstance().isLocationGat());
				value.put("isAbroad",BDLocationManager.getInstance().isLocationGlobal());
				value.put("hotellogtype",1);
				value.put("timezone",getCurrentTimeZone());
				infoEvent.put("etinf", value);
				HotelAnalyticsEventTools.trackEvent(getActivity(), "tchomePage", "home_location",infoEvent);
			} catch (Exception e){}
		}
		boolean islocationGlobal = BDLocationManager.getInstance().isLocationGlobal();
		boolean isLocationGat = BDLocationManager.getInstance().isLocationGat();
		HotelMergeUtils.isGlobal= islocationGlobal;
		isGat = isLocationGat;
		HotelMergeUtils.isGat = isLocationGat;
		setStarAndPriceText();
		hideCityChangeTip();

		resetLocaState(location);

		// Set to true right before the check, so the block always runs and the selected city
		// always becomes the located city.
		isDestinationFormNearBy = true;
		if (isDestinationFormNearBy) {
			selectCityId=CityUtils.getLocationCityId();
			selectCityName=CityUtils.getLocationCityName();
			if (TextUtils.isEmpty(selectCityId) || TextUtils.isEmpty(selectCityName)) {
				goToCitySelectActivity();
				return;
			}
		}
		// Keyword, price and star filters are kept only when the located city equals the city
		// already in mSearchParam; a new city clears them.
		boolean isSameCityWithOld = false;
		if (mSearchParam != null && HotelUtils.isNotBlank(mSearchParam.CityID)) {
			if (selectCityId.equals(mSearchParam.CityID))
				isSameCityWithOld = true;
		}
        isGat=BDLocationManager.getInstance().isLocationGat();
		if (isGlobal) {
			showGlobalNearByLocationInfo();
		} else {
			showNearByLocationInfo();
		}
		if (!isSameCityWithOld) {
			resetKeyWordViewForNearby();
			clearPriceStar();
			setClearPriceView();
			clearPriceStarKewWordHistory();
		}
		HotelSearchUtils.saveCitySelection(isGlobal, BaseApplication.getContext(), selectCityName, selectCityId, isDestinationFormNearBy, isGat);

		LatAndLonInfo latAndLonInfo = new LatAndLonInfo();
		latAndLonInfo.setLatitude(location.getLatitude());
		latAndLonInfo.setLongtitude(location.getLongitude());
		// Location type 2 marks these coordinates as coming from a device fix.
		latAndLonInfo.setLocationType(2);
		HotelSearchUtils.latLonInfo = latAndLonInfo;

		if (mSearchParam != null) {
			mSearchParam.CityName = selectCityName;
			mSearchParam.CityID = selectCityId;
		}
		onCityChange();
	}

	/**按定位城市重置搜索页面的状态*/
	public void setHotelLocationData(){
		hideCityChangeTip();
		isDestinationFormNearBy = true;
		selectCityName = CityUtils.getLocationCityName();
		selectCityId = CityUtils.getLocationCityId();
		 // An empty name or id returns here, so the later fallbacks that fill them by address or
		 // name cannot run with empty input.
		 if (TextUtils.isEmpty(selectCityName) || TextUtils.isEmpty(selectCityId)) {
			 goToCitySelectActivity();
			 return;
		 }
		boolean islocationGlobal = BDLocationManager.getInstance().isLocationGlobal();
		boolean isLocationGat = BDLocationManager.getInstance().isLocationGat();
		HotelMergeUtils.isGlobal= islocationGlobal ;
		isGat=isLocationGat;
		HotelMergeUtils.isGat = isLocationGat;
		setStarAndPriceText();
		if (TextUtils.isEmpty(selectCityName) && !isLocationGat )
			selectCityName = CityUtils.matchCityName(BaseApplication.getContext(), isGlobal, BDLocationManager.getInstance().getLocationAddress());
		if (TextUtils.isEmpty(selectCityId))
			selectCityId = CityUtils.getCityIdByName(BaseApplication.getContext(), isGlobal, selectCityName);
		onCityChange();
		// Creates mSearchParam on demand because the date steps below write into it directly.
		if (mSearchParam == null)
			mSearchParam = new HotelSearchParam();
		mSearchParam.CityName = selectCityName;
		mSearchParam.CityID = selectCityId;
		if (isGlobal) {
			showGlobalNearByLocationInfo();
		} else {
			showNearByLocationInfo();
		}
		HotelUtils.updatePriceRanges(isGlobal, isGat,view.getContext(), selectCityId);
		clearPriceStar();
		clearPriceStarKewWordHistory();
		setClearPriceView();
		// saved checkin / checkout
		String checkin;
		String checkout ;
		if (isGlobal) {
			// International and domestic searches keep their saved dates in separate preference
			// files with different keys; a missing key yields "" and the saved date is ignored.
			SharedPreferences globalPreferences = BaseApplication.getContext().getSharedPreferences("ihotel_search_city", Context.MODE_PRIVATE);
			checkin = globalPreferences.getString("ihotel_search_general_checkin_date", "");
			checkout = globalPreferences.getString("ihotel_search_general_checkout_date", "");
		} else {
			SharedPreferences domesticPreferences = BaseApplication.getContext().getSharedPreferences("new_hotel_search_city", Context.MODE_PRIVATE);
			checkin = domesticPreferences.getString("hotelsearch_general_checkin_date", "");
			checkout = domesticPreferences.getString("hotelsearch_general_checkout_date", "");
		}
        Calendar checkOutCalendar=null;
        Calendar checkInCalendar=null;
        if(!TextUtils.isEmpty(checkin)){
			checkInCalendar= HotelUtils.parseCalendarWithSuffix("", checkin);
		}
		if(!TextUtils.isEmpty(checkout)){
			checkOutCalendar = HotelUtils.parseCalendarWithSuffix("", checkout);
		}
		if (checkInCalendar!=null){
			// Time of day is cleared only for a future check-in; a check-in of today keeps its
			// time, while check-out is always cleared.
			if (CalendarUtils.getDaysBetween(CalendarUtils.getToday(),checkInCalendar)>0){
				HotelUtils.clearTimeOfDay(checkInCalendar);
			}
			this.mSearchParam.CheckInDate =checkInCalendar;
		}
		if (checkOutCalendar!=null){
			HotelUtils.clearTimeOfDay(checkOutCalendar);
			mSearchParam.CheckOutDate=checkOutCalendar;
		}
		// Dates are pre-processed before the views and night count are drawn, so the saved dates
		// reflect the adjusted values.
		PretreatmentDate();
		setCheckInDateAndView();
		setCheckOutDateAndView();
		setTotalCheckInDays();
		mKeyWordData.clear();
		hotelsearch_general_hotelname.setText("");
		setClearHotelNameView();
		setViewForDomesticHotel();
		HotelSearchUtils.saveCitySelection(isGlobal, BaseApplication.getContext(), selectCityName, selectCityId, isDestinationFormNearBy, isGat);
		HotelSearchUtils.saveSearchDates(mSearchParam.CheckInDate, mSearchParam.CheckOutDate);
	}


	private void showNearByLocationInfo() {
		if (isNewSearchUI) {
			showNearbyPostionInfo(BDLocationManager.getInstance().getNearbyCity(), BDLocationManager.getInstance().getNearbyDetail(),
					BDLocationManager.getInstance().getNearbyDetail());
		} else {
			showNearbyPostionInfo(BDLocationManager.getInstance().getNearbyCity(), BDLocationManager.getInstance().getNearbyDetail() + " " + BDLocationManager.getInstance().addressDetail, BDLocationManager.getInstance().getNearbyDetail());
		}
	}

	private void showNearbyPostionInfo(String nearByCity, String detailNearDest, String otherDetailNearDest) {
		if (isNewSearchUI) {
			hotelsearch_general_city_detail.setVisibility(View.GONE);
			// With a nearby city the text is "<city>附近" plus the detail after a full-width comma;
			// without one the detail alone is shown, else the field falls back to the hint.
			if (!HotelUtils.isEmptyValue(nearByCity)) {
				String tempStr = nearByCity + "附近";
				if (!TextUtils.isEmpty(detailNearDest)) {
					tempStr += ("，" + detailNearDest);
				}
				hotelsearch_general_city.setText(tempStr);
				hotelsearch_general_city.setHint("");
			} else if (HotelUtils.isNotBlank(otherDetailNearDest)) {
				hotelsearch_general_city.setText(otherDetailNearDest);
				hotelsearch_general_city.setHint("");
			} else {
				hotelsearch_general_city.setText("");
				hotelsearch_general_city.setHint("请选择入住城市");
			}
			setDestCityStyle(true);
		} else {
			if (!HotelUtils.isEmptyValue(nearByCity)) {
				if (!TextUtils.isEmpty(detailNearDest)) {
					hotelsearch_general_city_detail.setVisibility(View.VISIBLE);
					hotelsearch_general_city_detail.setText(detailNearDest);
				} else {
					hotelsearch_general_city_detail.setVisibility(View.GONE);
				}
				hotelsearch_general_city.setText(nearByCity + "附近");
				hotelsearch_general_city.setHint("");
			} else {
				hotelsearch_general_city.setText("");
				hotelsearch_general_city.setHint("请选择入住城市");
				hotelsearch_general_city_detail.setVisibility(View.GONE);
			}

		}
	}


	private void showCityPostionInfo(String text) {
		hotelsearch_general_city_detail.setVisibility(View.GONE);
		if (!HotelUtils.isEmptyValue(text)) {
			// In the lite package a text containing a hotel keyword is not written, leaving the
			// previous city text and hint unchanged.
			if(AppInfoUtil.getPackageName(getActivity()).equals("com.velralio.app.lite")&&HotelUtils.containsHotelKeyword(text)) {
				return;
			}

			hotelsearch_general_city.setText(text);
			hotelsearch_general_city.setHint("");
		} else {
			hotelsearch_general_city.setText("");
			hotelsearch_general_city.setHint(view.getResources().getString(R.string.ih_hotel_search_city_hint));
		}

		if (isNewSearchUI) {
			setDestCityStyle(false);
		}
	}








}
