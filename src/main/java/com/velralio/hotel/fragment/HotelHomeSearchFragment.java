/*
 * Runs the hotel search form on the home page: a destination city or the device's nearby position,
 * stay dates, a keyword, star and price filters and a travel-type toggle, which it turns into a
 * hotel-list search. onCreateView rebuilds the form from the saved bundle, the preference files
 * and the current location. The live state is kept in mSearchParam, mKeyWordData, the two price
 * indexes and the shared star flag arrays in HotelSearchUtils. Each picker result coming back
 * through onActivityResult or the public handle methods rewrites that state, redraws the form and
 * saves it. Network replies come back in onTaskPost and are dispatched by the API enum stored on
 * the request.
 */
package com.velralio.hotel.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.IConfig;
import com.dp.android.elong.Utils;
import com.velralio.android.hotel.R;
import com.velralio.base.BaseApplication;
import com.velralio.base.utils.BasePrefUtil;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.base.PluginBaseNetFragment;
import com.velralio.hotel.constans.HotelAPI;
import com.velralio.hotel.debug.HotelDebugHelper;
import com.velralio.hotel.engine.IHotelTimeZoneService;
import com.velralio.hotel.entity.GlobalOldEntity.GlobalHotelSearchFilterEntity;
import com.velralio.hotel.entity.HotelKeyword;
import com.velralio.hotel.entity.HotelSearchParam;
import com.velralio.hotel.entity.PriceRangeData;
import com.velralio.hotel.interfaces.OnCitySelectChangeCallBack;
import com.velralio.hotel.interfaces.OnGoToListListener;
import com.velralio.hotel.interfaces.OnKeyWordOrListCallBack;
import com.velralio.hotel.interfaces.OnOperatingInfoListener;
import com.velralio.hotel.interfaces.onCheckInOutTImeInterface;
import com.velralio.hotel.interfaces.onCitySelectInterface;
import com.velralio.hotel.interfaces.onHomeTabChangeInterface;
import com.velralio.hotel.tchotel.homepage.entity.HotelFilterPreference;
import com.velralio.hotel.ui.AutoAdjustTextView;
import com.velralio.hotel.ui.TCHotelRedPackageCell;
import com.velralio.hotel.utils.ABTUtils;
import com.velralio.hotel.utils.CityUtils;
import com.velralio.hotel.utils.HotelInitUtils;
import com.velralio.hotel.utils.HotelSearchUtils;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.permissions.ElongPermissions;
import java.util.List;
import android.content.IntentFilter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.alibaba.fastjson.JSON;
import com.dp.android.elong.HotelSearchTraceIDConnected;
import com.velralio.base.utils.ToastUtil;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.hotel.activity.CitySelectHotelActivity;
import com.velralio.hotel.activity.HomeHotelStarPriceActivity;
import com.velralio.hotel.activity.HotelDatePickerNewActivity;
import com.velralio.hotel.activity.HotelSearchKeyWordSelectActivityNew;
import com.velralio.hotel.base.DialogUtils;
import com.velralio.hotel.entity.LatAndLonInfo;
import com.velralio.hotel.entity.RegionResult;
import com.velralio.hotel.performance.Shunt.ShuntConstant;
import com.velralio.hotel.utils.HotelProjecMarktTools;
import com.velralio.lib.ui.view.calendar.HotelDatepickerParam;
import com.velralio.utils.BDLocationManager;
import com.velralio.utils.DateTimeUtils;
import com.velralio.utils.HotelMergeUtils;
import com.velralio.utils.MVTTools;
import com.google.gson.Gson;
import android.animation.Animator;
import android.content.SharedPreferences;
import com.alibaba.fastjson.JSONException;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.hotel.constans.HotelConstants;
import com.velralio.lib.ui.view.calendar.CalendarUtils;
import com.velralio.utils.PreferencesUtil;
import java.util.Calendar;
import android.content.res.Resources;
import com.dp.android.elong.RouteConfig;
import com.velralio.common.route.RouteCenter;
import com.velralio.hotel.activity.NewHotelListActivity;
import com.velralio.hotel.entity.FilterItemResult;
import com.velralio.hotel.entity.GlobalHotelCityInfo;
import com.velralio.hotel.entity.GlobalOldEntity.IHotelListV2Req;
import com.velralio.hotel.entity.GlobalOldEntity.IHotelRoomPerson;
import com.velralio.hotel.entity.GlobalOldEntity.IHotelSugDataTypeEntity;
import com.velralio.hotel.entity.HotelSearchChildDataInfo;
import com.velralio.hotel.entity.MappingResult;
import com.velralio.hotel.performance.statistics.PerformanceManager;
import com.velralio.hotel.utils.HomeTimeUtils;
import java.util.ArrayList;
import android.view.Menu;
import com.dp.android.elong.ElongValidator;
import com.velralio.base.utils.LogUtil;
import com.velralio.entity.CityInfo;
import com.velralio.framework.net.util.NetUtils;
import com.velralio.hotel.entity.GPSPoint;
import com.velralio.hotel.entity.GlobalHotelListBackData;
import java.util.TimeZone;
import android.util.Log;
import com.velralio.hotel.constans.HotelFilterConstants;
import android.view.ViewTreeObserver;
import com.velralio.common.utils.AppInfoUtil;
import com.flyco.roundview.RoundTextView;
import com.velralio.hotel.utils.HotelAnalyticsEventTools;
import android.graphics.Typeface;
import android.os.Message;
import com.velralio.common.image.ImageLoader;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.hotel.entity.ContentResourceResp;
import com.velralio.hotel.entity.MappingEntity;
import com.velralio.hotel.tchotel.homepage.entity.HomePagePushCacheInfo;
import com.velralio.hotel.tchotel.homepage.entity.HotelFilterPreferenceResp;
import com.velralio.hotel.tchotel.homepage.entity.UserPropertyCtripPromotionBean;
import com.velralio.hotel.tchotel.utils.SpUtils;
import com.velralio.hotel.utils.HotelIhotelTogetherABUtils;
import com.velralio.lib.ui.view.dialog.te.TELongDialogInterface;
import java.text.SimpleDateFormat;
import java.util.Map;
import android.Manifest;
import com.velralio.common.image.interfaces.ImageLoadingCallBack;
import com.velralio.hotel.entity.MappingItem;
import com.velralio.hotel.request.HotelAdvsReq;
import com.velralio.hotel.utils.StringUtils;
import com.velralio.utils.permissions.AppSettingsDialog;

/**
 * 首页搜索Fragment
 *
 */

