/*
 * Lets the user pick a hotel destination and hands the choice back to the hosting activity as an
 * activity result. City lists are read from cache files on a background task and shown in a
 * sectioned ListView. Its header holds the location row, the search history grid and the
 * hot-search grid. Locating runs through a main-thread handler that races a 5-second timeout
 * message against a refresh message from the location listener. A chosen city goes through
 * backWithResult, which either finishes at once or sends a mapping request whose tagged reply in
 * onTaskPost finishes the pick. The cityInfo field and the static HotelMergeUtils flags carry
 * state between these steps.
 */
package com.velralio.hotel.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.dp.android.elong.RouteConfig;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.hotel.R;
import com.velralio.base.BaseApplication;
import com.velralio.common.route.RouteCenter;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.entity.CityInfo;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.adapter.HotelCityLocationHotSearchAdapter;
import com.velralio.hotel.adapter.HotelCitySelectAdapter;
import com.velralio.hotel.base.DialogUtils;
import com.velralio.hotel.base.PluginBaseNetFragment;
import com.velralio.hotel.constans.HotelAPI;
import com.velralio.hotel.entity.FilterItemResult;
import com.velralio.hotel.entity.GetRegionHotSearchResp;
import com.velralio.hotel.entity.GlobalOldEntity.GlobalHotelSearchFilterEntity;
import com.velralio.hotel.entity.GlobalOldEntity.IHotelRoomPerson;
import com.velralio.hotel.entity.HotelInfoRequestParam;
import com.velralio.hotel.entity.HotelKeyword;
import com.velralio.hotel.entity.MappingEntity;
import com.velralio.hotel.entity.MappingItem;
import com.velralio.hotel.entity.MappingResult;
import com.velralio.hotel.entity.RegionResult;
import com.velralio.hotel.entity.Tc_HotelCity;
import com.velralio.hotel.entity.Tc_InternationalHotelCity;
import com.velralio.hotel.entity.Tc_KeyOptions;
import com.velralio.hotel.interfaces.HotelMoreHotSearchListener;
import com.velralio.hotel.request.GetRegionHotSearchReq;
import com.velralio.hotel.ui.SideBar;
import com.velralio.hotel.ui.TestHeightGridView;
import com.velralio.hotel.utils.CityUtils;
import com.velralio.hotel.utils.DateTimeUtils;
import com.velralio.hotel.utils.HotelAnalyticsEventTools;
import com.velralio.hotel.utils.HotelIhotelTogetherABUtils;
import com.velralio.hotel.utils.HotelProjecMarktTools;
import com.velralio.hotel.utils.HotelSearchUtils;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.hotel.utils.StringUtils;
import com.velralio.hotel.utils.UtilHotelDetailsAbout;
import com.velralio.infrastructure.entity.Group;
import com.velralio.lib.ui.view.calendar.HotelDatepickerParam;
import com.velralio.utils.BDLocationManager;
import com.velralio.utils.CityDataUtil;
import com.velralio.utils.HotelMergeUtils;
import com.velralio.utils.permissions.AppSettingsDialog;
import com.velralio.utils.permissions.ElongPermissions;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handler.Callback receives the locate timeout and refresh messages, OnScrollListener updates the
 * floating letter, and PermissionCallbacks receives location permission results. Network replies
 * arrive in onTaskPost and are told apart by API or request tag.
 */
