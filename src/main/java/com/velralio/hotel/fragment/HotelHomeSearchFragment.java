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

/**
 * 首页搜索Fragment
 *
 */

public class HotelHomeSearchFragment extends PluginBaseNetFragment<IResponse<?>> implements Handler.Callback,
			View.OnClickListener, IHotelTimeZoneService.IAcquireLocalTime, ElongPermissions.PermissionCallbacks{


	private boolean isShow = false;

	private boolean isGlobal = false;

    private boolean isGat = false;	//是否澳港台
	int mRequestCode = 0;
	boolean isClickLocation = false;

	/**** 国内 国外 回调 *****/
	public OnCitySelectChangeCallBack onCitySelectChangeCallBack; // 城市区域回调
	public OnKeyWordOrListCallBack onKeyWordOrListCallBack; // 选择酒店名或关键字到底有木有切换到酒店列表页回调
	public OnOperatingInfoListener operatingInfoListener;
	public OnGoToListListener onGoToListListener;// 到列表页面
	/**** 国内 国外 回调 *****/

	/**** Elong首页 回调 *****/
	private onCitySelectInterface onCitySelectInterface;// 城市变化回调
	private onCheckInOutTImeInterface onCheckInOutTImeInterface;// 入住离店日期变化回调
	public onHomeTabChangeInterface onHomeTabChangeInterface;// 首页tab切换回调
	/**** Elong首页 回调 *****/



	public static final String CITY_ID = "CITY_ID";
	public static final String CITY_NAME = "CITY_NAME";
	public static final String E_HOME_CITY_NAME = "E_HOME_CITY_NAME";
	/**
	 * E_HOME_CITY_ID holds the same string as E_HOME_CITY_NAME, so both keys address one
	 * preference entry; in onCityChange the id written second replaces the name written first.
	 */
	public static final String E_HOME_CITY_ID = "E_HOME_CITY_NAME";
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
	private final int RP_LOCATION_CLICK = 2;
	private final int RP_READ_WRITE_CLICK = 4;
	private final int RP_LOCATION_LAZYMAN_ENTER = 3;
	/********百度定位相关*********/
	private static final int MESSAGE_LOCATE_TIMEOUT = 0;// 超时未定位消息
	private static final int MESSAGE_LOCATE_DELAYED = 1;// 回退定位消息
	private static final String EXTRA_INDEXFROM = "extra_indexfrom";
	private BDLocation mCurrentLocation = null;
	private boolean isStateFailShowToast = false;
	private long locationStartTime = 0; // 记录定位的起始时间
	private HotelKeyword mKeyWordData = new HotelKeyword(); // 关键字或者酒店名
	public HotelSearchParam mSearchParam = null;
	// 上次请求的城市
	private  String lastAdvReqCity = "";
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
	private GlobalHotelSearchFilterEntity globalSearchParam;// 保存国际酒店全部参数
	private LinearLayout ll_hotelsearch_city_explain;//目的地说明
	private ImageView iv_hotelsearch_city_explain_icon;//目的地说明icon
	private TextView tv_hotelsearch_city_explain;//目的地说明
	private LinearLayout hotelSearchCitySpan;
	private boolean isDestinationFormNearBy = false;
	private PriceRangeData mPriceRangeData;
	private TextView tv_star_price;
	/**
	 * These are star filter codes, indexed by star position; "-1" at index 0 comes first.
	 */
	private String[] starCodeValues={"-1", "12", "3","4","5"};
	/************国际酒店个性化***************/
	private RelativeLayout rl_preference;
	private CheckedTextView ctv_businiss_trip;//商旅住宿
	private CheckedTextView ctv_recreation;//休闲度假
	private CheckedTextView ctv_hour_room;//钟点房
	private LinearLayout ll_preference_tip;
	private TextView tv_preference_tip;
	private int traveTypeId=0;
	private List<HotelFilterPreference> hotelFilterPreferenceList;
	private TCHotelRedPackageCell mTCHotelRedPackageCell;
	private RelativeLayout rl_city_change;
	private TextView tv_city_change_view;
	private ImageView iv_close_city_change_view;
	private TextView tv_city_change_operation;
	private ImageView iv_city_change_triangle;
	private RelativeLayout rl_city_change_layout;
	private String traceToken;
	private BDAbstractLocationListener requestLocationListener=null;

	private String morningBookTips;
	private IHotelTimeZoneService iHotelTimeZoneService;
	private Handler mHandler;

	private boolean isClickNearbyMyPosition =false;

    /**
     * 是否是在前台运行
     */
    boolean isCurrentRunningForeground = true;

    private boolean isNewSearchUI = true;

	Intent mResultIntent;

	private int m_highindex;
	private int m_lowindex;

	private BroadcastReceiver mReceiver;

	/**
	 * The receiver is built in the constructor, so it exists before any view; its handlers touch
	 * preference views and the list, so it should deliver only while the view is alive.
	 */
	public HotelHomeSearchFragment() {
		mReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// Logout drops the cached preference list so that the next login finds it null and
				// requests it again; the login branch below only requests when the list is null.
				if ("com.dp.elong.broadcast.action.logout".equals(intent.getAction())) {
					hotelFilterPreferenceList = null;
					resetPreference();
				} else if (AppConstants.BROADCAST_ACTION_LOGIN.equals(intent.getAction())) {
					// A login broadcast arriving while the list is already loaded does not request
					// again, but the tip state is refreshed in either case.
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
		RequestOption requestOption = new RequestOption();
		JSONObject jsonRequest = new JSONObject();
		jsonRequest.put("regionId", selectCityId);
		requestOption.setJsonParam(jsonRequest);
		requestHttp(requestOption, HotelAPI.getDestinationText, StringResponse.class, false);
	}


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


	/**
	 * The A/B switch picks one of two layouts, and initView, initListener and setStarPriceHint all
	 * branch on the same flag, so it must be set before any of them runs. The order initView,
	 * initData, initListener matters: initData reads the views found by initView.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
        isNewSearchUI = ABTUtils.isNewSearchUIEnabled(getActivity());
        if (isNewSearchUI) {
            view = inflater.inflate(R.layout.ih_tc_hotel_search_fragment_new, container, false);
        } else {
            view = inflater.inflate(R.layout.ih_tc_hotel_search_fragment, container, false);
        }
        initView();
		initData(savedInstanceState);
		initListener();

		return view;
	}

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
		// The new layout wraps the date, keyword and star/price rows in container views, so clicks
		// go to those containers. The old layout puts listeners on the inner views instead.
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
		hotelsearch_general_submit.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
                // The debug menu opens only when debug is enabled. Returning false lets the normal
                // click handling still see the long press.
                if (IConfig.isDebugEnabled()) {
                    new HotelDebugHelper(getActivity()).showDebugMenu();
                }
				return false;
			}
		});


	}

	/**
	 * Order matters here. A city passed in arguments is saved first, so that initLocalData reads
	 * it back as the selection. The id is then filled in from the name when only the name is
	 * known, and that happens before onCityChange reports the city and requests ads and the
	 * explain text.
	 */
	private void initData(Bundle savedInstanceState) {
		reqReadAndWritePermission();
		if(!TextUtils.isEmpty(tCityId) && !TextUtils.isEmpty(tCityName)){
			HotelSearchUtils.saveCitySelection(isGlobal,BaseApplication.getContext(), tCityName, tCityId,isDestinationFormNearBy,isGat);
		}
		initLocalData(savedInstanceState);
		initViewByLocalData();


		if (TextUtils.isEmpty(selectCityId)) {
			selectCityId = CityUtils.getCityIdByName(BaseApplication.getContext(), isGlobal, selectCityName);
		}
    // mSearchParam is expected to be set by initLocalData; a null here would throw once a
    // check-in/out listener is registered.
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
        // For a global city onCityChange has already requested the explain text, so this sends a
        // second request for the same city.
        if (isGlobal) {
            requestCityExplain();
        }
        
		// A result that arrived before the view existed is kept in mResultIntent and replayed
		// here, once the views and search params are ready. It is always replayed as RESULT_OK
		// with the stored request code.
		if(mResultIntent!=null){
			onActivityResult(mRequestCode, Activity.RESULT_OK, mResultIntent);
		}
		// A location click recorded before the view was built is applied here, after the local
		// data has loaded.
		if(isClickLocation){
			setHotelLocationData();
		}
	}

	private void requestHttpTimeZone() {
		if (iHotelTimeZoneService == null) {
			iHotelTimeZoneService = new IHotelTimeZoneService(getActivity());
		}
		// The service is created lazily and reused, so repeated calls only start a new lookup for
		// the current selectCityId.
		iHotelTimeZoneService.start(this, selectCityId);
	}

	/**
	 * When the destination comes from "nearby", the located city replaces the selected one.
	 * Callers get the location city, while selectCityId itself stays unchanged.
	 */
	public String getCityId() {
		if (isDestinationFormNearBy) {
			return CityUtils.getLocationCityId();
		}
		return selectCityId;
	}

	public String getCityName() {
		if (isDestinationFormNearBy) {
			return CityUtils.getLocationCityName();
		}
		return selectCityName;
	}

	/**
	 * Only a logged-in user triggers the promotion request. Otherwise the listener is told at
	 * once, so it is never left waiting.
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
	 * The callback gets the located city when the destination is "nearby", but the stored home
	 * city is always the selected one. The ad request runs on every city change.
	 */
	public void onCityChange() {
		if (null != onCitySelectInterface) {
			if (isDestinationFormNearBy) {
				onCitySelectInterface.cityChange(CityUtils.getLocationCityName(), CityUtils.getLocationCityId());
			} else {
				onCitySelectInterface.cityChange(selectCityName, selectCityId);
			}
		}
		BasePrefUtil.putValue(E_HOME_CITY_NAME, (Object) selectCityName);
		BasePrefUtil.putValue(E_HOME_CITY_ID, (Object) selectCityId);
		if (isGlobal) {
			requestCityExplain();
		}
		reqHotelAdvInfos();
	}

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
		// An alpha of 204 out of 255 makes the city-change bar background about 80% opaque. This
		// mutates the drawable, which may be shared with other views that use the same background.
		rl_city_change.getBackground().setAlpha(204);
		hotelsearch_time_zone_desc_tv.setVisibility(View.GONE);
		setStarAndPriceText();
		// Global search hides the whole preference row. Domestic search shows it, with hour room
		// visible.
		if (isGlobal){//字样切换
            rl_preference.setVisibility(View.GONE);
        }else{
            rl_preference.setVisibility(View.VISIBLE);
            ctv_hour_room.setVisibility(View.VISIBLE);
        }
		mTCHotelRedPackageCell = (TCHotelRedPackageCell) view.findViewById(R.id.tc_red_package);
		// The divider exists only in some layouts, so it is checked for null before use. It is
		// shown only while the fragment is attached to an activity.
		if (isNewSearchUI && null != view.findViewById(R.id.hotelsearch_general_submit_bottom_divider)) {
		    if (HotelUtils.isContextNotNull(getActivity())) {
		        view.findViewById(R.id.hotelsearch_general_submit_bottom_divider).setVisibility(View.VISIBLE);
		    } else {
		        view.findViewById(R.id.hotelsearch_general_submit_bottom_divider).setVisibility(View.GONE);
		    }

        }
		setStarPriceHint();
		// The server URL is set to an empty string each time the view is created.
		Utils.setServerUrl("");
        initDialog(getActivity());
	}

	/**
	 * The hint applies only to the new layout. Mainland search uses the star-and-price hint;
	 * global and Gat search use the alternate hint. getActivity() must not be null here.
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
}