public class HotelHomeSearchFragment extends PluginBaseNetFragment<IResponse<?>> implements Handler.Callback,
			View.OnClickListener, IHotelTimeZoneService.IAcquireLocalTime, ElongPermissions.PermissionCallbacks{


	private boolean isShow = false;
    /* 国际酒店相关参数 */
    private boolean isGlobal = false;
    /* GAT相关参数 */
    private boolean isGat = false;
	/**
	 * mRequestCode and mResultIntent hold an activity result handed in through
	 * setActivityResultData, possibly before the view exists. Once the form is built, initData
	 * replays it through onActivityResult with RESULT_OK.
	 */
	int mRequestCode = 0;
	/**
	 * Set through setLocation. When it is true, initData ends by calling setHotelLocationData,
	 * which moves the form to the located city in nearby mode.
	 */
	boolean isClickLocation = false;

	/**** 国内 国外 回调 *****/
	public OnCitySelectChangeCallBack onCitySelectChangeCallBack; // 城市区域回调
	/**
	 * onActivityResult passes keyword-picker and hotel-list results to this callback whatever the
	 * result code is. The fragment's own handling for those two request codes lives in the public
	 * handleKeyWordOrListChange.
	 */
	public OnKeyWordOrListCallBack onKeyWordOrListCallBack; // 选择酒店名或关键字到底有木有切换到酒店列表页回调
	/**
	 * Receives getOperatingInfo(true) when the promotion-property request is skipped because it
	 * already ran, skipped because the user is anonymous, or answered with IsError.
	 */
	public OnOperatingInfoListener operatingInfoListener;
	/**
	 * Notified just before either list activity is started, by goToHotelListActivity and by
	 * goToNeatByHotelListActivity.
	 */
	public OnGoToListListener onGoToListListener;// 到列表页面
	/**** 国内 国外 回调 *****/

	/**** Elong首页 回调 *****/
	private onCitySelectInterface onCitySelectInterface;// 城市变化回调
	/**
	 * Receives the check-in and check-out calendars each time the dates change: in initData, after
	 * a date-picker result and when dates come back from a list.
	 */
	private onCheckInOutTImeInterface onCheckInOutTImeInterface;// 入住离店日期变化回调

	//-------------主tab切换接口-----------------------
	/**  tab切换， 0 国内 1国际 */
	public onHomeTabChangeInterface onHomeTabChangeInterface;
	/**** Elong首页 回调 *****/



	public static final String CITY_ID = "CITY_ID";
	/**
	 * CITY_ID and CITY_NAME are argument keys read in setArguments. When both hold text, initData
	 * saves them as the current city selection before the saved city is read back, so an argument
	 * city takes precedence.
	 */
	public static final String CITY_NAME = "CITY_NAME";
	public static final String E_HOME_CITY_NAME = "E_HOME_CITY_NAME";
	/**
	 * E_HOME_CITY_ID and E_HOME_CITY_NAME address separate preference entries, so onCityChange
	 * stores the name and the id side by side.
	 */
	public static final String E_HOME_CITY_ID = "E_HOME_CITY_ID";
	/**
	 * Request codes for the activities started from this form. onActivityResult tells the results
	 * apart only by these values, so each one has to stay distinct.
	 */
	public static final int ACTIVITY_SELECT_CITY = 20001;
	public static final int ACTIVITY_SELECT_KEYWORDS_DOMESTIC = 20002;// 输入的关键字和酒店选择
	public static final int ACTIVITY_SELECT_CHECKIN_CHECKOUT = 20003;
	public static final int ACTIVITY_SET_PREFERENCE = 20004;
	public static final int ACTIVITY_HOTLE_LIST = 20005;
	public static final int ACTIVITY_PRICE_STAR_SELECT = 20006;
	public static final int REQESET_CODE_GOTO_SEARCH_LIST = 20007;
	public static final int RESULTCODE_PREFIX = 20000;
	private String tCityName;
	private String tCityId;
	private String selectCityId;
	private String selectCityName;
	/**
	 * Request codes passed to the permissions helper and matched again in onPermissionsGranted and
	 * onPermissionsDenied.
	 */
	private final int RP_LOCATION_CLICK = 2;
	private final int RP_READ_WRITE_CLICK = 4;
	private final int RP_LOCATION_LAZYMAN_ENTER = 3;
	/********百度定位相关*********/
	private static final int MESSAGE_LOCATE_TIMEOUT = 0;// 超时未定位消息
	private static final int MESSAGE_LOCATE_DELAYED = 1;// 回退定位消息
	private static final String EXTRA_INDEXFROM = "extra_indexfrom";
	/**
	 * Set only by resetLocaState. The MESSAGE_LOCATE_TIMEOUT handler fails over while this is
	 * still null or no POI name is known.
	 */
	private BDLocation mCurrentLocation = null;

    /* 定位前的loading Or 定位失败提示 */
    private boolean isStateFailShowToast = false;
	/**
	 * Stamped by refreshLocation when a request starts. setLocationData reports the current time
	 * minus this value, in milliseconds, as usetime.
	 */
	private long locationStartTime = 0; // 记录定位的起始时间

	/****************************************************************************/
	private HotelKeyword mKeyWordData = new HotelKeyword();// 记录关键词信息
    // 查询关键字转化的HotelSearchParam
    public HotelSearchParam mSearchParam = null;
	// 上次请求的城市
	private  String lastAdvReqCity = "";
	/**
	 * Together with lastAdvReqCity this throttles reqHotelAdvInfos, which skips a request for the
	 * same city id made less than 10 minutes after the previous one.
	 */
	private long lastAdvReqTime;
	/******************* 布局 *******************/
	private View view;
	private LinearLayout hotelsearch_general_submit;// 搜索
	private LinearLayout hotelsearch_location_layout;
	private ImageView hotelsearch_location_iv;
	private ProgressBar hotelsearch_location_progressbar;
	private TextView hotelsearch_location_tv;
	private TextView hotelsearch_general_city;// 城市名
	private AutoAdjustTextView hotelsearch_general_city_detail;//地区名
	private RelativeLayout hotelsearch_general_city_layout;
	private ImageView hotelsearch_general_hotelname_clear, hotelsearch_general_price_clear;// 清除按钮
	private TextView hotelsearch_general_hotelname;// 酒店名或关键字
	private TextView hotelsearch_general_price;//星级价格
	private TextView tv_morning_book_tips;
	private TextView hotelsearch_time_zone_desc_tv;
	private LinearLayout hotelsearch_checkin_checkout;//入住时间总框
	private View hotelsearch_checkin;// 入住
	private View hotelsearch_checkout;// 离店
	/**
	 * Rebuilt from scratch each time goToOldGlobalHotelList runs. Only that method fills it.
	 */
	private GlobalHotelSearchFilterEntity globalSearchParam;// 保存国际酒店全部参数
	private LinearLayout ll_hotelsearch_city_explain;//目的地说明
	private ImageView iv_hotelsearch_city_explain_icon;//目的地说明icon
	private TextView tv_hotelsearch_city_explain;//目的地说明
	private LinearLayout hotelSearchCitySpan;

    /* 是否来自于我的位置，当前列表位置 */
    private boolean isDestinationFormNearBy = false;


    /* 查询 规格数据 */
    private PriceRangeData mPriceRangeData;
	private TextView tv_star_price;
	/**
	 * Star codes by checkbox position: position 0 means no star limit and gives "-1", position 1
	 * gives "12", and positions 2 to 4 give "3", "4" and "5". Every star flag array is read
	 * against these same positions, so flags {false,false,true,false,true} become "3,5".
	 */
	private String[] starCodeValues={"-1", "12", "3","4","5"};
	/************国际酒店个性化***************/
	private RelativeLayout rl_preference;
	private CheckedTextView ctv_businiss_trip;//商旅住宿
	private CheckedTextView ctv_recreation;//休闲度假
	private CheckedTextView ctv_hour_room;//钟点房
	private LinearLayout ll_preference_tip;
	private TextView tv_preference_tip;
	/**
	 * Travel type from the three mutually exclusive toggles: 0 for none, 1 for ctv_recreation, 2
	 * for ctv_businiss_trip and 3 for ctv_hour_room. The list receives type 3 as fromHour "true"
	 * and types 1 and 2 as TraveTypeId.
	 */
	private int traveTypeId=0;
	/**
	 * Null means the preferences have not been loaded. A login broadcast fetches them only while
	 * this is null, logout sets it back to null, and any non-empty reply leaves it non-null, as an
	 * empty list if necessary.
	 */
	private List<HotelFilterPreference> hotelFilterPreferenceList;
	private TCHotelRedPackageCell mTCHotelRedPackageCell;
	private RelativeLayout rl_city_change;
	private TextView tv_city_change_view;
	private ImageView iv_close_city_change_view;
	private TextView tv_city_change_operation;
	private ImageView iv_city_change_triangle;
	private RelativeLayout rl_city_change_layout;
	/**
	 * Token from the most recent city or keyword suggestion. It is copied into
	 * mSearchParam.traceToken when a list search is assembled, and it is cleared together with the
	 * keyword.
	 */
	private String traceToken;
	private BDAbstractLocationListener requestLocationListener=null;

	/**
	 * Template text from the content-resource reply. It stays null until a reply brings non-empty
	 * content and is passed to the time-zone service whether or not it changed.
	 */
	private String morningBookTips;
	/**
	 * Created lazily by requestHttpTimeZone. Until it exists, the date labels show only weekdays,
	 * PretreatmentDate does nothing and the morning tip stays hidden.
	 */
	private IHotelTimeZoneService iHotelTimeZoneService;
	/**
	 * Created in initLocalData with this fragment as its callback. It carries the 10-second
	 * location timeout and the locate messages, and stopLocationService and every location
	 * callback clear everything queued on it.
	 */
	private Handler mHandler;

	/**
	 * 本次切换是否为用户主动点击”附近”操作切换城市触发
	 */
	private boolean isClickNearbyMyPosition = false;

    /**
     * 是否是在前台运行
     */
    boolean isCurrentRunningForeground = true;

    /**
     * Decided once per view in onCreateView from an experiment flag. It selects the layout and the
     * set of ids that initListener wires, so it has to be set before initView runs.
     */
    private boolean isNewSearchUI = true;

	Intent mResultIntent;

	/**
	 * m_lowindex and m_highindex index HotelConstants.priceSteps for domestic searches and
	 * priceStepsExtended for global and GAT searches. The last index of the table means no upper
	 * limit, and checkPriceIsAvailable resets a pair that is unset or out of range.
	 */
	private int m_highindex;

	// 价格范围 index
	private int m_lowindex;

	/**
	 * Created in the constructor, registered with the local broadcast manager in
	 * initViewByLocalData and unregistered in onDestroy.
	 */
	private BroadcastReceiver mReceiver;

	/**
	 * Result of the last checkSearchParam call. goToSearch reads it immediately afterwards.
	 */
	private boolean isSearchParamValid;

	/**
	 * Builds the broadcast receiver here so that it already exists when initViewByLocalData
	 * registers it. On logout the preference list and the travel toggles are dropped. On login the
	 * preferences are fetched once if none are held, and then the tip state is refreshed.
	 */
	public HotelHomeSearchFragment() {
		mReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// The logout action is matched by its literal action string. The login action
				// comes from AppConstants.
				if ("com.dp.elong.broadcast.action.logout".equals(intent.getAction())) {
					hotelFilterPreferenceList = null;
					resetPreference();
				} else if (AppConstants.BROADCAST_ACTION_LOGIN.equals(intent.getAction())) {
					if (User.getInstance().isLogin() && hotelFilterPreferenceList == null) {
						requestHotelFilterInfoPreference();
					}
					updatePreferenceTipShowState();
				}
			}
		};
	}

	public void setOnCitySelectChangeCallBack(OnCitySelectChangeCallBack onCitySelectChangeCallBack) {
		this.onCitySelectChangeCallBack = onCitySelectChangeCallBack;
	}

	public void setOnKeyWordChangeCallBack(OnKeyWordOrListCallBack onKeyWordOrListCallBack) {
		this.onKeyWordOrListCallBack = onKeyWordOrListCallBack;
	}

	public void setOperatingInfoListener(OnOperatingInfoListener operatingInfoListener) {
		this.operatingInfoListener = operatingInfoListener;
	}

	public void setOnGoToListListener(OnGoToListListener onGoToListListener) {
		this.onGoToListListener = onGoToListListener;
	}

	public void setOnCitySelectInterface(onCitySelectInterface onCitySelectInterface) {
		this.onCitySelectInterface = onCitySelectInterface;
	}

	public void setOnCheckInOutTImeInterface(onCheckInOutTImeInterface onCheckInOutTImeInterface) {
		this.onCheckInOutTImeInterface = onCheckInOutTImeInterface;
	}

	public void setOnHomeTabChangeInterface(onHomeTabChangeInterface onHomeTabChangeInterface) {
		this.onHomeTabChangeInterface = onHomeTabChangeInterface;
	}

	/**
	 *
	 *<p>查询目的地说明信息
	 */
	private void requestCityExplain() {
		// Sends selectCityId as regionId. onTaskPost handles the reply under getDestinationText
		// and shows the explanation row and icon or hides them.
		RequestOption requestOption = new RequestOption();
		JSONObject jsonRequest = new JSONObject();
		jsonRequest.put("regionId", selectCityId);
		requestOption.setJsonParam(jsonRequest);
		requestHttp(requestOption, HotelAPI.getDestinationText, StringResponse.class, false);
	}


	/**
	 * Runs when arguments are attached, before any view exists, so args must not be null. The
	 * isGlobal read here decides which preference file and which keys every later restore step
	 * uses.
	 */
	@Override
	public void setArguments(Bundle args) {
		super.setArguments(args);
		String cityId = args.getString(CITY_ID);
		String cityName = args.getString(CITY_NAME);
		isGlobal = args.getBoolean("isGlobal");
        isGat = args.getBoolean("isGat");
		this.tCityName = cityName;
		this.tCityId = cityId;

	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
        // The experiment flag is read before inflating because the two layouts differ, and
        // initView, initListener and the date views all depend on which one was inflated.
        isNewSearchUI = ABTUtils.isNewSearchUI(getActivity());
        if (isNewSearchUI) {
            view = inflater.inflate(R.layout.ih_tc_hotel_search_fragment_new, container, false);
        } else {
            view = inflater.inflate(R.layout.ih_tc_hotel_search_fragment, container, false);
        }
        // Order matters: initView binds the widgets that initData fills, initData needs
        // mSearchParam from initLocalData, and the listeners are attached only once the restored
        // state is on screen.
        initView();
		initData(savedInstanceState);
		initListener();

		return view;
	}

	/**
	 * Sends every clickable row to onClick. The new layout groups dates, keyword and star-price
	 * into container rows, and the old layout wires the separate check-in, check-out, name and
	 * price views instead.
	 */
	private void initListener() {
    	hotelsearch_general_submit.setOnClickListener(this);
    	hotelsearch_general_city_layout.setOnClickListener(this);
		hotelsearch_location_layout.setOnClickListener(this);
		hotelsearch_general_hotelname_clear.setOnClickListener(this);
		hotelsearch_general_price_clear.setOnClickListener(this);
		ctv_businiss_trip.setOnClickListener(this);
		ctv_recreation.setOnClickListener(this);
		ctv_hour_room.setOnClickListener(this);
		hotelSearchCitySpan.setOnClickListener(this);
        iv_close_city_change_view.setOnClickListener(this);
        tv_city_change_operation.setOnClickListener(this);
		if (isNewSearchUI) {
            view.findViewById(R.id.ll_in_out_time).setOnClickListener(this);
            view.findViewById(R.id.hotelsearch_keyword_select_layout).setOnClickListener(this);
            view.findViewById(R.id.hotelsearch_star_price_layout).setOnClickListener(this);
        } else {
		hotelsearch_checkin_checkout.setOnClickListener(this);
		hotelsearch_checkin.setOnClickListener(this);
		hotelsearch_checkout.setOnClickListener(this);
		hotelsearch_general_hotelname.setOnClickListener(this);
		hotelsearch_general_price.setOnClickListener(this);
		}
		// A long press on the search button opens the debug menu, but only when debug is enabled.
		// Returning false leaves the long press unconsumed.
		hotelsearch_general_submit.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
                if (IConfig.isDebugEnabled()) {
                    new HotelDebugHelper(getActivity()).showDebugMenu();
                }
				return false;
			}
		});


	}

	/**
	 * Restores the starting state in a fixed order. The argument city is saved first so
	 * setDefaultCity reads it back. mSearchParam is built by initLocalData before the dates are
	 * reported. Any pending activity result is replayed only after the views show the restored
	 * state.
	 */
	private void initData(Bundle savedInstanceState) {
		// Requests the storage permissions. When both are already granted, holiday names are
		// cached at once; otherwise onPermissionsGranted caches them.
		reqReadAndWritePermission();
		if(!TextUtils.isEmpty(tCityId) && !TextUtils.isEmpty(tCityName)){
			HotelSearchUtils.saveCitySelection(isGlobal,BaseApplication.getContext(), tCityName, tCityId,isDestinationFormNearBy,isGat);
		}
		initLocalData(savedInstanceState);
		initViewByLocalData();


		// Fills in a missing city id by looking up the restored city name.
		if (TextUtils.isEmpty(selectCityId)) {
			selectCityId = CityUtils.getCityIdByName(BaseApplication.getContext(), isGlobal, selectCityName);
		}
    // mSearchParam is non-null at this point, because initLocalData always either restores it or
    // creates it.
    if (null != onCheckInOutTImeInterface) {
      onCheckInOutTImeInterface.checkTimeChange(mSearchParam.CheckInDate, mSearchParam.CheckOutDate);
    }
        onCityChange();

		if (!User.getInstance().isLogin()) {
			User.getInstance().setCustomerAttribute("0");
		}

		HotelInitUtils.cacheHolidayNames();
		// 获取运营接口
		if (HotelInitUtils.isEnabled()) {
			HotelInitUtils.setEnabled(false);
			requestUserPropertyCtripPromotion();
		} else {// 直接调用回调
			if (null != operatingInfoListener) {
				operatingInfoListener.getOperatingInfo(true);
			}
		}
		// 7天清除首页广告缓存
		isClearHomeAdvCacheBy7();
        if (isGlobal) {
            requestCityExplain();
        }
        
		// Replays a result stored earlier by setActivityResultData. It is dispatched as RESULT_OK
		// under the stored request code.
		if(mResultIntent!=null){
			onActivityResult(mRequestCode, Activity.RESULT_OK, mResultIntent);
		}
		if(isClickLocation){
			setHotelLocationData();
		}
	}

	/**
	 * Creates the time-zone service the first time and asks it for the local time of selectCityId.
	 * The answer comes back through acquireLocalTime, which corrects and redraws the dates.
	 */
	private void requestHttpTimeZone() {
		if (iHotelTimeZoneService == null) {
			iHotelTimeZoneService = new IHotelTimeZoneService(getActivity());
		}
		iHotelTimeZoneService.start(this, selectCityId);
	}

	/**
	 * In nearby mode the located city is returned instead of the selected one.
	 */
	public String getCityId() {
		if (isDestinationFormNearBy) {
			return CityUtils.getLocationCityId();
		}
		return selectCityId;
	}

	/**
	 * Same rule as getCityId: nearby mode reports the located city name.
	 */
	public String getCityName() {
		if (isDestinationFormNearBy) {
			return CityUtils.getLocationCityName();
		}
		return selectCityName;
	}

	/**
	 * Only logged-in users get the promotion request, and onTaskPost stores its value as the
	 * customer attribute. Anonymous users cause an immediate operating-info callback.
	 */
	private void requestUserPropertyCtripPromotion() {
		if (User.getInstance().isLogin()) {
			requestHttp(new RequestOption(), HotelAPI.getTCMemberCtripPromotionProperty, StringResponse.class, false);
		} else {
			if (null != operatingInfoListener) {
				operatingInfoListener.getOperatingInfo(true);
			}
		}
	}

	/**
	 * Publishes the current city. The listener receives the located city in nearby mode and the
	 * selected one otherwise, the preferences always receive selectCityName and selectCityId,
	 * global searches fetch the destination explanation again, and the atmosphere label is
	 * refreshed, subject to its throttle. Callers must set the new city before calling this.
	 */
	public void onCityChange() {
		if (null != onCitySelectInterface) {
			if (isDestinationFormNearBy) {
				onCitySelectInterface.cityChange(CityUtils.getLocationCityName(), CityUtils.getLocationCityId());
			} else {
				onCitySelectInterface.cityChange(selectCityName, selectCityId);
			}
		}
		BasePrefUtil.putValue(E_HOME_CITY_NAME, selectCityName);
		BasePrefUtil.putValue(E_HOME_CITY_ID, selectCityId);
		if (isGlobal) {
			requestCityExplain();
		}
		reqHotelAdvInfos();
	}

	/**
	 * Binds every widget and sets its fixed appearance. It runs before any data is restored, so it
	 * depends only on the flags taken from the arguments.
	 */
	private void initView(){
		
		hotelsearch_general_submit = (LinearLayout) view.findViewById(R.id.hotelsearch_general_submit);
		hotelsearch_location_layout = (LinearLayout) view.findViewById(R.id.hotelsearch_location_layout);
		hotelsearch_location_iv = (ImageView)view.findViewById(R.id.hotelsearch_location_iv);
		hotelsearch_location_progressbar = (ProgressBar)view.findViewById(R.id.hotelsearch_location_progressbar);
		hotelsearch_location_tv = (TextView)view.findViewById(R.id.hotelsearch_location_tv);
		hotelsearch_general_city = (TextView) view.findViewById(R.id.hotelsearch_general_city);
		hotelsearch_general_city_detail = (AutoAdjustTextView) view.findViewById(R.id.hotelsearch_general_city_detail);
		hotelsearch_general_city_layout = (RelativeLayout) view.findViewById(R.id.hotelsearch_general_city_layout);
		hotelsearch_general_hotelname_clear = (ImageView) view
				.findViewById(R.id.hotelsearch_general_hotelname_clear);
		hotelsearch_general_price_clear = (ImageView) view.findViewById(R.id.hotelsearch_general_price_clear);
		hotelsearch_general_hotelname = (TextView) view
				.findViewById(R.id.hotelsearch_general_hotelname);
		hotelsearch_general_price = (TextView) view.findViewById(R.id.hotelsearch_general_price);
        tv_morning_book_tips = (TextView) view.findViewById(R.id.tv_morning_book_tips);
		hotelsearch_time_zone_desc_tv = (TextView) view.findViewById(R.id.hotelsearch_time_zone_desc_tv);

		hotelsearch_checkin_checkout = (LinearLayout) view.findViewById(R.id.hotelsearch_checkin_checkout);
		hotelsearch_checkin = view.findViewById(R.id.hotelsearch_checkin);
		hotelsearch_checkout = view.findViewById(R.id.hotelsearch_checkout);
		hotelSearchCitySpan = (LinearLayout) view.findViewById(R.id.hotelSearchCitySpan);
		tv_star_price = (TextView) view.findViewById(R.id.tv_star_price);
		ll_hotelsearch_city_explain = (LinearLayout) view.findViewById(R.id.ll_hotelsearch_city_explain);
		tv_hotelsearch_city_explain = (TextView) view.findViewById(R.id.tv_hotelsearch_city_explain);
		iv_hotelsearch_city_explain_icon = (ImageView) view.findViewById(R.id.iv_hotelsearch_city_explain_icon);
		rl_preference = (RelativeLayout) view.findViewById(R.id.rl_preference);
		ctv_businiss_trip = (CheckedTextView) view.findViewById(R.id.ctv_businiss_trip);
        ctv_recreation = (CheckedTextView) view.findViewById(R.id.ctv_recreation);
        ctv_hour_room = (CheckedTextView) view.findViewById(R.id.ctv_hour_room);
        ll_preference_tip = (LinearLayout) view.findViewById(R.id.ll_preference_tip);
		tv_preference_tip = (TextView) view.findViewById(R.id.tv_preference_tip);
		tv_city_change_view = (TextView) view.findViewById(R.id.tv_city_change_view);
		rl_city_change = (RelativeLayout) view.findViewById(R.id.rl_city_change);
        iv_close_city_change_view = (ImageView) view.findViewById(R.id.iv_close_city_change_view);
        tv_city_change_operation = (TextView) view.findViewById(R.id.tv_city_change_operation);
		iv_city_change_triangle = (ImageView) view.findViewById(R.id.iv_city_change_triangle);
        rl_city_change_layout = (RelativeLayout) view.findViewById(R.id.rl_city_change_layout);
		// An alpha of 204 out of 255 makes the city-change banner background about 80 percent
		// opaque.
		rl_city_change.getBackground().setAlpha(204);
		hotelsearch_time_zone_desc_tv.setVisibility(View.GONE);
		setStarAndPriceText();
		// Global searches hide the travel-type toggles completely. Other searches show them,
		// including the hourly-room toggle.
		if (isGlobal){//字样切换
            rl_preference.setVisibility(View.GONE);
        }else{
            rl_preference.setVisibility(View.VISIBLE);
            ctv_hour_room.setVisibility(View.VISIBLE);
        }
		mTCHotelRedPackageCell = (TCHotelRedPackageCell) view.findViewById(R.id.tc_red_package);
		// The divider exists only in some layouts, so it is looked up and null-checked before its
		// visibility is set.
		if (isNewSearchUI && null != view.findViewById(R.id.hotelsearch_general_submit_bottom_divider)) {
		    if (HotelUtils.isContextNotNull(getActivity())) {
		        view.findViewById(R.id.hotelsearch_general_submit_bottom_divider).setVisibility(View.VISIBLE);
		    } else {
		        view.findViewById(R.id.hotelsearch_general_submit_bottom_divider).setVisibility(View.GONE);
		    }

        }
		setStarPriceHint();
		Utils.setServerUrl("");
        initDialog(getActivity());
	}

	/**
	 * Only the new layout gets a hint here. Domestic non-GAT searches get the star-price hint, and
	 * global or GAT searches get the diamond-price hint.
	 */
	private void setStarPriceHint() {
	    if (isNewSearchUI) {
            if (!isGlobal && !isGat) {
                hotelsearch_general_price.setHint(getActivity().getString(R.string.ih_hotel_search_price_star_new_hint));
            } else {
                hotelsearch_general_price.setHint(getActivity().getString(R.string.ih_hotel_search_drill_price_hint));
            }
        }
    }

	/**
	 * Single click dispatcher keyed on view id. Many branches read mSearchParam, which initData
	 * guarantees is set before the listeners are attached.
	 */
	@Override
	public void onClick(View view) {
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
				// Stops any running location request and drops its listener before leaving for
				// city selection, so a late location reply cannot overwrite the city the user is
				// about to pick.
				BDLocationManager.getInstance().stopLocationUpdates(requestLocationListener);
				requestLocationListener = null;
				Intent intent = new Intent(getActivity(), CitySelectHotelActivity.class);
				Bundle b = new Bundle();
				b.putString("cityName", selectCityName);
				// In nearby mode the text on the city label goes out as nearbyPoiName. Otherwise
				// the current id goes out as selectDestCityId.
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
				// Separate request codes tell apart the city, keyword, date and star-price results
				// when they come back.
				startActivityForResult(intent, ACTIVITY_SELECT_CITY);
				getActivity().overridePendingTransition(R.anim.ih_push_left_in, R.anim.ih_push_right_out);

				MVTTools.setCurrentChannel("hotelgeneral");
				HotelProjecMarktTools.trackEvent("hotelSearchPage", "city");
				recordMvtEvent("city-hotel");
			} catch (Exception e) {
				ToastUtil.showToastWithContext(getActivity(), "加载失败");
			}
		} else if ((isNewSearchUI && viewId == R.id.hotelsearch_keyword_select_layout) || viewId == R.id.hotelsearch_general_hotelname) {
			// The keyword picker needs a city. With no city name a dialog is shown and nothing is
			// opened.
			if (HotelUtils.isEmptyValue(selectCityName)) {
				DialogUtils.showDialog(this.view.getContext(), null, this.view.getResources().getString(R.string.ih_hotel_search_input_cityname_empty));
			} else {
				recordMvtEvent("entrybar-hotel");
				MVTTools.setCurrentChannel("hotelgeneral");
				HotelProjecMarktTools.trackEvent("hotelSearchPage", "entrybar");

				// In nearby mode the located city name is used, and an id missing at this point is
				// looked up from the name.
				if (isDestinationFormNearBy) {
					selectCityName = CityUtils.getLocationCityName();
				}
				if (HotelUtils.isEmptyValue(selectCityId)) {
					selectCityId = CityUtils.getCityIdByName(BaseApplication.getContext(), isGlobal, selectCityName);
				}
				try {
					Bundle b = new Bundle();
					b.putString("city_name", selectCityName);
					b.putString("city_id", selectCityId);
					// The keyword and the search parameters are passed as Gson JSON strings.
					// putSerializable accepts them because a String is Serializable.
					b.putSerializable("keyword_object", new Gson().toJson(mKeyWordData));
					b.putSerializable("HotelSearchParam", new Gson().toJson(mSearchParam));
					b.putString(AppConstants.searchEntranceIdKey, HotelSearchTraceIDConnected.getIdWithHomeSearchKeyWord.getStrEntraceId());
					b.putString(AppConstants.searchActivityIdKey, HotelSearchTraceIDConnected.getIdWithHomeSearchKeyWord.getStrActivityId());
					b.putBoolean("extra_indexfrom", true);
					b.putBoolean("isGlobal", isGlobal);
					b.putBoolean("isGat", isGat);

					Intent intent = new Intent(getActivity(), HotelSearchKeyWordSelectActivityNew.class);
					intent.putExtras(b);
					startActivityForResult(intent, ACTIVITY_SELECT_KEYWORDS_DOMESTIC);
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
				startConditionNoAnimActivity(intent, ACTIVITY_SELECT_CHECKIN_CHECKOUT);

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
			// The check-out view opens the same picker with a slide-down transition and
			// pickerFromCheckout set to false.
			param.pickerFromCheckout = false;
			b.putSerializable("HotelDatepickerParam", new Gson().toJson(param));

			try {

				Intent intent = new Intent(getActivity(), HotelDatePickerNewActivity.class);
				intent.putExtras(b);
				intent.putExtra("extra_indexfrom", true);
				startActivityForResult(intent, ACTIVITY_SELECT_CHECKIN_CHECKOUT);
				getActivity().overridePendingTransition(R.anim.ih_activity_down_in, 0);

				recordMvtEvent("checkoutdate-hotel");
				MVTTools.setCurrentChannel("hotelgeneral");
				HotelProjecMarktTools.trackEvent("hotelSearchPage", "checkindate");

			} catch (Exception e) {
				ToastUtil.showToastWithContext(getActivity(), "加载失败");
			}
		} else if (viewId == R.id.hotelsearch_location_layout) {
			// Location starts only after the permission check; a grant arriving later continues in
			// clickLocationBtn.
			reqLocationPermission();
			recordMvtEvent("myloc-hotel");
		}

		else if (viewId == R.id.hotelsearch_general_submit) {
			// goToSearch can stop at a failed check. The search tracking event below is recorded
			// either way.
			goToSearch();
			setSearchHotelMVT();
		} else if (viewId == R.id.hotelsearch_general_hotelname_clear) {
			// Clearing the keyword also clears the trace token and saves the empty keyword along
			// with the current city as its keyword city.
			mKeyWordData.clear();
			traceToken = null;
            HotelSearchUtils.saveKeywordInfo(isGlobal,BaseApplication.getContext(), mKeyWordData, null);
            HotelSearchUtils.saveKeywordCity(isGlobal,selectCityName);
            hotelsearch_general_hotelname.setText("");
            setClearHotelNameView();

		} else if (viewId == R.id.hotelsearch_general_price_clear) {
			// The cleared star and price state is saved at once, so the next restore starts from
			// no limits.
			clearPriceStar();
            HotelSearchUtils.saveStarPriceRange(isGlobal, isGat, m_lowindex, m_highindex, mPriceRangeData);
			setClearPriceView();
		} else if ((isNewSearchUI && viewId == R.id.hotelsearch_star_price_layout) || viewId == R.id.hotelsearch_general_price) {
			// The star-price picker receives the current indexes, star flags, city, range bean and
			// tab flags. Its result comes back under ACTIVITY_PRICE_STAR_SELECT and is handled in
			// onBackPriceAndStarSelect.
			Intent intent = new Intent(getActivity(), HomeHotelStarPriceActivity.class);
			intent.putExtra("m_lowindex", m_lowindex);
			intent.putExtra("m_highindex", m_highindex);
			intent.putExtra("starStateInput", HotelSearchUtils.getStarStateFlags(isGlobal, isGat));
			intent.putExtra("selectCityId", selectCityId);
			intent.putExtra("mPriceRangeData", mPriceRangeData);
			intent.putExtra("isGlobal", isGlobal);
			intent.putExtra("isGat", isGat);
			startActivityForResult(intent, ACTIVITY_PRICE_STAR_SELECT);

			recordMvtEvent("priceandstar-hotel");
			MVTTools.setCurrentChannel("hotelgeneral");
			HotelProjecMarktTools.trackEvent("hotelSearchPage", "priceandstar");
		} else if (viewId == (R.id.ctv_businiss_trip)) {
			// The three travel toggles are exclusive: the tapped one flips and the other two are
			// unchecked. traveTypeId follows the tapped toggle, or drops to 0 when that toggle
			// ends up unchecked.
			ctv_businiss_trip.toggle();
			ctv_recreation.setChecked(false);
			ctv_hour_room.setChecked(false);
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

    /**
     * Records two search events. The first carries the form text and way, which is "0" followed by
     * the travel type, for example "02" for business. The second carries the parameters, with spic
     * set to "low,high", for example "150,300", and ispos set to 1 or 0. It also switches on the
     * global AppConstants.isPushEnabled flag.
     */
    private void setSearchHotelMVT() {
        JSONObject jobj = new JSONObject();
        jobj.put("city", selectCityName);
        jobj.put("checkindate", com.velralio.utils.DateTimeUtils.formatDate(mSearchParam.CheckInDate));
        jobj.put("checkoutdate", com.velralio.utils.DateTimeUtils.formatDate(mSearchParam.CheckOutDate));
        jobj.put("keyword", hotelsearch_general_hotelname.getText().toString());
        jobj.put("priceorlevel", hotelsearch_general_price.getText().toString());
        jobj.put("way", "0" + traveTypeId);
        InfoEvent detail = new InfoEvent();
        detail.put("etinf", jobj.toJSONString());
        MVTTools.setCurrentChannel("hotelgeneral");
        HotelProjecMarktTools.trackEvent("homePage", "search-hotel", detail);
        MVTTools.setCurrentChannel("hotelgeneral");
        HotelProjecMarktTools.trackEvent("hotelSearchPage", "search");
        AppConstants.isPushEnabled = true;
        InfoEvent detailNew = new InfoEvent();
        detailNew.put("skey", mKeyWordData.getName());
        detailNew.put("skey", mKeyWordData.getKeywordTypeName());
        detailNew.put("sdt", mSearchParam.getCityName());
        detailNew.put("ocit", mSearchParam.CheckInDate);
        detailNew.put("ocot", mSearchParam.CheckOutDate);
        detailNew.put("spic", mSearchParam.LowestPrice + "," + mSearchParam.HighestPrice);
        detailNew.put("star", mSearchParam.StarCode);
        if (mSearchParam.IsPositioning)
            detailNew.put("ispos", 1);
        else
            detailNew.put("ispos", 0);
        HotelProjecMarktTools.trackEvent("hotelSearchPage", "search", detailNew);
        recordMvtEvent("search-hotel");
    }

	/**
	 * Sends an empty JSON object as etinf with the banner-close event.
	 */
	private void setClosePositionChangeMvt() {
		JSONObject jsonObject = new JSONObject();
		InfoEvent switchCity = new InfoEvent();
		switchCity.put("etinf", jsonObject.toJSONString());
		HotelProjecMarktTools.trackEvent("homepage", "citySwitchRemind_close", switchCity);

	}

	/**
	 * Tracks a banner switch: loc-city carries selectCityId and his-city carries the located city
	 * id.
	 */
	private void setClickPositionChangeMvt() {
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("loc-city", selectCityId);
		jsonObject.put("his-city", CityUtils.getLocationCityId());
		InfoEvent switchCity = new InfoEvent();
		switchCity.put("etinf", jsonObject.toJSONString());
		HotelProjecMarktTools.trackEvent("homepage", "citySwitchRemind_dianji", switchCity);

	}

	/**
	 * Null-guarded because it is public and can be called before the view is bound. Domestic
	 * non-GAT searches get the star wording, and global or GAT searches get the diamond wording.
	 */
	public void setStarAndPriceText() {
		if (tv_star_price == null)
			return;
		if (!isGat && !isGlobal)
			tv_star_price.setText("星级价格");
		else
			tv_star_price.setText("钻级价格");
	}

	/**
	 * Moves the form to the located city from the banner. If the located name or id is empty,
	 * nothing changes and a locate-failed toast is shown. Otherwise the form is reset for the new
	 * city, the GAT and overseas flags are taken from the location and published to
	 * HotelMergeUtils, and a RegionResult is built so the city also goes into the city history.
	 */
	private void setAndSaveCityData() {
		String cityName = CityUtils.getLocationCityName();
		String cityId = CityUtils.getLocationCityId();

		if (!TextUtils.isEmpty(cityName) && !TextUtils.isEmpty(cityId)) {
			hideCityChangeTip();
			selectCityName = cityName;
			selectCityId = cityId;
			mSearchParam.CityName = selectCityName;
			mSearchParam.CityID = selectCityId;
			isDestinationFormNearBy = false;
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
			// The history entry always uses country code CN, hotel type 0, sugOrigin 0 and region
			// type 0.
			cityResult.setCountryCode("CN");
			cityResult.setCityName(selectCityName);
			cityResult.setCityId(selectCityId);

            // The entry is marked hmt 1 when the location is GAT or the city name contains a hotel
            // keyword according to HotelUtils.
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
            HotelSearchUtils.saveCityHistory(BaseApplication.getContext(), cityResult.getSugOrigin(), JSON.toJSONString(cityResult));
			showCityPostionInfo(selectCityName);
		} else {
			ToastUtil.showToastWithContext(view.getContext(), getString(R.string.ih_hotelsearch_locate_failed_tip));
		}
	}

	/**
	 * Resets the form for a new city: price ranges for selectCityId, star and price state and
	 * their saved history, dates corrected by the time-zone service and redrawn, and the keyword.
	 * selectCityId must already hold the new city.
	 */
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

	/**
	 * The isAdded check lets location callbacks call this safely after the fragment has been
	 * detached.
	 */
	private void hideCityChangeTip() {
		if (this.isAdded() && rl_city_change_layout != null) {
			rl_city_change_layout.setVisibility(View.GONE);
		}
	}

	/**
	 * Picks up list data saved while the fragment was away, then sets the shunt default to the
	 * second value.
	 */
	@Override
	public void onResume() {
		super.onResume();
		isShow = true;
		setGlobaHotelListBackData();
		ShuntConstant.shuntDefaultValue = ShuntConstant.shuntValueTwo;
	}

	/**
	 * Global instances take global_list_data and all others take gat_list_data.
	 * getAndRemoveSavedData removes the entry, so each one is applied only once.
	 */
	private void setGlobaHotelListBackData() {
		if (isGlobal) {
			setGlobalHotelListBackHomeData((Intent) HotelMergeUtils.getInstance().getAndRemoveSavedData("global_list_data"));
		}
		if (!isGlobal) {
			setGlobalHotelListBackHomeData((Intent) HotelMergeUtils.getInstance().getAndRemoveSavedData("gat_list_data"));
		}
	}

	/**
	 * Stops location updates and clears the timeout so no location callback touches the views
	 * while the fragment is paused.
	 */
	@Override
	public void onPause() {
		stopLocationService();
		super.onPause();
	}

	/**
	 * Undoes the registration made in initViewByLocalData.
	 */
	@Override
	public void onDestroy() {
		if (getActivity() != null && mReceiver != null) {
			LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mReceiver);
		}
		super.onDestroy();
	}

	/**
	 * Sets the tracking channel to hotelgeneral and records the label under homePage.
	 */
	private void recordMvtEvent(String label) {
		MVTTools.setCurrentChannel("hotelgeneral");
		HotelProjecMarktTools.trackEvent("homePage", label);
	}

	/**
	 * Fills the form from the location, the preferences and the history. A known location is
	 * stored as HotelSearchUtils.latLonInfo and becomes the provisional city when its region
	 * matches the tab. setDefaultCity can then replace it with the saved city. After that come
	 * keyword, price ranges, stars, toggles, the tip and time-zone requests, the date labels, the
	 * receiver registration and the banner check.
	 */
	protected void initViewByLocalData() {
		if (BDLocationManager.getInstance().hasLocation()) {
			LatAndLonInfo latAndLonInfo = new LatAndLonInfo();
			latAndLonInfo.setLatitude(BDLocationManager.getInstance().getLatLng().latitude);
			latAndLonInfo.setLongtitude(BDLocationManager.getInstance().getLatLng().longitude);
			latAndLonInfo.setLocationType(2);
			HotelSearchUtils.latLonInfo = latAndLonInfo;

			// A domestic location is used only by the domestic tab and an overseas one only by the
			// global tab, and in both cases only when a located city name is known.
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

		// Price ranges are loaded for mSearchParam.CityID, which setDefaultCity has just set.
		HotelUtils.updatePriceRanges(isGlobal, isGat, view.getContext(), mSearchParam.CityID);
        setPriceStarByHistory();
        resetPreference();
        requestMoriningBookTip();

        requestHttpTimeZone();

        setCheckInDateAndView();
        setCheckOutDateAndView();

        // The receiver listens for logout, the tracking broadcast and the global-hotel date
        // change.
        IntentFilter GATFilter = new IntentFilter();
        GATFilter.addAction("com.dp.elong.broadcast.action.logout");
        GATFilter.addAction(AppConstants.broadcastWithMvtKey);
        GATFilter.addAction("com.velralio.android.home.action.hotel_globalhotel_changedate");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mReceiver, GATFilter);

        // Runs after setDefaultCity so the banner compares the location with the restored city.
        setShowCityChangeTip();
	}

	// Shows the city change tip when the located city differs from both the selected city and the last located city
	private void setShowCityChangeTip() {
		String cityId = CityUtils.getLocationCityId();
		String latestCity = CityUtils.getLastLocationCityId();
		// latestCity is read before CityUtils.saveLastLocation runs, so the comparison below uses
		// the location from before this start.
		CityUtils.saveLastLocation();

		// The banner is shown only on the domestic tab, outside nearby mode and for a domestic
		// non-GAT location, and only when the located city differs from both the selected city and
		// the previous location. Example: selected A, located B, previously located C gives the
		// banner; previously located B does not. selectCityId must be non-null here.
		if (!TextUtils.isEmpty(latestCity) && !TextUtils.isEmpty(cityId) && !this.selectCityId.equals(cityId) && !isGlobal && !latestCity.equals(cityId)
				&& !BDLocationManager.getInstance().isOverseas() && !BDLocationManager.getInstance().isTaiwanHkMacau()
				&& !isDestinationFormNearBy) {

			showPositinExcursionView();
		}
	}

	/**
	 * Sets traveTypeId to 0 and unchecks all three travel toggles.
	 */
	private void resetPreference() {
		traveTypeId = 0;
		ctv_businiss_trip.setChecked(false);
		ctv_recreation.setChecked(false);
		ctv_hour_room.setChecked(false);
	}
	
	/**
	 * Hour before which the night still counts as the previous day. At 02:30 on the 10th,
	 * isMorningTime is true and the default check-in becomes the 9th.
	 */
	private static final int MORNING_BOOKING_HOUR = 6;

	/**
	 * Restores price indexes, the range bean and star flags from the tab's preference file, then
	 * writes them into the form and mSearchParam. Global searches use the ihotel file. Domestic
	 * and GAT searches share the hotel file, but GAT defaults the upper index to the extended
	 * table's last index. Any exception is logged and leaves whatever was already set.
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

			// The saved range has the form "title,min,max" and is split on commas into the three
			// bean fields.
			if (HotelUtils.isNotBlank(rangeString)) {
				String[] texts = rangeString.split(",");
				mPriceRangeData = new PriceRangeData();
				mPriceRangeData.setPriceRangeTitle(texts[0]);
				mPriceRangeData.setMinPrice(texts[1]);
				mPriceRangeData.setMaxPrice(texts[2]);
			}
			// The indexes are checked and repaired here, before the step tables are indexed with
			// them below.
			checkPriceIsAvailable();
			String code;
			// 星级信息
			if (isGlobal || isGat) {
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
			// StarCode receives the raw saved flag string, and the prices are read from the tab's
			// step table at the restored indexes.
			if (isGlobal || isGat) {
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
	 * Restores the saved keyword only when its saved city equals selectCityName, so a keyword
	 * chosen for one city never appears under another. A missing or unparsable entry leaves
	 * mKeyWordData as it was.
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

	/**
	 * Stored in the default preferences and set to true once the preference tip has been shown.
	 */
	private boolean isAlreadyShowPreferenceTip() {
		return PreferencesUtil.get("com.velralio.android.home.preference_tip", false, BaseApplication.getContext())
				.booleanValue();
	}

	/**
	 * The tip is shown only to logged-in users who have not seen it; in every other case it is
	 * hidden.
	 */
	public void updatePreferenceTipShowState() {
		if (User.getInstance().isLogin() && !isAlreadyShowPreferenceTip()) {
			showPreferenceTip();
		} else {
			ll_preference_tip.setVisibility(View.GONE);
		}
	}

	/**
	 * Fades the tip in over 500 ms, keeps it for 3 s, then fades it out over 500 ms and hides it.
	 * The shown flag is saved when the fade-out starts.
	 */
	private void showPreferenceTip() {
		tv_preference_tip.setText("选择出行方式，\n为您推荐更合适的酒店！");
		ll_preference_tip.setVisibility(View.VISIBLE);
		ll_preference_tip.setAlpha(0.0f);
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

	/**
	 * Saved with the activity as context, so it is written only while the fragment is attached.
	 */
	private void setAlreadyShowPreferenceTip() {
		PreferencesUtil.put("com.velralio.android.home.preference_tip", true, getActivity());
	}

	/***
	 * 清除酒店关键字、星级价格查询刷选数据
	 */
	private void clearPriceStarKewWordHistory() {
		// Returns without resetting anything when the fragment has no activity.
		if (getActivity() == null) {
			return;
		}
		HotelSearchUtils.resetStarPriceFilter(isGlobal,isGat);
	}

	/**
	 * Rebuilds mSearchParam and mKeyWordData. With saved state the JSON strings are tried first,
	 * then the Serializable search parameters, which win when present. Without saved state a new
	 * object is made: check-in comes from the host intent's arriveDateCalendar or from now, and
	 * the saved preference dates are kept only when their check-in is not before that default.
	 */
	@Override
	protected void initLocalData(Bundle bundle) {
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
		// The handler is created here because refreshLocation and stopLocationService post to it
		// and clear it, so initLocalData has to run before either of them.
		mHandler = new Handler(this);
		// Bundle.getString returns null for a key that holds a Serializable. For state written by
		// onSaveInstanceState the JSON branch above therefore finds nothing, and this branch
		// restores the parameters.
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
			// With no check-in passed in, today is used, or yesterday before 06:00. Example: at
			// 02:30 on the 10th the default check-in is the 9th.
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
			// Example: default check-in on the 10th and saved dates 12th to 14th keeps the 12th to
			// 14th. Saved dates 8th to 9th give a one-night stay from the 10th to the 11th
			// instead.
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
				// The time of day is cleared so that day comparisons and the added day both work
				// from midnight.
				HotelUtils.clearTimeOfDay(mSearchParam.CheckInDate);
				mSearchParam.CheckOutDate = (Calendar) mSearchParam.CheckInDate.clone();
				// 离店日期要比入住日期大一天
				mSearchParam.CheckOutDate.add(Calendar.DATE, 1);
			}
		}
	}

	/**
	 * True only when the first entry whose traveTypeId matches the current one has a city, a
	 * filter or a star code. Later entries with the same type are not examined, and null entries
	 * are skipped.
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
	 * Shows the time-zone service's date-range text when check-in falls inside its window
	 * according to isAvailable. The new layout also toggles the wrapping layout. Without the
	 * service the tip stays hidden.
	 */
	private void showMorningTip(){
		if(isNewSearchUI){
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
	 * Requests the content resource for the home-page date area using fixed productLine, channel,
	 * page and positionId fields. The reply is handled in processMoringBookTips.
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
	 * True for hours 0 to 5 of the current day and false from 06:00 onward.
	 */
	private boolean isMorningTime() {
		Calendar calendar = CalendarUtils.getNow();
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		if (hour < MORNING_BOOKING_HOUR) {
			return true;
		}
		return false;
	}

	/**
	 * The clear button is shown only while the name field holds text.
	 */
	private void setClearHotelNameView() {
		if (!HotelUtils.isEmptyValue(hotelsearch_general_hotelname.getText().toString())) {
			hotelsearch_general_hotelname_clear.setVisibility(View.VISIBLE);
		} else {
			hotelsearch_general_hotelname_clear.setVisibility(View.GONE);
		}
	}

	/**
	 * The clear button is shown only while the star-price field holds text.
	 */
	private void setClearPriceView() {
	    if(!HotelUtils.isEmptyValue(hotelsearch_general_price.getText().toString())){
            hotelsearch_general_price_clear.setVisibility(View.VISIBLE);
        }else{
            hotelsearch_general_price_clear.setVisibility(View.GONE);
        }
    }

    /**
     * Resets star and price to no limit: empty text, empty StarCode, prices of 0, indexes running
     * from 0 to the last index of the tab's table, no range bean, and a new flag array with only
     * position 0 set. The new array replaces the shared one in HotelSearchUtils.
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
			HotelSearchUtils.starStateFlagsAlt = new boolean[]{true, false, false, false, false};
		} else {
			HotelSearchUtils.starStateFlags = new boolean[]{true, false, false, false, false};
		}
    }

	/**
	 * Restores the idle location button, clears every queued handler message including the
	 * 10-second timeout, and detaches the listener. The listener field stays set, so
	 * refreshLocation reuses it.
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
	 * A GAT instance sets the global HotelMergeUtils.isGat flag while it is visible and clears it
	 * while hidden, then relabels star and price to match.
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

    /**
     * Picks the starting city. If the tab's saved name and id are both blank, the located city is
     * used when its region matches the tab, and otherwise a fixed default per tab. A saved city
     * gets its missing half looked up and, when val is true and the experiment flag is on, becomes
     * nearby mode if it equals the located city. A saved check-in before today switches to the
     * located city and drops the keyword and filters.
     */
    public void setDefaultCity(boolean val) {
        //默认城市信息,国内和国外
        String cityName;
        String cityId;
        String cityLocation;
        String address;
        String checkInDate;
        if (isGlobal) {
            SharedPreferences shareForGlobal = BaseApplication.getContext().getSharedPreferences("ihotel_search_city", Context.MODE_PRIVATE);
            cityName = shareForGlobal.getString("ihotel_search_general_city", null);
            cityName = compatibleNearByCityName(cityName);
            cityId = shareForGlobal.getString("ihotel_search_general_cityid", "");
            cityLocation = shareForGlobal.getString("ihotelsearch_general_address_detail", "");
            address = "";
            isDestinationFormNearBy = shareForGlobal.getBoolean("ihotel_selectCityNameIsNearBy", false);
            checkInDate = shareForGlobal.getString("ihotel_search_general_checkin_date", null);
        } else {
            SharedPreferences shareForDomestic = BaseApplication.getContext().getSharedPreferences("new_hotel_search_city", Context.MODE_PRIVATE);
            cityName = shareForDomestic.getString("hotelsearch_general_city", null);
            cityName = compatibleNearByCityName(cityName);
            cityId = shareForDomestic.getString("hotelsearch_general_cityid", "");
            if (isNewSearchUI) {
                cityLocation = shareForDomestic.getString("hotelsearch_general_address_detail_new", "");
            } else {
                cityLocation = shareForDomestic.getString("hotelsearch_general_address_detail", "");
            }
            address = shareForDomestic.getString("hotelsearch_general_address_poi", "");
            isDestinationFormNearBy = shareForDomestic.getBoolean("selectCityNameIsNearBy", false);
            checkInDate = shareForDomestic.getString("hotelsearch_general_checkin_date", null);
            // Domestic instances also restore isGat from their file and publish it to
            // HotelMergeUtils.
            isGat = shareForDomestic.getBoolean("isGat", false);
            HotelMergeUtils.isGat = isGat;
        }
        //没有缓存城市时使用定位城市或默认城市
        if (!HotelUtils.isNotBlank(cityName) && !HotelUtils.isNotBlank(cityId)) {
            // The located city is taken when the location manager says overseas (true) for
            // international searches or false for domestic ones. Otherwise selectCityName and
            // selectCityId keep whatever they held before.
            if (isGlobal && BDLocationManager.getInstance().isOverseas()) {
                selectCityName = CityUtils.getLocationCityName();
                selectCityId = CityUtils.getLocationCityId();
            } else if (!isGlobal && !BDLocationManager.getInstance().isOverseas()) {
                selectCityName = CityUtils.getLocationCityName();
                selectCityId = CityUtils.getLocationCityId();
            }
            // Last resort when neither the saved nor the located city is usable: a hardcoded name
            // and id for domestic searches and another pair for global ones.
            if (!isGlobal && (TextUtils.isEmpty(selectCityName) || TextUtils.isEmpty(selectCityId))) {
                selectCityName = "北京";
                selectCityId = "0101";
            }
            if (isGlobal && (TextUtils.isEmpty(selectCityName) || TextUtils.isEmpty(selectCityId))) {
                selectCityId = "110020517";
                selectCityName = "曼谷及周边";
            }
        } else {
            //补全缓存城市的名称或id
            if (TextUtils.isEmpty(cityName)) {
                cityName = CityUtils.getCityNameById(isGlobal, isGat, cityId);
            }
            if (TextUtils.isEmpty(cityId)) {
                cityId = CityUtils.getCityIdByName(BaseApplication.getContext(), isGlobal, cityName);
            }
            //缓存城市与定位城市相同时按附近处理
            String newLocationCityId = CityUtils.getLocationCityId();
            // resetNearByState passes val as false, so a reset cannot put the form straight back
            // into nearby mode because the saved city equals the located one.
            if (val && ABTUtils.isAbFlagI(getActivity()) && HotelUtils.isNotBlank(cityId)
                    && HotelUtils.isNotBlank(newLocationCityId) && cityId.equals(newLocationCityId)) {
                isDestinationFormNearBy = true;
                cityName = CityUtils.getLocationCityName();
                cityId = CityUtils.getLocationCityId();
                HotelSearchUtils.saveCitySelection(isGlobal, BaseApplication.getContext(), cityName, cityId, isDestinationFormNearBy, isGat);
            }
        }
        setStarAndPriceText();
        Calendar nowTime = null;
        if (HotelUtils.isNotBlank(checkInDate)) {
            nowTime = HotelUtils.parseCalendarWithSuffix("", checkInDate);
        }
        if (nowTime == null) {
            nowTime = DateTimeUtils.getCurrentCalendar();
        }
        // A result of -1 means the saved check-in is earlier than today. Example: saved check-in
        // on the 8th and today the 10th switches to the located city when one is known.
        int r = HomeTimeUtils.compareDate(nowTime, DateTimeUtils.getCurrentCalendar());
        if (r == -1) {  //入住时间小于当前时间
            String newCityName = CityUtils.getLocationCityName();
            String newCityId = "";
            if (HotelUtils.isNotBlank(newCityName)) {
                newCityId = CityUtils.getCityIdByName(BaseApplication.getContext(), isGlobal, newCityName);
            }
            if (HotelUtils.isNotBlank(newCityName) && HotelUtils.isNotBlank(newCityId)) { //有定位城市信息时改用定位城市
                cityName = newCityName;
                cityId = newCityId;
                isDestinationFormNearBy = false;
                clearPriceStarKewWordHistory();
                mKeyWordData.clear();
                hotelsearch_general_hotelname.setText("");
                setClearHotelNameView();
                HotelSearchUtils.saveCitySelection(isGlobal, BaseApplication.getContext(), cityName, cityId, isDestinationFormNearBy, isGat);
                // The dates saved here are those already in mSearchParam from initLocalData.
                HotelSearchUtils.saveSearchDates(mSearchParam.CheckInDate, mSearchParam.CheckOutDate);
            }
        }
        if (HotelUtils.isNotBlank(cityName)) {
            selectCityName = cityName;
        }
        if (HotelUtils.isNotBlank(cityId)) {
            selectCityId = cityId;
        }
        mSearchParam.CityName = selectCityName;
        mSearchParam.CityID = selectCityId;
        // In nearby mode global searches show the saved detail text, while domestic searches
        // combine the saved POI, the detail and the city name.
        if (isDestinationFormNearBy) {  //如果是附近，显示到具体到某个省市及附近
            if (isGlobal) {
                showCityPostionInfo(cityLocation);
            } else {
                showNearbyPostionInfo(address, cityLocation, mSearchParam.CityName);
            }
        } else {
            showCityPostionInfo(mSearchParam.CityName);
        }

    }

    private String compatibleNearByCityName(String cityName) {
        // A saved name containing the current-position label is replaced by the nearby-hotels
        // label.
        if (!HotelUtils.isEmpty(cityName) && cityName.contains(view.getResources().getString(R.string.ih_hotel_city_current_position))) {
            cityName = view.getResources().getString(R.string.ih_hotelsearch_my_near_hotel);
        }
        return cityName;
    }

    /**
     * 附近搜索特殊处理逻辑
     */
    private void searchNearBy() {
        // Without a location fix a toast appears and a new request starts. The search is not run
        // here; it continues only if a later tap or callback starts it.
        if (!BDLocationManager.getInstance().hasLocation()) {
            ToastUtil.showToastWithContext(getActivity(), "正在重新定位您的位置");
            refreshLocation();
        } else {
            searchHotelNearby();
        }
    }

    /**
     * Labels check-out as today noon when HomeTimeUtils reports an early-morning checkout and the
     * stay is one night; otherwise a date description is shown. The label view may be missing from
     * a layout, hence the null checks.
     */
    private void setGeneralCheckOutDate(Calendar date) {
        Calendar currentDate = DateTimeUtils.getCurrentCalendar();
        TextView tomorrow = (TextView) view.findViewById(R.id.hotelsearch_general_checkoutdata_istoday);
        if (HomeTimeUtils.isEarlyMorningCheckout(currentDate, mSearchParam.CheckInDate, mSearchParam.CheckOutDate)
                && DateTimeUtils.getDaysBetween(mSearchParam.CheckInDate, mSearchParam.CheckOutDate) == 1) {
            if (tomorrow != null) {
                tomorrow.setText("今天中午");
            }
        }
        else if (tomorrow != null) {
            tomorrow.setText(DateTimeUtils.getDateDescription(date, false));
        }
    }

    /**
     * Refreshes the morning tip as well as the time-of-day label. The check-in label view has to
     * exist in the inflated layout.
     */
    private void setGeneralCheckInDate(Calendar date) {
        TextView today = (TextView) view.findViewById(R.id.hotelsearch_general_checkindata_istoday);
        showMorningTip();
        today.setText(com.velralio.hotel.utils.DateTimeUtils.getTimeOfDayLabel(0, date, true));
    }

    /**
     * Global and GAT searches first send a region mapping request, which onTaskPost passes to
     * setCityMappingResult to choose the list. Domestic searches open the list directly. Only a
     * missing resource is caught.
     */
    private void submitForDomesticHotel() {
        try {
            if (isGlobal || isGat) {
                creatMappingRequest(selectCityId, "region", selectCityId, "0", false);
            } else {
                goToHotelListActivity(null);
            }
        } catch (Resources.NotFoundException e) {
            ToastUtil.showToastWithContext(getActivity(), "加载失败");
        }
    }

    /**
     * Builds the list bundle: tab flags, the time zone and current time from a mapping result, the
     * keyword as JSON, a filter keyword as a left-panel list when showPosition is 3 or as an area
     * filter otherwise, the full parameters from assmbleParams, the nearby flag, the price range
     * and the travel type.
     */
    private void goToHotelListActivity(MappingResult result) {
        if (onGoToListListener != null) {
            onGoToListListener.goToListCallBack();
        }
        PerformanceManager.startMonitoring(false);  //增加首页统计
        Bundle bundle = new Bundle();
        bundle.putString("pageOpenEvent", AppConstants.i);
        bundle.putBoolean("isGlobal", isGlobal);
        bundle.putBoolean("isGat", isGat);
        // The tab flags are published to HotelMergeUtils before the list opens.
        HotelMergeUtils.isGlobal = isGlobal;
        HotelMergeUtils.isGat = isGat;
        bundle.putBoolean("isFromHomePage", true);
        bundle.putInt("search_type", 0);
        if (result != null) {
            bundle.putString("timeZone", result.getTimeZone());
            bundle.putLong("currentTime", result.getCurrentTime());
        }
        if (mKeyWordData != null) {
            bundle.putString("keywordinfo", new Gson().toJson(mKeyWordData));
            if (mKeyWordData.isFilter() && mKeyWordData.getTag() != null) {
                FilterItemResult filterItemResult = JSONObject.parseObject(mKeyWordData.getTag().toString(), FilterItemResult.class);
                if (filterItemResult != null) {
                    HotelSearchChildDataInfo searchChildDataInfo = new HotelSearchChildDataInfo();
                    searchChildDataInfo.setName(filterItemResult.getFilterName());
                    searchChildDataInfo.setTag(filterItemResult.getSelf());
                    if (filterItemResult.showPosition == 3) {
                        ArrayList<HotelSearchChildDataInfo> dataInfos = new ArrayList<HotelSearchChildDataInfo>();
                        dataInfos.add(searchChildDataInfo);
                        bundle.putString("hotelfilterinfo_left", new Gson().toJson(dataInfos));
                    } else {
                        bundle.putString("hotelfilterinfo_area", new Gson().toJson(searchChildDataInfo));
                    }
                }
            }
        }
        assmbleParams(bundle); // h5 订单渠道号
        String h5Channel = bundle.getString("orderH5channel");
        if (!HotelUtils.isEmpty(h5Channel)) {
            bundle.putString("orderH5channel", h5Channel);
        }
        bundle.putBoolean("extra_indexfrom", true);
        bundle.putBoolean("isSearchByMyLocation", isDestinationFormNearBy);
        bundle.putString("pricerange", new Gson().toJson(mPriceRangeData));
        // Hourly room (type 3) is sent as fromHour "true"; types 1 and 2 are sent as TraveTypeId.
        // A type of 0 adds nothing.
        if (traveTypeId > 0) {
            if (traveTypeId == 3) {
                bundle.putString("fromHour", "true");
            } else {
                bundle.putInt("TraveTypeId", traveTypeId);
            }
        }
        //MVT统计
        MVTTools.setCurrentChannel("hotelgeneral");
        Intent intent = new Intent(getActivity(), NewHotelListActivity.class);
        intent.putExtras(bundle);
        // ACTIVITY_HOTLE_LIST marks the result coming back from the domestic list. The
        // international list uses REQESET_CODE_GOTO_SEARCH_LIST.
        startActivityForResult(intent, ACTIVITY_HOTLE_LIST);
    }

    /**
     * Opens the older international list through the route center with a filter entity: region id,
     * dates, prices, star levels, one room entry, first page and, in nearby mode, coordinates.
     * regionId has to be numeric or empty because it is parsed as an int. The result comes back
     * under REQESET_CODE_GOTO_SEARCH_LIST.
     */
    private void goToOldGlobalHotelList(String regionId) {
        globalSearchParam = new GlobalHotelSearchFilterEntity();
        if (!TextUtils.isEmpty(regionId)) {
            globalSearchParam.regionId = Integer.parseInt(regionId);
        }
        globalSearchParam.globalCityName = mSearchParam.CityName;
        globalSearchParam.checkInDate = mSearchParam.CheckInDate;
        globalSearchParam.checkOutDate = mSearchParam.CheckOutDate;
        globalSearchParam.lowestPrice = mSearchParam.LowestPrice;
        globalSearchParam.highestPrice = mSearchParam.HighestPrice;
        List<Integer> globalHotelStarLevelList = getGlobalHotelStarLevel();
        if (globalHotelStarLevelList != null && globalHotelStarLevelList.size() > 0) {
            globalSearchParam.starLevels = globalHotelStarLevelList;
        }
        globalSearchParam.rankType = 0;
        globalSearchParam.otaFilter = 0;
        List<IHotelRoomPerson> roomInfos = new ArrayList<IHotelRoomPerson>();
        IHotelRoomPerson roomInfo = new IHotelRoomPerson(2, "", 0);
        roomInfos.add(roomInfo);
        globalSearchParam.roomInfos = roomInfos;
        globalSearchParam.pageIndex = 0;
        if (globalSearchParam.poiInfo != null) {
            globalSearchParam.poiInfo.isGAT = isGat ? 1 : 0;
        }
        if (isDestinationFormNearBy) {
            // Nearby searches send the current coordinates with a radius of 5.0.
            // BDLocationManager.getInstance().location must hold a location at this point.
            globalSearchParam.latlngInfo = new IHotelListV2Req.IHotelLatLngInfo();
            globalSearchParam.latlngInfo.latiude = BDLocationManager.getInstance().location.getLatitude();
            globalSearchParam.latlngInfo.longitude = BDLocationManager.getInstance().location.getLongitude();
            globalSearchParam.latlngInfo.radius = 5.0;
        }
        Bundle bundle = new Bundle();
        Gson gson = new Gson();
        bundle.putString("com.velralio.globalhotel.entity.GlobalHotelSearchFilterEntity", gson.toJson(globalSearchParam));
        GlobalHotelCityInfo queyCityInfo = convertGlobalCityInfo(regionId);
        IHotelSugDataTypeEntity hotelSugDataTypeEntity = setDataForSwitch(queyCityInfo);
        // locationType is "1" for district and commercial keywords and "0" for everything else.
        bundle.putString("locationType", mKeyWordData != null && (mKeyWordData.getType() == HotelKeyword.TYPE_COMMERCIAL || mKeyWordData.getType() == HotelKeyword.TYPE_DISTRICT) ? "1" : "0");
        if (hotelSugDataTypeEntity != null) {
            bundle.putString("IHotelSugDataTypeEntity", gson.toJson(hotelSugDataTypeEntity));
        }
        bundle.putBoolean("extra_indexfrom", true);
        bundle.putBoolean("isFromHomePage", true);
        bundle.putInt("isGat", isGat ? 1 : 0);
        bundle.putBoolean("isFromNewGlobal", true);
        bundle.putBoolean("isDestinationFormNearBy", isDestinationFormNearBy);
        //MVT统计
        MVTTools.setCurrentChannel("globalhotel");
        RouteCenter.openRoute(getActivity(), RouteConfig.GlobalHotelListActivity.getRoutePath(), bundle, REQESET_CODE_GOTO_SEARCH_LIST);
    }

    /**
     * Describes the chosen city and keyword for the older list. The suggestion type is 2 for hotel
     * keywords, 3 for the two POI types and 0 otherwise. A filter keyword also supplies its filter
     * id.
     */
    private GlobalHotelCityInfo convertGlobalCityInfo(String cityId) {
        GlobalHotelCityInfo czi = new GlobalHotelCityInfo();
        czi.setChinaCityId(cityId);
        czi.setCityNum(cityId);
        czi.setChinaCityName(selectCityName);
        czi.setComposedName(mKeyWordData.getName());
        if (mKeyWordData.isFilter() && mKeyWordData.getTag() != null) {
            FilterItemResult filterItemResult = JSONObject.parseObject(mKeyWordData.getTag().toString(), FilterItemResult.class);
            czi.setComposedId(filterItemResult.getFilterId());
        }
        if (mKeyWordData.isHotelType()) {
            czi.setComposedSugType(2);
        } else if (!(mKeyWordData.getType() == HotelKeyword.TYPE_POI || mKeyWordData.getType() == HotelKeyword.TYPE_POI_8To12)) {
            czi.setComposedSugType(0);
        } else {
            czi.setComposedSugType(3);
        }

        return czi;
    }

    /**
     * Turns the comma star code into levels by substring test. Any "-1" means no filter and gives
     * an empty list; "12" gives 2, and "3", "4" and "5" give themselves. Example: "12,4" gives [2,
     * 4]. StarCode must not be null.
     */
    private List<Integer> getGlobalHotelStarLevel() {
        List<Integer> hotelLevels = new ArrayList<Integer>();
        String starLevel = mSearchParam.StarCode;
        if (starLevel.contains("-1")) {
            return hotelLevels;
        }
        if (starLevel.contains("12")) {
            hotelLevels.add(2);
        }
        if (starLevel.contains("3")) {
            hotelLevels.add(3);
        }
        if (starLevel.contains("4")) {
            hotelLevels.add(4);
        }
        if (starLevel.contains("5")) {
            hotelLevels.add(5);
        }

        return hotelLevels;
    }

    /**
     * Only logged-in users have preferences to fetch. The reply is handled in
     * processHotelFilterInfoPreference.
     */
    private void requestHotelFilterInfoPreference() {
        if (User.getInstance().isLogin()) {
            RequestOption requestOption = new RequestOption();
            requestOption.setJsonParam(new JSONObject());
            requestHttp(requestOption, HotelAPI.getHotelFilterInfoPreference, StringResponse.class, false);
        }
    }

    /**
     * 附近搜索：国际或港澳台走映射请求，国内直接进入附近酒店列表
     */
    private void searchHotelNearby() {
        // Does nothing when no city id is selected.
        if (!TextUtils.isEmpty(selectCityId)) {
            if (isGlobal || isGat) {
                String regioid = selectCityId;
                creatMappingRequest(selectCityId, "region", regioid, "0", false);
            } else {
                goToNeatByHotelListActivity(selectCityId, null);
            }
        }
    }

    /**
     * Builds a nearby search into mSearchParam and opens the list. The keyword fields are replaced
     * from mKeyWordData, prices come from the tab's table, and the search type is general when the
     * keyword carries an area filter and nearby otherwise. Coordinates come from the current
     * location, the star code from the flags, and the member level from the user.
     */
    private void goToNeatByHotelListActivity(String cityID, MappingResult result) {
        LogUtil.debug("BaseFragment", "----goToNeatByHotelListActivity----");
        if (onGoToListListener != null) {
            onGoToListListener.goToListCallBack();
        }
        PerformanceManager.startMonitoring(false);
        Bundle mBundle = new Bundle();
        mBundle.putBoolean("isGlobal", isGlobal);
        mBundle.putBoolean("isGat", isGat);
        if (result != null) {
            mBundle.putString("timeZone", result.getTimeZone());
            mBundle.putLong("currentTime", result.getCurrentTime());
        }
        String selectcityname = selectCityName;
        if (TextUtils.isEmpty(selectcityname) && !isGat) {
            selectcityname = CityUtils.matchCityName(BaseApplication.getContext(), isGlobal,
                    BDLocationManager.getInstance().getCity());
        }

        mSearchParam.clearKeywordPara();
        mSearchParam.setKeywordPara(mKeyWordData);
        mSearchParam.CityName = selectcityname;
        mSearchParam.CityID = cityID;
        mSearchParam.traceToken = traceToken;
        if (!isGlobal && !isGat) {// 国内价格区间
            mSearchParam.LowestPrice = HotelConstants.priceSteps[m_lowindex];
        } else {
            mSearchParam.LowestPrice = HotelConstants.priceStepsExtended[m_lowindex];
        }
        // The top index means no upper limit and is sent as 0. Any other index is looked up in the
        // tab's table only when it is within range.
        if (m_highindex == (!isGlobal && !isGat ? HotelConstants.priceStepsLastIndex : HotelConstants.priceStepsExtendedLastIndex)) { // 不限价时传0
            mSearchParam.HighestPrice = 0;
        } else {
            if (!isGlobal && !isGat) {// 国内以国内的价格区间来定
                if (m_highindex < HotelConstants.priceSteps.length) {
                    mSearchParam.HighestPrice = HotelConstants.priceSteps[m_highindex];
                }
            } else {// 国际以国际的价格区间来定
                if (m_highindex < HotelConstants.priceStepsExtended.length) {
                    mSearchParam.HighestPrice = HotelConstants.priceStepsExtended[m_highindex];
                }
            }
        }
        // 设置搜索类型，区分按区域搜还是按关键字搜
        if (mKeyWordData.hasAreaFilterTag()) {
            mSearchParam.SearchType = HotelSearchParam.SEARCH_TYPE_GENERAL;
        } else {
            mSearchParam.SearchType = HotelSearchParam.SEARCH_TYPE_NEARBY;
        }
        mSearchParam.IsAroundSale = true;

        mSearchParam.setSearchEntranceId(HotelSearchTraceIDConnected.getIdWithHomeToSearch.getStrEntraceId());
        mSearchParam.setSearchActivityId(HotelSearchTraceIDConnected.getIdWithHomeToSearch.getStrActivityId());
        boolean isXg = false;
        if (!TextUtils.isEmpty(selectcityname)) {
            // The coordinate conversion is told the location is special when the city name
            // contains either of the two place names listed here.
            isXg = selectcityname.contains("香港") || selectcityname.contains("澳门");
        }
        GPSPoint mlocationPoint = HotelUtils.latLngToGps(BDLocationManager.getInstance().getLatLng(), isXg);
        mSearchParam.Latitude = mlocationPoint.getLatitude();
        mSearchParam.Longitude = mlocationPoint.getLongitude();
        mSearchParam.IsPositioning = true;
        mSearchParam.MutilpleFilter = 1460;
        mSearchParam.Radius = 5000;
        mSearchParam.pageOpenEvent = AppConstants.hotelNearbyModule;
        // Puts the indexes into the bundle and sets StarCode. It has to run before mSearchParam is
        // serialized below.
        assumblePriceStarParam(mBundle);
        if (User.getInstance().isLogin()) {
            mSearchParam.MemberLevel = User.getInstance().getNewMemelevel();
        } else {
            mSearchParam.MemberLevel = 0;
        }
        Gson gson = new Gson();
        if (mKeyWordData != null) {
            if (!HotelUtils.isEmptyValue(mKeyWordData.getName())) {
                mBundle.putString("keywordinfo", gson.toJson(mKeyWordData));
                if (mKeyWordData.isFilter()) {
                    if (mKeyWordData.getTag() != null) {
                        FilterItemResult item = JSONObject.parseObject(mKeyWordData
                                .getTag().toString(), FilterItemResult.class);
                        if (item != null) {
                            HotelSearchChildDataInfo filterChildInfo = new HotelSearchChildDataInfo();
                            filterChildInfo.setName(item.getFilterName());
                            filterChildInfo.setTag(item.getSelf());
                            if (item.showPosition == 3) {
                                ArrayList<HotelSearchChildDataInfo> secondChildDataInfoList = new ArrayList<HotelSearchChildDataInfo>();
                                secondChildDataInfoList.add(filterChildInfo);
                                mBundle.putString(
                                        "hotelfilterinfo_left",
                                        new Gson()
                                                .toJson(secondChildDataInfoList));
                            } else {
                                mBundle.putString("hotelfilterinfo_area", new Gson().toJson(filterChildInfo));
                            }
                        }
                    }
                }
            }
        }

        if (traveTypeId > 0) {
            if (traveTypeId == 3) {
                mBundle.putString("fromHour", "true");
            } else {
                mBundle.putInt("TraveTypeId", traveTypeId);
            }
        }

        // Serialized only after every field above has been set, so later changes to mSearchParam
        // do not reach this list.
        mBundle.putString("HotelSearchParam", gson.toJson(mSearchParam));

        String orderH5channel = mBundle.getString("orderH5channel");
        if (!HotelUtils.isEmptyValue(orderH5channel)) {
            mBundle.putString("orderH5channel", orderH5channel);
        }

        mBundle.putBoolean("extra_indexfrom", true);
        mBundle.putBoolean("isSearchByMyLocation", isDestinationFormNearBy);

        // 把价格范围bean传到列表页去
        mBundle.putString("pricerange", new Gson().toJson(mPriceRangeData));

        MVTTools.setCurrentChannel("hotelgeneral");
        Intent mIntent = new Intent(getActivity(),
                NewHotelListActivity.class);
        mIntent.putExtras(mBundle);
        // onActivityResult routes this request code back through onKeyWordOrListCallBack.
        startActivityForResult(mIntent, ACTIVITY_HOTLE_LIST);
    }

    /**
     * Fills mSearchParam for a city search and stores it in the bundle as JSON. District keywords
     * get area type status one and commercial keywords status three; other keywords get blanks.
     * With no keyword name the area id is blank and the type is status zero, and brand keywords
     * never send an id. An exception is logged and leaves HotelSearchParam out of the bundle.
     */
    private void assmbleParams(Bundle bundle) {
        try {
            mSearchParam.setSearchEntranceId(HotelSearchTraceIDConnected.getIdWithHomeToSearch.getStrEntraceId());
            mSearchParam.setSearchActivityId(HotelSearchTraceIDConnected.getIdWithHomeToSearch.getStrActivityId());
            mSearchParam.IsAroundSale = false;
            mSearchParam.CityName = selectCityName;
            mSearchParam.CityID = selectCityId;
            mSearchParam.traceToken = traceToken;

            // 关键字类型为6或3时，带上区域名称和对应的区域类型
            if (HotelKeyword.TYPE_DISTRICT == mKeyWordData.getType()) {
                mSearchParam.AreaName = mKeyWordData.getName();
                mSearchParam.AreaType = AppConstants.statusCodeOne;
            } else if (HotelKeyword.TYPE_COMMERCIAL == mKeyWordData.getType()) {
                mSearchParam.AreaName = mKeyWordData.getName();
                mSearchParam.AreaType = AppConstants.statusCodeThree;
            } else {
                mSearchParam.AreaName = "";
                mSearchParam.AreaType = "";
            }

            // 没有关键字时清空区域id，否则传入关键字的id（类型5除外）
            if (HotelUtils.isEmptyValue(mKeyWordData.getName())) {
                mSearchParam.AreaId = "";
                mSearchParam.AreaType = AppConstants.statusCodeZero;
            } else {
                if (mKeyWordData.getType() == HotelKeyword.TYPE_BRAND) {
                    mSearchParam.AreaId = "";
                } else {
                    mSearchParam.AreaId = mKeyWordData.getId();
                }
            }

            mSearchParam.MutilpleFilter = 1460;
            assumblePriceStarParam(bundle);
            mSearchParam.IsSearchAgain = true;
            mSearchParam.SearchType = HotelSearchParam.SEARCH_TYPE_GENERAL;
            mSearchParam.clearKeywordPara();
            mSearchParam.setKeywordPara(mKeyWordData);
            if (User.getInstance().isLogin()) {
                mSearchParam.MemberLevel = User.getInstance()
                        .getNewMemelevel();
            } else {
                mSearchParam.MemberLevel = 0;
            }
            mSearchParam.pageOpenEvent = AppConstants.hotelGeneralModule;
            bundle.putString("HotelSearchParam",
                    new Gson().toJson(mSearchParam));
        } catch (Exception e) {
            LogWriter.logError("BaseFragment", "error SEARCH_TYPE_GENARY>>", e);
        }
    }

    /**
     * Puts the indexes into the bundle and rebuilds StarCode from the tab's flag array, skipping
     * position 0. Example: flags {false,true,false,true,false} give "12,4". With none of positions
     * 1 to 4 set the code is "-1".
     */
    private void assumblePriceStarParam(Bundle bundle) {
        bundle.putInt("lowindex", m_lowindex);
        bundle.putInt("highindex", m_highindex);
        // 构造星级条件
        String starLabels = "";
        for (int i = 1; i < (!isGlobal && !isGat ? HotelSearchUtils.starStateFlags.length
                : HotelSearchUtils.starStateFlagsAlt.length); i++) {
            if ((!isGlobal && !isGat ? HotelSearchUtils.starStateFlags[i]
                    : HotelSearchUtils.starStateFlagsAlt[i]) == true) {
                if (starLabels.equals("")) {
                    starLabels += starCodeValues[i];
                } else {
                    starLabels += "," + starCodeValues[i];
                }
            }
        }
        if (HotelUtils.isEmptyValue(starLabels)) {
            mSearchParam.StarCode = "-1";
        } else {
            mSearchParam.StarCode = starLabels;
        }
    }

    @Override
    public void onOptionsMenuClosed(Menu menu) {
        super.onOptionsMenuClosed(menu);
    }

    // 点击搜索按钮了，配置好信息，跳下一页
    public void goToSearch() {

        // The checks below show a dialog or toast and stop the search when one of them fails.
        checkSearchParam();
        if (!isSearchParamValid) {
            return;
        }

        // Nearby mode runs a location-based search; any other mode searches by the selected city.
        if (isDestinationFormNearBy) {
            searchNearBy();
        } else {
            submitForDomesticHotel();
        }
    }

    /**
     * Sets isSearchParamValid and stops at the first rule that fails: empty city, a city name in
     * the limit-word comma list, check-in more than 180 days away, or a stay longer than
     * AppConstants.pageSizeDefault nights (20 if that is not positive). Example: with a limit of
     * 20, a stay from the 1st to the 25th is 24 nights and is rejected.
     */
    private void checkSearchParam() {
        String cityname = selectCityName;
        isSearchParamValid = false;
        if (HotelUtils.isEmptyValue(cityname) && view.getContext() != null) {
            DialogUtils
                    .showDialog(
                            view.getContext(),
                            null,
                            view.getResources()
                                    .getString(
                                            R.string.ih_hotel_search_input_cityname_empty));
            return;
        }
        // false表示不含有敏感词汇
        if (ElongValidator.inCommaList(cityname,
                view.getResources().getString(R.string.ih_limitwords))) {
            DialogUtils
                    .showToast(
                            getActivity(),
                            view.getResources()
                                    .getString(
                                            R.string.ih_hotel_search_input_cityname_limitword),
                            true);
            return;
        }

        // 入住日期距今超过180天时提示
        if (CalendarUtils.getDaysBetween(Calendar.getInstance(),
                mSearchParam.CheckInDate) > 180) {
            DialogUtils.showToast(
                    getActivity(),
                    String.format(
                            view.getResources().getString(
                                    R.string.ih_flightsearch_warning_60days),
                            view.getResources().getString(
                                    R.string.ih_hotel_customer_service_telephone_show)),
                    true);
            return;
        }

        int maxScopeValue = AppConstants.pageSizeDefault > 0 ? AppConstants.pageSizeDefault : 20;
        // 入住与离店间隔超过上限时提示
        if (CalendarUtils.getDaysBetween(mSearchParam.CheckInDate,
                mSearchParam.CheckOutDate) > maxScopeValue) {
            DialogUtils.showToast(
                    getActivity(),
                    String.format(
                            view.getResources().getString(R.string.ih_date_warning_days),
                            maxScopeValue,
                            getString(R.string.ih_hotel_customer_service_telephone_show)),
                    true);
            return;
        }

        isSearchParamValid = true;
        // A missing network only shows a dialog. The search still counts as valid.
        if (!NetUtils.isNetworkAvailable(getActivity())) {
            DialogUtils.showNetworkUnavailableDialog(getActivity());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Keyword and list results go to the keyword/list callback whatever the result code; city,
        // price/star and old global list results are used only when the result is RESULT_OK.
        if (requestCode == ACTIVITY_SELECT_KEYWORDS_DOMESTIC) {
            if (onKeyWordOrListCallBack != null) {
                onKeyWordOrListCallBack.keyWordOrListChange(requestCode,
                        resultCode, data);
            }
        } else if (requestCode == ACTIVITY_SELECT_CHECKIN_CHECKOUT) {
            onCheckInOutDateSelected(data);
        } else if (requestCode == ACTIVITY_HOTLE_LIST) {
            if (onKeyWordOrListCallBack != null) {
                onKeyWordOrListCallBack.keyWordOrListChange(requestCode,
                        resultCode, data);
            }
        } else if (resultCode == Activity.RESULT_OK
                && requestCode == ACTIVITY_SELECT_CITY) {
            if (onCitySelectChangeCallBack != null) {
                onCitySelectChangeCallBack.citySelectChange(requestCode,
                        resultCode, data);
            }
        } else if (resultCode == Activity.RESULT_OK
                && requestCode == ACTIVITY_PRICE_STAR_SELECT) {
            onBackPriceAndStarSelect(data);
        } else if (resultCode == Activity.RESULT_OK
                && requestCode == REQESET_CODE_GOTO_SEARCH_LIST) {
            setGlobalHotelListBackHomeData(data);
        }
    }

    /**
     * The fragment's own handling of keyword and list results. data must be non-null because the
     * trace token is read first. A list return restores the whole form, and a keyword return
     * applies the keyword and any dates it carries. A keyword marked direct-to-list clears the
     * price text and starts the search immediately.
     */
    public void handleKeyWordOrListChange(int requestCode, int resultCode,
                                          Intent data) {
        traceToken = data.getStringExtra(HotelConstants.traceTokenKey);
        if (requestCode == ACTIVITY_HOTLE_LIST) {
            onBackFromHotelList(resultCode, data);
        } else if (requestCode == ACTIVITY_SELECT_KEYWORDS_DOMESTIC) {
            onHotelKeywordSugSelected(resultCode, data);
            onCheckInOutDateSelected(data);
            // 关键字要求直达列表时，清空价格并直接搜索
            if (mKeyWordData != null && mKeyWordData.isDirect2List()) {
                hotelsearch_general_price.setText("");
                setStarPriceHint();
                goToSearch();
            }
        }
    }

    /**
     * Applies a city-picker result. Plain city info, meaning no keyword_object, and a region
     * result each call onCitySelected, so the call happens twice when both are present. With a
     * keyword attached, the city is applied only when its id differs from the current one, then
     * the keyword and dates are applied, and a direct-to-list keyword starts the search.
     */
    public void handleCitySelectResult(int resultCode, Intent data) {
        if (null != data) {
            String cityInfoStr = data.getStringExtra("cityInfo");
            String regionResultStr = data.getStringExtra("regionResult");
            boolean isKeywordList = data.hasExtra("keyword_object");
            if (cityInfoStr != null && !isKeywordList) {
                CityInfo cityInfo = new Gson().fromJson(cityInfoStr,
                        CityInfo.class);
                if (cityInfo != null) {
                    traceToken = cityInfo
                            .getTraceToken();
                    onCitySelected(data);
                }
            }
            if (regionResultStr != null) {
                RegionResult regionResult = new Gson().fromJson(
                        regionResultStr, RegionResult.class);
                if (regionResult != null) {
                    traceToken = regionResult.getSugActInfo();
                    onCitySelected(data);
                }
            }
            if (isKeywordList) {// 带关键字返回的处理
                if (cityInfoStr != null) {
                    CityInfo cityInfo = new Gson().fromJson(
                            cityInfoStr, CityInfo.class);
                    if (cityInfo != null) {
                        if (!cityInfo.getId().equals(selectCityId))
                            onCitySelected(data);
                    }
                }
                traceToken = data.getStringExtra(HotelConstants.traceTokenKey);
                onHotelKeywordSugSelected(resultCode, data);
                onCheckInOutDateSelected(data);

                // 关键字要求直达列表时，清空价格并直接搜索
                if (mKeyWordData != null && mKeyWordData.isDirect2List()) {
                    hotelsearch_general_price.setText("");
                    setStarPriceHint();
                    goToSearch();
                }
            }
        }
    }

    /**
     * Applies what the older global list returned. The tab and nearby flags are overwritten from
     * the intent and default to false. The extras must contain backSearchData as JSON.
     */
    public void setGlobalHotelListBackHomeData(Intent data) {
        if (data != null) {
            Bundle bundle = data.getExtras();

            isGat = data.getBooleanExtra("isGat", false);
            isGlobal = data.getBooleanExtra("isGlobal", false);
            isDestinationFormNearBy = data.getBooleanExtra(
                    "isDestinationFormNearBy", false);
            setStarAndPriceText();

            String backSearchDataStr = bundle.getString("backSearchData");
            onBackFromOldGlobalHotelList(new Gson().fromJson(backSearchDataStr, GlobalHotelListBackData.class));
        }
    }

    /**
     * 从旧版国际酒店列表返回后，用返回的数据重置城市、日期、关键字、星级和价格
     */
    private void onBackFromOldGlobalHotelList(GlobalHotelListBackData backData) {
        // Starts from cleared star, price and history, then applies the returned values on top.
        clearPriceStar();
        clearPriceStarKewWordHistory();
        setClearPriceView();
        Calendar checkinDate = backData.checkinDate;
        Calendar checkoutDate = backData.checkoutDate;
        boolean[] currStarStates = backData.currStarStates;
        int highestPrice = backData.highestPrice;
        int lowestPrice = backData.lowestPrice;
        GlobalHotelCityInfo globalHotelCityInfo = backData.globalHotelCityInfo;
        IHotelSugDataTypeEntity suggest = backData.suggest;
        if (globalHotelCityInfo != null) {
            selectCityId = globalHotelCityInfo.getChinaCityId();
            selectCityName = globalHotelCityInfo.getChinaCityName();
        }

        if (mSearchParam == null) {
            mSearchParam = new HotelSearchParam();
        }

        // 搜索条件改变的处理
        if (!TextUtils.isEmpty(selectCityName)) {
            if (isDestinationFormNearBy) {
                showGlobalNearByLocationInfo();
            } else {
                showCityPostionInfo(selectCityName);
            }
            mSearchParam.CityName = selectCityName;
            mSearchParam.CityID = selectCityId;
            onCityChange();
            // 存储城市选择，下次进入时使用
            HotelSearchUtils.saveCitySelection(isGlobal, BaseApplication.getContext(),
                    selectCityName, selectCityId, isDestinationFormNearBy, isGat);
        } else {
            // With no returned city name the selection falls back to the city already in
            // mSearchParam.
            if (mSearchParam != null) {
                selectCityName = mSearchParam.getCityName();
                selectCityId = mSearchParam.getCityID();
            }
        }

        // 更新价格
        HotelUtils.updatePriceRanges(isGlobal, isGat, BaseApplication.getContext(), selectCityId);

        // 返回的日期晚于当前日期时，设置新的日期
        if (checkinDate != null && checkoutDate != null) {
            // Dates change only when either returned date is later than the current one. Example:
            // current 10th to 11th and returned 12th to 13th are replaced; returned 9th to 10th
            // leaves them unchanged.
            if (CalendarUtils.getDaysBetween(mSearchParam.CheckInDate, checkinDate) > 0
                    || CalendarUtils.getDaysBetween(mSearchParam.CheckOutDate, checkoutDate) > 0) {

                // 换成东八区，保留原来的年月日
                if (null != checkinDate) {
                    // Moves the calendar to GMT+08:00 while keeping its year, month and day.
                    // setTimeZone alone keeps the instant, which can shift the calendar day, so
                    // the date fields are set again afterwards.
                    int year = checkinDate.get(Calendar.YEAR);
                    int month = checkinDate.get(Calendar.MONTH);
                    int date = checkinDate.get(Calendar.DATE);
                    checkinDate.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
                    checkinDate.set(Calendar.YEAR, year);
                    checkinDate.set(Calendar.MONTH, month);
                    checkinDate.set(Calendar.DATE, date);
                    // Only future check-ins lose their time of day; a check-in of today keeps it.
                    if (CalendarUtils.getDaysBetween(CalendarUtils.getToday(),
                            checkinDate) > 0) {
                        // 去掉checkinDate时分秒的数值
                        HotelUtils.clearTimeOfDay(checkinDate);
                    }
                    mSearchParam.CheckInDate = checkinDate;
                }
                if (null != checkoutDate) {
                    int year = checkoutDate.get(Calendar.YEAR);
                    int month = checkoutDate.get(Calendar.MONTH);
                    int date = checkoutDate.get(Calendar.DATE);
                    checkoutDate.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
                    checkoutDate.set(Calendar.YEAR, year);
                    checkoutDate.set(Calendar.MONTH, month);
                    checkoutDate.set(Calendar.DATE, date);
                    HotelUtils.clearTimeOfDay(checkoutDate);
                    mSearchParam.CheckOutDate = checkoutDate;
                }

                // A check-in that is now in the past is replaced by today and tomorrow before the
                // nights are counted.
                PretreatmentDateForListBack();
                setTotalCheckInDays();

                if (onCheckInOutTImeInterface != null) {
                    onCheckInOutTImeInterface.checkTimeChange(mSearchParam.CheckInDate,
                            mSearchParam.CheckOutDate);
                }
            }
        }

        // 单独要对suggest里面需要的参数进行重新构造
        if (suggest != null) {
            if (mKeyWordData == null) {
                mKeyWordData = new HotelKeyword();
            }
            mKeyWordData.setName(suggest.composedName);
            FilterItemResult filterItemResult = new FilterItemResult();
            // The filter id comes from locationID, and a non-zero hotelTypeBrand overrides it.
            // typeId is always toIListDataType.
            if (suggest.locationID != 0) {
                filterItemResult.filterId = suggest.locationID;
            }
            if (suggest.hotelTypeBrand != 0) {
                filterItemResult.filterId = suggest.hotelTypeBrand;
                filterItemResult.typeId = suggest.toIListDataType;
            }
            filterItemResult.typeId = suggest.toIListDataType;
            mKeyWordData.setTag(filterItemResult);
            mKeyWordData.setFilter(true); // 过滤tag
            mKeyWordData.setiHotelSugDataTypeEntity(suggest);
        }

        mSearchParam.LowestPrice = lowestPrice;
        mSearchParam.HighestPrice = highestPrice;
        // Indexes are found by exact value match in the extended table. A price that matches
        // nothing keeps its previous index, and checkPriceIsAvailable then resets any pair that is
        // left invalid.
        for (int i = 0; i < HotelConstants.priceStepsExtended.length; i++) {
            if (lowestPrice == HotelConstants.priceStepsExtended[i]) {
                m_lowindex = i;
            }
            if (highestPrice == HotelConstants.priceStepsExtended[i]) {
                m_highindex = i;
            }
        }
        checkPriceIsAvailable();

        if (currStarStates != null) {
            // The returned flags replace the shared alternate flag array outright.
            HotelSearchUtils.starStateFlagsAlt = currStarStates;
        }

        // 保存关键字
        HotelSearchUtils.saveKeywordInfo(isGlobal, BaseApplication.getContext(),
                mKeyWordData, selectCityName);

        // mKeyWordData has to be non-null here. It is when the fragment was built normally or when
        // a suggestion came back.
        hotelsearch_general_hotelname.setText(mKeyWordData.getName());

        setClearHotelNameView();
        // 保存星级价格区间
        HotelSearchUtils.saveStarPriceRange(isGlobal, isGat, m_lowindex, m_highindex,
                mPriceRangeData);
        showStarPriceText((!isGlobal && !isGat) ? HotelSearchUtils.starStateFlags
                : HotelSearchUtils.starStateFlagsAlt, HotelConstants.priceStepsExtended[m_lowindex],
                HotelConstants.priceStepsExtended[m_highindex]);
        setClearPriceView();
    }

	/**
	 * Applies the star-price picker result. Indexes are derived as price divided by 50, so
	 * minPrice 150 and maxPrice 600 give 3 and 12. starStates must hold at least five entries and
	 * is turned into StarCode through starCodeValues; position 0 alone, or no flag at all, gives
	 * "-1". The table's top price is sent as HighestPrice 0. The picker's array becomes the tab's
	 * shared flag array.
	 */
	private void onBackPriceAndStarSelect(Intent data) {
		int lowestprice;
		int maxPrice;
		if (isGlobal || isGat) {
			lowestprice = data.getIntExtra("minPrice",
					HotelConstants.priceStepsExtended[0]);
			maxPrice = data
					.getIntExtra(
							"maxPrice",
							HotelConstants.priceStepsExtended[HotelConstants.priceStepsExtendedLastIndex]);
		} else {
			lowestprice = data.getIntExtra("minPrice",
					HotelConstants.priceSteps[0]);
			maxPrice = data.getIntExtra("maxPrice",
					HotelConstants.priceSteps[HotelConstants.priceStepsLastIndex]);
		}
		boolean[] starStates = data.getBooleanArrayExtra("starStates");
		mPriceRangeData = (PriceRangeData) data
				.getSerializableExtra("priceRangeData");
		m_lowindex = lowestprice / 50;
		m_highindex = maxPrice / 50;

		// convert starCodes

		String starCode = "";
		for (int i = 0; i < 5; i++) {
			if (starStates[i]) {
				if (starCode.equals("")) {
					starCode += starCodeValues[i];
				} else {
					starCode += "," + starCodeValues[i];
				}
			}
		}

		if (starCode.equals(""))
			starCode = "-1";

		try {
			mSearchParam.StarCode = starCode;
			mSearchParam.LowestPrice = lowestprice;

			if (isGlobal || isGat) {
				if (maxPrice == HotelConstants.priceStepsExtended[HotelConstants.priceStepsExtendedLastIndex])
					mSearchParam.HighestPrice = 0;
				else
					mSearchParam.HighestPrice = maxPrice;
				HotelSearchUtils.starStateFlagsAlt = starStates;
			} else {
				if (maxPrice == HotelConstants.priceSteps[HotelConstants.priceStepsLastIndex])
					mSearchParam.HighestPrice = 0;
				else
					mSearchParam.HighestPrice = maxPrice;
				HotelSearchUtils.starStateFlags = starStates;
			}
			showStarPriceText(starStates, lowestprice, maxPrice);
			setClearPriceView();
			HotelSearchUtils.saveStarPriceRange(isGlobal, isGat, m_lowindex, m_highindex,
					mPriceRangeData);
		} catch (Exception e) {
			LogWriter.logException("BaseFragment", 0, e);
		}
	}

	/**
	 * Applies a city choice from cityInfo, regionResult or both, with the region taking
	 * precedence. It then resets everything tied to the old city: price ranges, star and price
	 * filters, dates reloaded from preferences and corrected, and location updates. A region with
	 * a non-zero type becomes the keyword; otherwise the keyword is cleared. The selection and
	 * dates are saved at the end.
	 */
	public void onCitySelected(Intent data) {
		if (data == null) {
			return;
		}

		// Cleared first, so a result without city info always leaves nearby mode. City info can
		// switch nearby mode back on through isFromNearby.
		isDestinationFormNearBy = false;// 选城市完成 重置兑现
		Gson gson = new Gson();
		String city = data.getStringExtra("cityInfo");
		String regionResultStr = data.getStringExtra("regionResult");

		CityInfo cInfo = new CityInfo();
		RegionResult regionResult = new RegionResult();
		if (city != null) {
			cInfo = gson.fromJson(city, CityInfo.class);
			selectCityId = cInfo.getId();
			selectCityName = cInfo.getName();
			if (cInfo.getIsGAT() == 1) {
				isGat = true;
			} else {
				isGat = false;
			}
			isDestinationFormNearBy = cInfo.isFromNearby();
			traceToken = cInfo.getTraceToken();
		}

		if (regionResultStr != null) {
			regionResult = gson.fromJson(regionResultStr, RegionResult.class);
			selectCityId = regionResult.getCityId();
			selectCityName = regionResult.getCityName();
			if (regionResult.getHmt() == 1) {
				isGat = true;
			} else {
				isGat = false;
			}

			traceToken = regionResult.getSugActInfo();
		}

		hideCityChangeTip();
		setStarAndPriceText();

		if (isDestinationFormNearBy) {
			String locationCityName = CityUtils.getLocationCityName();
			String locationCityId = CityUtils.getLocationCityId();

			// In nearby mode the located city is used. An empty name is matched from the address
			// text unless the location is GAT, and an empty id is looked up from the name.
			if (TextUtils.isEmpty(locationCityName) && !isGat) {
				locationCityName = CityUtils
						.matchCityName(BaseApplication.getContext(), isGlobal,
								BDLocationManager.getInstance().getAddress());
			}
			if (TextUtils.isEmpty(locationCityId)) {
				selectCityId = CityUtils.getCityIdByName(
						BaseApplication.getContext(), isGlobal,
						locationCityName);
			} else {
				selectCityId = locationCityId;
			}
			selectCityName = locationCityName;
			onCityChange();
		} else {
			if (TextUtils.isEmpty(selectCityId)) {
				try {
					selectCityId = CityUtils.getCityIdByName(
							BaseApplication.getContext(), isGlobal,
							selectCityName);
				} catch (Exception e) {
					selectCityId = "";
					Log.e("BaseFragment", e.toString());
				}
			}
			onCityChange();
		}

		if (mSearchParam == null) {
			mSearchParam = new HotelSearchParam();
		}

		mSearchParam.CityName = selectCityName;
		mSearchParam.CityID = selectCityId;

		if (isDestinationFormNearBy) {
			if (isGlobal) {
				showGlobalNearByLocationInfo();
			} else {
				showNearByLocationInfo();
			}
		} else {
			showCityPostionInfo(mSearchParam.CityName);
		}
		// 根据所选城市更新价格区间
		HotelUtils.updatePriceRanges(isGlobal, isGat, view.getContext(),
				selectCityId);

		// 更新选择城市后不用保存上一次的选择
		clearPriceStar();
		clearPriceStarKewWordHistory();
		setClearPriceView();

		// 获取上次的使用的日期
		final String inDate;
		final String outDate;
		if (isGlobal) {
			SharedPreferences sPrefernces = BaseApplication.getContext()
					.getSharedPreferences("ihotel_search_city",
							Context.MODE_PRIVATE);
			inDate = sPrefernces.getString(
					"ihotel_search_general_checkin_date", "");
			outDate = sPrefernces.getString(
					"ihotel_search_general_checkout_date", "");
		} else {
			SharedPreferences sPrefernces = BaseApplication.getContext()
					.getSharedPreferences("new_hotel_search_city",
							Context.MODE_PRIVATE);
			inDate = sPrefernces.getString("hotelsearch_general_checkin_date",
					"");
			outDate = sPrefernces.getString(
					"hotelsearch_general_checkout_date", "");
		}

		Calendar checkInDate = null;
		Calendar checkOutDate = null;
		if (!TextUtils.isEmpty(inDate)) {
			checkInDate = HotelUtils.parseCalendarWithSuffix("", inDate);
		}

		if (!TextUtils.isEmpty(outDate)) {
			checkOutDate = HotelUtils.parseCalendarWithSuffix("", outDate);
		}

		if (checkInDate != null) {
			// Only a check-in later than now loses its time of day.
			if (CalendarUtils.getIntervalDays(CalendarUtils.getCalendarInstance(), checkInDate) > 0) {
				HotelUtils.clearTimeOfDay(checkInDate);
			}

			mSearchParam.CheckInDate = checkInDate;
		}

		if (checkOutDate != null) {
			HotelUtils.clearTimeOfDay(checkOutDate);
			mSearchParam.CheckOutDate = checkOutDate;
		}

		PretreatmentDate();

		setCheckInDateAndView();
		setCheckOutDateAndView();
		setTotalCheckInDays();

		stopLocationService();

		String regionId = regionResult.getRegionId();
		int regionType = regionResult.getRegionType();
		String regionName = "";
		// A region type of 0 leaves regionName empty, so the else branch below clears the keyword.
		if (regionType != 0) {
			regionName = regionResult.getRegionNameCn();
		}

		int filterType = regionResult.getFilterType();
		int filterId = regionResult.getFilterId();

		boolean hasFilter = false;
		if (regionResult.getFilterType() > 0) {
			hasFilter = true;
		}

		String sugActInfo = data.getStringExtra("sugActInfo");

		if (!HotelUtils.isEmptyValue(regionName)) {
			mKeyWordData.clear();
			hotelsearch_general_hotelname.setText(regionName);
			setClearHotelNameView();
			mKeyWordData.setName(regionName);
			mKeyWordData.setId(regionId);
			mKeyWordData.setAreaType(regionType + "");
			mKeyWordData.setSugActInfo(sugActInfo);

			// This new filter type turns the region into a keyword of type 19 with the region's
			// filter id and no visible name, then redraws star and price.
			if (1008 == regionResult
					.getNewFilterType()) {
				mKeyWordData.setType(19);
				mKeyWordData.setId(regionResult.filterId + "");
				mKeyWordData.setName("");
				hotelsearch_general_hotelname.setText("");
				setClearHotelNameView();
				setStarLevelPrice();
			} else {
				// The first argument here is hasFilter. When it is true the type is always 10.
				mKeyWordData.setType(getKeyWordTypeByRegionTypeNew(hasFilter,
						regionType));
			}
			mKeyWordData.setNewFilterType(regionResult.getNewFilterType());

			if (isNeedBuildHotelFilterInfo(mKeyWordData.getType())) {
				if (hasFilter) {
					FilterItemResult hotelFilterInfo = new FilterItemResult();
					hotelFilterInfo.filterName = regionName;
					hotelFilterInfo.typeId = filterType;
					hotelFilterInfo.filterId = filterId;
					hotelFilterInfo.setTraceToken(sugActInfo);

					// Area-type filters get showPosition 4 and all others get 3.
					// goToHotelListActivity sends position 3 to the left panel and any other
					// position as the area filter.
					if (HotelFilterConstants.hasAreaType(regionResult
							.getNewFilterType())) {
						hotelFilterInfo.showPosition = 4;
					} else {
						hotelFilterInfo.showPosition = 3;
					}
					mKeyWordData.setTag(hotelFilterInfo);
					mKeyWordData.setFilter(true);
				} else {
					FilterItemResult hotelFilterInfo = new FilterItemResult();
					hotelFilterInfo.filterName = regionName;
					hotelFilterInfo.typeId = filterType;
					hotelFilterInfo.filterId = filterId;
					hotelFilterInfo.setTraceToken(sugActInfo);
					mKeyWordData.setTag(hotelFilterInfo);
					mKeyWordData.setFilter(false);
				}
			}

			// The keyword is saved without a city, and its city is saved separately just after.
			HotelSearchUtils.saveKeywordInfo(isGlobal,
					BaseApplication.getContext(), mKeyWordData, null);
			HotelSearchUtils.saveKeywordCity(isGlobal, selectCityName);
		} else {
			mKeyWordData.clear();
			mKeyWordData.setSugActInfo(sugActInfo);
			hotelsearch_general_hotelname.setText("");
			setClearHotelNameView();
		}
		// Asks for the new city's local time. The answer corrects the dates again through
		// acquireLocalTime.
		requestHttpTimeZone();
		setViewForDomesticHotel();

		HotelSearchUtils
				.saveCitySelection(isGlobal, BaseApplication.getContext(),
						selectCityName, selectCityId, isDestinationFormNearBy,
						isGat);
		HotelSearchUtils.saveSearchDates(mSearchParam.CheckInDate,
				mSearchParam.CheckOutDate);
	}

	/**
	 * 定位获取定位城市POI信息
	 */
	private void showGlobalNearByLocationInfo() {
		// Shows "POI, city" when a POI name is known, and otherwise the overseas address's city
		// name.
		String poiName = BDLocationManager.getInstance().getPoiName();
		if (TextUtils.isEmpty(poiName)) {
			// 获取城市名称
			String cityName = BDLocationManager.getInstance().getOverseasAddress().cityName;
			showCityPostionInfo(cityName);
		} else {
			String cityName = CityUtils.getLocationCityName();
			showCityPostionInfo(poiName + "," + cityName);
		}
		if (isNewSearchUI) {
			setDestCityStyle(true);
		}
	}

	/**
	 * On RESULT_OK rebuilds the form from what the list returns: city and tab flags, dates when
	 * either is later, keyword, price indexes, prices, range and star flags. It then saves the
	 * keyword and star-price. An empty city name or the nearby flag switches to the located city
	 * without calling onCityChange. Other result codes change nothing.
	 */
	public void onBackFromHotelList(int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			isGat = data.getBooleanExtra("isGat", false);
			selectCityId = data.getStringExtra("city_id");
			selectCityName = data.getStringExtra("city_name");
			isDestinationFormNearBy = data.getBooleanExtra("isFormNearBy",
					false);
			setStarAndPriceText();
			if (isDestinationFormNearBy
					|| TextUtils.isEmpty(selectCityName)) {
				selectCityName = CityUtils.getLocationCityName();
				selectCityId = CityUtils.getLocationCityId();
				if (isGlobal) {
					showGlobalNearByLocationInfo();
				} else {
					showNearByLocationInfo();
				}
			} else {
				showCityPostionInfo(selectCityName);

				mSearchParam.CityName = selectCityName;

				if (TextUtils.isEmpty(selectCityId)) {
					try {
						selectCityId = CityUtils.getCityIdByName(
								BaseApplication.getContext(), isGlobal,
								selectCityName);
					} catch (Exception e) {
						selectCityId = "";
						Log.e("BaseFragment", e.toString());
					}
				}

				mSearchParam.CityID = selectCityId;

				onCityChange();

				HotelSearchUtils.saveCitySelection(isGlobal,
						BaseApplication.getContext(), selectCityName,
						selectCityId, isDestinationFormNearBy, isGat);
			}
			HotelUtils.updatePriceRanges(isGlobal, isGat, view.getContext(),
					selectCityId);

			if ((data != null) && data.hasExtra("HotelDatepickerParam")) {// 时间设置
				HotelDatepickerParam date = null;
				String dateStr = data.getStringExtra("HotelDatepickerParam");
				if (!TextUtils.isEmpty(dateStr)) {
					date = new Gson().fromJson(dateStr,
							HotelDatepickerParam.class);
				}

				// A date extra that parses to nothing ends the method here, so the keyword and
				// prices below are not applied.
				if (date == null) {
					return;
				}

				if (CalendarUtils.getIntervalDays(
						mSearchParam.CheckInDate, date.checkInDate) > 0
						|| CalendarUtils.getIntervalDays(
								mSearchParam.CheckOutDate, date.checkOutDate) > 0) {
					if (date.checkInDate != null) {
						int pYear = date.checkInDate
								.get(Calendar.YEAR);
						int pMonth = date.checkInDate
								.get(Calendar.MONTH);
						int pDay = date.checkInDate
								.get(Calendar.DAY_OF_MONTH);

						// Same date rebase as in the old-global path: the date fields are set
						// again after setTimeZone so the calendar day is kept.
						date.checkInDate.setTimeZone(TimeZone
								.getTimeZone("GMT+08:00"));
						date.checkInDate.set(Calendar.YEAR, pYear);
						date.checkInDate.set(Calendar.MONTH, pMonth);
						date.checkInDate.set(Calendar.DAY_OF_MONTH, pDay);
						if (CalendarUtils.getIntervalDays(CalendarUtils.getCalendarInstance(),
								date.checkInDate) > 0) {
							HotelUtils.clearTimeOfDay(date.checkInDate);
						}
						mSearchParam.CheckInDate = date.checkInDate;
					}
					if (date.checkOutDate != null) {
						int pYear = date.checkOutDate
								.get(Calendar.YEAR);
						int pMonth = date.checkOutDate
								.get(Calendar.MONTH);
						int pDay = date.checkOutDate
								.get(Calendar.DAY_OF_MONTH);

						date.checkOutDate.setTimeZone(TimeZone
								.getTimeZone("GMT+08:00"));
						date.checkOutDate.set(Calendar.YEAR, pYear);
						date.checkOutDate.set(Calendar.MONTH, pMonth);
						date.checkOutDate.set(Calendar.DAY_OF_MONTH, pDay);
						HotelUtils.clearTimeOfDay(date.checkOutDate);
						mSearchParam.CheckOutDate = date.checkOutDate;
					}
					// 预处理入店日期
					PretreatmentDateForListBack();
					setTotalCheckInDays();

					if (onCheckInOutTImeInterface != null) {
						onCheckInOutTImeInterface
								.checkTimeChange(mSearchParam.CheckInDate,
										mSearchParam.CheckOutDate);
					}
				}
			}

			if ((data != null) && data.hasExtra("keyword_object")) {// 关键字
				String valStr = data.getStringExtra("keyword_object");
				if (!TextUtils.isEmpty(valStr)) {
					mKeyWordData = new Gson().fromJson(valStr,
							HotelKeyword.class);
				}

				if (mKeyWordData != null) {
					FilterItemResult filterItemResult = mKeyWordData
							.getHotelFilterInfo();
					// For any keyword that is not a POI and carries filter info, IsPositioning is
					// taken from that filter.
					if (mKeyWordData.getType() != HotelKeyword.TYPE_POI
							&& filterItemResult != null) {
						mSearchParam.IsPositioning = filterItemResult
								.isPositionFilter();
					}
				}
			}

			// Missing extras default to index 0 and the tab's last index, which means no price
			// limit.
			m_lowindex = data.getIntExtra("price_lowindex", 0);
			m_highindex = data.getIntExtra("price_highindex",
					!isGlobal && !isGat ? HotelConstants.priceStepsLastIndex
							: HotelConstants.priceStepsExtendedLastIndex);

			mSearchParam.LowestPrice = data.getIntExtra("LowestPrice", 0);
			mSearchParam.HighestPrice = data.getIntExtra("HighestPrice", 0);

			// A missing pricerange extra gives null from Gson, which leaves no range bean.
			mPriceRangeData = new Gson().fromJson(data.getStringExtra("pricerange"),
					PriceRangeData.class);

			checkPriceIsAvailable();

			// Star flags change only when the list sends star_state.
			if (data.hasExtra("star_state")) {
				if (isGlobal || isGat) {
					HotelSearchUtils.starStateFlagsAlt = data
							.getBooleanArrayExtra("star_state");
				} else {
					HotelSearchUtils.starStateFlags = data
							.getBooleanArrayExtra("star_state");
				}
			}

			HotelSearchUtils.saveKeywordInfo(isGlobal,
					BaseApplication.getContext(), mKeyWordData,
					selectCityName);
			hotelsearch_general_hotelname.setText(mKeyWordData.getName());

			setClearHotelNameView();

			HotelSearchUtils
					.saveStarPriceRange(isGlobal, isGat, m_lowindex,
							m_highindex, mPriceRangeData);
			if (isGlobal || isGat) {
				showStarPriceText(HotelSearchUtils.starStateFlagsAlt,
						HotelConstants.priceStepsExtended[m_lowindex],
						HotelConstants.priceStepsExtended[m_highindex]);
			} else {
				showStarPriceText(HotelSearchUtils.starStateFlags,
						HotelConstants.priceSteps[m_lowindex],
						HotelConstants.priceSteps[m_highindex]);
			}
			setClearPriceView();

		}
	}

	/**
	 * Reads the HotelDatepickerParam JSON; without it nothing changes. Each date that is present
	 * gets GMT+08:00 through setTimeZone, without its date fields being set again. Future
	 * check-ins and every check-out lose their time of day. The dates are then redrawn, reported
	 * to the listener and saved.
	 */
	private void onCheckInOutDateSelected(Intent data) {
		if (data == null) {
			return;
		}
		HotelDatepickerParam date = null;
		String dateStr = data.getStringExtra("HotelDatepickerParam");
		if (!TextUtils.isEmpty(dateStr)) {
			date = new Gson().fromJson(dateStr, HotelDatepickerParam.class);
		}

		if (date == null) {
			return;
		}

		if (date.checkInDate != null) {
			date.checkInDate.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
			if (CalendarUtils.getIntervalDays(CalendarUtils.getCalendarInstance(), date.checkInDate) > 0) {
				HotelUtils.clearTimeOfDay(date.checkInDate);
			}

			mSearchParam.CheckInDate = date.checkInDate;
		}

		if (date.checkOutDate != null) {
			date.checkOutDate.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
			HotelUtils.clearTimeOfDay(date.checkOutDate);
			mSearchParam.CheckOutDate = date.checkOutDate;
		}

		// set total checkin days
		setTotalCheckInDays();

		setCheckInDateAndView();
		setCheckOutDateAndView();

		if (onCheckInOutTImeInterface != null) {
			onCheckInOutTImeInterface.checkTimeChange(
					mSearchParam.CheckInDate, mSearchParam.CheckOutDate);
		}

		HotelSearchUtils.saveSearchDates(mSearchParam.CheckInDate,
				mSearchParam.CheckOutDate);

	}

	/**
	 * 选择关键词联想结果
	 * 
	 * @param resultCode
	 * @param data
	 */
	private void onHotelKeywordSugSelected(int resultCode, Intent data) {
		// Only RESULT_OK results with an intent are applied. A missing sugType is treated as 100,
		// the keyword case.
		if (resultCode == Activity.RESULT_OK && data != null) {
			int sugType = data.getIntExtra("sugType", 100);

			switch (sugType) {

			// A free-text keyword_value replaces the parsed keyword. Filter-like types set
			// positioning from their filter, and an area filter (showPosition 4) chosen in nearby
			// mode turns the search into a city search of the located city. The filter list on
			// mSearchParam is cleared first so that earlier filters do not carry over.
			case 100:
				if ((data != null) && data.hasExtra("keyword_object")) {
					String valStr = data.getStringExtra("keyword_object");
					if (!TextUtils.isEmpty(valStr)) {
						mKeyWordData = new Gson().fromJson(valStr,
								HotelKeyword.class);
					}
					mSearchParam.getFilterItemResultList().clear();
					if (mKeyWordData == null) {
						mKeyWordData = new HotelKeyword();
					} else {
						if (data.hasExtra("keyword_value")) {
							mKeyWordData.clear();
							mKeyWordData.setName(data
									.getStringExtra("keyword_value"));
						} else if (mKeyWordData.getType() == HotelKeyword.TYPE_FILTERINFO
								|| mKeyWordData.getType() == HotelKeyword.TYPE_INT_GROUP
								|| mKeyWordData.getType() == HotelKeyword.TYPE_INT_SCENIC_AREA
								|| mKeyWordData.getType() == HotelKeyword.TYPE_POI_8To12) {
							FilterItemResult filterItemResult = mKeyWordData
									.getHotelFilterInfo();
							mSearchParam.IsPositioning = filterItemResult
									.isPositionFilter();
							if (filterItemResult.showPosition == 4 && isDestinationFormNearBy) {
								mSearchParam.SearchType = HotelSearchParam.SEARCH_TYPE_GENERAL;
								isDestinationFormNearBy = false;
								mSearchParam.CityName=CityUtils.getLocationCityName();
								selectCityName = mSearchParam.CityName;
								showCityPostionInfo(selectCityName);

								HotelSearchUtils.saveCitySelection(isGlobal,
										BaseApplication.getContext(),
										selectCityName, selectCityId,
										isDestinationFormNearBy, isGat);
								HotelSearchUtils.saveKeywordCity(isGlobal,
										selectCityName);
							}
						}
						setStarLevelPrice();
					}
					setSearchGeneralHotel();
					setClearHotelNameView();

					HotelSearchUtils.saveKeywordInfo(isGlobal,
							BaseApplication.getContext(), mKeyWordData, null);
				}
				break;
			// A region suggestion is saved to the city history, with origin 1 for global and 0 for
			// domestic, and then applied as a city selection through onCitySelected. Its
			// sugActInfo is blanked first.
			case 101:
				String regionResultStr = data.getStringExtra("regionresult");
				if (!TextUtils.isEmpty(regionResultStr)) {
					Gson gson = new Gson();
					RegionResult regionResult = gson.fromJson(regionResultStr,
							RegionResult.class);
					if (regionResult != null) {
						Intent intent = new Intent();

						regionResult.setSugActInfo("");
						intent.putExtra("regionResult",
								JSON.toJSONString(regionResult));
						if (isGlobal) {
							HotelSearchUtils
									.saveCityHistory(
											getActivity(),
											1,
											JSON.toJSONString(regionResult));
						} else {
							HotelSearchUtils
									.saveCityHistory(
											getActivity(),
											0,
											JSON.toJSONString(regionResult));
						}
						onCitySelected(intent);
					}
				}
				break;

			}

		}

	}




	/**
	 * Chooses the name field text in priority order. Keywords that must be neither shown nor sent
	 * also lose their name; hidden keywords keep the name but show nothing. After that, the search
	 * name wins over the plain name.
	 */
	private void setSearchGeneralHotel() {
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


	/**
	 * A star keyword is turned into a star code, and the shared flags are parsed from it. Star and
	 * price are redrawn and saved only while both indexes are inside the tab's table.
	 */
	private void setStarLevelPrice() {
		if (mKeyWordData != null) {
			if (mKeyWordData.isStar()) {
				String starCode = HotelSearchUtils.mapStarLevelToCode(HotelUtils.toInt(mKeyWordData.getId(),0));
				HotelSearchUtils.parseStarState(isGlobal, isGat, starCode, starCodeValues);
				mSearchParam.StarCode = starCode;
			}

			//国际及港澳台使用另一组价格区间
			if (isGlobal || isGat) {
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

	/**
	 * Clears the keyword and its text and restores the default hint for a nearby search.
	 */
	private void resetKeyWordViewForNearby() {
		hotelsearch_general_hotelname.setText("");
		setClearHotelNameView();
		hotelsearch_general_hotelname.setHint(R.string.ih_hotel_name_hint2);
		mKeyWordData.clear();
	}


	/**
	 * Restores the keyword hint and redraws both date labels from mSearchParam.
	 */
	private void setViewForDomesticHotel() {
		hotelsearch_general_hotelname.setHint(R.string.ih_hotel_name_hint2);
		setGeneralCheckInDate(mSearchParam.CheckInDate);
		setGeneralCheckOutDate(mSearchParam.CheckOutDate);
	}

	/**
	 * Shows the number of nights. Check-in on the 10th and check-out on the 13th give 3.
	 */
	private void setTotalCheckInDays() {
			int dayCount = CalendarUtils.getDaysBetween(mSearchParam.CheckInDate, mSearchParam.CheckOutDate);
			RoundTextView totalDays=((RoundTextView) view.findViewById(R.id.hotel_search_total_days));
			totalDays.setText(String.format(view.getResources().getString(R.string.ih_home_selected_days), dayCount));
	}


	/**
	 * The domestic tab locates again when the app returns from the background. onStop records
	 * whether the app was still in the foreground.
	 */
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


	/**
	 * Starts a location request with a 10-second timeout on mHandler; the listener is created once
	 * and then reused. A fix for a different city that did not come from a nearby tap may show the
	 * banner. A fix for the same city after a tap enters nearby mode and may search automatically.
	 * Otherwise a tapped or nearby fix goes through setNearByLocationData. No located city opens
	 * the locate-failed dialog.
	 */
	private void refreshLocation() {
		mHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								onLocationTimeout();
							}
						}, 10000);
		if (requestLocationListener == null) {
			requestLocationListener = new BDAbstractLocationListener() {
				@Override
				public void onReceiveLocation(BDLocation location) {
					// Every callback re-enables the button and clears all handler messages,
					// including the pending timeout.
					view.findViewById(R.id.hotelsearch_location_layout).setEnabled(true);
					mHandler.removeCallbacksAndMessages(null);
				     // The lite package rejects a location in a city matched by the hotel keyword
				     // check: it shows an unsupported-location dialog and stops here.
				     if(isLiteHongKongMacauTaiWan(location)){
                        hotelsearch_location_progressbar.setVisibility(View.GONE);
                        return;
                     }
					 if (location != null) {
						 //定位成功
						 hideCityChangeTip();
						 String locationCityName = CityUtils.getLocationCityName();
						 String locationCityId = CityUtils.getLocationCityId();
						 if (TextUtils.isEmpty(locationCityName) && TextUtils.isEmpty(locationCityId)) {
							 goToCitySelectActivity();
							 return;
						 }

						 String lastLocationCityId = CityUtils.getLastLocationCityId();
						 CityUtils.getLastLocationCityName();

						 if (!isClickNearbyMyPosition && !TextUtils.isEmpty(lastLocationCityId)
								 && !TextUtils.isEmpty(locationCityId)
								 && !selectCityId.equals(locationCityId)
								 && !isGlobal
								 && !lastLocationCityId.equals(locationCityId)
								 && !BDLocationManager.getInstance().isOverseas()
								 && !BDLocationManager.getInstance().isTaiwanHkMacau()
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
							 mHandler.sendEmptyMessage(MESSAGE_LOCATE_TIMEOUT);
						 }
					 }
				}
			};
		}
		BDLocationManager.getInstance().requestLocation(requestLocationListener);
		locationStartTime = System.currentTimeMillis();
	}


	/**
	 * Shows the banner unless it was closed recently, in which case it is hidden instead. The
	 * switch button goes beside the text when the leftover width exceeds its own width, and below
	 * the text otherwise.
	 */
	private void showPositinExcursionView() {
		if (!HotelUtils.isCloseTimeExpired("location_tips")) {
			hideCityChangeTip();
			return;
		}
		rl_city_change_layout.setVisibility(View.VISIBLE);
		String locationControlTip = "定位显示您在“" + CityUtils.getLocationCityName() + "”";
		tv_city_change_view.setText(locationControlTip);
		tv_city_change_operation.setText("切换到" + CityUtils.getLocationCityName());
		rl_city_change.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// The listener removes itself so the layout runs once per show.
				rl_city_change.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				int layParentWidth = rl_city_change.getMeasuredWidth();
				int layTitleWitdth = tv_city_change_view.getWidth();
				int layCloseiconWitdth = iv_close_city_change_view.getWidth();
				int layChangeBtnWitdth = tv_city_change_operation.getWidth();

				// Example at density 1: a parent width of 360 minus text 150, icon 20 and margins
				// of 75, 12 and 24 leaves 79. A 70-wide button then fits beside the text.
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

	/**
	 * Routes a fix by region: an overseas non-GAT location belongs to tab 1 and anything else to
	 * tab 0. When it matches this instance's tab, setLocationData applies it and the listener gets
	 * false as its third argument; otherwise only the button is reset and the listener gets true.
	 * onHomeTabChangeInterface must be set.
	 */
	private void setNearByLocationData(BDLocation location, boolean isClickNearby) {
		boolean islocationGlobal = BDLocationManager.getInstance().isOverseas();
		boolean isLocationGat = BDLocationManager.getInstance().isTaiwanHkMacau();
		if (islocationGlobal && !isLocationGat) {
			// 定位在国际
			if (isGlobal) {
				setLocationData(location);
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
		// Stops updates, remembers the location for the timeout check and returns the location
		// button to its idle text.
		BDLocationManager.getInstance().stopLocationUpdates(requestLocationListener);
		mCurrentLocation = location;
		hotelsearch_location_iv.setVisibility(View.VISIBLE);
		hotelsearch_location_progressbar.setVisibility(View.GONE);
		hotelsearch_location_tv.setText(view.getResources().getString(R.string.ih_hotel_search_laction));
	}

		/**
		 * Puts the form into nearby mode at the located city. After a user tap the fix is logged
		 * with the elapsed time and the coordinates. The tab flags follow the location, and an
		 * empty located city opens the locate-failed dialog. The keyword and star-price are
		 * cleared only when the city changes. The selection and coordinates are saved, and
		 * onCityChange publishes the city.
		 */
		public void setLocationData(BDLocation location){
		if (isStateFailShowToast) {
			try {
				InfoEvent infoEvent=new InfoEvent();
				JSONObject value = new JSONObject();
				value.put("status", 0);
				value.put("usetime", (System.currentTimeMillis()-locationStartTime)+"");
				value.put("city", location.getCity() );
				value.put("destination", location.getAddrStr());
				value.put("destinationAddress",BDLocationManager.getInstance().getAddress());
				value.put("longtitude",location.getLongitude());
				value.put("latitude",location.getLatitude());
				value.put("isGatSkipInterHotel",BDLocationManager.getInstance().isTaiwanHkMacau());
				value.put("isAbroad",BDLocationManager.getInstance().isOverseas());
				value.put("hotellogtype",1);
				value.put("timezone",getCurrentTimeZone());
				infoEvent.put("etinf", value);
				HotelAnalyticsEventTools.trackEvent(getActivity(), "tchomePage", "home_location",infoEvent);
			} catch (Exception e){}
		}
		boolean islocationGlobal = BDLocationManager.getInstance().isOverseas();
		boolean isLocationGat = BDLocationManager.getInstance().isTaiwanHkMacau();
		HotelMergeUtils.isGlobal= islocationGlobal;
		isGat = isLocationGat;
		HotelMergeUtils.isGat = isLocationGat;
		setStarAndPriceText();
		hideCityChangeTip();

		resetLocaState(location);

		isDestinationFormNearBy = true;
		if (isDestinationFormNearBy) {
			selectCityId=CityUtils.getLocationCityId();
			selectCityName=CityUtils.getLocationCityName();
			if (TextUtils.isEmpty(selectCityId) || TextUtils.isEmpty(selectCityName)) {
				goToCitySelectActivity();
				return;
			}
		}
		// Example: mSearchParam.CityID is A and the location is in A, so the keyword and filters
		// stay.
		boolean isSameCityWithOld = false;
		if (mSearchParam != null && HotelUtils.isNotBlank(mSearchParam.CityID)) {
			if (selectCityId.equals(mSearchParam.CityID))
				isSameCityWithOld = true;
		}
        isGat=BDLocationManager.getInstance().isTaiwanHkMacau();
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
		// Like setLocationData, but used when initData is told the location was requested. It
		// always clears the keyword and star-price and reloads the saved dates.
		hideCityChangeTip();
		isDestinationFormNearBy = true;
		selectCityName = CityUtils.getLocationCityName();
		selectCityId = CityUtils.getLocationCityId();
		 if (TextUtils.isEmpty(selectCityName) || TextUtils.isEmpty(selectCityId)) {
			 goToCitySelectActivity();
			 return;
		 }
		boolean islocationGlobal = BDLocationManager.getInstance().isOverseas();
		boolean isLocationGat = BDLocationManager.getInstance().isTaiwanHkMacau();
		HotelMergeUtils.isGlobal= islocationGlobal ;
		isGat=isLocationGat;
		HotelMergeUtils.isGat = isLocationGat;
		setStarAndPriceText();
		if (TextUtils.isEmpty(selectCityName) && !isLocationGat )
			selectCityName = CityUtils.matchCityName(BaseApplication.getContext(), isGlobal, BDLocationManager.getInstance().getAddress());
		if (TextUtils.isEmpty(selectCityId))
			selectCityId = CityUtils.getCityIdByName(BaseApplication.getContext(), isGlobal, selectCityName);
		onCityChange();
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
			if (CalendarUtils.getDaysBetween(CalendarUtils.getToday(),checkInCalendar)>0){
				HotelUtils.clearTimeOfDay(checkInCalendar);
			}
			this.mSearchParam.CheckInDate =checkInCalendar;
		}
		if (checkOutCalendar!=null){
			HotelUtils.clearTimeOfDay(checkOutCalendar);
			mSearchParam.CheckOutDate=checkOutCalendar;
		}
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


	/**
	 * The new layout passes the POI name as the detail. The old layout adds the address after the
	 * POI name.
	 */
	private void showNearByLocationInfo() {
		if (isNewSearchUI) {
			showNearbyPostionInfo(BDLocationManager.getInstance().getCity(), BDLocationManager.getInstance().getPoiName(),
					BDLocationManager.getInstance().getPoiName());
		} else {
			showNearbyPostionInfo(BDLocationManager.getInstance().getCity(), BDLocationManager.getInstance().getPoiName() + " " + BDLocationManager.getInstance().address, BDLocationManager.getInstance().getPoiName());
		}
	}

	/**
	 * The new layout shows one line, so city X with detail Y reads "X附近，Y". Without a city the
	 * other detail is shown, or else a hint. The old layout puts the detail in its own view.
	 */
	private void showNearbyPostionInfo(String nearByCity, String detailNearDest, String otherDetailNearDest) {
		if (isNewSearchUI) {
			hotelsearch_general_city_detail.setVisibility(View.GONE);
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


	/**
	 * Always hides the detail line. The lite package leaves the label unchanged for names
	 * containing a hotel keyword.
	 */
	private void showCityPostionInfo(String text) {
		hotelsearch_general_city_detail.setVisibility(View.GONE);
		if (!HotelUtils.isEmptyValue(text)) {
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

    /**
     * Nearby text is drawn bold at 16sp on up to two lines. Whenever the hint is showing, the
     * label goes back to a plain 20sp single line. City names use 20sp on one line, in bold unless
     * the hint is showing.
     */
    private void setDestCityStyle(boolean destCityIsCorrect) {
        if (destCityIsCorrect) {
            hotelsearch_general_city.setTextSize(16);
            hotelsearch_general_city.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
            hotelsearch_general_city_detail.setTextSize(16);
            hotelsearch_general_city_detail.getPaint().setTypeface(Typeface.DEFAULT_BOLD);
            hotelsearch_general_city.setMaxLines(2);
            if (hotelsearch_general_city.getHint() != null && HotelUtils.isNotEmpty(hotelsearch_general_city.getHint
                    ().toString())) {
                hotelsearch_general_city.setTextSize(20);
                hotelsearch_general_city.getPaint().setTypeface(Typeface.DEFAULT);
                hotelsearch_general_city.setMaxLines(1);
            }
        } else {
            hotelsearch_general_city.setMaxLines(1);
            hotelsearch_general_city.setTextSize(20);
            if (hotelsearch_general_city.getHint() != null && HotelUtils.isNotEmpty
                    (hotelsearch_general_city.getHint().toString())) {
                hotelsearch_general_city.getPaint().setTypeface(Typeface.DEFAULT);
            } else {
                hotelsearch_general_city.getPaint().setTypeface(Typeface
                        .DEFAULT_BOLD);
            }
        }
    }

    /**
     * Runs when no usable fix arrives. It stops updates, shows the retry text and a toast,
     * re-enables the button and logs status 1 with the device time zone.
     */
    private void onLocationTimeout() {
        BDLocationManager.getInstance().stopLocationUpdates(requestLocationListener);
        hotelsearch_location_iv.setVisibility(View.VISIBLE);
        hotelsearch_location_progressbar.setVisibility(View.GONE);
        hotelsearch_location_tv.setText(view.getResources().getString(R.string.ih_hotel_search_laction_again));
        ToastUtil.showToastWithContext(view.getContext(), getString(R.string.ih_hotelsearch_locate_failed_tip));
        view.findViewById(R.id.hotelsearch_location_layout).setEnabled(true);
        InfoEvent infoEvent = new InfoEvent();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("status", 1);
        jsonObject.put("hotellogtype", 1);
        jsonObject.put("timezone", getCurrentTimeZone());
        infoEvent.put("etinf", jsonObject);
        HotelAnalyticsEventTools.trackEvent(getActivity(), "tchomePage", "home_location", infoEvent);
    }

    /**
     * MESSAGE_LOCATE_TIMEOUT is the location timeout check. It fails over only if there is still no
     * location or no POI name, so a fix that arrived in time is left alone. MESSAGE_LOCATE_DELAYED
     * restores the idle location button and shows the "nearby hotels" text. Returning false leaves
     * the message for other handlers.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MESSAGE_LOCATE_TIMEOUT:
                // Also fires for a fix that has no POI name.
                if (mCurrentLocation == null || HotelUtils.isEmptyValue(BDLocationManager.getInstance().getPoiName())) {
                    onLocationTimeout();
                }
                break;
            case MESSAGE_LOCATE_DELAYED:
                hotelsearch_location_iv.setVisibility(View.VISIBLE);
                hotelsearch_location_progressbar.setVisibility(View.GONE);
                hotelsearch_location_tv.setText(view.getResources().getString(R.string.ih_hotel_search_laction));
                hotelsearch_general_city.setText(view.getResources().getString(R.string.ih_hotelsearch_my_near_hotel));
                break;
        }
        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Guards against a null bundle before storing the parameters and keyword as Serializables.
        if (outState == null) {
            outState = new Bundle();
        }
        outState.putSerializable("HotelSearchParam", mSearchParam);
        outState.putSerializable("KeyWordSuggest", mKeyWordData);
        super.onSaveInstanceState(outState);
    }

    /**
     * Parses each reply as a JSON object and dispatches on the API enum stored on the request.
     * Null or unparsable replies are dropped after a log. APIs not listed fall through without
     * effect.
     */
    @Override
    public void onTaskPost(ElongRequest tag, IResponse<?> resultObject) {
        super.onTaskPost(tag, resultObject);

        if (resultObject == null) {
            return;
        }
        JSONObject resp = null;
        String result;
        try {
            result = ((StringResponse) resultObject).getContent();
            resp = (JSONObject) JSONObject.parse(result);
        } catch (Exception e) {
            LogWriter.logError("HotelHomeSearchFragment", "onTaskPost", e);
            return;
        }
        if (resp == null) {
            return;
        }
        HotelAPI husky = (HotelAPI) tag.getRequestOption().getHusky();
        switch (husky) {
            case getHotelFilterInfoPreference:
                processHotelFilterInfoPreference(((StringResponse) resultObject).getContent());
                break;
            case contentResource:
                processMoringBookTips(resp);
                break;
            case getTCMemberCtripPromotionProperty:
                // When there is no error, the promotion value becomes the user's customer
                // attribute. An error reply tells the operating-info listener to go on.
                if (!resp.getBooleanValue("IsError")) {
                    String responseBody = resp.toString();
                    int propertyCtripPromotion = JSON.parseObject(responseBody, UserPropertyCtripPromotionBean.class)
                            .getUserPropertyCtripPromotion();
                    //设置用户属性到全局
                    User.getInstance().setCustomerAttribute(propertyCtripPromotion + "");
                } else {
                    if (operatingInfoListener != null) {
                        operatingInfoListener.getOperatingInfo(true);
                    }
                }
                break;
            case getDestinationText:
                if (!resp.getBooleanValue("IsError")) {
                    String text = resp.getString("text");
                    String iconImg = resp.getString("icon");

                    //根据反回的结果显示判断，显示或者隐藏地点解释说明
                    if (!TextUtils.isEmpty(text)) {
                        ll_hotelsearch_city_explain.setVisibility(View.VISIBLE);
                        tv_hotelsearch_city_explain.setText(text);
                        if (!TextUtils.isEmpty(iconImg)) {
                            iv_hotelsearch_city_explain_icon.setVisibility(View.VISIBLE);
                            ImageLoader.displayImage(iconImg, iv_hotelsearch_city_explain_icon);
                        } else {
                            iv_hotelsearch_city_explain_icon.setVisibility(View.GONE);
                        }
                    } else {
                        ll_hotelsearch_city_explain.setVisibility(View.GONE);
                    }
                } else {
                    ll_hotelsearch_city_explain.setVisibility(View.GONE);
                }
                break;
            case getSugMapping: {
                if (!resp.getBooleanValue("IsError")) {
                    MappingEntity mappingEntity = JSONObject.parseObject(resp.toJSONString(), MappingEntity.class);
                    Map<String, MappingResult> mappingMap = mappingEntity.getMappingMap();
                    if (mappingMap != null) {
                        MappingResult mappingResult = mappingMap.get("region");
                        if (HotelUtils.isMappingValid(mappingResult)) {
                            setCityMappingResult(mappingResult);
                            // This break leaves the switch, so a valid mapping skips the error
                            // toast that every other outcome reaches.
                            break;
                        }
                    }
                }
                if (getActivity() != null) {
                    DialogUtils.showToast(getActivity(), getActivity().getResources().getString(R.string.ih_unknown_error),
                            true);
                }
                break;
            }
            case getHotelAdvInfos:
                if (!resp.getBooleanValue("IsError")) {
                    String result_imageurl = resp.getString("imageUrl");
                    handHotelAdvInfosResult(result_imageurl);
                } else {
                    if (view != null && view.findViewById(R.id.hotelsearch_atmosphere_label) != null) {
                        view.findViewById(R.id.hotelsearch_atmosphere_label).setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    /**
     * A country on the whitelist uses the mapping's new id and the new list, in nearby or city
     * form. Any other country opens the older global list with the old id.
     */
    private void setCityMappingResult(MappingResult mappingResult) {
        String newId = mappingResult.getNewId();
        String oldId = mappingResult.getOldId();
        boolean cityWhiteList = HotelIhotelTogetherABUtils.checkCityWhiteList(mappingResult.getCountryCode());

        if (isDestinationFormNearBy) {
            if (cityWhiteList) {
                selectCityId = newId;
                goToNeatByHotelListActivity(selectCityId, mappingResult);
            } else {
                goToOldGlobalHotelList(oldId);
            }
        } else {
            if (cityWhiteList) {
                selectCityId = newId;
                goToHotelListActivity(mappingResult);
            } else {
                goToOldGlobalHotelList(oldId);
            }
        }

    }

	/**
	 * Merges shown push activities into the homeAdvsInfoNew cache. An empty cache gets each one
	 * with count 1 and the current GMT+8 time. Otherwise a known id increments its count, or
	 * resets to 1 with a new time when isUpdateCacheTime is set, and unknown ids are appended.
	 * Example: cached id A with count 2 and input A without update gives 3.
	 */
	public void setHomePagePushCacheInfo(List<HomePagePushCacheInfo> homePagePushCacheInfos){
		SimpleDateFormat mSimpleDateFormat = HotelUtils.newGmt8DateFormat("yyyy-MM-dd HH:mm:ss");
		List<HomePagePushCacheInfo> homePagePushCacheInfo = getHomePagePushCacheInfo();
		List<HomePagePushCacheInfo> pushCacheInfo = new ArrayList<>();
		if (homePagePushCacheInfo == null || homePagePushCacheInfo.isEmpty()) {
			if(homePagePushCacheInfo == null){
				homePagePushCacheInfo = new ArrayList<>();
			}
			for (HomePagePushCacheInfo pushCacheInfo1 : homePagePushCacheInfos) {
				HomePagePushCacheInfo pushCacheInfo2 = new HomePagePushCacheInfo();
				pushCacheInfo2.setActivityId(pushCacheInfo1.getActivityId());
				pushCacheInfo2.setActivityPushTimes(1);
				pushCacheInfo2.setFrequencyType(pushCacheInfo1.getFrequencyType());
				pushCacheInfo2.setActivityLatestTime(mSimpleDateFormat.format(System.currentTimeMillis()));
				homePagePushCacheInfo.add(pushCacheInfo2);
			}
		}  else {
			for (HomePagePushCacheInfo pushCacheInfo1 : homePagePushCacheInfos) {
				boolean isInCache = false;
				for (HomePagePushCacheInfo pushCacheInfo2 : homePagePushCacheInfo) {
					if (pushCacheInfo1.getActivityId().equals(pushCacheInfo2.getActivityId())) {
						pushCacheInfo2.setActivityPushTimes(pushCacheInfo2.getActivityPushTimes() + 1);
						if (pushCacheInfo1.isUpdateCacheTime()) {
							pushCacheInfo2.setActivityLatestTime(mSimpleDateFormat.format(System.currentTimeMillis()));
							pushCacheInfo2.setActivityPushTimes(1);
						}
						isInCache = true;
						break;
					}
				}
				if (!isInCache) {
					HomePagePushCacheInfo pushCacheInfo2 = new HomePagePushCacheInfo();
					pushCacheInfo2.setActivityId(pushCacheInfo1.getActivityId());
					pushCacheInfo2.setActivityPushTimes(1);
					pushCacheInfo2.setFrequencyType(pushCacheInfo1.getFrequencyType());
					pushCacheInfo2.setActivityLatestTime(mSimpleDateFormat.format(System.currentTimeMillis()));
					pushCacheInfo.add(pushCacheInfo2);
				}
			}

			if (!pushCacheInfo.isEmpty()) {
				homePagePushCacheInfo.addAll(pushCacheInfo);
			}
		}

		SpUtils.putString("homeAdvsInfoNew", JSON.toJSONString(homePagePushCacheInfo));
	}

	/**
	 * 记录酒店mvt活动展示
	 *
	 * @param tcid 酒店活动id
	 */
	private void mvtShowInfo(String tcid) {
		// Records a pop-up display with tctype h5 and the activity id.
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("tcid", tcid);
		jsonObject.put("tctype", "h5");
		InfoEvent infoEvent = new InfoEvent();
		infoEvent.put("etinf", jsonObject.toJSONString());
		HotelProjecMarktTools.trackEvent("homepage", "show-tanceng", infoEvent);
	}

	/**
	 * Offered after locating fails. Confirming opens city selection with the current city, the
	 * region flag and the stay dates, and the result arrives under ACTIVITY_SELECT_CITY.
	 */
	private void goToCitySelectActivity() {
		DialogUtils.showInfoDialog(getActivity(), "定位失败", "获取定位失败，请手动前往选择城市", getString(R.string.ih_location_fail_to_hotel_list), false, false,
				new TELongDialogInterface.OnClickListener() {
					@Override
					public void onClick(int which) {
						Intent intent = new Intent(getActivity(), CitySelectHotelActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("cityName", selectCityName);
						bundle.putBoolean("isGlobal", isGlobal);
						bundle.putInt("CITY_SHOW_TYPE", 0);
						bundle.putString("comeDate", DateTimeUtils.formatDate
								(mSearchParam.CheckInDate));
						bundle.putString("leaveDate", DateTimeUtils.formatDate(mSearchParam.CheckOutDate));
						intent.putExtras(bundle);
						// Started on the activity rather than the fragment, so the result goes to
						// the host activity's onActivityResult, which can hand it back through
						// setActivityResultData.
						getActivity().startActivityForResult(intent, ACTIVITY_SELECT_CITY);
					}
				});
	}

	/**
	 * 通过内容接口（ContentResource）的结果更新凌晨预订提示文案
	 */
	private void processMoringBookTips(JSONObject object) {

		// The template is passed on even when the reply had no content, in which case the previous
		// text, possibly null, is used. Any exception, including a missing service, is logged.
		if (object != null) {
			try {
				ContentResourceResp resp = JSONObject
						.parseObject(object.toJSONString(),
								ContentResourceResp.class);
				if (resp != null && !resp.isIsError() && resp.contentList != null && resp.contentList.size() > 0) {
					String morningBookTipNew = resp.contentList.get(0).content;
					if (!TextUtils.isEmpty(morningBookTipNew)) {
						morningBookTips = morningBookTipNew;
					}
				}
				iHotelTimeZoneService.setDateTemplate(morningBookTips);
				/**
				 * 展示限时文案
				 */
				showMorningTip();
			} catch (Exception e) {
				LogWriter
						.logException("BaseFragment", -2, e);
			}
		}

	}

	/**
	 * An error reply keeps the previous list, and a missing list becomes empty. When the chosen
	 * travel type has no usable preference, the toggles are reset.
	 */
	private void processHotelFilterInfoPreference(String result) {
		if (!TextUtils.isEmpty(result)) {
			HotelFilterPreferenceResp resp = new Gson().fromJson(result, HotelFilterPreferenceResp.class);
			if (resp != null && !resp.IsError) {
				hotelFilterPreferenceList = resp.hotelFilterPreferenceList;
			}
			if (hotelFilterPreferenceList == null) {
				hotelFilterPreferenceList = new ArrayList<>();
			}
			if (traveTypeId > 0 && !hasFilterPreferenceByType()) {
				resetPreference();
			}
		}
	}

	/**
	 * Asks the time-zone service for corrected dates, checking check-out against the corrected
	 * check-in, then redraws and saves them. It needs both dates and the service, and otherwise
	 * does nothing.
	 */
	private void PretreatmentDate() {
		IHotelTimeZoneService iHotelTimeZoneService1 = iHotelTimeZoneService;
		if (mSearchParam.CheckInDate == null || mSearchParam.CheckOutDate == null
				|| iHotelTimeZoneService1 == null) {
			return;
		}

		mSearchParam.CheckInDate = iHotelTimeZoneService1.getFixedCheckinDate(mSearchParam.CheckInDate);

		mSearchParam.CheckOutDate = iHotelTimeZoneService1.getFixedCheckoutDate(mSearchParam.CheckInDate,
				mSearchParam.CheckOutDate);
		setCheckInDateAndView();
		setCheckOutDateAndView();
		HotelSearchUtils.saveSearchDates(mSearchParam.CheckInDate, mSearchParam.CheckOutDate);
	}

	/**
	 * Before 06:00 the bookable day is yesterday. Example: at 03:00 on the 10th, a check-in on the
	 * 8th is replaced by the 10th and 11th, because the replacement uses the real current date.
	 */
	private void PretreatmentDateForListBack() {
		//可预订时间，如果当前时间为6点以前，可预订时间为前一天
		Calendar todayCalendar = CalendarUtils.getCalendarInstance();
		if (todayCalendar.get(Calendar.HOUR_OF_DAY) < 6) {
			todayCalendar.add(Calendar.DATE, -1);
		}

		if (mSearchParam.CheckInDate == null || DateTimeUtils.compareDays(mSearchParam.CheckInDate, todayCalendar) < 0) {
			mSearchParam.CheckInDate = CalendarUtils.getCalendarInstance();
			HotelUtils.clearTimeOfDay(mSearchParam.CheckInDate);
			mSearchParam.CheckOutDate = (Calendar) mSearchParam.CheckInDate.clone();
			mSearchParam.CheckOutDate.add(Calendar.DATE, 1);
		}
		setCheckInDateAndView();
		setCheckOutDateAndView();
	}

	/**
	 * The top price step counts as no maximum. Min only shows "¥min以上" and min plus max show
	 * "¥min-max". With neither, a set position 0 clears the field to its hint. Stars from
	 * positions 1 to 4 follow in star or diamond wording; a set position 0 stops star text.
	 * Example: 150, 300 and flags {f,t,f,t,f} give "¥150-300  经济，四星/高档".
	 */
	private void showStarPriceText(boolean[] arrStar, int minPrice, int maxPrice) {
		// 最高价格档位表示不限
		if (!isGlobal && !isGat ? maxPrice == HotelConstants.priceSteps[HotelConstants.priceStepsLastIndex] :
				maxPrice == HotelConstants.priceStepsExtended[HotelConstants.priceStepsExtendedLastIndex]) {
			maxPrice = 0;
		}
		String priceStarText = "";
		boolean isCanSet = false;
		if (maxPrice == 0) {
			if (minPrice != 0) {
				isCanSet = true;
				priceStarText = "¥" + minPrice + "以上";
			} else {
				if (arrStar[0]) {
					isCanSet = false;
					hotelsearch_general_price.setText("");
					setStarPriceHint();
				} else {
					isCanSet = true;
				}
			}

		} else {
			isCanSet = true;
			priceStarText = "¥" + minPrice + "-" + maxPrice;
		}

		if (isCanSet) {
			priceStarText += "  ";
			String text1 = "价格不限";
			String text2 = "二钻/经济";

			String text3 = "三钻/舒适";
			String text4 = "四钻/高档";

			String text5 = "五钻/豪华";
			String texe1 = "不限星级";
			String texe2 = "经济";

			String texe3 = "三星/舒适";
			String texe4 = "四星/高档";

			String texe5 = "五星/豪华";
			String[] starList = {text1, text2, text3, text4, text5};
			String[] starArray = {texe1, texe2, texe3, texe4, texe5};
			for (int i = 0; i < 5; i++) {

				if (arrStar[i]) {
					if (i == 0) {
						break;
					} else {

						if (!isGlobal && !isGat) {
							priceStarText += starArray[i] + "，";
						} else {
							priceStarText += starList[i] + "，";
						}

					}
				}
			}
			if (priceStarText.contains("，")) {
				priceStarText = priceStarText.substring(0, priceStarText.lastIndexOf("，"));
			}
			hotelsearch_general_price.setText(priceStarText.trim());
		}
	}

	/**
	 * 选择入住时间显示
	 */
	public void setCheckInDateAndView() {
		// Without the time-zone service only the weekday is shown. A check-in equal to the
		// service's yesterday is drawn as the next date with 今天凌晨. Example: at 02:00 on the 10th,
		// a check-in on the 9th shows the 10th.
		TextView inDateText = (TextView) view.findViewById(R.id.hotelsearch_general_checkindata);
		TextView istodaytext = (TextView) view.findViewById(R.id.hotelsearch_general_checkindata_istoday);
		inDateText.setText(com.velralio.hotel.utils.DateTimeUtils.formatChineseDate(mSearchParam.CheckInDate));
		istodaytext.setText(com.velralio.lib.ui.view.calendar.CalendarUtils.getChineseWeekday(mSearchParam.CheckInDate));
		IHotelTimeZoneService iHotelTimeZoneService1 = iHotelTimeZoneService;
		if (iHotelTimeZoneService1 == null) {
			return;
		}
		int compareRes = com.velralio.hotel.utils.DateTimeUtils.compareDays(mSearchParam.CheckInDate, iHotelTimeZoneService
				.getYesterday());

		if (compareRes == 0) {
			Calendar calendar = (Calendar) mSearchParam.CheckInDate.clone();
			calendar.add(Calendar.DATE, 1);
			inDateText.setText(com.velralio.hotel.utils.DateTimeUtils.formatChineseDate(calendar));
			istodaytext.setText("今天凌晨");
		} else if (com.velralio.hotel.utils.DateTimeUtils.compareDays(mSearchParam.CheckInDate, iHotelTimeZoneService.getToday()) == 0) {
			istodaytext.setText("今天");
		} else if (com.velralio.hotel.utils.DateTimeUtils.compareDays(mSearchParam.CheckInDate, iHotelTimeZoneService.getTomorrow()) == 0) {
			istodaytext.setText("明天");
		} else {
			istodaytext.setText(com.velralio.lib.ui.view.calendar.CalendarUtils
					.getChineseWeekday(mSearchParam.CheckInDate));
		}
		/**
		 * 展示限时文案
		 */
		showMorningTip();
	}

	/**
	 * 选择离店时间显示
	 */
	public void setCheckOutDateAndView() {
		// Without the service only the weekday is shown. A check-out of today reads 今天中午 and one
		// of tomorrow reads 明天.
		TextView outDateText = (TextView) view.findViewById(R.id.hotelsearch_general_checkoutdata);
		TextView istodaytext = (TextView) view.findViewById(R.id.hotelsearch_general_checkoutdata_istoday);
		outDateText.setText(com.velralio.hotel.utils.DateTimeUtils.formatChineseDate(mSearchParam.CheckOutDate));
		istodaytext.setText(com.velralio.lib.ui.view.calendar.CalendarUtils.getChineseWeekday(mSearchParam.CheckOutDate));

		IHotelTimeZoneService iHotelTimeZoneService1 = iHotelTimeZoneService;
		if (iHotelTimeZoneService1 == null) {
			return;
		}
		if (com.velralio.hotel.utils.DateTimeUtils.compareDays(mSearchParam.CheckOutDate, iHotelTimeZoneService1.getToday()) == 0) {
			istodaytext.setText("今天中午");
		} else if (com.velralio.hotel.utils.DateTimeUtils.compareDays(mSearchParam.CheckOutDate, iHotelTimeZoneService1.getTomorrow()) == 0) {
			istodaytext.setText("明天");
		} else {
			istodaytext.setText(com.velralio.lib.ui.view.calendar.CalendarUtils.getChineseWeekday(mSearchParam
					.CheckOutDate));
		}
	}

	/**
	 * Starts the activity for a result with a slide-up transition.
	 */
	public void startConditionActivity(Intent intent, int reqCode) {
		startActivityForResult(intent, reqCode);
		getActivity().overridePendingTransition(R.anim.ih_slide_up_in, 0);
	}

	/**
	 * Starts the activity for a result with no transition.
	 */
	public void startConditionNoAnimActivity(Intent intent, int reqCode) {
		startActivityForResult(intent, reqCode);
		getActivity().overridePendingTransition(0, 0);
	}

    @Override
    protected void initContentView() {
    }

    @Override
    protected void onTabRestart() {
    }

    /**
     * The button stays disabled until a location callback or the timeout enables it again. The two
     * flags mark this request as started by the user, which turns on failure reporting and nearby
     * handling.
     */
    public void clickLocationBtn() {
        view.findViewById(R.id.hotelsearch_location_layout).setEnabled(false);
        hotelsearch_location_iv.setVisibility(View.VISIBLE);
        hotelsearch_location_progressbar.setVisibility(View.VISIBLE);
        isStateFailShowToast = true;
        isClickNearbyMyPosition = true;
        refreshLocation();
        MVTTools.setCurrentChannel("hotelgeneral");
        HotelProjecMarktTools.trackEvent("hotelSearchPage", "mylocation");
    }

    public boolean hasLocationPermission() {
        return ElongPermissions.hasPermissions(getActivity(),
                new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION
                }
        );
    }

    /**
     * With the fine-location permission granted, locating starts at once. Otherwise the request
     * goes out and onPermissionsGranted continues.
     */
    public void reqLocationPermission() {
        //如果有权限就定位，没有就去申请
        if (!hasLocationPermission()) {
            ElongPermissions.requestPermissions(getActivity(), "\u8bf7\u6c42\u83b7\u53d6\u5730\u5740\u6743\u9650",
                    RP_LOCATION_CLICK,
                    new String[]{
                            Manifest.permission.ACCESS_FINE_LOCATION
                    });
        } else {
            clickLocationBtn();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ElongPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Holiday names are cached now if both storage permissions are held; otherwise they are cached
     * after the grant.
     */
    public void reqReadAndWritePermission(){
        if (!hasReadPermission() || !hasWritePermission()){
            ElongPermissions.requestPermissions(getActivity(), "\u8bf7\u6c42\u83b7\u53d6\u8bfb\u53d6\u6743\u9650", RP_READ_WRITE_CLICK,
                    new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    }
            );
        }else{
            HotelInitUtils.cacheHolidayNames();
        }
    }

    public boolean hasWritePermission(){
        return ElongPermissions.hasPermissions(getActivity(),
                new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                }
        );
    }

    public boolean hasReadPermission(){
        return ElongPermissions.hasPermissions(getActivity(),
                new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE
                }
        );
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // RP_LOCATION_CLICK is the location request made in reqLocationPermission;
        // RP_READ_WRITE_CLICK is the storage request made in reqReadAndWritePermission.
        if (requestCode == RP_LOCATION_CLICK){
            Log.v("gxt", "\u83b7\u53d6\u4f4d\u7f6e\u6743\u9650\u6210\u529f");
            clickLocationBtn();
        }else if (requestCode == RP_READ_WRITE_CLICK){
            Log.v("gxt", "\u83b7\u53d6\u8bfb\u53d6\u6743\u9650\u6210\u529f");
            HotelInitUtils.cacheHolidayNames();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanently denied location permission leads to the settings dialog. Any other
        // denial is ignored.
        if (requestCode == RP_LOCATION_CLICK){
            if (ElongPermissions.somePermissionPermanentlyDenied(getActivity(), perms)) {
                new AppSettingsDialog.Builder(getActivity()).setRationale("\u60a8\u5df2\u5173\u95ed\u4e86\u5b9a\u4f4d \u8bbf\u95ee\u6743\u9650\uff0c\u4e3a\u4e86\u4fdd\u8bc1\u529f\u80fd\u7684\u6b63\u786e\u4f7f\u7528\uff0c\u8bf7\u524d\u5f80\u7cfb\u7edf\u8bbe\u7f6e\u9875\u9762\u5f00\u542f")
                        .setTitle("\u5e94\u7528\u9700\u8981\u6388\u6743").setThemeResId(android.R.style.Theme_DeviceDefault_Light_Dialog)
                        .setNegativeButton(android.R.string.cancel).setPositiveButton(android.R.string.ok).build().show();
            }
        }
    }

    /**
     * A high index of 0 is treated as unset and moved to the table's last index. Then a pair where
     * high is not above low, low is negative or high is past the table end is reset to the full
     * range, with the range bean and both prices cleared. Example: (3, 3) becomes (0, last).
     */
    private void checkPriceIsAvailable() {
        if (m_highindex == 0) {
            if (isGlobal || isGat) {
                m_highindex = HotelConstants.priceStepsExtendedLastIndex;
            } else {
                m_highindex = HotelConstants.priceStepsLastIndex;
            }

        }
        if (isGlobal || isGat) {
            if (m_highindex <= m_lowindex || m_lowindex < 0 || m_highindex > HotelConstants.priceStepsExtendedLastIndex) {
                m_lowindex = 0;
                m_highindex = HotelConstants.priceStepsExtendedLastIndex;
                mPriceRangeData = null;
                mSearchParam.LowestPrice = 0;
                mSearchParam.HighestPrice = 0;
            }
        } else {
            if (m_highindex <= m_lowindex || m_lowindex < 0 || m_highindex > HotelConstants.priceStepsLastIndex) {
                m_lowindex = 0;
                m_highindex = HotelConstants.priceStepsLastIndex;
                mPriceRangeData = null;
                mSearchParam.LowestPrice = 0;
                mSearchParam.HighestPrice = 0;
            }
        }
    }

    /**
     * Returns null for a missing or unparsable cache.
     */
    public List<HomePagePushCacheInfo> getHomePagePushCacheInfo() {
        String cacheInfo = SpUtils.getString4("homeAdvsInfoNew", null);
        if (!TextUtils.isEmpty(cacheInfo)) {
            try {
                return JSON.parseArray(cacheInfo, HomePagePushCacheInfo.class);
            } catch (Exception e) {
                Log.e("HomeAdvsInfo", "", e);
            }
        }
        return null;
    }

    /**
     * A changed version clears the push cache and stores the new version. The very first version
     * also stamps the clear time.
     */
    public void isClearHomeAdvCacheByVersion(String version) {
        if (StringUtils.isEmpty(version)) {
            return;
        }
        String homeAdvsVersion = SpUtils.getString4("homeAdvsVersion", null);
        if (StringUtils.isNotEmpty(homeAdvsVersion)) {
            if (!homeAdvsVersion.equals(version)) {
                SpUtils.putString("homeAdvsInfoNew", "");
                SpUtils.putString("homeAdvsVersion", version);
            }
        } else {
            SpUtils.putString("homeAdvsInfoNew", "");
            SpUtils.putString("homeAdvsVersion", version);
            SpUtils.putString("homeAdvsClearTime", "" + System.currentTimeMillis());
        }
    }

    /**
     * 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms, a week, which still fits in an int. With no stamp
     * the cache is cleared now and stamped.
     */
    public void isClearHomeAdvCacheBy7() {
        clearHomeAdvCacheOld();
        String advsClearTime = SpUtils.getString4("homeAdvsClearTime", null);
        if (StringUtils.isNotEmpty(advsClearTime)) {
            long clearTime = Long.parseLong(advsClearTime);
            if (System.currentTimeMillis() - clearTime >= 7 * 24 * 60 * 60 * 1000) {
                clearHomeAdvCacheBy7();
            }
        } else {
            SpUtils.putString("homeAdvsClearTime", "" + System.currentTimeMillis());
            clearHomeAdvCacheBy7();
        }
    }

    /**
     * Keeps only entries with frequency type 1, stores an empty string when none remain, and
     * always stamps the clear time.
     */
    public void clearHomeAdvCacheBy7() {
        List<HomePagePushCacheInfo> pages = getHomePagePushCacheInfo();
        List<HomePagePushCacheInfo> resultList = new ArrayList<HomePagePushCacheInfo>();
        if (null != pages && pages.size() >= 1) {
            for (int i = 0; i < pages.size(); i++) {
                HomePagePushCacheInfo info = pages.get(i);
                if (info.getFrequencyType() == 1) {
                    resultList.add(info);
                }
            }
            pages.clear();
            pages.addAll(resultList);
            if (pages.size() >= 1) {
                SpUtils.putString("homeAdvsInfoNew", JSON.toJSONString(pages));
            } else {
                SpUtils.putString("homeAdvsInfoNew", "");
            }
        }
        SpUtils.putString("homeAdvsClearTime", "" + System.currentTimeMillis());
    }

    /**
     * Empties the homeAdvsInfoList key whenever the homeAdvsInfoNew cache holds anything.
     */
    public void clearHomeAdvCacheOld() {
        try {
            String cacheInfo = SpUtils.getString4("homeAdvsInfoNew", null);
            if (!TextUtils.isEmpty(cacheInfo)) {
                SpUtils.putString("homeAdvsInfoList", "");
            }
        } catch (Exception e) {
            LogWriter.logExceptionWithLevel(e, 0);
        }
    }

    public void showNoSupportGAT() {
        DialogUtils.showMessageDialog(getActivity(), "\u6682\u4e0d\u652f\u6301\u9884\u8ba2\u5f53\u524d\u5730\u70b9\u7684\u9152\u5e97");
    }

    /**
     * Uses the raw offset, which ignores daylight saving, and integer division. So 28,800,000 ms
     * gives "GMT+8", -18,000,000 gives "GMT-5", and 19,800,000 (5.5 h) gives "GMT+5".
     */
    private static String getCurrentTimeZone() {
        Calendar cal = Calendar.getInstance();
        int offset = cal.getTimeZone().getRawOffset();
        String zoneString = "GMT";
        if (offset >= 0) {
            zoneString += "+";
        }
        zoneString += offset / 3600 / 1000;
        return zoneString;
    }

    /**
     * True only in the lite package and for a location whose city passes the hotel keyword check,
     * and it shows the unsupported-location dialog as well.
     */
    public boolean isLiteHongKongMacauTaiWan(BDLocation bdLocation) {
        boolean isReturn = false;
        Context mContext = getActivity();
        if (bdLocation != null) {
            if (AppInfoUtil.getPackageName(mContext).equals(
                    "com.velralio.app.lite")
                    && HotelUtils.containsHotelKeyword(bdLocation.getCity())) {
                isReturn = true;
                showNoSupportGAT();
            }
        }
        return isReturn;
    }

    private void recordMvtInfoEvent(String pageName, InfoEvent infoEvent) {
        MVTTools.setCurrentChannel("hotelgeneral");
        HotelProjecMarktTools.trackEvent("homePage", pageName, infoEvent);
    }

    /**
     * Callback from the time-zone service: corrects the dates for the city's local time and
     * redraws them. It is ignored before mSearchParam exists.
     */
    @Override
    public void acquireLocalTime(long localtime, String timezone) {
        if (mSearchParam == null) {
            return;
        }
        mSearchParam.CheckInDate = iHotelTimeZoneService.getFixedCheckinDate(mSearchParam.CheckInDate);
        mSearchParam.CheckOutDate = iHotelTimeZoneService.getFixedCheckoutDate(mSearchParam.CheckInDate, mSearchParam.CheckOutDate);
        setCheckInDateAndView();
        setCheckOutDateAndView();
        showMorningTip();
    }

    /**
     * 用以使地图和全球切换城市进行数据保存
     */
    public IHotelSugDataTypeEntity setDataForSwitch(GlobalHotelCityInfo info) {
        //这里进行判断是否已经存在，已经存在直接修改，如果不存在进行设置默认值
        IHotelSugDataTypeEntity iHotelSugData = mKeyWordData.getiHotelSugDataTypeEntity();
        // An entity already on the keyword only gets the new city ids. Otherwise a new one is
        // built: suggestion type 2 becomes list type 1 with flag "0" and no location, and anything
        // else becomes list type 2 with flag "1" and the composed id. Without a composed name it
        // stays at its defaults.
        if (iHotelSugData == null) {
            iHotelSugData = new IHotelSugDataTypeEntity();
            if (info.getComposedName() != null) {
                iHotelSugData.composedName = info.getComposedName();
                if (info.getComposedSugType() == 2) {
                    iHotelSugData.toIListDataType = 1;
                    iHotelSugData.flag = "0";
                    iHotelSugData.locationID = 0;
                } else {
                    iHotelSugData.toIListDataType = 2;
                    iHotelSugData.flag = "1";
                    iHotelSugData.locationID = info.getComposedId();
                }
            }
        } else {
            if (iHotelSugData.cityInfo != null) {
                iHotelSugData.cityInfo.setChinaCityId(info.getChinaCityId());
                iHotelSugData.cityInfo.setCityNum(info.getCityNum());
            }
        }
        return iHotelSugData;
    }

    /**
     * Sends a one-item mapping list. The reply is handled under getSugMapping in onTaskPost.
     */
    private void creatMappingRequest(String originId, String type, String regionId, String flag, boolean isDomesticGAT) {
        List<MappingItem> mappingItemList = new ArrayList<>();
        MappingItem mappingItem = new MappingItem();
        mappingItem.originId = originId;
        mappingItem.type = type;
        mappingItem.regionId = regionId;
        mappingItem.flag = flag;
        mappingItem.domesticGAT = isDomesticGAT;
        mappingItemList.add(mappingItem);
        RequestOption option = new RequestOption();
        JSONObject object = new JSONObject();
        object.put("mappingList", mappingItemList);
        option.setJsonParam(object);
        requestHttp(option, HotelAPI.getSugMapping, StringResponse.class, false);
    }

    /**
     * Stores a result to be replayed by initData once the form is built.
     */
    public void setActivityResultData(int requestCode, Intent data) {
        mRequestCode = requestCode;
        mResultIntent = data;
    }

    public void setLocation(boolean isClickLocation) {
        this.isClickLocation = isClickLocation;
    }

    /**
     * Writes the nearby flag as false with a synchronous commit, so setDefaultCity reads the new
     * value, then recomputes the city. The false argument stops it from re-entering nearby mode.
     */
    public void resetNearByState() {
        isDestinationFormNearBy = false;
        if (isGlobal) {
            SharedPreferences sharedPreferences = BaseApplication.getContext().getSharedPreferences("ihotel_search_city", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putBoolean("ihotel_selectCityNameIsNearBy", false);
            edit.commit();
        } else {
            SharedPreferences sharedPreferences = BaseApplication.getContext().getSharedPreferences("new_hotel_search_city", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putBoolean("selectCityNameIsNearBy", false);
            edit.commit();
        }
        setDefaultCity(false);
    }

    /**
     * Only the new domestic layout loads the label. The same city inside 10 minutes (600,000 ms)
     * is skipped, and the label stays hidden until the reply arrives.
     */
    private void reqHotelAdvInfos() {
        if (HotelUtils.isEmptyValue(selectCityId)) {
            return;
        }
        if (isNewSearchUI && !isGlobal) {
            // 同一城市10分钟内不重复请求
            if (HotelUtils.isNotBlank(lastAdvReqCity) && lastAdvReqCity.equals(selectCityId) && lastAdvReqTime != 0 &&
                    System.currentTimeMillis() - lastAdvReqTime > 0 && System.currentTimeMillis() - lastAdvReqTime < 10 * 60 * 1000) {
                return;
            }
            if (null != view && null != view.findViewById(R.id.hotelsearch_atmosphere_label))
                view.findViewById(R.id.hotelsearch_atmosphere_label).setVisibility(View.GONE);
            HotelAdvsReq req = new HotelAdvsReq();
            req.city = selectCityId;
            requestHttp(req, HotelAPI.getHotelAdvInfos, StringResponse.class, false);
            lastAdvReqCity = selectCityId;
            lastAdvReqTime = System.currentTimeMillis();
        }
    }

    /**
     * The label is hidden when the price filter is enabled or no image URL arrives. It becomes
     * visible only after the image finishes loading.
     */
    private void handHotelAdvInfosResult(String filterImgUrl) {
        ImageView atmosphereLabel = null;
        if (null != view)
            atmosphereLabel = (ImageView) view.findViewById(R.id.hotelsearch_atmosphere_label);
        if (HotelConstants.priceFilterEnabled) {
            if (atmosphereLabel != null)
                atmosphereLabel.setVisibility(View.GONE);
            return;
        }
        if (atmosphereLabel == null)
            return;
        if (HotelUtils.isNotBlank(filterImgUrl)) {
            final ImageView label = atmosphereLabel;
            ImageLoader.displayImageWithCallback(filterImgUrl, atmosphereLabel, new ImageLoadingCallBack() {
                @Override
                public void onLoadingStarted(String url) {

                }

                @Override
                public void onLoadingFailed(String url) {
                    if (label != null)
                        label.setVisibility(View.GONE);
                }

                @Override
                public void onLoadingComplete(Object bitmap) {
                    if (label != null)
                        label.setVisibility(View.VISIBLE);
                }
            });
        } else {
            atmosphereLabel.setVisibility(View.GONE);
        }
    }

    /**
     * With the first flag false, region type 1 maps to 6, 3 to 3, 12 to 5, 13 to 13, 2 to 4, 4 to
     * 9, 5 to 10 to 999, and anything else to 10.
     */
    private int getKeyWordTypeByRegionTypeNew(boolean isGlobal, int regionType) {
        if (isGlobal) {
            return 10;
        } else {
            if (regionType == 1) {
                return 6;
            } else if (regionType == 3) {
                return 3;
            } else if (regionType == 12) {
                return 5;
            } else if (regionType == 13) {
                return 13;
            } else if (regionType == 2) {
                return 4;
            } else if (regionType == 4) {
                return 9;
            } else if (regionType >= 5 && regionType <= 10) {
                return 999;
            } else {
                return 10;
            }
        }
    }

    /**
     * True for keyword types 10, 5 and 13, the ones for which onCitySelected attaches filter info.
     */
    private boolean isNeedBuildHotelFilterInfo(int keyWordSearchType) {
        return 10 == keyWordSearchType
                || 5 == keyWordSearchType
                || 13 == keyWordSearchType;
    }
}
