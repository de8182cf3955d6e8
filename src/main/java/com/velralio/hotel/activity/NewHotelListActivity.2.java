package com.velralio.hotel.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.Utils;
import com.velralio.android.hotel.R;
import com.velralio.base.utils.ToastUtil;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.hotel.activity.hotellist.HotelListRequest;
import com.velralio.hotel.activity.hotellist.HotelListSkeleton2;
import com.velralio.hotel.adapter.HotelFastFilterAdapter;
import com.velralio.hotel.adapter.HotelListAdapter;
import com.velralio.hotel.adapter.HotelListHotFilterAdapter;
import com.velralio.hotel.adapter.ListAssociateInfoRecyAdapter;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.base.DialogUtils;
import com.velralio.hotel.constans.HotelConstants;
import com.velralio.hotel.engine.HotelFilterUtils;
import com.velralio.hotel.engine.IHotelTimeZoneService;
import com.velralio.hotel.entity.FilterItemResult;
import com.velralio.hotel.entity.GPSPoint;
import com.velralio.hotel.entity.HotelGeoInfo;
import com.velralio.hotel.entity.HotelKeyword;
import com.velralio.hotel.entity.HotelListResponse;
import com.velralio.hotel.entity.HotelSearchChildDataInfo;
import com.velralio.hotel.entity.HotelSearchParam;
import com.velralio.hotel.entity.IHotelFastFilter;
import com.velralio.hotel.entity.LatAndLonInfo;
import com.velralio.hotel.entity.PriceRangeData;
import com.velralio.hotel.entity.PriceStartObj;
import com.velralio.hotel.fragment.HotelListAreaFragment;
import com.velralio.hotel.fragment.HotelListFilterFragment;
import com.velralio.hotel.fragment.HotelListSortFragment;
import com.velralio.hotel.hotelcommon.HotelModuleRedPackageCommon;
import com.velralio.hotel.performance.Shunt.ShuntConstant;
import com.velralio.hotel.performance.statistics.PerformanceManager;
import com.velralio.hotel.performance.statistics.TimeDiffInfo;
import com.velralio.hotel.ui.HotelGetRedPackageWindow;
import com.velralio.hotel.ui.HotelRangeSeekBar;
import com.velralio.hotel.utils.ABTUtils;
import com.velralio.hotel.utils.CityUtils;
import com.velralio.hotel.utils.CountDownTimerUtils;
import com.velralio.hotel.utils.HotelListInfoUtils;
import com.velralio.hotel.utils.HotelProjecMarktTools;
import com.velralio.hotel.utils.HotelSearchUtils;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.lib.ui.view.dialog.te.TELongDialogInterface;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.BDLocationManager;
import com.velralio.utils.MVTTools;
import com.velralio.utils.permissions.AppSettingsDialog;
import com.velralio.utils.permissions.ElongPermissions;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NewHotelListActivity extends BaseVolleyActivity<IResponse<?>>
		implements AdapterView.OnItemClickListener, HotelFastFilterAdapter.OnHotelFastFilterItemClickListener,
		HotelListHotFilterAdapter.OnHotelListHotFilterItemClickListener, ListAssociateInfoRecyAdapter.OnAssociateItemClickListener,
		IHotelTimeZoneService.IAcquireLocalTime, HotelListAreaFragment.OnHotelAreaSelectedListener,
		HotelListFilterFragment.OnHotelBrandFilterSelectedListener, HotelListSortFragment.OnHotelSortSelectedListener,
		HotelGetRedPackageWindow.HotelGetRedPackageListener,
		HotelRangeSeekBar.IChangePriceStar ,ElongPermissions.PermissionCallbacks
{

	private List<HotelSearchChildDataInfo> mAreaInfos;

	private HotelListSkeleton2 hotelListSkeleton;

	
	private ListView mListView;


	public static boolean isNeedInterceptRefresh = false;

	private IHotelTimeZoneService iHotelTimeZoneService;

	
	private PriceRangeData mPriceRangeData;
	private boolean isGlobal,canShowSearchRange;
	private PriceStartObj priceStartObj;

	private CountDownTimerUtils countDownTimerUtils;


	private List<FilterItemResult> leftInfos;

	private List<IHotelFastFilter> mHotelFastFilterToolData;

	private HotelListResponse mSearchResponse;
	private HotelSearchParam mSearchParam;
	private HotelKeyword mKeyWordInfo;

	private boolean isSearchByMyLocation;
	private boolean isHeaderHide;
	private boolean isNeedRecordFastFilterShowInfoEvent;

	private String cityNameLocation;

	private String cityNameLocationId;

	private Boolean isShowLoading;


	private int m_highindex, m_lowindex;

	private boolean isCurrentRunningForeground;

	private boolean m_isHangKongOrMacao;
	private boolean lastLoginState;


	private boolean isGat;

	public String searchEntranceId;

	private String searchActivityId;

	HotelModuleRedPackageCommon moduleHongBao;

	private int appLoginTipType;

	private boolean hasRecordPeformance;
	private boolean isRecordPerformanceMvt;

	private Handler performanceHandler;
	private Runnable runnable;
	private Handler nearbyViewHandler;
	private Handler handler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Timing starts before super.onCreate so the page-load measure also covers the base
		// activity's setup.
		TimeDiffInfo.markPageLoadStart();
		super.onCreate(savedInstanceState);
		AppConstants.hotelModule = "hotel";
		// This flag is static and shared by every instance, so each new list page resets it;
		// onRestart reads it to decide whether to skip a refresh.
		isNeedInterceptRefresh = false;
		MVTTools.saveHotelListIf(MVTTools.getSecondaryChannel());
		isSearchByMyLocation = getIntent().getBooleanExtra(
				"isSearchByMyLocation", false);
		// setAreaParam reads mSearchParam through getSearchType, so mSearchParam must be non-null
		// by this point.
		setAreaParam();
		searchEntranceId = getIntent().getStringExtra(AppConstants.searchEntranceIdKey);
		searchActivityId = getIntent().getStringExtra(AppConstants.searchActivityIdKey);
		String shuntFrom = getIntent().getStringExtra(ShuntConstant.shuntFromKey);
		if(!TextUtils.isEmpty(shuntFrom)){
			ShuntConstant.shuntDefaultValue = shuntFrom;
		}
		// An id passed in the intent overrides the one in the search param. Otherwise the param's
		// id is copied back into the field, so both end up holding the same value.
		if (mSearchParam != null) {
			if (com.velralio.utils.StringUtils.isNotEmpty(searchEntranceId)) {
				mSearchParam.setSearchEntranceId(searchEntranceId);
			} else if (com.velralio.utils.StringUtils.isNotEmpty(mSearchParam
					.getSearchEntranceId())) {
				searchEntranceId = mSearchParam.getSearchEntranceId();
			}

			if (com.velralio.utils.StringUtils.isNotEmpty(searchActivityId)) {
				mSearchParam.setSearchActivityId(searchActivityId);
			} else if (com.velralio.utils.StringUtils.isNotEmpty(mSearchParam
					.getSearchActivityId())) {
				searchActivityId = mSearchParam.getSearchActivityId();
			}
		}

		requestHttpTimeZone();

		// Ads are fetched on a separate thread, and only while the price filter is disabled.
		if(!HotelConstants.priceFilterEnabled) {
			new Thread(new LoadAds()).start();
		}

		HotelListRequest.requestCouponPopup(this, mSearchParam,
				leftInfos, mKeyWordInfo, appLoginTipType);

		hotelListSkeleton = new HotelListSkeleton2(this,mSearchParam);
		hotelListSkeleton.init();
		registerReceiver();
		countDownTimerUtils = new CountDownTimerUtils();

		canShowSearchRange = ABTUtils.isShowSearchRange(this);
	}

	/**
	 * Applies only to nearby search (type 1). If the area list already has entries it returns
	 * early, so the "nearby" entry is never added twice. The coordinates are the location
	 * manager's position at the moment of the call.
	 */
	private void setAreaParam() {
		if (getSearchType() == 1) {
			if (mAreaInfos == null) {
				mAreaInfos = new ArrayList<HotelSearchChildDataInfo>();
			}

			if (mAreaInfos.size() > 0) {
				return;
			}
			FilterItemResult nearbyChildDataInfo = new FilterItemResult();
			nearbyChildDataInfo.setTypeId(1033);
			nearbyChildDataInfo.setFilterId(0);
			HotelGeoInfo cityInfo = new HotelGeoInfo();
			cityInfo.lat = BDLocationManager.getInstance().getLatLng().latitude;
			cityInfo.lng = BDLocationManager.getInstance().getLatLng().longitude;
			nearbyChildDataInfo.setFilterGeo(cityInfo);
			HotelSearchChildDataInfo info = new HotelSearchChildDataInfo();
			info.setName(this.getString(R.string.ih_nearby));
			info.setParentName(this.getString(R.string.ih_distance_me));
			info.setTag(nearbyChildDataInfo);
			mAreaInfos.add(info);
		}
	}


	private void requestHttpTimeZone() {
		if (iHotelTimeZoneService == null) {
			iHotelTimeZoneService = new IHotelTimeZoneService(
					getApplicationContext());
		}
		// mSearchParam must be non-null because its CityID is read unconditionally.
		iHotelTimeZoneService.start(this, mSearchParam.CityID);
	}

	/**
	 * @return 0 普通搜索 1 附近搜索
	 */
	public int getSearchType(){
		// Dereferences mSearchParam without a null check.
		return mSearchParam.SearchType;
	}

	/**
	 * 从首页钟点房角标切换到列表页
	 */
	private void getHomeHourRoomIntent() {
		try {
			String fromHour = getIntent().getStringExtra("fromHour");
			// Only the exact string "true" turns on the hour-room filter. Any other value, or a
			// missing extra, leaves the filters untouched.
			if (!TextUtils.isEmpty(fromHour) && fromHour.equals("true")){
				setHourRoomFilter();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Appends without checking for an existing entry, so calling this twice adds the filter twice.
	 */
	private void setHourRoomFilter() {
		if (leftInfos == null) {
			leftInfos = new ArrayList<FilterItemResult>();
		}
		FilterItemResult filter = new FilterItemResult();
		filter.filterId = 11031;
		filter.typeId = 1031;
		filter.filterName = getString(R.string.ih_hotel_order_list_clock_room_label);
		leftInfos.add(filter);
	}

	private Handler transJsonHandler;

	/**
	 * 广告信息传输处理
	 *
	 */
	class LoadAds implements Runnable {

		@Override
		public void run() {
			// Runs off the main thread. Needs a city name or a city id; when both are empty, no ad
			// request is made.
			if (!TextUtils.isEmpty(mSearchParam.CityName)
					|| !TextUtils.isEmpty(mSearchParam.CityID)) {
				hideListAdv();
				HotelListRequest.requestCityAdvInfo(
						NewHotelListActivity.this, mSearchParam.CityID,
						preferenceType);
			}
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-armed on every resume so the fast-filter exposure event can be recorded again.
		isNeedRecordFastFilterShowInfoEvent = true;
		// The performance sample is taken only once, when the flag is set, and then the flag is
		// cleared.
		if (isRecordPerformanceMvt) {
			PerformanceManager.endTimeDiff();
			performanceHandler.postDelayed(runnable, PerformanceManager.sampleIntervalMs);
			isRecordPerformanceMvt = false;
		}
		HotelProjecMarktTools.trackPage(this, "hotelListPage");
		InfoEvent infoEvent = new InfoEvent();
		infoEvent.put("hcty", mSearchParam.CityID);
		HotelProjecMarktTools.trackEvent(this, "hotelListPage", "hotelListPage", infoEvent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Keeps the shared activity stack from being empty while this page is paused.
		if (Utils.activityStack.size() == 0) {
			Utils.pushActivity(this);
		}
		// Monitoring is stopped only on the first pause of this instance.
		if(!hasRecordPeformance){
			hasRecordPeformance = true;
			PerformanceManager.stopMonitoring(performanceHandler, runnable, this, "hotelListPage");
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// The timestamp is saved only when the whole app has left the foreground.
		// checkIfNeedRefreshFormBackGround later compares against it.
		isCurrentRunningForeground = HotelUtils.isAppInForeground(this);
		if (!isCurrentRunningForeground) {
			HotelUtils.saveCurrentTimeToPrefs("hotellist", "request_time");
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		if (mSearchParam == null)
			return;
		boolean isLogin = User.getInstance().isLogin();
		// A login change since the last visit, or the global refresh flag, triggers a reload.
		boolean needCheckStatus = isLogin != lastLoginState;
		if (needCheckStatus || HotelConstants.isNeedRefreshHotelList) {
			// The global flag is cleared before checking the intercept flag, so it is consumed
			// even when the refresh is intercepted.
			HotelConstants.isNeedRefreshHotelList = false;
			boolean needFun = !isNeedInterceptRefresh;
			if (needFun) {
				clearLocalHotelData();
				productRequest(isShowLoading);

				// 登录有变更做一些必要操作
				hideNewCustomerHongbaoBanner();
				hideHongBaoBanner();

				HotelListRequest.requestCouponPopup(
						this,
						mSearchParam, leftInfos,
						mKeyWordInfo, appLoginTipType);

					// 红包数据
					HotelListRequest.requestRedPackets(
							this, mSearchParam,
							isGlobal, isGat);
			}

		}
		// Runs on every restart, whether or not a refresh happened above.
		checkIfNeedRefreshFormBackGround();
	}

	private void checkIfNeedRefreshFormBackGround(){
		if (!isCurrentRunningForeground) {
			// The threshold is in seconds and comes from preferences, with separate keys for
			// nearby and normal search. A missing or unparsable value gives 0, which disables the
			// check. Example: with a threshold of 300 and 400 seconds in the background, the
			// location is re-checked.
			int threhold;
			if (mSearchParam.SearchType == 1) {
				String sceneThreshold = HotelUtils.getPrefString("hotellist", "nearBySceneThreadHold", "0");
				threhold = HotelUtils.parseIntOrDefault(sceneThreshold, 0);
			}else{
				String sceneThreshold = HotelUtils.getPrefString("hotellist", "normalSceneThreadHold", "0");
				threhold = HotelUtils.parseIntOrDefault(sceneThreshold, 0);
			}
			if (threhold != 0 && HotelUtils.isSecondsExpired("hotellist", "request_time",
					threhold)) {

				// 后台停留超过阈值，检查定位是否变化
				 if(ElongPermissions.hasPermissions(this, new String[]{"android.permission.ACCESS_FINE_LOCATION"})){
					checkLocationIsChange();
				}else{
					// Request code 1 is what onPermissionsGranted and onPermissionsDenied match on
					// to resume this flow.
					ElongPermissions.requestPermissions(this, getString(R.string.ih_get_location_permission), 1,
							new String[]{"android.permission.ACCESS_FINE_LOCATION"});
				}
			}
		}
	}

	private void checkLocationIsChange(){
		BDLocationManager.getInstance().requestLocation(new BDAbstractLocationListener() {

			@Override
			public void onReceiveLocation(BDLocation location) {
				if (location == null)
					return;
				// Updates stop after the first non-null fix, so this listener acts only once.
				BDLocationManager.getInstance().stopLocationUpdates(this);
				if(isNeedShowLocation()){
					if(HotelUtils.isEmptyValue(location.getCity()))
						return;
					// 定位城市未变化时直接刷新附近酒店
					if(CityUtils.getLocationCityId().equals(cityNameLocationId)){
						if(isHeaderHide){
							showHeader();
							showHeaderBanners();
						}
						requestNearbyHotelList();
					}else{
						cityNameLocation = CityUtils.getLocationCityName();
                        cityNameLocationId = CityUtils.getLocationCityId();
						String city = getString(R.string.ih_location_change) + location.getCity();
						ToastUtil.showToastWithContext(NewHotelListActivity.this,city);
						DialogUtils.showConfirmDialog(NewHotelListActivity.this, "温馨提示" ,city,
								new TELongDialogInterface.OnClickListener(){

									@Override
									public void onClick(int which) {

									}});
						cityLocationChange();
					}
				}else{
					// For searches not shown by location, the converted coordinates are stored
					// globally with location type 2, and the list is reloaded.
					GPSPoint gpspoint = HotelUtils.bdLocationToGps(location, m_isHangKongOrMacao);
					LatAndLonInfo latlon = new LatAndLonInfo();
					// If the conversion returns null, latlon keeps its default coordinates but is
					// still stored.
					if(gpspoint != null){
						latlon.setLatitude(gpspoint.getLatitude());
						latlon.setLongtitude(gpspoint.getLongitude());
					}
					latlon.setLocationType(2);
					HotelSearchUtils.latLonInfo = latlon;
					clearLocalHotelData();
					productRequest();
				}
			}
		});
	}

	@Override
	public void onPermissionsGranted(int requestCode, List<String> perms) {
		if (requestCode == 1) {
			checkLocationIsChange();
		}
	}

	@Override
	public void onPermissionsDenied(int requestCode, List<String> perms) {
//如果用户没有授权，那么点击回到前台不做任何业务逻辑
		if (requestCode == 1) {
			// The settings dialog appears only when the permission is permanently denied. A plain
			// denial does nothing.
			boolean deniedFocing = ElongPermissions.somePermissionPermanentlyDenied(this, perms);
			if (deniedFocing) {
				new AppSettingsDialog.Builder(this)
						.setRationale(getString(R.string.ih_no_location_permission))
						.setTitle(getString(R.string.ih_need_permission))
						.setThemeResId(android.R.style.Theme_DeviceDefault_Light_Dialog)
						.setNegativeButton(android.R.string.cancel)
						.setPositiveButton(android.R.string.ok)
						.build()
						.show();
			}
		} else if (requestCode == 2) {
			boolean deniedFocing = ElongPermissions.somePermissionPermanentlyDenied(this, perms);
			if (deniedFocing) {
				new AppSettingsDialog.Builder(this)
						.setRationale(getString(R.string.ih_no_location_permission))
						.setTitle(getString(R.string.ih_need_permission))
						.setThemeResId(android.R.style.Theme_DeviceDefault_Light_Dialog)
						.setNegativeButton(android.R.string.cancel)
						.setPositiveButton(android.R.string.ok)
						.build()
						.show();
			}
		}
	}


	@Override
	protected void onDestroy() {
		// All handlers, timers and receivers are released before super.onDestroy.
		quitFilterControl();
		removeHandler();
		closeAsyncRefreshHotelList();
		removeRefreshHandler();
		clearFloatSlideLabelMsg();
		if (moduleHongBao != null) {
			moduleHongBao.reset();
			moduleHongBao = null;
		}
		unRegisterReceiver();
		if (countDownTimerUtils != null) {
            countDownTimerUtils.cancelAll();
        }
		MVTTools.clearHotelListIf();
		super.onDestroy();
	}

	private void removeRefreshHandler() {
		if (mListView == null)
			return;
		// Only the currently attached row views are visited. Each holder's handler has every
		// pending callback removed.
		int childCount = mListView.getChildCount();
		if (childCount > 0) {
			for (int i = 0; i < childCount; i++) {
				View view = mListView.getChildAt(i);
				if (view.getTag() instanceof HotelListAdapter.ViewHolder) {
					HotelListAdapter.ViewHolder holder = (HotelListAdapter.ViewHolder) view.getTag();
					holder.checkHandler.removeCallbacksAndMessages(null);
				}
			}
		}
	}

	private void removeHandler() {
		if (transJsonHandler != null)
			transJsonHandler.removeCallbacksAndMessages(null);
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		if(nearbyViewHandler != null){
			nearbyViewHandler.removeCallbacksAndMessages(null);
		}
	}

	@Override
	public void onItemClick(View root,int position, FilterItemResult filterInstance) {
		int filterType = filterInstance.getTypeId();
		// Star, area and price filters each have their own handler. Every other type goes through
		// the generic left-filter handler.
		if (filterType == 1008) {
			handleOneStarFilterClick(filterInstance, true);
		} else if (filterType == 5) {
			handleOneAreaFilterClick(filterInstance, true);
		} else if(filterType == 7778) {
			handleOnePriceFilterClick(filterInstance, true);
		}else {
			handleOneFilterClick(filterInstance, true);
		}
		// Reported after the selection has been applied.
		HotelListInfoUtils.reportSmartFilter(this,position,filterInstance);
	}

	private void handleOneFilterClick(FilterItemResult info, boolean selected) {
		if (leftInfos == null) {
			leftInfos = new ArrayList<FilterItemResult>();
		}
		// 左侧推荐位先处理 同种类型非多选时只能单选
		Iterator<FilterItemResult> iterator = leftInfos.iterator();
		while (iterator.hasNext()) {
			FilterItemResult aItem = iterator.next();
			if (aItem != null
					&& aItem.getTypeId() == info.getTypeId()) {
				if (aItem.multi == 1
						&& aItem.getFilterId() != info.getFilterId()) {

				} else {
					iterator.remove();
				}
			}
		}

		if (selected) {
			leftInfos.add(info);
		}

		// This step must come before the checked-items lookup. That lookup requires
		// mSearchResponse and its filter remake info to be non-null.
		setHotelFastFilterSec();
		// 处理浮动轴菜单状态
		checkHotelFastFilterToolSelected(mHotelFastFilterToolData,
				mSearchResponse.getHotelFilterRemakeInfo().getCheckedItems());
		processHotelFilterSelectedResult();
		resetBottomFilterIcon();
	}

	private void handleOneStarFilterClick(FilterItemResult info, boolean selected) {
		// "-1" is the code used when the star filter is deselected.
		String starCode = "-1";
		if (selected) {
			if (!com.velralio.utils.StringUtils.isEmpty("-1"))
			{
				starCode = HotelSearchUtils.mapStarLevelToCode(info.getFilterId());
			}
		}
		setStarSelectedStatesByCode(starCode);
		clearLocalHotelData();
		mSearchParam.StarCode = starCode;
		// The current price range is saved before priceStartObj is built from the same indexes.
		HotelSearchUtils.saveStarPriceRange(isGlobal, isGat, m_lowindex,
				m_highindex, mPriceRangeData);
		// Domestic searches use one set of star flags; global and Gat searches use the alternate
		// set.
		priceStartObj = new PriceStartObj(m_lowindex, m_highindex,
				!isGlobal && !isGat ? HotelSearchUtils.starStateFlags : HotelSearchUtils.starStateFlagsAlt);

		if (!isGlobal && !isGat)
			setPriceRangeRedpot(mSearchParam.getLowestPrice(), mSearchParam.getHighestPrice(),HotelSearchUtils.starStateFlags);
		else
			setPriceRangeRedpot(mSearchParam.getLowestPrice(), mSearchParam.getHighestPrice(),HotelSearchUtils.starStateFlagsAlt);
		productRequest();
	}

	private void handleOneAreaFilterClick(FilterItemResult info, boolean selected) {
		HotelSearchChildDataInfo targetAreaInfo = HotelFilterUtils
				.toChildDataInfo(info);
		// Area selection is single-choice: the list is emptied before the new area is added.
		if (this.mAreaInfos == null) {
			this.mAreaInfos = new ArrayList<HotelSearchChildDataInfo>();
		} else {
			this.mAreaInfos.clear();
		}

		if(this.mSearchResponse!=null) {
			// Resets the recall radius so that it does not carry over to the newly selected area.
			this.mSearchResponse.setRecallRadius(0);
		}

		if(selected && targetAreaInfo!=null){
			this.mAreaInfos.add(targetAreaInfo);
		}

		processAreaSelectedResult();
	}

}