public class HotelCitySelectFragment extends PluginBaseNetFragment<IResponse<?>>
		implements Handler.Callback, AbsListView.OnScrollListener, ElongPermissions.PermissionCallbacks {

	/**
	 * Intent extra key read in initData; when its value passes HotelUtils.isOneString, home-page
	 * results go through the tc city id lookup instead of finishing at once.
	 */
	public static final String EXTRA_IS_FROM_XCZS = "extra_is_from_xczs";

	private final String TAG = HotelCitySelectFragment.class.getSimpleName();

	/**
	 * Copied from the arguments; they are used only when building the global hotel list search
	 * entity, where HotelUtils.parseDateYmd parses them.
	 */
	private String checkin, checkout;
	private View view;
	private TextView text_notuse, cityselect_address, m_overlayKey, cityselect_city;
	private TextView cityselect_history_clear;
	private SideBar sidebar_city_select;
	private ListView m_mainList;
	/**
	 * Only ever 0 in this class, so setCityData always adds cities to the search base data and
	 * always copies them into cityInfos.
	 */
	private int m_cityType = 0;
	/**
	 * Parsed history array whose items are JSON strings of saved region results; the history grid
	 * adapter keeps its own reference from construction.
	 */
	private JSONArray m_cityHistorys = null;
	private LinearLayout layout_select_history, ll_current;
	// 城市headr
	private ArrayList<String> m_headers;
	// 涉及到城市列表滑动问题
	private ArrayList<Integer> m_headerIndex;
	// 数据集数据
	private Map<String, ArrayList<CityInfo>> m_citiesData;
	/**
	 * Map from header to cities read from the hot-city cache file; only its "热门" entry is used.
	 */
	private HashMap<String, ArrayList<CityInfo>> hot_citiesData;
	// 所有城市数据集合
	private Group<CityInfo> cityInfos;
	/**
	 * Hot cities passed to the list adapter; filled from the hot cache first, or from the main
	 * data's "热门" section when no cache exists.
	 */
	private Group<CityInfo> hot_cityInfos;
	private HistoryCityAdapter historyCityAdapter;
	private CityInfo cityInfo;
	/**
	 * True only after createNearByCityInfo; reset in onResume and currentCityNameSelect. It
	 * selects mapping flags, region type -99999 and whether history is saved.
	 */
	private boolean isFormNearBy = false;
	private View cityHistoryView;
	//城市展示类型，为3时选择结果回到酒店列表，默认2
	private int cityShowType = 2;
	/**
	 * View type the list adapter reports for a plain city row; only rows of this type are returned
	 * as a selection.
	 */
	private static final int ITEM = 0;
	/**
	 * Tags 1 to 4 are set on request options and read back as an Integer in onTaskPost to choose
	 * the handler.
	 */
	private static final int JSONTASK_GET_CITYINFO = 1;
	private static final int JSONTASK_GET_REGIONRESULT = 2;
	private static final int JSONTASK_GET_CITY_HOTELLIST_RESULT = 3;
	private static final int JSONTASK_GET_CITY_HOME_GAT_RESULT = 4;
	/**
	 * Set on the hot-search request, but onTaskPost routes that reply by its API value, not by
	 * this tag.
	 */
	private static final int JSONTASK_GET_HOT_SEARCH = 5;
	/**
	 * Request code for the hotel detail page; onActivityResult reads its date parameter back and
	 * then selects the current city.
	 */
	public static final int REQUEST_CODE_ACTIVITY_HOTEL_DETAIL = 10;
	// 定位权限请求码
	private final int RP_LOCATION_INIT = 0;
	/**
	 * RP_LOCATION_INIT starts locating when granted; RP_LOCATION replays the tapped location
	 * action.
	 */
	private final int RP_LOCATION = 1;
	/**
	 * 当前经纬度获取百度反地址对象（定位失败时null）
	 */
	private BDLocation mCurrentLocation = null;
	/**
	 * 定位得到的地址名称，未定位时为null
	 */
	private String address = null;
	/**
	 * 定位结束handler切换信息属性
	 */
	public static final int MESSAGE_LOCATE_TIMEOUT = 0;
	public static final int MESSAGE_LOCATE_REFRESH = 1;
	/**
	 * Created lazily in initLocationView or initLocationViewNew with this fragment as callback;
	 * refreshLocation posts to it without a null check, so those methods must run first.
	 */
	private Handler m_handler;
	/**
	 * Built once and reused by every refresh; it is stopped after the first fix, on timeout and in
	 * onDestroy.
	 */
	private BDAbstractLocationListener locationListener;
	/**
	 * Listens for history clearing broadcast by any screen, including this one; registered in
	 * onCreateView and unregistered in onDestroy.
	 */
	private RefreshBroadCost refreshBroadCost;

	/**
	 * 是否国际城市
	 */
	private boolean isInternational;

	private String hotSearchCityId;

	/**
	 * 请求热搜时的定位城市id
	 */
	private String reqHotSearchCityId;

	/**
	 * 城市页签类型，0为国内
	 */
	private int tabType = 0;

	/**
	 * 定位城市热搜列表
	 */
	private RecyclerView hotSearchRecycler;

	/**
	 * 查询tc城市id时的区域实体
	 */
	private RegionResult tcRegionResult;
	/**
	 * Null when the extra is absent; HotelUtils.isOneString decides whether home-page results take
	 * the tc lookup path.
	 */
	private String from_xczs = "";
	/**
	 * Held between getTcCityIdC and its reply so setResultTcHomeC can read name, id and location
	 * city name.
	 */
	private CityInfo tcCityInfo;

	public static final String CITY_SHOW_TYPE="CITY_SHOW_TYPE";

	public static HotelCitySelectFragment newInstance() {
		return new HotelCitySelectFragment();
	}

	/**
	 * The values must be set before onCreateView, because initView, initData and initListener
	 * branch on isNewCurrentShow and tabType.
	 */
	@Override
	public void setArguments(Bundle args) {
		super.setArguments(args);
		if (args != null) {
			// Missing key gives 2, the home-page result path; 3 sends results toward the hotel
			// list.
			cityShowType = args.getInt(CITY_SHOW_TYPE, 2);
			tabType = args.getInt("tabType", 0);
			checkin = args.getString("checkin");
			checkout = args.getString("checkout");
			isShowCityHotSearchTab = args.getBoolean("isShowCityHotSearch");
			nearbyPoiName = args.getString("nearbyPoiName");
			extraIndexFrom = args.getBoolean("extraIndexFrom");
			//从搜索页进入，校验当前位置是否选中
			selectDestCityId = args.getString("selectDestCityId");
			isNewCurrentShow = args.getBoolean("isNewCurrentShow");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// initView must run before initData and initListener, since both use the views it looks
		// up.
		view = inflater.inflate(R.layout.ih_hotel_city_select, container, false);
		initView();
		initData();
		initListener();

		// Registered on the activity's local broadcast manager; onClick sends the same action when
		// history is cleared.
		refreshBroadCost = new RefreshBroadCost();
		IntentFilter intentFilter = new IntentFilter("action_del_city_history");
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(refreshBroadCost, intentFilter);

		return view;
	}

	/**
	 * 初始化需要的监听
	 */
	private void initListener() {
		// The fragment itself handles clicks; onClick dispatches by view id.
		cityselect_history_clear.setOnClickListener(this);

		// Only one location target gets a listener: the whole location row in the new layout, the
		// address text in the old one.
		if (isNewCurrentShow) {
			if (view.findViewById(R.id.city_select_location_layout) != null) {
				view.findViewById(R.id.city_select_location_layout).setOnClickListener(this);
			}
		} else {
			if (cityselect_address != null) {
				cityselect_address.setOnClickListener(this);
			}

		}
		//点击定位城市
		if (cityselect_city != null) {
			cityselect_city.setOnClickListener(this);
		}
		text_notuse.requestFocus();
	}

	/**
	 * 初始化View
	 */
	private void initView() {

		// The new header has a four-column hot-search grid; the old one has a separate tappable
		// located-city text instead.
		if (isNewCurrentShow) {
			cityHistoryView = LayoutInflater.from(getActivity())
					.inflate(R.layout.ih_hotel_cityselect_current_location_history_new, null);
			hotSearchRecycler = cityHistoryView.findViewById(R.id.city_select_hot_search_recycler);
			GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);

			hotSearchRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
				@Override
				public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
					// Spacing per grid cell: 5dp on the left and right, 10dp below.
					outRect.set((int) getResources().getDimension(R.dimen.ih_dimens_5_dp), 0,
							(int) getResources().getDimension(R.dimen.ih_dimens_5_dp),
							(int) getResources().getDimension(R.dimen.ih_dimens_10_dp));
				}
			});
			hotSearchRecycler.setLayoutManager(layoutManager);
		} else {
			cityHistoryView = LayoutInflater.from(getActivity())
					.inflate(R.layout.ih_hotel_cityselect_current_location_history, null);
			cityselect_city = cityHistoryView.findViewById(R.id.cityselect_city);

		}
		ll_current = cityHistoryView.findViewById(R.id.ll_current);
		cityselect_address = cityHistoryView.findViewById(R.id.cityselect_address);
		cityselect_history_clear = cityHistoryView.findViewById(R.id.cityselect_history_clear);
		layout_select_history = cityHistoryView.findViewById(R.id.layout_select_history);
		sidebar_city_select = view.findViewById(R.id.sidebar_city_select);
		m_overlayKey = view.findViewById(R.id.city_select_key);
		m_mainList = view.findViewById(R.id.city_select_list);
		text_notuse = view.findViewById(R.id.text_notuse);
		// tabType 1 hides the current-location row; onStart also skips locating for that tab.
		if (tabType == 1) {
			ll_current.setVisibility(View.GONE);
		} else {
			ll_current.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 初始化配置数据
	 */
	private void initData() {
		from_xczs = getActivity().getIntent().getStringExtra(EXTRA_IS_FROM_XCZS);
		// History is stored under a separate preference key per tab; onClick clears the same keys.
		if (tabType == 0) {
			initCitySelectHistory("city_history_new_hotel_json_search");
		} else {
			initCitySelectHistory("city_history_ihotel_json_search");
		}
		// Header and footer are added before the adapter is set in showCityData, an order older
		// ListView versions require.
		if (cityHistoryView != null) {
			m_mainList.addHeaderView(cityHistoryView);
		}
		m_mainList.addFooterView(getListFooter());
		// Must exist before the task starts, because setCityData appends to it on the background
		// thread.
		m_searchBaseData = new ArrayList<>();
		// Loads the cached city data off the main thread; the adapter is built in onPostExecute.
		new MyAsyncTask().execute();
	}

	@Override
	public void onResume() {
		// A return to this screen drops nearby mode so a later city pick is not treated as a
		// nearby search.
		isFormNearBy = false;
		super.onResume();
		HotelProjecMarktTools.trackPage("destPage");
	}

	@Override
	public void onStart() {
		super.onStart();
		// Runs on every start, so a return from the settings screen checks permission and locates
		// again.
		if (tabType != 1) {
			if (isNewCurrentShow) {
				initLocationViewNew();
			} else {
				initLocationView();
			}
		}
	}

	/**
	 * 定位后，如果无权限让申请权限，有权限，刷新或者什么也不操作
	 */
	private void refreshLocationInfoAgain() {
		// With permission it locates now; without it the state shows as not started, and a grant
		// under RP_LOCATION_INIT calls refreshLocation.
		if (ElongPermissions.hasPermissions(getActivity(), new String[]{"android.permission.ACCESS_FINE_LOCATION"})) {
			refreshLocation();
		} else {
			locationState = LOCATION_STATE_NO_START;
			setLocationState(locationState);
			ElongPermissions.requestPermissions(getActivity(), "请求获取地址权限", RP_LOCATION_INIT
					, new String[]{"android.permission.ACCESS_FINE_LOCATION"});
		}

	}

	/**
	 * 程序埋点：选择“热门城市”或者“定位城市”进入搜索页时埋点
	 *
	 * @param cityInfo 当前.
	 */
	private void recordHotCitySelectMvt(CityInfo cityInfo) {
		// Project is "guonei" for hotel type 0 and "guoji" for any other type.
		int hotelType = cityInfo.getHotelType();
		String cityId = cityInfo.getId();
		InfoEvent info = new InfoEvent();
		JSONObject object = new JSONObject();
		object.put("project", hotelType == 0 ? "guonei" : "guoji");
		object.put("cityid", cityId);
		info.put("etinf", object);
		HotelProjecMarktTools.trackEvent("destPage", "remencity", info);
	}

	/**
	 * 城市搜索框提示数据，只是提示数据，选择后不保持任何状态
	 */
	private ArrayList<CityInfo> m_searchBaseData = null;

	/**
	 * Index 0 of hasInternational is the header-to-cities map, index 1 the header list and index 2
	 * the list positions of the headers. Cities under every header after the first go into the
	 * search data and then into cityInfos. Example: headers [热门, A, B] give cityInfos with A's and
	 * B's cities, and 热门 cities go to hot_cityInfos only when no hot cache list was read.
	 */
	private void setCityData(ArrayList hasInternational, ArrayList autoRegion) {
		Map<String, ArrayList<CityInfo>> all_citiesData = (Map<String, ArrayList<CityInfo>>) hasInternational.get(0);
		m_citiesData = all_citiesData;
		m_headers = (ArrayList<String>) hasInternational.get(1);
		// An empty list makes showCityData return before building the adapter.
		if (m_headers == null) {
			m_headers = new ArrayList<>();
		}
		m_headerIndex = (ArrayList<Integer>) hasInternational.get(2);
		cityInfos = new Group<>();

		for (int i = 0; i < m_headers.size(); i++) {
			String header = m_headers.get(i);
			ArrayList<CityInfo> list = m_citiesData.get(header);
			// When the hot cache already filled hot_cityInfos, the main data's 热门 section is
			// skipped so the grid is not filled twice.
			if (header.equals("热门") && hot_cityInfos != null && hot_cityInfos.size() > 0) {
				continue;
			}
			if (list != null) {
				int listSize = list.size();
				for (int j = 0; j < listSize; j++) {

					CityInfo info = list.get(j);

					if ("热门".equals(header) && (autoRegion == null || autoRegion.size() <= 0)) {
						if (hot_cityInfos == null) {
							hot_cityInfos = new Group<CityInfo>();
						}
						info.setSimpleLetter("热门");
						hot_cityInfos.add(info);
					}
					// The first header's cities are left out of the main list.
					if (i > 0 && m_cityType == 0) {
						m_searchBaseData.add(info);
					}

				}
			}
		}

		if (m_cityType != 4) {
			for (int i = 0; i < m_searchBaseData.size(); i++) {
				CityInfo info = m_searchBaseData.get(i);
				cityInfos.add(info);
			}
		}
	}

	/**
	 * Replaces hot_cityInfos with the cached 热门 list, tagging each city with the 热门 letter; a
	 * missing 热门 key leaves it empty.
	 */
	private void setHotCityData(ArrayList hot_hasInternational) {
		hot_citiesData = (HashMap<String, ArrayList<CityInfo>>) hot_hasInternational.get(0);
		hot_cityInfos = new Group<CityInfo>();

		ArrayList<CityInfo> list = hot_citiesData.get("热门");
		if (list != null) {
			int listSize = list.size();
			for (int j = 0; j < listSize; j++) {

				CityInfo info = list.get(j);

				info.setSimpleLetter("热门");
				hot_cityInfos.add(info);
			}
		}
	}

	/**
	 * 定位失败文案
	 */
	private String locateFailed;
	// 定位中
	private static final int LOCATION_STATE_STARTING = 1;
	// 定位成功
	private static final int LOCATION_STATE_SUCCESS = 2;
	// 定位失败
	private static final int LOCATION_STATE_FAIL = 3;
	// 定位未开启
	private static final int LOCATION_STATE_NO_START = 0;
	// 定位中/成功/失败/没启动--状态标识
	private int locationState = LOCATION_STATE_NO_START;
	private boolean isNewCurrentShow;
	private String nearbyPoiName;
	private boolean extraIndexFrom;
	private String selectDestCityId;
	private boolean isShowCityHotSearchTab;

	/**
	 * 插入定位view（现在只有国内使用）
	 */
	private void initLocationView() {

		// The old layout shows whatever fix the fields already hold, then refreshLocationInfoAgain
		// asks for a new one.
		locateFailed = getString(R.string.ih_locate_failed);
		// A fix counts only with both a location object and a non-empty address.
		if (mCurrentLocation == null || HotelUtils.isEmptyValue(address)) {
			locationState = LOCATION_STATE_FAIL;
			cityselect_address.setText(locateFailed);
			cityselect_city.setVisibility(View.INVISIBLE);
		} else {
			cityselect_address.setText(getString(R.string.ih_locate_address));
			String currentCity = CityUtils.getLocationCityName();
			if (TextUtils.isEmpty(currentCity)) {
				locationState = LOCATION_STATE_FAIL;
				cityselect_address.setText(locateFailed);
				cityselect_city.setVisibility(View.INVISIBLE);
			} else {
				locationState = LOCATION_STATE_SUCCESS;
				cityselect_city.setVisibility(View.VISIBLE);
				cityselect_city.setText(currentCity);
			}

		}
		if (m_handler == null) {
			m_handler = new Handler(this);
		}
		refreshLocationInfoAgain();
	}

	/**
	 * 配置定位view（新的定位状态）
	 */
	private void initLocationViewNew() {
		// Without permission the row shows "not started"; otherwise the state comes from the
		// fields of any earlier fix.
		if (!ElongPermissions.hasPermissions(getActivity(), new String[]{"android.permission.ACCESS_FINE_LOCATION"})) {
			locationState = LOCATION_STATE_NO_START;
		} else {
			if (mCurrentLocation == null || HotelUtils.isEmptyValue(address)) {
				locationState = LOCATION_STATE_FAIL;
			} else {
				locationState = LOCATION_STATE_SUCCESS;
			}
		}

		setLocationState(locationState);

		if (m_handler == null) {
			m_handler = new Handler(this);
		}
		refreshLocationInfoAgain();

	}

	/**
	 * 开始定位，5秒内未返回结果视为超时
	 */
	private void refreshLocation() {
		// 刷新，恢复状态
		locationState = LOCATION_STATE_STARTING;

		// The new layout shows the locating state through setLocationState; the old layout sets
		// its texts directly.
		if (isNewCurrentShow) {
			setLocationState(locationState);
		} else {
			cityselect_address.setText("正在定位");
			cityselect_city.setVisibility(View.INVISIBLE);
		}

		if (locationListener == null) {
			locationListener = new BDAbstractLocationListener() {

				@Override
				public void onReceiveLocation(BDLocation location) {
					// A fix may arrive after the activity has finished or the fragment has been
					// detached, so it is dropped then.
					if (getActivity() == null || getActivity().isFinishing()) {
						return;
					}
					if (!isAdded()) {
						return;
					}
					if (m_handler != null) {
						// Removing the timeout first keeps a late timeout from marking this fix as
						// failed.
						m_handler.removeMessages(MESSAGE_LOCATE_TIMEOUT);
					}
					mCurrentLocation = location;
					// The address is the POI name the location manager keeps, not a field of the
					// BDLocation.
					address = BDLocationManager.getInstance().getPoiName();
					if (m_handler != null) {
						m_handler.sendEmptyMessage(MESSAGE_LOCATE_REFRESH);
					}
					// Each refresh takes one fix and stops, so the listener is not kept running.
					BDLocationManager.getInstance().stopLocationUpdates(locationListener);
				}
			};
		}
		// Asks for one fix; the 5-second timeout posted next depends on m_handler already
		// existing.
		BDLocationManager.getInstance().requestLocation(locationListener);

		// 设置5秒后超时
		m_handler.sendEmptyMessageDelayed(MESSAGE_LOCATE_TIMEOUT, 5000L);
	}

	/**
	 * 处理定位成功之后的操作
	 *
	 * @param myAddressSearch 地理名称
	 */
	private void handleReceiveLocationResultNew(String myAddressSearch) {
		// Success needs a stored fix and a non-blank POI name, then a non-blank located city name
		// and id.
		if (BDLocationManager.getInstance().hasLocation() && HotelUtils.isNotBlank(myAddressSearch)) {
			String currentCity = CityUtils.getLocationCityName();
			String curtrenCityId = CityUtils.getLocationCityId();
			if (HotelUtils.isNotBlank(currentCity) && HotelUtils.isNotBlank(curtrenCityId)) {
				locationState = LOCATION_STATE_SUCCESS;
				setLocationState(locationState);
				// Saved so handleHotSearchResult and backLastActivity can compare and store
				// against the located city.
				reqHotSearchCityId = curtrenCityId;
				// 请求定位城市热搜
				if (!BDLocationManager.getInstance().isOverseas() && !BDLocationManager.getInstance()
						.isTaiwanHkMacau()) {
					// Hot searches are requested only for located cities that are neither overseas
					// nor in Taiwan, Hong Kong or Macau.
					requestFilterInfo(curtrenCityId);
				}
				// Shows the grid at once with no hot items; the network reply later rebuilds it
				// with items.
				handleHotSearchResult("");
			} else {
				locationState = LOCATION_STATE_FAIL;
				setLocationState(locationState);
			}
		} else {
			locationState = LOCATION_STATE_FAIL;
			setLocationState(locationState);
		}
	}

	/**
	 * 处理定位结果
	 */
	private void handleReceiveLocationResult() {
		if (mCurrentLocation != null) {
			// An address containing "?" is swapped for the nearby-hotel string resource.
			if (address != null && address.contains("?")) {
				address = getText(R.string.ih_hotelsearch_my_near_hotel).toString();
			}
			cityselect_address.setText(getString(R.string.ih_locate_address));
			String currentCity = CityUtils.getLocationCityName();
			String curtrenCityId = CityUtils.getLocationCityId();
			if (TextUtils.isEmpty(currentCity) || TextUtils.isEmpty(curtrenCityId)) {
				locationState = LOCATION_STATE_FAIL;
				cityselect_city.setVisibility(View.INVISIBLE);
			} else {
				locationState = LOCATION_STATE_SUCCESS;
				cityselect_city.setVisibility(View.VISIBLE);
				cityselect_city.setText(currentCity);
				//如果没有附近，当前定位城市改变颜色
				if (HotelUtils.isEmptyValue(nearbyPoiName) && HotelUtils.isNotBlank(selectDestCityId) && selectDestCityId.equals(curtrenCityId)) {
					cityselect_city.setTextColor(getActivity().getResources().getColor(R.color.ih_main_color));
				} else {
					cityselect_city.setTextColor(getActivity().getResources().getColor(R.color.ih_common_black));
				}
			}
		} else {
			locationState = LOCATION_STATE_FAIL;
			cityselect_address.setText(locateFailed);
			cityselect_city.setVisibility(View.INVISIBLE);
		}

	}

	/**
	 * 根据定位的状态显示不同的文本
	 */
	private void setLocationState(int state) {

		// Only the new layout uses this method; the old layout sets its texts in the callers.
		if (!isNewCurrentShow) {
			return;
		}
		if (getActivity() == null) {
			return;
		}
		// Clears the check mark and icon tint first, so only the success branch can mark the row
		// as selected.
		cityHistoryView.findViewById(R.id.city_select_location_selected).setVisibility(View.GONE);
		ImageView imageView = cityHistoryView.findViewById(R.id.city_select_location_icon);
		// setImageTintList exists only from API 21.
		if (Build.VERSION.SDK_INT >= 21) {
			imageView.setImageTintList(ColorStateList.valueOf(getActivity().getResources().getColor(R.color.ih_common_black)));
		}
		if (state == LOCATION_STATE_STARTING) {
			cityselect_address.setText("正在定位中…");
			cityselect_address.setTextColor(getActivity().getResources().getColor(R.color.ih_color_888888));
		} else if (state == LOCATION_STATE_SUCCESS) {
			if (!HotelUtils.isNotBlank(nearbyPoiName)) {
				cityselect_address.setTextColor(getActivity().getResources().getColor(R.color.ih_common_black));
			} else {
				// The row is marked selected when the nearby POI name passed in contains the
				// current POI name.
				if (nearbyPoiName.contains(BDLocationManager.getInstance().getPoiName())) {
					cityselect_address.setTextColor(getActivity().getResources().getColor(R.color.ih_main_color));
					cityHistoryView.findViewById(R.id.city_select_location_selected).setVisibility(View.VISIBLE);
					if (Build.VERSION.SDK_INT >= 21) {
						imageView.setImageTintList(ColorStateList.valueOf(getActivity().getResources().getColor(R.color.ih_main_color)));
					}
				} else {
					cityselect_address.setTextColor(getActivity().getResources().getColor(R.color.ih_common_black));
				}

			}

			// Text is the POI name followed by "附近".
			cityselect_address.setText(BDLocationManager.getInstance().getPoiName() + "附近");

		} else if (state == LOCATION_STATE_FAIL) {
			cityselect_address.setText("定位失败，点击刷新");
			cityselect_address.setTextColor(getActivity().getResources().getColor(R.color.ih_common_black));
		} else if (state == LOCATION_STATE_NO_START) {
			cityselect_address.setText("定位未开启");
			cityselect_address.setTextColor(getActivity().getResources().getColor(R.color.ih_common_black));
		}
		// Every state change hides the hot-search grid; handleHotSearchResult shows it again after
		// a successful fix.
		if (isNewCurrentShow) {
			hotSearchRecycler.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean handleMessage(Message msg) {

		// Messages arriving after the activity is gone are ignored; returning false leaves the
		// message unhandled for Handler.
		if (getActivity() == null || getActivity().isFinishing()) {
			return false;
		}

		switch (msg.what) {
			// 处理定位
			case MESSAGE_LOCATE_TIMEOUT:
				// The timeout stops updates and marks failure only when no usable fix is held; an
				// earlier fix would already have removed this message.
				BDLocationManager.getInstance().stopLocationUpdates(locationListener);
				if (mCurrentLocation == null || HotelUtils.isEmptyValue(address)) {
					locationState = LOCATION_STATE_FAIL;
					if (isNewCurrentShow) {
						setLocationState(locationState);
					} else {
						cityselect_address.setText(locateFailed);
					}
				}
				break;
			case MESSAGE_LOCATE_REFRESH:
				// The refresh uses address, which the listener set before posting this message.
				if (isNewCurrentShow) {
					handleReceiveLocationResultNew(address);
				} else {
					handleReceiveLocationResult();

				}
				break;
			default:
				break;
		}

		return false;
	}

	/**
	 * 滑动时更新悬浮的城市首字母
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (view == m_mainList) {
			// The middle visible row picks the section: the loop keeps the last header whose start
			// position is at or below it. Example: header positions [0, 12, 30] and a middle row
			// of 15 give headers[1], with the loop breaking at 30.
			int first = firstVisibleItem + visibleItemCount / 2;
			int len = m_headerIndex.size();
			for (int i = 0; i < len; i++) {
				if (first < m_headerIndex.get(i)) {
					m_overlayKey.setText(m_headers.get(i - 1));
					break;
				} else {
					m_overlayKey.setText(m_headers.get(i));
				}
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	// 热搜关键字来源标识
	private static final String HOTEL_FILTER_FLAG = "hotkeyword";
	private HotelKeyword hotelKeyword;
	private String traceToken;

	@Override
	public void onPermissionsGranted(int requestCode, List<String> perms) {

		// Grants replay the step that asked for permission: a first locate, or the tapped location
		// action.
		switch (requestCode) {
			case RP_LOCATION_INIT:
				refreshLocation();
				break;
			case RP_LOCATION:
				if (isNewCurrentShow) {
					onClickLocationAndAddressNew();
				} else {
					onClickLocationAndAddress();

				}
				break;
		}
	}

	@Override
	public void onPermissionsDenied(int requestCode, List<String> perms) {

		// Denials only show the settings dialog when the permission is permanently denied;
		// otherwise nothing happens.
		switch (requestCode) {
			case RP_LOCATION_INIT:
				if (ElongPermissions.somePermissionPermanentlyDenied(getActivity(), perms)) {
					new AppSettingsDialog.Builder(getActivity())
							.setRationale("应用没有定位权限,可能无法正常运行,请打开设置页面进行授权!")
							.setTitle("应用需要授权")
							.setThemeResId(android.R.style.Theme_DeviceDefault_Light_Dialog)
							.setNegativeButton(android.R.string.cancel)
							.setPositiveButton(android.R.string.ok).build()
							.show();
				}
				break;
			case RP_LOCATION:
				if (ElongPermissions.somePermissionPermanentlyDenied(getActivity(), perms)) {
					new AppSettingsDialog.Builder(getActivity())
							.setRationale("应用没有定位权限,可能无法正常运行,请打开设置页面进行授权!")
							.setTitle("应用需要授权")
							.setThemeResId(android.R.style.Theme_DeviceDefault_Light_Dialog)
							.setNegativeButton(android.R.string.cancel)
							.setPositiveButton(android.R.string.ok).build()
							.show();
				}
				break;
		}

	}

	/**
	 * Shows saved history entries in the history grid. Each item is a JSON string; the name is
	 * regionNameCn for region type 0, otherwise parentNameCn. An entry is highlighted when no
	 * nearby POI was passed in and its cityId equals selectDestCityId.
	 */
	public class HistoryCityAdapter extends BaseAdapter {

		private Context context;
		private JSONArray m_cityHistorys;

		public HistoryCityAdapter(Context context, JSONArray m_cityHistorys) {
			this.context = context;
			this.m_cityHistorys = m_cityHistorys;
		}

		@Override
		public int getCount() {
			return m_cityHistorys.size();
		}

		@Override
		public Object getItem(int position) {
			return m_cityHistorys.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// Reuses recycled cells and only updates text and colour.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.ih_hotel_city_select_hot_city_item, null);
			}

			TextView textView = convertView.findViewById(R.id.text);

			String item = m_cityHistorys.getString(position);
			JSONObject historyJson = JSONObject.parseObject(item);
			int regionType = historyJson.getIntValue("regionType");
			String history_cityname = regionType == 0
					? historyJson.getString("regionNameCn") : historyJson.getString("parentNameCn");
			String destCityId = historyJson.getString("cityId");
			if (HotelUtils.isEmptyValue(nearbyPoiName) && HotelUtils.isNotBlank(destCityId) && HotelUtils.isNotBlank(selectDestCityId) && destCityId.equals(selectDestCityId)) {
				textView.setTextColor(getActivity().getResources().getColor(R.color.ih_main_color));
			} else {
				textView.setTextColor(getActivity().getResources().getColor(R.color.ih_common_black));
			}

			textView.setText(history_cityname);
			return convertView;
		}
	}

	/**
	 * doInBackground reads the cache and fills the fragment's fields; onPostExecute then builds
	 * the adapter on the main thread, so the UI never sees half-filled data.
	 */
	class MyAsyncTask extends AsyncTask<Void, Void, Void> {

		private ArrayList hasInternational;
		private ArrayList hot_hasInternational;
		private BaseAdapter adapter;

		@Override
		protected Void doInBackground(Void... params) {
			return loadCityData(params);
		}

		@Override
		protected void onPostExecute(Void result) {
			showCityData(result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		/**
		 * 本地读取城市数据
		 *
		 * @param args 参数
		 *
		 * @return 空
		 */
		protected Void loadCityData(Void... args) {
			hasInternational = null;
			hot_hasInternational = null;
			// Tab 0 reads domestic data and its hot-city file from the cache directory; any other
			// tab reads the international ones.
			if (tabType == 0) {
				hasInternational = CityDataUtil.readCityData(BaseApplication.getContext(), false);
				hot_hasInternational = (ArrayList) com.dp.android.elong.Utils.readObjectFromFile(
						BaseApplication.getContext().getCacheDir() + "/NewHotelHotCitiesData");
			} else {
				hasInternational = CityDataUtil.readCityData(BaseApplication.getContext(), true);
				hot_hasInternational = (ArrayList) com.dp.android.elong.Utils.readObjectFromFile(
						BaseApplication.getContext().getCacheDir() + "/IHotelHotCitiesData");
			}
			// Without main city data nothing is set, m_headers stays null and showCityData
			// returns.
			if (hasInternational == null) {
				return null;
			}
			// Hot data is loaded first so setCityData finds hot_cityInfos filled and skips the
			// main 热门 section.
			if (hot_hasInternational != null) {
				setHotCityData(hot_hasInternational);
			}
			setCityData(hasInternational, hot_hasInternational);
			return null;
		}

		/**
		 * load完后配置控件
		 *
		 * @param v 空参数
		 */
		protected void showCityData(Void v) {
			super.onPostExecute(v);
			try {

				// No headers means nothing was loaded; the list keeps only its header and footer.
				if (m_headers == null || m_headers.size() <= 0) {
					return;
				}
				if (!TextUtils.isEmpty(m_headers.get(0))) {
					m_overlayKey.setText(m_headers.get(0));
				}
				adapter = new HotelCitySelectAdapter(hot_cityInfos, cityInfos, sidebar_city_select,
						getActivity(), tabType);
				// 设置从搜索页面进入定位城市时先勾选检查下placeHoder
				((HotelCitySelectAdapter) adapter).setSelectDestCityId(HotelUtils.isEmptyValue(nearbyPoiName) ? selectDestCityId : "");
				m_mainList.setAdapter(adapter);
				sidebar_city_select.setListView(m_mainList, (HotelCitySelectAdapter) adapter);

				((HotelCitySelectAdapter) adapter).setOnGridItemClickListener(new HotelCitySelectAdapter.OnGridItemClickListener() {

					@Override
					public void OnGridItemClick(AdapterView<?> parent, View view,
												int position, long id) {
						// Only clicks from grids inside the list rows are treated as city picks.
						if (parent instanceof TestHeightGridView) {
							ListAdapter adapter = ((TestHeightGridView) parent)
									.getAdapter();
							cityInfo = (CityInfo) adapter.getItem(position);

							//程序埋点：选择“热门城市”或者“定位城市”进入搜索页时埋点
							recordHotCitySelectMvt(cityInfo);
							backWithResult(cityInfo);

							InfoEvent info = new InfoEvent();
							JSONObject object = new JSONObject();
							object.put("cityname", cityInfo.getName());
							object.put("cityId", cityInfo.getId());
							if (cityInfo.getIsGAT() == 1
									|| HotelUtils.containsHotelKeyword(cityInfo
									.getName())) {
								object.put("gatCity", 1);
							} else {
								object.put("gatCity", 0);
							}
							HotelProjecMarktTools.trackEvent("tc_destPage", "destPage_hot", info);
							HotelProjecMarktTools.trackEvent("destPage", "des_hot");
						}
					}
				});
				// Plain list rows are handled by MyOnItemClick; grid cells by the listener above.
				m_mainList.setOnItemClickListener(new MyOnItemClick());

				sidebar_city_select.setTextView(m_overlayKey);

				adapter.notifyDataSetChanged();
			} catch (Exception e) {
			}
		}

	}

	public class MyOnItemClick implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			// The list's adapter wraps header and footer, so position counts the header view.
			// Header and footer rows have no data item, so getItem returns null and the click is
			// ignored.
			if (parent == m_mainList) {

				HotelProjecMarktTools.trackEvent("destPage", "des_list");
				if (position < 0 || position > m_mainList.getCount() - 1) {
					return;
				}

				ListAdapter mainListAdapter = m_mainList.getAdapter();
				if (mainListAdapter == null) {
					return;
				}

				Object cvo = mainListAdapter.getItem(position);
				if (cvo == null) {
					return;
				}

				CityInfo _cityInfo = (CityInfo) cvo;
				if (_cityInfo.getName() == null) {
					return;
				}
				// Only ITEM rows return a result; other view types just log.
				int viewType = m_mainList.getAdapter().getItemViewType(position);
				if (viewType == ITEM) {
					cityInfo = (CityInfo) m_mainList.getAdapter()
							.getItem(position);
					InfoEvent info = new InfoEvent();
					JSONObject object = new JSONObject();
					object.put("cityname", cityInfo.getName());
					object.put("cityId", cityInfo.getId());
					if (cityInfo.getIsGAT() == 1
							|| HotelUtils.containsHotelKeyword(cityInfo.getName())) {
						object.put("gatCity", 1);
					} else {
						object.put("gatCity", 0);
					}
					HotelAnalyticsEventTools.trackEvent(getActivity(), "tc_destPage", "destPage_citycell", info);

					backWithResult(cityInfo);
				}
				recordSelectCityInfoMvt(cityInfo);
			}

		}
	}

	/**
	 * Logs a city picked from the main list, with the same fields as recordHotCitySelectMvt.
	 */
	private void recordSelectCityInfoMvt(CityInfo cityInfo) {
		int hotelType = cityInfo.getHotelType();
		String cityId = cityInfo.getId();
		InfoEvent info = new InfoEvent();
		JSONObject object = new JSONObject();
		object.put("project", hotelType == 0 ? "guonei" : "guoji");
		object.put("cityid", cityId);
		info.put("etinf", object);
		HotelProjecMarktTools.trackEvent("destPage", "liebiaocity", info);
	}

	/**
	 * 初始化显示历史搜索目的地
	 */
	private void initCitySelectHistory(String key) {
		// An empty preference hides the history block; a parse error is logged and leaves the
		// block in its layout state.
		String history = HotelSearchUtils.loadPrefValue(key);
		if (HotelUtils.isEmptyValue(history)) {
			layout_select_history.setVisibility(View.GONE);
		} else {
			try {
				m_cityHistorys = JSONArray.parseArray(history);
				if (m_cityHistorys != null && m_cityHistorys.size() > 0) {
					layout_select_history.setVisibility(View.VISIBLE);
					TestHeightGridView hotHistoryCityGridView = cityHistoryView.findViewById(R.id.history_city_gv);

					hotHistoryCityGridView.setVisibility(View.VISIBLE);
					if (tabType == 0) {
						// Domestic history uses four columns, international three.
						hotHistoryCityGridView.setNumColumns(4);
					} else {
						hotHistoryCityGridView.setNumColumns(3);
					}

					historyCityAdapter = new HistoryCityAdapter(getActivity(), m_cityHistorys);
					hotHistoryCityGridView.setAdapter(historyCityAdapter);

					hotHistoryCityGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
							// Passes the stored JSON string, not a CityInfo, to selectCityBack.
							selectCityBack(m_cityHistorys.getString(position));
							HotelProjecMarktTools.trackEvent("destPage", "des_history");//选择"历史记录"进入搜索页时埋点
						}
					});
				}
			} catch (JSONException e) {
				LogWriter.logError(TAG, "", e);
			}

		}
	}

	/**
	 * Picks a return path by show type and city kind. Example: show type 2, hotel type 0, isGAT 1,
	 * not nearby sends a mapping request with flag "1" and tag 4. Its reply replaces the id and
	 * then calls backWithResultToHomePage.
	 */
	private void backWithResult(CityInfo cityInfo) {
		if (cityInfo != null) {
			// Show type 3: whitelisted countries and plain domestic non-GAT cities finish straight
			// to the hotel list; others are mapped first.
			if (cityShowType == 3) {
				if (HotelIhotelTogetherABUtils.checkCityWhiteList(cityInfo.getCountryCode())
						|| (cityInfo.getHotelType() != 1
						&& cityInfo.getIsGAT() != 1
						&& !HotelUtils.containsHotelKeyword(cityInfo.getName()))) {
					backWithResultToHotelList(null);
				} else if (cityInfo.getHotelType() == 0
						&& (cityInfo.getIsGAT() == 1 || HotelUtils.containsHotelKeyword(cityInfo.getName()))) {
					// 附近城市使用id查图谱
					if (isFormNearBy) {
						creatMappingRequest("" + cityInfo.getId(), "region", "0", "0", false, JSONTASK_GET_CITY_HOTELLIST_RESULT);
						// 国内GAT需要对id进行图谱
					} else {
						creatMappingRequest("" + cityInfo.getId(), "region", "0", "1", cityInfo.getIsGAT() == 1, JSONTASK_GET_CITY_HOTELLIST_RESULT);
					}
				} else {
					// International cities pass their own id as the region id.
					creatMappingRequest("" + cityInfo.getId(), "region", cityInfo.getId(), "0", cityInfo.getIsGAT() == 1, JSONTASK_GET_CITY_HOTELLIST_RESULT);
				}
			} else {
				// For other show types only domestic GAT cities need mapping; every other city
				// finishes directly.
				if (cityInfo.getHotelType() == 0
						&& (cityInfo.getIsGAT() == 1 || HotelUtils.containsHotelKeyword(cityInfo.getName()))) {
					if (isFormNearBy) {
						creatMappingRequest("" + cityInfo.getId(), "region", "0", "0", false, JSONTASK_GET_CITY_HOME_GAT_RESULT);
					} else {
						creatMappingRequest("" + cityInfo.getId(), "region", "0", "1", cityInfo.getIsGAT() == 1, JSONTASK_GET_CITY_HOME_GAT_RESULT);
					}
				} else {
					backWithResultToHomePage();
				}
			}
		}
	}

	/**
	 * Works on the cityInfo field, not a parameter, so callers must set it first.
	 */
	private void backWithResultToHomePage() {
		String cityName = cityInfo.getName();
		String cityId = cityInfo.getId();
		// Text from the first "(" on is cut off the name, e.g. "X(Y)" becomes "X".
		if (!HotelUtils.isEmptyValue(cityName) && cityName.contains("(")) {
			cityName = cityName.substring(0, cityName.indexOf("("));
			cityInfo.setName(cityName);
		}
		cityInfo.setFromNearby(isFormNearBy);
		if (!isFormNearBy) {
			// Called for its side effect of saving this city to history; nearby picks are not
			// saved.
			buildHotelListParams();
		}
		cityInfo.setTraceToken(traceToken);
		Intent data = new Intent();
		// Keyword and date extras are added only after a hot-search keyword was chosen;
		// extraIndexFrom picks JSON strings instead of objects.
		if (hotelKeyword != null) {
			if (!extraIndexFrom) {
				data.putExtra("keyword_object", hotelKeyword);
				data.putExtra("HotelDatepickerParam", hotelDateParam);
			} else {
				data.putExtra("keyword_object", getKeyWordExtraString());
				data.putExtra("HotelDatepickerParam", new Gson().toJson(hotelDateParam));
			}
		}
		data.putExtra("cityInfo", JSON.toJSONString(cityInfo));

		boolean isGlobal = cityInfo.getHotelType() != 0;
		boolean isGat = cityInfo.getIsGAT() != 0;

		data.putExtra("isGlobal", isGlobal);
		data.putExtra("isGat", isGat);

		// Static flags other screens read are set before this screen finishes.
		HotelMergeUtils.isGlobal = isGlobal;
		HotelMergeUtils.isGat = isGat;

		// In the tc path the finish happens later, in setResultTcHomeC, with result code 112.
		if (HotelUtils.isOneString(from_xczs)) {
			if (cityInfo.getIsGAT() == 1 || HotelUtils.containsHotelKeyword(cityName)) {
				getTcCityIdC(cityId, true, cityInfo);
			} else {
				getTcCityIdC(cityId, false, cityInfo);
			}
		} else {
			setParentResult(Activity.RESULT_OK, data);
			back();
		}
	}

	private void backWithResultToHotelList(MappingResult mappingResult) {
		Intent data = new Intent();
		if (hotelKeyword != null) {
			if (!extraIndexFrom) {
				data.putExtra("keyword_object", hotelKeyword);
				data.putExtra("HotelDatepickerParam", hotelDateParam);
			} else {
				data.putExtra("keyword_object", getKeyWordExtraString());
				data.putExtra("HotelDatepickerParam", new Gson().toJson(hotelDateParam));
			}
		}
		// buildHotelListParams also saves the city to history unless it came from nearby.
		data.putExtra("regionResponseData", JSON.toJSONString(buildHotelListParams()));
		// Time zone and current time come only from a mapping reply; direct paths pass null.
		if (mappingResult != null) {
			data.putExtra("timeZone", mappingResult.getTimeZone());
			data.putExtra("currentTime", mappingResult.getCurrentTime());
		}
		boolean isGlobal = cityInfo.getHotelType() != 0;
		boolean isGat = cityInfo.getIsGAT() != 0;
		data.putExtra("isGlobal", isGlobal);
		data.putExtra("isGat", isGat);

		HotelMergeUtils.isGlobal = isGlobal;
		HotelMergeUtils.isGat = isGat;
		setParentResult(Activity.RESULT_OK, data);
		back();
	}

	@Override
	public void onTaskPost(ElongRequest request, IResponse<?> response) {
		super.onTaskPost(request, response);

		if (response == null) {
			return;
		}

		// Every request here asks for StringResponse, so the content is parsed as one JSON object;
		// a parse failure is logged and dropped.
		JSONObject root = null;
		try {
			root = (JSONObject) JSONObject
					.parse(((StringResponse) response).getContent());
		} catch (Exception e1) {
			LogWriter.logError(TAG, "", e1);
			return;
		}

		Object object = request.getRequestOption().getTag();
		// Hot-search replies are routed by API and return here.
		if (checkJSONResponseNoDialog(root)) {
			switch ((HotelAPI) request.getRequestOption().getHusky()) {
				case getRegionHotSearch:
					handleHotSearchResult(root.toString());
					return;
				default:
					break;
			}
		}
		// Other replies are routed by the Integer tag set when they were sent.
		if (checkJSONResponse(root)) {
			if (object instanceof Integer) {
				int flag = (Integer) object;
				switch (flag) {
					case JSONTASK_GET_CITYINFO:
						setResultTcHomeC(root);
						break;
					case JSONTASK_GET_REGIONRESULT:
						setResultTcHomeR(root);
						break;
					case JSONTASK_GET_CITY_HOTELLIST_RESULT:
						MappingEntity mappingEntity = JSONObject.parseObject(root.toJSONString(), MappingEntity.class);
						Map<String, MappingResult> mappingMap = mappingEntity.getMappingMap();
						if (mappingMap != null) {
							// Only the "region" entry is read, since each mapping request sends
							// one item of that type; a missing or invalid entry shows an
							// unknown-error toast.
							MappingResult mappingResult = mappingMap.get("region");
							if (HotelUtils.isMappingValid(mappingResult)) {
								setCityMappingResult(mappingResult, false);
								return;
							}
						}
						if (getActivity() != null) {
							DialogUtils.showToast(getActivity(), getActivity().getResources().getString(R.string.ih_unknown_error), true);
						}
						break;
					case JSONTASK_GET_CITY_HOME_GAT_RESULT:
						MappingEntity mappingHomeGatEntity = JSONObject.parseObject(root.toJSONString(), MappingEntity.class);
						Map<String, MappingResult> mappingHomeGatMap = mappingHomeGatEntity.getMappingMap();
						if (mappingHomeGatMap != null) {
							MappingResult mappingHomeGatResult = mappingHomeGatMap.get("region");
							if (HotelUtils.isMappingValid(mappingHomeGatResult)) {
								setCityMappingResult(mappingHomeGatResult, true);
								return;
							}
						}
						if (getActivity() != null) {
							DialogUtils.showToast(getActivity(), getActivity().getResources().getString(R.string.ih_unknown_error), true);
						}
						break;

				}
			}
		}


	}

	/**
	 * For the home page the new id replaces the city id before finishing; an empty new id does
	 * nothing. For the hotel list, whitelisted countries finish with the mapping reply. Others
	 * open the global hotel list when an old id exists, and do nothing otherwise.
	 */
	private void setCityMappingResult(MappingResult mappingResult, boolean isHomePage) {
		MappingResult mappingResult1 = mappingResult;
		boolean isGlobal = cityInfo.getHotelType() != 0;
		boolean isGat = cityInfo.getIsGAT() != 0;

		HotelMergeUtils.isGlobal = isGlobal;
		HotelMergeUtils.isGat = isGat;
		String parentId = mappingResult.getNewId();
		String oId = mappingResult.getOldId();
		String countryCode = mappingResult.getCountryCode();
		if (isHomePage) {
			if (!TextUtils.isEmpty(parentId)) {
				cityInfo.setId(parentId);
				backWithResultToHomePage();
			}
		} else {

			if (HotelIhotelTogetherABUtils.checkCityWhiteList(countryCode)) {
				cityInfo.setId(parentId);
				backWithResultToHotelList(mappingResult1);
				return;
			} else {
				if (!TextUtils.isEmpty(oId)) {
					cityInfo.setId(parentId);
					// Called for its history-saving side effect; the result is not used.
					buildHotelListParams();
					Bundle bundle = new Bundle();
					GlobalHotelSearchFilterEntity searchEntity = new GlobalHotelSearchFilterEntity();
					searchEntity.regionId = StringUtils.parseInt(oId);
					searchEntity.globalCityName = cityInfo.getName();
					searchEntity.checkInDate = HotelUtils.parseDateYmd(checkin);
					searchEntity.checkOutDate = HotelUtils.parseDateYmd(checkout);
					List<IHotelRoomPerson> roomPersonList = new ArrayList<>();
					// The search entity gets a single room-person entry built from (2, "", 0).
					IHotelRoomPerson hotelRoomPerson = new IHotelRoomPerson(2, "", 0);
					roomPersonList.add(hotelRoomPerson);
					searchEntity.roomInfos = roomPersonList;
					String searchEntityStr = new Gson().toJson(searchEntity);
					bundle.putString("com.velralio.globalhotel.entity.GlobalHotelSearchFilterEntity", searchEntityStr);
					bundle.putBoolean("isFromGlobalHotelList", true);
					bundle.putInt("isGat", cityInfo.getIsGAT());
					RouteCenter.openRoute(getActivity(), RouteConfig.GlobalHotelListActivity.getRoutePath(), bundle);
					// The activity is finished 1000 ms after opening the global list route.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							HotelIhotelTogetherABUtils.finishActivity();
							if (getActivity() != null) {
								getActivity().finish();
							}
						}
					}, 1000);
				}
			}
		}
	}

	/**
	 * Builds the region result for the hotel list from cityInfo. hmt is 1 for GAT cities or names
	 * that match HotelUtils.containsHotelKeyword. Nearby picks get region type -99999 and are not
	 * saved. Others get type 0 and are saved to history under sugOrigin, which equals the hotel
	 * type.
	 */
	private RegionResult buildHotelListParams() {
		RegionResult result = new RegionResult();
		result.setComposedName(cityInfo.getName());
		result.setRegionNameCn(cityInfo.getName());
		result.setRegionId(cityInfo.getId());
		result.setCityTimeZone(cityInfo.getCityTimeZone());
		result.setHotelType(cityInfo.getHotelType());
        result.setSugOrigin(cityInfo.getHotelType());
		result.setCountryCode(cityInfo.getCountryCode());
		result.setCityName(cityInfo.getName());
        result.setCityId(cityInfo.getId());
		if (cityInfo.getIsGAT() == 1 || HotelUtils.containsHotelKeyword(cityInfo.getName())) {
			result.setHmt(1);
		} else {
			result.setHmt(0);
		}
		if (isFormNearBy) {
			result.setRegionType(-99999);
		} else {
			result.setRegionType(0);
			HotelSearchUtils.saveCityHistory(BaseApplication.getContext(), result.getSugOrigin(), JSON.toJSONString(result));
		}
		return result;
	}

	@Override
	public void onClick(View v) {
		// Ignored while the window is locked.
		if(isWindowLocked()){
			return;
		}
		if (v.getId() == R.id.cityselect_history_clear) {
			// The history key for the current tab is removed; the broadcast lets any registered
			// receiver hide its history block too.
			if (tabType == 0) {
				HotelSearchUtils.removePrefValue("city_history_new_hotel_json_search");

			} else {
				HotelSearchUtils.removePrefValue("city_history_ihotel_json_search");
			}
			m_cityHistorys = null;

			if (historyCityAdapter != null) {

				historyCityAdapter.notifyDataSetChanged();
			}
			layout_select_history.setVisibility(View.GONE);

			HotelProjecMarktTools.trackEvent("destPage", "cleandes_history");
			LocalBroadcastManager.getInstance(BaseApplication.getContext())
					.sendBroadcast(new Intent("action_del_city_history"));
			return;
		}
		//点击定位icon
		else if (isNewCurrentShow && v.getId() == R.id.city_select_location_layout || v.getId() == R.id.cityselect_address) {

			if (ElongPermissions.hasPermissions(getActivity(), new String[]{"android.permission.ACCESS_FINE_LOCATION"})) {

				if (isNewCurrentShow) {
					onClickLocationAndAddressNew();
				} else {
					onClickLocationAndAddress();

				}
			} else {
				ElongPermissions.requestPermissions(getActivity(), "请求获取地址权限", RP_LOCATION, new String[]{"android.permission.ACCESS_FINE_LOCATION"});
			}

		} else if (v.getId() == R.id.cityselect_city) {
            // Sets cityInfo, which the analytics below read.
            currentCityNameSelect();

			HotelProjecMarktTools.trackEvent("destPage", "des_loccity");//定位城市
			InfoEvent info = new InfoEvent();
			JSONObject object = new JSONObject();
			object.put("gatCity", cityInfo.getIsGAT());
			object.put("cityname", cityInfo.getName());
			object.put("cityId", cityInfo.getId());
			info.put("etinf", object);
			HotelAnalyticsEventTools.trackEvent(getActivity(), "tc_destPage", "destPage_loc_city", info);
		}
	}



	/**
	 * Builds a city from the located city name and id. Overseas cities get hotel type 1 and keep
	 * the default GAT value. Other cities get type 0 and a GAT flag from the location manager. The
	 * pick is not treated as nearby.
	 */
	private void currentCityNameSelect() {
		isFormNearBy = false;
		cityInfo = new CityInfo();
		cityInfo.setName(CityUtils.getLocationCityName());
		cityInfo.setId(CityUtils.getLocationCityId());
		if (BDLocationManager.getInstance().isOverseas()) {
			cityInfo.setHotelType(1);
		} else {
			if (BDLocationManager.getInstance().isTaiwanHkMacau()) {
				cityInfo.setIsGAT(1);
			} else {
				cityInfo.setIsGAT(0);
			}
			cityInfo.setHotelType(0);
		}
		backWithResult(cityInfo);
	}

	/**
	 * 附近按钮点击事件
	 */
	private void onClickLocationAndAddress() {
		BDLocationManager  manager = BDLocationManager.getInstance();
		// Without a fix or located city name the tap starts a new locate instead of returning a
		// result.
		if (!manager.hasLocation()||com.velralio.utils.StringUtils.isEmpty(CityUtils.getLocationCityName())) {
			refreshLocation();
			return;
		}
		HotelProjecMarktTools.trackEvent("destPage", "des_curloc");
		cityInfo = createNearByCityInfo();
		// Token format is "|*|locCId:" + id + "|*|", e.g. id 53 gives "|*|locCId:53|*|";
		// backWithResultToHomePage copies it onto cityInfo.
		traceToken = "|*|locCId:" + cityInfo.getId() + "|*|";
		this.setSearchMvtInfo(traceToken, "des_curloc");
		backWithResult(cityInfo);
	}
	/**
	 * 新的点击事件
	 */
	private void onClickLocationAndAddressNew() {
		// Taps while locating do nothing.
		if (locationState == LOCATION_STATE_FAIL || locationState == LOCATION_STATE_NO_START) {
			// Failed or never-started states retry locating; a success state returns the nearby
			// pick.
			refreshLocation();
		}else if(locationState == LOCATION_STATE_SUCCESS){
			HotelProjecMarktTools.trackEvent("destPage", "dangqianweizhi");
			cityInfo = createNearByCityInfo();
			traceToken = "|*|locCId:" + cityInfo.getId() + "|*|";
			this.setSearchMvtInfo(traceToken, "des_curloc");
			backWithResult(cityInfo);
		}

	}

	/**
	 * Sets isFormNearBy to true as a side effect, which changes the mapping flags in
	 * backWithResult and skips history saving.
	 */
	private CityInfo createNearByCityInfo() {
		CityInfo cityInfo = new CityInfo();
		cityInfo.setName(CityUtils.getLocationCityName());
		if (BDLocationManager.getInstance().isTaiwanHkMacau()) {
			cityInfo.setIsGAT(1);
		} else {
			cityInfo.setIsGAT(0);
		}
		if (BDLocationManager.getInstance().isOverseas()) {
			cityInfo.setHotelType(1);
		} else {
			cityInfo.setHotelType(0);
		}

		cityInfo.setLocation_cityName(CityUtils.getLocationCityName());
		cityInfo.setId(CityUtils.getLocationCityId());
		isFormNearBy = true;
		cityInfo.setFromNearby(isFormNearBy);
		return cityInfo;
	}

	/**
	 * A null token logs nothing.
	 */
	public void setSearchMvtInfo(String traceToken, String pageName) {
		if (null != traceToken) {
			InfoEvent info = new InfoEvent();
			JSONObject object = new JSONObject();
			object.put("search_info", traceToken);
			info.put("etinf", object);
			HotelProjecMarktTools.trackEvent("destPage", pageName, info);
		}
	}

	/**
	 * 选择目的地
	 *
	 * @param regionResultJson json
	 */
	private void selectCityBack(String regionResultJson) {

		// Empty input is ignored; any exception during parsing or finishing is logged and the
		// screen stays open.
		try {
			if (HotelUtils.isEmptyValue(regionResultJson)) {
				return;
			}
			cityInfo = new CityInfo();
			RegionResult regionResult = JSONObject.parseObject(regionResultJson, RegionResult.class);
			// convertRegionCommonData runs before the city fields are read, since the code reads
			// them only after that call.
			regionResult.convertRegionCommonData();
			String history_cityname = regionResult.getCityName();

			cityInfo.setHotelType(regionResult.getHotelType());
			cityInfo.setCountryCode(regionResult.getCountryCode());
			cityInfo.setId(regionResult.getCityId());
			cityInfo.setName(history_cityname);
			cityInfo.setCityTimeZone(regionResult.getCityTimeZone());
			if (regionResult.getHmt() == 1) {
				cityInfo.setIsGAT(1);
			} else {
				cityInfo.setIsGAT(0);
			}

			// 统计：首页--目的地【统计】点击的是哪个城市
			InfoEvent info = new InfoEvent();
			JSONObject object = new JSONObject();
			object.put("cityname", history_cityname);
			if (regionResult.getHmt() == 1) {
				object.put("gatCity", 1);
			} else {
				object.put("gatCity", 0);
			}
			info.put("etinf", object);
			HotelMergeUtils.isGlobal = cityInfo.getHotelType() != 0;
			HotelMergeUtils.isGat = cityInfo.getIsGAT() != 0;
			Intent data = new Intent();
			// Show type 3 returns the stored JSON itself for whitelisted countries or
			// non-international non-hmt entries; others are mapped with the hotel-list tag and
			// finish in onTaskPost.
			if (cityShowType == 3) {
				// 网络请求
				if (HotelIhotelTogetherABUtils.checkCityWhiteList(regionResult.getCountryCode())
						|| (regionResult.getHotelType() != 1
						&& regionResult.getHmt() != 1)) {
					data.putExtra("regionResponseData", regionResultJson);
					final boolean isGlobal = regionResult.getHotelType() != 0;
					final boolean isGat = regionResult.getHmt() == 1;

					data.putExtra("isGlobal", isGlobal);
					data.putExtra("isGat", isGat);

					HotelMergeUtils.isGlobal = isGlobal;
					HotelMergeUtils.isGat = isGat;
					setParentResult(Activity.RESULT_OK, data);
					back();
				} else {
					creatMappingRequest("" + cityInfo.getId(), "region", cityInfo.getId(), "0", false, JSONTASK_GET_CITY_HOTELLIST_RESULT);
					object.put("cityId", cityInfo.getId());
					HotelAnalyticsEventTools.trackEvent(getActivity(), "tc_destPage", "destPage_history", info);
					return;
				}
			}
			// Other show types return the rebuilt CityInfo as JSON.
			HotelAnalyticsEventTools.trackEvent(getActivity(), "tc_destPage", "destPage_history", info);
			boolean isGlobal = cityInfo.getHotelType() != 0;
			boolean isGat = cityInfo.getIsGAT() != 0;
			data.putExtra("isGlobal", isGlobal);
			data.putExtra("isGat", isGat);

			data.putExtra("cityInfo", JSON.toJSONString(cityInfo));

			setParentResult(Activity.RESULT_OK, data);
			back();
		} catch (Exception e) {
			LogWriter.logError(TAG, "", e);
		}

	}

	/**
	 * extra_indexfrom picks a slide-down exit animation; otherwise a push-right one.
	 */
	public void back() {
		if (getActivity().getIntent().getBooleanExtra("extra_indexfrom", false)) {
			getActivity().finish();
			getActivity().overridePendingTransition(0, R.anim.ih_slide_down_out);
		} else {
			getActivity().finish();
			if (Integer.valueOf(android.os.Build.VERSION.SDK_INT) > 4) {
				getActivity().overridePendingTransition(0, R.anim.ih_push_right_out);
			}
		}

	}

	/**
	 * Inflated without a parent; clicks go to onClick.
	 */
	protected View getListFooter() {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.ih_more_global_city, null);
		view.setOnClickListener(this);
		return view;
	}

	private class RefreshBroadCost extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Clears the history list reference and hides the block; the preference itself was
			// removed by the sender.
			if (intent != null && "action_del_city_history".equals(intent.getAction())) {
				m_cityHistorys = null;
				if (historyCityAdapter != null) {
					historyCityAdapter.notifyDataSetChanged();
				}
				if (cityHistoryView != null) {
					cityHistoryView.findViewById(R.id.layout_select_history).setVisibility(View.GONE);
				}
			}
		}
	}

	@Override
	protected void initContentView() {

	}

	/**
	 * An activity embedded in a parent activity passes its result through that parent.
	 */
	private void setParentResult(int result, Intent intent) {
		Activity parent = getActivity().getParent();
		if (parent != null) {
			parent.setResult(result, intent);
		} else {
			getActivity().setResult(result, intent);
		}
	}

	/**
	 * Stops location updates, unregisters the receiver and drops pending handler messages, so no
	 * timeout or refresh runs after destruction.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		// 停止百度定位服务
		if (locationListener != null) {
			BDLocationManager.getInstance().stopLocationUpdates(locationListener);
		}
		if (refreshBroadCost != null) {
			if (getActivity() != null) {
				LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(refreshBroadCost);
			}
		}
		if (m_handler != null) {
			m_handler.removeCallbacksAndMessages(null);
		}
	}
	// ======================= requestNG =========================== //

	/**
	 * 根据cityId查询tc城市id
	 *
	 * @param isInternational 是否国际
	 * @param tcCityInfo      城市信息
	 * @param cityId          城市id
	 */
	private void getTcCityIdC(String cityId, boolean isInternational, CityInfo tcCityInfo) {
		// The flag and city are kept in fields because setResultTcHomeC reads them when the tag-1
		// reply arrives.
		try {
			this.isInternational = isInternational;
			this.tcCityInfo = tcCityInfo;
			JSONObject object = new JSONObject();
			object.put("eCityId", cityId);
			RequestOption requestOption = new RequestOption();
			requestOption.setJsonParam(object);
			requestOption.setTag(JSONTASK_GET_CITYINFO);
			requestHttp(requestOption, HotelAPI.getTIdByEId, StringResponse.class, false);
		} catch (Exception e) {
			LogWriter.logExceptionWithLevel(e, 0);
		}
	}

	/**
	 * 根据regionId查询tc城市id
	 *
	 * @param isInternational 是否国际
	 * @param r               区域实体
	 * @param regionId        区域id
	 */
	private void getTcCityIdR(String regionId, boolean isInternational, RegionResult r) {
		// Same lookup as getTcCityIdC, but keeps a region result and uses tag 2, so
		// setResultTcHomeR handles the reply.
		try {
			this.isInternational = isInternational;
			this.tcRegionResult = r;
			JSONObject object = new JSONObject();
			object.put("eCityId", regionId);
			RequestOption requestOption = new RequestOption();
			requestOption.setJsonParam(object);
			requestOption.setTag(JSONTASK_GET_REGIONRESULT);
			requestHttp(requestOption, HotelAPI.getTIdByEId, StringResponse.class, false);
		} catch (Exception e) {
			LogWriter.logExceptionWithLevel(e, 0);
		}
	}

	/**
	 * 根据传递的地址回选，此方法适合查城市用
	 * 位置：酒店首页-->选择目的地页面
	 */
	private void setResultTcHomeC(JSONObject root) {
		// tCityId from the reply becomes the city id; both branches finish with result code 112.
		Intent data = new Intent();
		String tId = root.getString("tCityId");
		if (isInternational) {
			Tc_InternationalHotelCity city = new Tc_InternationalHotelCity();
			city.cityName = tcCityInfo.getName();
			city.cityId = tId;
			data.putExtra("internationalHotelCity", JSON.toJSONString(city));
			data.putExtra("isInternational", true);
			data.putExtra("isGat", true);
			data.putExtra("el_cityId", tcCityInfo.getId());
		} else {
			Tc_HotelCity city = new Tc_HotelCity();
			city.cName = tcCityInfo.getName();
			city.cId = tId;
			data.putExtra("HotelCityObject", JSON.toJSONString(city));
			data.putExtra("isInternational", false);
			data.putExtra("el_cityId", tcCityInfo.getId());
			data.putExtra("location_cityName", tcCityInfo.getLocation_cityName());
		}
		setParentResult(112, data);
		back();
	}

	/**
	 * 根据传递的地址回选
	 * 传过来的可能是地点/关键字。。。
	 */
	private void setResultTcHomeR(JSONObject root) {
		// The international branch needs tcRegionResult; the domestic branch uses the region name
		// for type 0 and the parent name otherwise.
		Intent data = new Intent();
		String tId = root.getString("tCityId");
		if (isInternational && tcRegionResult != null) {
			Tc_InternationalHotelCity city = new Tc_InternationalHotelCity();
			city.cityName = tcRegionResult.getRegionNameCn();
			city.cityId = tId;
			data.putExtra("internationalHotelCity", JSON.toJSONString(city));
			data.putExtra("isInternational", true);
			if (HotelUtils.containsHotelKeyword(city.cityName)) {
				data.putExtra("isGat", true);
			}
			data.putExtra("el_cityId", tcRegionResult.getRegionId());

			Tc_KeyOptions options = new Tc_KeyOptions();
			options.cityId = tId;
			options.tagName = tcRegionResult.getRegionNameCn();
			data.putExtra("keyOptions", JSON.toJSONString(options));
		} else {
			Tc_HotelCity city = new Tc_HotelCity();
			if (tcRegionResult.getRegionType() == 0) {
				city.cName = tcRegionResult.getRegionNameCn();
			} else {
				city.cName = tcRegionResult.getParentNameCn();
			}

			city.cId = tId;
			data.putExtra("HotelCityObject", JSON.toJSONString(city));
			data.putExtra("isInternational", false);
			data.putExtra("el_cityId", tcRegionResult.getRegionId());
		}
		setParentResult(112, data);
		back();
	}

	/**
	 * 新老ID图谱
	 *
	 * @param originId    旧id
	 * @param type        类型menu/filter/region
	 * @param regionId    区域id
	 * @param flag        图谱标识
	 * @param isGatDomGat 是否国内GAT
	 * @param usage       请求tag，用于区分回调
	 */
	private void creatMappingRequest(String originId, String type, String regionId, String flag, boolean isGatDomGat, int usage) {

		// Sends one mapping item; usage becomes the tag that onTaskPost switches on.
		List<MappingItem> mappingList = new ArrayList<MappingItem>();
		MappingItem item = new MappingItem();
		item.originId = originId;
		item.type = type;
		item.regionId = regionId;
		item.flag = flag;
		item.domesticGAT = isGatDomGat;
		mappingList.add(item);
		RequestOption requestOption = new RequestOption();
		JSONObject object = new JSONObject();
		object.put("mappingList", mappingList);
		requestOption.setTag(usage);
		requestOption.setJsonParam(object);
		requestHttp(requestOption, HotelAPI.getSugMapping, StringResponse.class, false);
	}

	/**
	 * 热门景区
	 */
	private void requestFilterInfo(String cityId) {
		// A blank city id sends nothing, so the grid keeps the empty list shown earlier.
		if (HotelUtils.isEmptyValue(cityId)) {
			return;
		}
		GetRegionHotSearchReq req = new GetRegionHotSearchReq();
		req.setCityId(cityId);
		req.setTag(JSONTASK_GET_HOT_SEARCH);
		requestHttp(req, HotelAPI.getRegionHotSearch, StringResponse.class, false);
	}

	/**
	 * 热门景区
	 */
	private void handleHotSearchResult(String resultResponse) {
		// Blank input or a reply with no group of filter id 1 gives an empty list; only the first
		// such group is used. The adapter is rebuilt on each call, first with "" and then with the
		// reply.
		List<FilterItemResult> filterLists = new ArrayList<FilterItemResult>();
		if (HotelUtils.isNotBlank(resultResponse)) {
			GetRegionHotSearchResp regionHotSearchResp = JSONObject.parseObject(resultResponse, GetRegionHotSearchResp.class);
			if (regionHotSearchResp != null && regionHotSearchResp.getHotItems() != null) {
				// 只取第一个符合条件的分组
				for (FilterItemResult item : regionHotSearchResp.getHotItems()) {
					if (item != null && item.getFilterList() != null && item.getFilterId() == 1) {
						filterLists.addAll(item.getFilterList());
						break;
					}
				}
			}
		}

		final HotelCityLocationHotSearchAdapter hotSearchAdapter = new HotelCityLocationHotSearchAdapter(getActivity(),
				CityUtils.getLocationCityName(), filterLists, isShowCityHotSearchTab);
		// 设置从搜索页面进入定位城市时先勾选检查下placeHoder
		if (HotelUtils.isEmptyValue(nearbyPoiName) && HotelUtils.isNotBlank(reqHotSearchCityId) && HotelUtils.isNotBlank(selectDestCityId)) {
			// The current-city cell is marked only when no nearby POI was passed in and the
			// located id equals the selected destination id.
			hotSearchAdapter.setCurrentCitySelected(reqHotSearchCityId.equals(selectDestCityId));
		} else {
			hotSearchAdapter.setCurrentCitySelected(false);
		}
		hotSearchRecycler.setAdapter(hotSearchAdapter);
		hotSearchRecycler.setVisibility(View.VISIBLE);

		hotSearchAdapter.setLocationHotSearchListener(new HotelCityLocationHotSearchAdapter.LocationHotSearchListener() {
			@Override
			public void onLocationHotSearchClick(int type, FilterItemResult filter) {
				// type 点击轨道交通站点, 当前城市名(不区分国内外、GAT和非GAT), 更多热门景区
				//当前城市
				if (type == 1) {
					currentCityNameSelect();
					recordHotSearchInfo(1);
				} else if (type == 3) {
					// 更多热门景区
					if (moreHotSearchListener != null) {
						moreHotSearchListener.gotoCityHotSearchTab();
					}
					recordHotSearchInfo(3);
				} else {
					// 点击热搜条目
					if (filter == null) {
						return;
					}
					// Type id 1036 opens the hotel detail page with the filter id as hotel id;
					// other types become a keyword and finish.
					if (1036 == filter.getTypeId()) {
						gotoHotelDetailPage("" + filter.getFilterId(), filter.getTraceToken(), 0, 0, null);
					}
					else {
						backLastActivity(filter);
					}
					recordHotSearchInfo(2);
				}
			}
		});
	}

	/**
	 * resoutype holds the click type, 1, 2 or 3, matching the branches above.
	 */
	private void recordHotSearchInfo(int type) {
		JSONObject object = new JSONObject();
		object.put("resoutype", type);
		InfoEvent info = new InfoEvent();
		info.put("etinf", object);
		HotelProjecMarktTools.trackEvent("destPage", "resouci", info);
	}

	/**
	 * 设置更多热搜回调
	 */
	public void setMoreHotSearchListener(final HotelMoreHotSearchListener listener) {
		// The host must set this before a type-3 tap; otherwise the tap is only logged.
		moreHotSearchListener = listener;
	}

	/**
	 * 更多热门景区
	 */
	private HotelMoreHotSearchListener moreHotSearchListener;

	/**
	 * 跳转酒店详情页
	 */
	private void gotoHotelDetailPage(String hotelId, String sugActInfo, int isGat, long currentTime, String timeZone) {
		// Detail pages opened from here are always domestic.
		HotelMergeUtils.isGlobal = false;
		HotelMergeUtils.isGat = isGat != 0;
		Intent hotelDetails = UtilHotelDetailsAbout.createDetailsIntent(getActivity());
		hotelDetails.putExtra("type", 1);
		hotelDetails.putExtra("isGlobal", false);
		hotelDetails.putExtra("isGat", isGat != 0);
		if (currentTime != 0 && !TextUtils.isEmpty(timeZone)) {
			hotelDetails.putExtra("currentTime", currentTime);
			hotelDetails.putExtra("timeZone", timeZone);
		}
		HotelInfoRequestParam param = new HotelInfoRequestParam();
		param.HotelId = hotelId;
		// Uses default search dates; a null array leaves the dates unset.
		Calendar[] calendar = DateTimeUtils.getDefaultSearchDates(false);
		if (calendar != null) {
			param.CheckInDate = calendar[0];
			param.CheckOutDate = calendar[1];
		}
		param.sugActInfo = sugActInfo;
		// The hot keyword flag is set only when no sug info is given.
		if (TextUtils.isEmpty(sugActInfo)) {
			param.hotelFilterFlag = HOTEL_FILTER_FLAG;
		}
		hotelDetails.putExtra("showCheckInDateTip", false);
		hotelDetails.putExtra("HotelInfoRequestParam", JSON.toJSONString(param));

		// The result goes to the hosting activity; this fragment's onActivityResult sees it only
		// if that activity passes it on.
		getActivity().startActivityForResult(hotelDetails, REQUEST_CODE_ACTIVITY_HOTEL_DETAIL);
	}

	/**
	 * Filled from the detail page result; it goes into the result intent only together with a
	 * keyword.
	 */
	private HotelDatepickerParam hotelDateParam;

	private void backLastActivity(FilterItemResult result) {

		hotelKeyword = new HotelKeyword();
		// Area-type results get showPosition 4 and filter type, type ids 1036, 11 and 1008 get
		// fixed keyword types, and any other type gets showPosition 3 and filter type.
		if (result.isTake2Area()) {
			result.showPosition = 4;
			hotelKeyword.setType(HotelKeyword.TYPE_FILTERINFO);
			hotelKeyword.setFilter(true);
		} else if (result.typeId == 1036) {
			hotelKeyword.setType(9);
		} else if (result.typeId == 11) {
			hotelKeyword.setType(HotelKeyword.TYPE_UNKNOWN);
		} else if (result.typeId == 1008) {
			hotelKeyword.setType(19);
		} else {
			result.showPosition = 3;
			hotelKeyword.setType(HotelKeyword.TYPE_FILTERINFO);
			hotelKeyword.setFilter(true);
		}

		hotelKeyword.setNewFilterType(result.getTypeId());
		hotelKeyword.setId(result.filterId + "");
		hotelKeyword.setHotelFilterFlag(HOTEL_FILTER_FLAG);
		hotelKeyword.setName(result.filterName);
		hotelKeyword.setTag(result);

		// The keyword is saved to history under the located city id, then the located city is
		// returned with it.
		HotelSearchUtils.saveKeywordSearchHistory(getActivity(), hotelKeyword, reqHotSearchCityId, false);
		currentCityNameSelect();
	}

	/**
	 * Returns null when no keyword was chosen.
	 */
	public String getKeyWordExtraString() {
		return hotelKeyword != null ? new Gson().toJson(hotelKeyword) : null;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or empty result is ignored, so the screen stays open.
		if (data == null) {
			return;
		}
		switch (requestCode) {
			case REQUEST_CODE_ACTIVITY_HOTEL_DETAIL:
				hotelDateParam = (HotelDatepickerParam) data.getSerializableExtra("HotelDatepickerParam");
				// After the detail page returns, the located city is returned along with the date
				// parameter it sent back.
				currentCityNameSelect();
				break;
		}
	}
}
