/*
 * Lets the user pick a hotel destination city: a search box fragment sits on top, and below it a
 * tab bar switches between domestic, overseas and, when the device location allows, a hot-search
 * tab for the located city. onCreate reads the launch extras into fields first, installs the
 * search fragment, then builds the tabs and shows the starting tab. Each tab's fragment is created
 * once, on first selection, and later switches only hide and show fragments inside one
 * transaction. A history/suggestion panel replaces the tabs and lists while the search box has
 * focus. Detail-page results come back here and are passed to the fragment that asked for them.
 */
package com.velralio.hotel.activity;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.velralio.android.hotel.R;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.tchotel.homepage.fragment.HotelCityHistoryFragment;
import com.velralio.hotel.fragment.CitySearchFragment;
import com.velralio.hotel.fragment.HotelCityHotSearchFragment;
import com.velralio.hotel.fragment.HotelCitySelectFragment;
import com.velralio.hotel.interfaces.HotelMoreHotSearchListener;
import com.velralio.hotel.tchotel.homepage.interfaces.OnCitySugListener;
import com.velralio.hotel.ui.HotelTabLayout;
import com.velralio.hotel.utils.ABTUtils;
import com.velralio.hotel.utils.CityUtils;
import com.velralio.hotel.utils.HotelProjecMarktTools;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.hotel.utils.StatusBarUtil;
import com.velralio.utils.BDLocationManager;

public class CitySelectHotelActivity extends BaseVolleyActivity {
	/**
	 * Keys for the launch Bundle; getBundle writes some of them and getDataFromBundle reads them
	 * back under the same names.
	 */
	public static final String BUNDLE_SELECT_CITY = "cityName";
	public static final String BUNDLE_CITY_TAG = "cityTag";
	public static final String EXTRA_COME_DATE = "comeDate";
	public static final String EXTRA_LEAVA_DATE = "leaveDate";
	public static final String CITY_SHOW_TYPE = "CITY_SHOW_TYPE";
	public final static String EXTRA_IS_FROM_XCZS = "extra_is_from_xczs";
	public static final String BUNDLE_SELECT_CITY_ID = "selectDestCityId";
	public final static String EXTRA_PRICE_MAX = "priceMax";
	public final static String EXTRA_PRICE_LOW = "priceLow";
	public final static String EXTRA_STAR = "star";
	public final static String EXTRA_PRICE_STEP_SELECT = "priceStepSelected";
	public static final String SHOW_INTERNATIONAL_FLAG = "isShowInternationalCity";
	public static final String NEARBY_POI_NAME = "nearbyPoiName";
	/** 国内、港澳台 ,international--海外,hot search hotel--酒店热搜 */
	public static final int TAB_INDEX_HOTEL = 0, TAB_INDEX_I_HOTEL = 1,
			TAB_INDEX_HOT_SEARCH = 2;
	/**
	 * Filled from EXTRA_COME_DATE and EXTRA_LEAVA_DATE and forwarded unchanged as
	 * "checkin"/"checkout" to the search fragment and to each tab fragment it creates.
	 */
	private String checkInDate, checkOutDate;
	/** tab 索引 */
	private int index = TAB_INDEX_HOTEL;
	/** 是否是国际城市列表 */
	private boolean isShowInternationalCity;

	private String selectDestCityId;
	private FrameLayout elong_search_layout;
	private CitySearchFragment citySearchFragment;
	/**
	 * Read from CITY_SHOW_TYPE; onCreate treats any non-zero value as search mode 3, while the tab
	 * fragments get 3 only when this is exactly 3.
	 */
	private int cityShowType;
	/**
	 * Set in onCreate before initView runs, because the first switchCityFragment call puts it into
	 * the domestic tab's arguments.
	 */
	private boolean isNewCurrentShow;
	/** 标记是国内海外 */
	private boolean isGlobal;
	private FrameLayout sugHistoryLayout;
	private boolean mIsTejia;
	private String mIsFromXC;
	/** 酒店城市选择页面-城市热搜是否展示 */
	private boolean isShowCityHotSearch;
	/** 热搜城市名字 */
	private String hotSearchCityName;
	/** 热搜城市id */
	private String hotSearchCityId;

