package com.velralio.hotel.fragment;

import android.animation.Animator;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDAbstractLocationListener;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.hotel.R;
import com.velralio.base.BaseApplication;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.base.PluginBaseNetFragment;
import com.velralio.hotel.constans.HotelAPI;
import com.velralio.hotel.constans.HotelConstants;
import com.velralio.hotel.engine.IHotelTimeZoneService;
import com.velralio.hotel.entity.HotelKeyword;
import com.velralio.hotel.entity.HotelSearchParam;
import com.velralio.hotel.entity.PriceRangeData;
import com.velralio.hotel.tchotel.homepage.entity.HotelFilterPreference;
import com.velralio.hotel.utils.HotelSearchUtils;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.BDLocationManager;
import com.velralio.utils.CalendarUtils;
import com.velralio.utils.HotelMergeUtils;
import com.velralio.utils.PreferencesUtil;
import com.velralio.utils.permissions.ElongPermissions;
import com.google.gson.Gson;
import java.util.Calendar;
import java.util.List;

public class HotelHomeSearchFragment extends PluginBaseNetFragment<IResponse<?>>
		implements Handler.Callback, View.OnClickListener, IHotelTimeZoneService.IAcquireLocalTime,
		ElongPermissions.PermissionCallbacks {
	private IHotelTimeZoneService iHotelTimeZoneService;

	private TextView hotelsearch_general_hotelname;
	private ImageView hotelsearch_general_hotelname_clear;
	private TextView hotelsearch_general_price;
	private ImageView hotelsearch_general_price_clear;
	private ImageView hotelsearch_location_iv;
	private ProgressBar hotelsearch_location_progressbar;
	private LinearLayout ll_preference_tip;
	private RelativeLayout rl_preference;
	private TextView tv_morning_book_tips;
	private TextView tv_preference_tip;

	private HotelKeyword mKeyWordData = new HotelKeyword();
	
	private int m_lowindex;

	private int m_highindex;
	private PriceRangeData mPriceRangeData;
	public HotelSearchParam mSearchParam = null;
	
	private static final int MORNING_BOOKING_HOUR = 6;

	private String selectCityName;

	private int traveTypeId = 0;
	private View view;
	private Handler mHandler;
	private List<HotelFilterPreference> hotelFilterPreferenceList;
	
	private BDAbstractLocationListener requestLocationListener = null;


	private boolean isGlobal = false;
	private boolean isGat = false;

	private boolean isNewSearchUI = true;

	/**
	 * Restores the saved star and price filter into the view and into mSearchParam. The global
	 * list uses its own preference file; Gat and domestic share one file but differ in the default
	 * high index. Any exception is logged and leaves the fields as far as they got.
	 */
	private void setPriceStarByHistory() {
		try {
			SharedPreferences mPreferences;
			String rangeString;
			//兼容全球酒店
			if (isGlobal) {
				mPreferences = BaseApplication.getContext().getSharedPreferences(
						"ihotel_star_price_dir", Context.MODE_PRIVATE);
				m_lowindex = mPreferences.getInt("ihotelsearch_general_lowprice", 0);
				// With no saved value the high index defaults to the last step, so the range
				// covers every step.
				m_highindex = mPreferences.getInt("ihotelsearch_general_highprice",
						HotelConstants.priceStepsExtendedLastIndex);
				rangeString = mPreferences.getString("ihotelsearch_price_range", "");
			}else{
				mPreferences = BaseApplication.getContext().getSharedPreferences(
						"hotel_star_price_dir", Context.MODE_PRIVATE);
				if(isGat){
					m_lowindex = mPreferences.getInt("hotelsearch_general_lowprice", 0);
					m_highindex = mPreferences.getInt("hotelsearch_general_highprice",
							HotelConstants.priceStepsExtendedLastIndex);
				}else{
					m_lowindex = mPreferences.getInt("hotelsearch_general_lowprice", 0);
					m_highindex = mPreferences.getInt("hotelsearch_general_highprice",
							HotelConstants.priceStepsLastIndex);
				}
				rangeString = mPreferences.getString("hotelsearch_price_range","");
			}

			if (HotelUtils.isNotBlank(rangeString)) {
				// The saved range is "title,min,max", and exactly these three positions are read.
				// A value with fewer commas throws and is caught below.
				String[] texts = rangeString.split(",");
				mPriceRangeData = new PriceRangeData();
				mPriceRangeData.setPriceRangeTitle(texts[0]);
				mPriceRangeData.setMinPrice(texts[1]);
				mPriceRangeData.setMaxPrice(texts[2]);
			}
			// Runs before the indices are used to look up prices, so it sees the values just
			// loaded.
			checkPriceIsAvailable();
			String code;
			// 星级信息
			if (isGlobal || isGat) {
				// Gat reads the "ihotelsearch" star key even though it reads prices from the
				// domestic file above.
				code = mPreferences.getString("ihotelsearch_general_starState", "");
			} else {
				code = mPreferences.getString("hotelsearch_general_starState", "");
			}
			if (!HotelUtils.isEmptyValue(code)) {
				String[] codes = code.split(",");
				if (isGlobal || isGat) {
					// 星级flag
					for (int i = 0; i < codes.length; i++) {
						HotelSearchUtils.starStateFlagsAlt[i] = "1"
								.equals(codes[i]);
					}
				} else {
					// 星级flag
					for (int i = 0; i < codes.length; i++) {
						HotelSearchUtils.starStateFlags[i] = "1".equals(codes[i]);
					}
				}
			}
			if (isGlobal || isGat) {
				// Indices come straight from preferences, so an index past the array end throws
				// here and is caught.
				showStarPriceText(HotelSearchUtils.starStateFlagsAlt,
						HotelConstants.priceStepsExtended[m_lowindex],
						HotelConstants.priceStepsExtended[m_highindex]);
				setClearPriceView();
				mSearchParam.StarCode = code;
				mSearchParam.LowestPrice = HotelConstants.priceStepsExtended[m_lowindex];
				mSearchParam.HighestPrice = HotelConstants.priceStepsExtended[m_highindex];
			} else {
				showStarPriceText(HotelSearchUtils.starStateFlags,
						HotelConstants.priceSteps[m_lowindex],
						HotelConstants.priceSteps[m_highindex]);
				setClearPriceView();
				mSearchParam.StarCode = code;
				mSearchParam.LowestPrice = HotelConstants.priceSteps[m_lowindex];
				mSearchParam.HighestPrice = HotelConstants.priceSteps[m_highindex];
			}
		} catch (Exception e) {
			LogWriter.logError("BaseFragment", "", e);
		}
	}

	/**
	 * The keyword is restored only when it was saved for the same city now selected, so a keyword
	 * never carries over to another city.
	 */
	private void setKewWordByHistory() {
		try {
			if (!TextUtils.isEmpty(selectCityName)) {
				if(isGlobal){
					SharedPreferences mPreferences = BaseApplication.getContext().getSharedPreferences(
							"ihotel_search_city", Context.MODE_PRIVATE);
					String cityName = mPreferences.getString("ihotel_keyword_city", "");
					if(selectCityName.equals(cityName)){
						String json = mPreferences.getString("ihotelsearch_general_keyword", null);
						HotelKeyword tmpKey = null;
						if(!HotelUtils.isEmptyValue(json)){
							tmpKey = JSON.parseObject(json, HotelKeyword.class);
						}
						if (tmpKey != null) {
							mKeyWordData = tmpKey;
							hotelsearch_general_hotelname.setText(tmpKey.getName());
							setClearHotelNameView();
						}
					}
				}else{
					SharedPreferences mPreferences = BaseApplication.getContext().getSharedPreferences(
							"new_hotel_search_city", Context.MODE_PRIVATE);
					String cityName = mPreferences.getString("hotel_keyword_city", "");
					if(selectCityName.equals(cityName)){
						String json = mPreferences.getString("hotelsearch_general_keyword", null);
						HotelKeyword tmpKey = null;
						if(!HotelUtils.isEmptyValue(json)){
							tmpKey = JSON.parseObject(json, HotelKeyword.class);
						}
						if (tmpKey != null) {
							mKeyWordData = tmpKey;
							hotelsearch_general_hotelname.setText(tmpKey.getName());
							setClearHotelNameView();
						}
					}
				}

			}
		} catch (Exception e) {
			LogWriter.logError("BaseFragment", "", e);
		}
	}

	private boolean isAlreadyShowPreferenceTip() {
		return PreferencesUtil.get("com.velralio.android.home.preference_tip", false, BaseApplication.getContext())
				.booleanValue();
	}

	/**
	 * The tip is shown only to logged-in users who have not yet seen it; everyone else gets it
	 * hidden.
	 */
	public void updatePreferenceTipShowState() {
		if (User.getInstance().isLogin() && !isAlreadyShowPreferenceTip()) {
			showPreferenceTip();
		} else {
			ll_preference_tip.setVisibility(View.GONE);
		}
	}

	private void showPreferenceTip() {
		tv_preference_tip.setText("选择出行方式，\n为您推荐更合适的酒店！");
		ll_preference_tip.setVisibility(View.VISIBLE);
		ll_preference_tip.setAlpha(0.0f);
		// Sequence: fade in over 500 ms, hold 3000 ms, fade out over 500 ms, then GONE.
		ll_preference_tip.animate().alpha(1.0f).setDuration(500).setListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				ll_preference_tip.setAlpha(1.0f);
				rl_preference.postDelayed(new Runnable() {
					@Override
					public void run() {
						ll_preference_tip.animate().alpha(0.0f).setDuration(500).setListener(new Animator.AnimatorListener() {
							@Override
							public void onAnimationStart(Animator animator) {

							}

							@Override
							public void onAnimationEnd(Animator animator) {
								ll_preference_tip.setVisibility(View.GONE);
							}

							@Override
							public void onAnimationCancel(Animator animator) {

							}

							@Override
							public void onAnimationRepeat(Animator animator) {

							}
						});
						// The "already shown" flag is written when the fade-out starts, so the tip
						// will not appear again even if this run is cut short after that point.
						setAlreadyShowPreferenceTip();
					}
				}, 3000);
			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}
		});
	}

	private void setAlreadyShowPreferenceTip() {
		PreferencesUtil.put("com.velralio.android.home.preference_tip", true, getActivity());
	}

	/***
	 * 清除酒店关键字、星级价格查询刷选数据
	 */
	private void clearPriceStarKewWordHistory() {
		if (getActivity() == null) {
			return;
		}
		HotelSearchUtils.resetStarPriceFilter(isGlobal,isGat);
	}

	@Override
	protected void initLocalData(Bundle bundle) {
		// The JSON strings are parsed first. A serializable HotelSearchParam under the same key,
		// if present, replaces the parsed one below.
		if (bundle != null) {
			try{
				String pramstring = bundle.getString("HotelSearchParam");
				if(!TextUtils.isEmpty(pramstring)) {
					Gson gson = new Gson();
					mSearchParam = gson.fromJson(pramstring, HotelSearchParam.class);
				}
				String kwstring = bundle.getString("KeyWordSuggest");
				if(!TextUtils.isEmpty(kwstring)) {
					Gson gson = new Gson();
					mKeyWordData = gson.fromJson(kwstring, HotelKeyword.class);
				}
			}catch (Exception e){
				LogWriter.logError("BaseFragment", "initLocalData", e);
			}
		}
		// Created before any date logic so the Handler callbacks on this fragment are ready.
		mHandler = new Handler(this);
		if (bundle != null
				&& bundle.getSerializable("HotelSearchParam") != null) {
			mSearchParam = (HotelSearchParam) bundle
					.getSerializable("HotelSearchParam");
		} else {
			mSearchParam = new HotelSearchParam();
			Bundle extras = getActivity().getIntent().getExtras();
			Calendar paramIn = null;
			if (extras != null) {
				paramIn = (Calendar) extras.getSerializable("arriveDateCalendar");
			}
			// Without a passed check-in date, today is used. Before 06:00 it falls back to
			// yesterday, so a stay booked at 02:00 still counts the previous night.
			if (paramIn == null) {
				// 没有传递入住时间，默认为今天
				paramIn = CalendarUtils.getNow();
				if(isMorningTime()) {
					paramIn.add(Calendar.DATE, -1);
				}
			}

			String checkIn;
			String checkOut;
			Calendar userCheckIn = null;
			Calendar userCheckOut = null;

			if (isGlobal) {
				SharedPreferences sp = BaseApplication.getContext().getSharedPreferences(
						"ihotel_search_city", Context.MODE_PRIVATE);
				checkIn = sp.getString("ihotel_search_general_checkin_date", "");
				checkOut = sp.getString("ihotel_search_general_checkout_date", "");
			}else{
				SharedPreferences sp = BaseApplication.getContext().getSharedPreferences(
						"new_hotel_search_city", Context.MODE_PRIVATE);
				checkIn = sp.getString("hotelsearch_general_checkin_date", "");
				checkOut = sp.getString("hotelsearch_general_checkout_date", "");
			}

			if (HotelUtils.isNotBlank(checkIn)) {
				userCheckIn = HotelUtils.parseCalendarWithSuffix("", checkIn);
			}
			if (HotelUtils.isNotBlank(checkOut)) {
				userCheckOut = HotelUtils.parseCalendarWithSuffix("", checkOut);
			}
			// Saved dates are kept only when both parse and check-in is not before the default
			// date. Otherwise a one-night stay from the default date is used.
			if (userCheckIn != null
					&& userCheckOut != null
					&& CalendarUtils.compareDates(userCheckIn, paramIn) >= 0) {
				// 存在历史保留日期
				if (CalendarUtils.compareDates(userCheckIn, paramIn) >= 0) {
					mSearchParam.CheckInDate = userCheckIn;
					mSearchParam.CheckOutDate = userCheckOut;
				}
			} else {
				// 日期无效则使用默认日期
				mSearchParam.CheckInDate = paramIn;
				// Time of day is cleared so later date comparisons and the checkout date work on
				// whole days.
				HotelUtils.clearTimeOfDay(mSearchParam.CheckInDate);
				mSearchParam.CheckOutDate = (Calendar) mSearchParam.CheckInDate.clone();
				// 离店日期要比入住日期大一天
				mSearchParam.CheckOutDate.add(Calendar.DATE, 1);
			}
		}
	}

	/**
	 * Only the first non-null entry whose traveTypeId matches is examined. It counts as a
	 * preference if it has a city, filter info or a star code.
	 */
	private boolean hasFilterPreferenceByType() {
		boolean hasPreference = false;
		if (hotelFilterPreferenceList != null) {
			for (HotelFilterPreference h : hotelFilterPreferenceList) {
				if (h == null) {
					continue;
				}
				if (h.traveTypeId == traveTypeId) {
					if ((h.city != null && h.city.size() > 0) || (h.hotelFilterInfo != null && h.hotelFilterInfo.size() > 0) || !TextUtils.isEmpty(h.starcode)) {
						hasPreference = true;
					}
					break;
				}
			}
		}
		return hasPreference;
	}

	/**
	 * The new UI also toggles the surrounding tip layout. The old UI toggles only the text.
	 */
	private void showMorningTip(){
		if(isNewSearchUI){
			// Shown only when the time-zone service exists and accepts the current check-in date.
			if(iHotelTimeZoneService != null
					&& iHotelTimeZoneService.isAvailable(mSearchParam.CheckInDate)){
				String text = iHotelTimeZoneService.getDateRangeText();
				tv_morning_book_tips.setVisibility(View.VISIBLE);
				tv_morning_book_tips.setText(text);
				view.findViewById(R.id.hotelsearch_morning_book_tip_layout).setVisibility(View.VISIBLE);
			}else{
				tv_morning_book_tips.setVisibility(View.GONE);
				view.findViewById(R.id.hotelsearch_morning_book_tip_layout).setVisibility(View.GONE);
			}
		}else{
			if(iHotelTimeZoneService != null
					&& iHotelTimeZoneService.isAvailable(mSearchParam.CheckInDate)){
				String text = iHotelTimeZoneService.getDateRangeText();
				tv_morning_book_tips.setVisibility(View.VISIBLE);
				tv_morning_book_tips.setText(text);
			}else{
				tv_morning_book_tips.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Asks for the content block at position HotelDateArea1 on the hotel home page. A JSON error
	 * just skips the request.
	 */
	private void requestMoriningBookTip(){
		try {
			RequestOption option = new RequestOption();
			JSONObject param = new JSONObject();
			param.put("productLine","Android");
			param.put("channel","Hotel");
			param.put("page","HomePage");
			param.put("positionId","HotelDateArea1");
			option.setJsonParam(param);
			requestHttp(option, HotelAPI.contentResource, StringResponse.class, false);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * True for hours 0 through 5, the window where check-in may still be the previous day.
	 */
	private boolean isMorningTime() {
		Calendar calendar = CalendarUtils.getNow();
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		if (hour < MORNING_BOOKING_HOUR) {
			return true;
		}
		return false;
	}

	private void setClearHotelNameView() {
		if (!HotelUtils.isEmptyValue(hotelsearch_general_hotelname.getText().toString())) {
			hotelsearch_general_hotelname_clear.setVisibility(View.VISIBLE);
		} else {
			hotelsearch_general_hotelname_clear.setVisibility(View.GONE);
		}
	}

	private void setClearPriceView() {
	    if(!HotelUtils.isEmptyValue(hotelsearch_general_price.getText().toString())){
            hotelsearch_general_price_clear.setVisibility(View.VISIBLE);
        }else{
            hotelsearch_general_price_clear.setVisibility(View.GONE);
        }
    }

    /**
     * Resets the price to 0/0 and the indices to the full range for the current list type.
     */
    private void clearPriceStar() {
        hotelsearch_general_price.setText("");
        setStarPriceHint();
        mSearchParam.StarCode = "";
        mSearchParam.LowestPrice = 0;
        mSearchParam.HighestPrice = 0;
        if (isGlobal || isGat) {
            m_lowindex = 0;
            m_highindex = HotelConstants.priceStepsExtendedLastIndex;
        } else {
            m_lowindex = 0;
            m_highindex = HotelConstants.priceStepsLastIndex;
        }
        mPriceRangeData = null;

		if (isGlobal || isGat) {
			// Star flags reset so only the first entry is set. The array is replaced, not edited,
			// which affects holders of the old reference.
			HotelSearchUtils.starStateFlagsAlt = new boolean[]{true, false, false, false, false};
		} else {
			HotelSearchUtils.starStateFlags = new boolean[]{true, false, false, false, false};
		}
    }

	/**
	 * Re-enables the location button and restores its icon. Removing all Handler messages also
	 * drops any pending timeout for this request.
	 */
	private void stopLocationService() {
		view.findViewById(R.id.hotelsearch_location_layout).setEnabled(true);
		mHandler.removeCallbacksAndMessages(null);
		hotelsearch_location_iv.setVisibility(View.VISIBLE);
		hotelsearch_location_progressbar.setVisibility(View.GONE);

		if (requestLocationListener != null) {
			BDLocationManager.getInstance().stopLocationUpdates(requestLocationListener);
		}
	}


	
	/**
	 * While this fragment is hidden, the global HotelMergeUtils.isGat is cleared, and it is set
	 * again when the fragment is shown. The star and price text is redrawn each time, since it
	 * depends on that flag.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		if (hidden) {
			if(isGat){
				HotelMergeUtils.isGat = false;
				setStarAndPriceText();
			}
		} else {
			if(isGat){
				HotelMergeUtils.isGat = true;
				setStarAndPriceText();
			}
		}

		super.onHiddenChanged(hidden);
	}
}