	/** 酒店城市选择 */
	private HotelCitySelectFragment hotelCitySelectFragment,
			ihotelCitySelectFragment;
	/** 酒店城市热搜 */
	private HotelCityHotSearchFragment cityHotSearchFragment;
	/** 酒店城市筛选 */
	private HotelCityHistoryFragment cityHistorySugFragment;
	/** 时租房 */
	private boolean mIsHourRoom;
	/** 从POI列表页的定位进入，NEARBY_POI_NAME不为空 */
	private String nearbyPoiName;
	/** activity 能否执行commit.若已执行onDestroy，不能响应commit操作 */
	private boolean isActivityDestroy;

	/**
	 * Static, so it is shared by every instance and outlives the bundle; getBundle sets it, and
	 * getDataFromBundle sets it again from the launch bundle.
	 */
	private static boolean isNotFromHotelList;

	public static Bundle getBundle(String curSelectCity,
			boolean isShowInternationalCity, int tabIndex, String checkInDate,
			String checkoutDate, String hotelId) {
		Bundle bundle = new Bundle();
		bundle.putString(BUNDLE_SELECT_CITY, curSelectCity);
		bundle.putBoolean(SHOW_INTERNATIONAL_FLAG, isShowInternationalCity);
		bundle.putInt(BUNDLE_CITY_TAG, tabIndex);
		bundle.putString(EXTRA_COME_DATE, checkInDate);
		bundle.putString(EXTRA_LEAVA_DATE, checkoutDate);
		// Side effect: building a launch bundle also changes the static flag, so any instance
		// already running sees the new value before the new screen opens.
		CitySelectHotelActivity.isNotFromHotelList = isShowInternationalCity;
		return bundle;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ih_hotel_select_city_avtivity);
		getDataFromBundle();
		// getDataFromBundle must have run by now, since it sets both values tested here. Example:
		// SHOW_INTERNATIONAL_FLAG false and CITY_SHOW_TYPE 3 gives search mode 3;
		// SHOW_INTERNATIONAL_FLAG true gives mode 0 whatever the show type.
		if (!isNotFromHotelList && cityShowType != 0) {
			citySearchFragment = CitySearchFragment.newInstance(3, mIsFromXC);
		} else {
			citySearchFragment = CitySearchFragment.newInstance(0, mIsFromXC);
		}
		Bundle bundle = new Bundle();
		bundle.putString("checkin", checkInDate);
		bundle.putString("checkout", checkOutDate);
		// Arguments go on before the fragment is committed, since a fragment's arguments cannot be
		// set once it is attached.
		citySearchFragment.setArguments(bundle);
		getFragmentManager().beginTransaction()
				.replace(R.id.elong_search_layout, citySearchFragment)
				.commit();
		isNewCurrentShow = ABTUtils.isNewCurrentShow(this);
		initView();
		StatusBarUtil.applyStatusBarStyle(this);
	}

	@Override
	protected void onDestroy() {
		// Set before super.onDestroy so that any switchCityFragment call arriving afterwards skips
		// its commit.
		isActivityDestroy = true;
		super.onDestroy();
	}

	private void initView() {
		sugHistoryLayout = (FrameLayout) findViewById(R.id.hotel_city_select_sug_focus_frame);
		sugHistoryLayout.setVisibility(View.GONE);

		HotelTabLayout tabLayout = (HotelTabLayout) findViewById(R.id.v_tab_container);
		tabLayout.setVisibility(View.VISIBLE);
		// The hot-search tab is offered only when a location exists, it lies outside overseas and
		// Hong Kong/Macau/Taiwan, and both the located city's name and id are non-empty.
		if (BDLocationManager.getInstance().hasLocation()
				&& !BDLocationManager.getInstance().isOverseas()
				&& !BDLocationManager.getInstance().isTaiwanHkMacau()) {
			hotSearchCityName = CityUtils.getLocationCityName();
			hotSearchCityId = CityUtils.getLocationCityId();
			if (HotelUtils.isNotEmpty(hotSearchCityName)
					&& HotelUtils.isNotEmpty(hotSearchCityId)) {
				isShowCityHotSearch = true;
			}
		}
		if (isShowCityHotSearch) {
			String cityName = "";
			// Long names are cut to keep the tab label short. Example: a five-character city name
			// becomes its first three characters plus "...热搜"; a two-character name becomes the
			// name plus "热搜".
			if (hotSearchCityName.length() > 3) {
				cityName = hotSearchCityName.substring(0, 3) + "...热搜";
			} else {
				cityName = hotSearchCityName + "热搜";
			}
			// Label order has to match TAB_INDEX_HOTEL, TAB_INDEX_I_HOTEL and
			// TAB_INDEX_HOT_SEARCH, because the tab position doubles as the index passed to
			// switchCityFragment.
			tabLayout.setData(new String[] { "国内·港澳台", "海外", cityName });
		} else {
			tabLayout.setData(new String[] { "国内·港澳台", "海外" });
		}
		tabLayout.setTabSelectListener(new HotelTabLayout.OnTabSelectListener() {
			@Override
			public void onTabSelect(int position) {
				handleOnTabSelect(position);
				recordTabSelectMvt(position);
			}
		});
		// Same mapping as handleOnTabSelect: only the overseas tab counts as global, and the
		// hot-search tab is treated as domestic.
		if (index == TAB_INDEX_HOTEL) {
			isGlobal = false;
		} else if (TAB_INDEX_I_HOTEL == index) {
			isGlobal = true;
		} else if (TAB_INDEX_HOT_SEARCH == index) {
			isGlobal = false;
		}
		tabLayout.setTabSelect(index);
		switchCityFragment(index);
		if (citySearchFragment != null) {
			citySearchFragment.setTabPosition(index);
		}
	}

	/**
	 * Keeps index and isGlobal in step with the visible tab before switching; the domestic tab's
	 * "more hot search" listener calls it too, so a tab change can start from inside a fragment.
	 */
	private void handleOnTabSelect(int position) {
		index = position;
		if (index == TAB_INDEX_HOTEL) {
			isGlobal = false;
		} else if (index == TAB_INDEX_I_HOTEL) {
			isGlobal = true;
		} else if (index == TAB_INDEX_HOT_SEARCH) {
			isGlobal = false;
		}
		switchCityFragment(index);
		if (citySearchFragment != null) {
			citySearchFragment.setTabPosition(index);
		}
	}

	/**
	 * Only the overseas tab records a tracking event; the other tabs record none.
	 */
	private void recordTabSelectMvt(int position) {
		if (position == TAB_INDEX_I_HOTEL) {
			HotelProjecMarktTools.trackEvent("destPage", "des-foreign");
		}
	}

	/**
	 * A fresh bundle is built on every call, but it reaches only fragments created during this
	 * call. Fragments that already exist keep the arguments from their first creation, so later
	 * changes to dates or flags do not reach them.
	 */
	private void switchCityFragment(int index) {
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		Bundle bundle = new Bundle();
		bundle.putInt("tabType", index);

		// Example: cityShowType 1 with isNotFromHotelList false gives the search fragment mode 3
		// in onCreate but gives the tab fragments 0 here.
		if (!isNotFromHotelList && cityShowType == 3) {
			bundle.putInt("CITY_SHOW_TYPE", 3);
		} else {
			bundle.putInt("CITY_SHOW_TYPE", 0);
		}
		bundle.putString("checkin", checkInDate);
		bundle.putString("checkout", checkOutDate);

		if (index == 0) {
			bundle.putBoolean("isNewCurrentShow", isNewCurrentShow);
			bundle.putString("nearbyPoiName", nearbyPoiName);
			bundle.putString("selectDestCityId", selectDestCityId);

			bundle.putBoolean("isShowCityHotSearch", isShowCityHotSearch);

			// The domestic tab gets this value under "extraIndexFrom", while the hot-search tab
			// gets the same launch extra under "extra_indexfrom".
			bundle.putBoolean(
					"extraIndexFrom",
					getIntent().getBooleanExtra("extra_indexfrom", false));

			if (hotelCitySelectFragment == null) {
				hotelCitySelectFragment = HotelCitySelectFragment.newInstance();
				hotelCitySelectFragment.setArguments(bundle);
			}
			// Attached again on each switch to the domestic tab; it moves to the hot-search tab
			// and then syncs the tab bar by hand, because handleOnTabSelect leaves the bar alone.
			hotelCitySelectFragment
					.setMoreHotSearchListener(new HotelMoreHotSearchListener() {
						@Override
						public void gotoCityHotSearchTab() {
							handleOnTabSelect(TAB_INDEX_HOT_SEARCH);
							HotelTabLayout tabLayout = (HotelTabLayout) findViewById(R.id.v_tab_container);
							tabLayout.setTabSelect(TAB_INDEX_HOT_SEARCH);
						}
					});
			// Each fragment is added only once and afterwards just hidden and shown, so its scroll
			// position and loaded data survive tab changes.
			if (!hotelCitySelectFragment.isAdded()) {
				ft.add(R.id.fl_placeholder, hotelCitySelectFragment);
			}
			// hideFragment also hides the fragment being shown; the show placed after it in the
			// same transaction is applied later and wins.
			hideFragment(ft);
			ft.show(hotelCitySelectFragment);
		} else if (index == 1) {
			if (ihotelCitySelectFragment == null) {
				ihotelCitySelectFragment = HotelCitySelectFragment.newInstance();
				ihotelCitySelectFragment.setArguments(bundle);
			}
			if (!ihotelCitySelectFragment.isAdded()) {
				ft.add(R.id.fl_placeholder, ihotelCitySelectFragment);
			}
			hideFragment(ft);
			ft.show(ihotelCitySelectFragment);
		} else if (index == 2) {
			// The hot-search tab always gets isGat and isGlobal as false, whatever the current
			// isGlobal field holds.
			bundle.putString("hotSearchCityId", hotSearchCityId);
			bundle.putString("hotSearchCityName", hotSearchCityName);
			bundle.putBoolean("isGat", false);
			bundle.putBoolean("isGlobal", false);
			bundle.putBoolean(
					"extra_indexfrom",
					getIntent().getBooleanExtra("extra_indexfrom", false));
			if (cityHotSearchFragment == null) {
				cityHotSearchFragment = HotelCityHotSearchFragment
						.newInstance();
				cityHotSearchFragment.setArguments(bundle);
			}
			if (!cityHotSearchFragment.isAdded()) {
				ft.add(R.id.fl_placeholder, cityHotSearchFragment);
			}
			hideFragment(ft);
			ft.show(cityHotSearchFragment);
		}
		// The history panel is created on the first switch only, from that call's bundle and the
		// isGlobal value of that moment; the search box's focus listener is hooked up in the same
		// step.
		if (cityHistorySugFragment == null) {
			cityHistorySugFragment = new HotelCityHistoryFragment();
			if (!isNotFromHotelList && cityShowType == 3) {
				bundle.putInt("CITY_SHOW_TYPE", 3);
			} else {
				bundle.putInt("CITY_SHOW_TYPE", 0);
			}
			bundle.putBoolean("isGlobal", isGlobal);
			cityHistorySugFragment.setArguments(bundle);
			citySearchFragment.setCitySugListener(new SugHistoryListener());
		}
		if (cityHistorySugFragment != null && !cityHistorySugFragment.isAdded()) {
			ft.replace(R.id.hotel_city_select_sug_focus_frame,
					cityHistorySugFragment);
		}
		// Later tab changes reach the existing history fragment through this setter, because its
		// arguments are not rebuilt.
		cityHistorySugFragment.setIsGlobal(isGlobal);

		// commitAllowingStateLoss lets a switch that comes after onSaveInstanceState go through
		// without throwing; after onDestroy the transaction is dropped uncommitted.
		if (isActivityDestroy) {
			return;
		} else {
			ft.commitAllowingStateLoss();
		}
	}

	/**
	 * Fragments that were never created are skipped, so tabs the user has not opened add nothing
	 * to the transaction.
	 */
	private void hideFragment(FragmentTransaction ft) {
		if (hotelCitySelectFragment != null) {
			ft.hide(hotelCitySelectFragment);
		}
		if (ihotelCitySelectFragment != null) {
			ft.hide(ihotelCitySelectFragment);
		}
		if (cityHotSearchFragment != null) {
			ft.hide(cityHotSearchFragment);
		}
	}

	private void hideCityDataView() {
		findViewById(R.id.v_tab_container).setVisibility(View.GONE);
		findViewById(R.id.fl_placeholder).setVisibility(View.GONE);
	}

	private void showCityDataView() {
		findViewById(R.id.fl_placeholder).setVisibility(View.VISIBLE);
		findViewById(R.id.v_tab_container).setVisibility(View.VISIBLE);
	}

	/**
	 * With no extras every field keeps its default (index 0, dates null), and the static
	 * isNotFromHotelList keeps whatever value it last had.
	 */
	private void getDataFromBundle() {
		Bundle bundle = getIntent().getExtras();
		if (null != bundle) {
			isShowInternationalCity = bundle.getBoolean(
					SHOW_INTERNATIONAL_FLAG, false);
			isNotFromHotelList = isShowInternationalCity;

			index = bundle.getInt(BUNDLE_CITY_TAG, 0);
			checkInDate = bundle.getString(EXTRA_COME_DATE);
			checkOutDate = bundle.getString(EXTRA_LEAVA_DATE);
			isGlobal = bundle.getBoolean("isGlobal");
			cityShowType = bundle.getInt(CITY_SHOW_TYPE);
			// 从POI列表页的定位进入，NEARBY_POI_NAME不为空
			nearbyPoiName = bundle.getString(NEARBY_POI_NAME);
			selectDestCityId = bundle.getString(BUNDLE_SELECT_CITY_ID);
			// The starting tab ends up set by the "isGlobal" extra, not by BUNDLE_CITY_TAG read
			// above: true gives the overseas tab, anything else the domestic one, so the
			// hot-search tab is never the starting tab.
			if (isGlobal) {
				index = 1;
			} else {
				index = 0;
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results go only to the fragment that started the request: search, hot search or the
		// domestic list. Results that are not RESULT_OK are dropped.
		if (requestCode == CitySearchFragment.REQUESTCODE_TABACTIVITY_HOTEL_DETAIL) {
			if (resultCode == RESULT_OK) {
				if (citySearchFragment != null) {
					citySearchFragment.onActivityResult(requestCode,
							resultCode, data);
				}
			}
		} else if (requestCode == HotelCityHotSearchFragment.REQUEST_CODE_HOT_SEARCH_HOTEL_DETAIL) {
			if (resultCode == RESULT_OK) {
				if (cityHotSearchFragment != null) {
					cityHotSearchFragment
							.onActivityResult(requestCode, resultCode, data);
				}
			}
		} else if (requestCode == HotelCitySelectFragment.REQUEST_CODE_ACTIVITY_HOTEL_DETAIL) {
			if (resultCode == RESULT_OK) {
				if (hotelCitySelectFragment != null) {
					hotelCitySelectFragment.onActivityResult(requestCode,
							resultCode, data);
				}
			}
		}
	}

	/**
	 * Connects search-box focus to the history panel: gaining focus covers the tabs and lists with
	 * the panel, and cancel takes it away again.
	 */
	private class SugHistoryListener implements OnCitySugListener {

		@Override
		public void onSearchGetFocus(int isFocus) {
			// The isFocus value is not checked; any call shows the panel as long as the activity
			// is not finishing and the history fragment exists.
			if (isFinishing()) {
				return;
			}
			if (cityHistorySugFragment != null) {
				sugHistoryLayout.setVisibility(View.VISIBLE);
				hideCityDataView();
			} else {
				sugHistoryLayout.setVisibility(View.GONE);
				showCityDataView();
			}
		}

		@Override
		public boolean onCancel() {
			// Returns true only when it actually closed the panel, so the caller can treat the
			// cancel as handled; false leaves it to the caller.
			if (sugHistoryLayout.getVisibility() == View.VISIBLE) {
				sugHistoryLayout.setVisibility(View.GONE);
				showCityDataView();
				return true;
			}
			return false;
		}
	}
}
