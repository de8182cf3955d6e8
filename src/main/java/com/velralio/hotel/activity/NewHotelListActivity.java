/*
 * Runs the hotel result list screen. Intent extras or saved state become one HotelSearchParam.
 * Most user actions edit leftInfos, mAreaInfos, mKeyWordInfo or the price and star state, then
 * call clearLocalHotelData and productRequest. The response reaches onTaskPost, is parsed on a
 * worker thread and is applied in onRefresh through transJsonHandler, which merges pages into
 * mSearchResponse and rebuilds the list, fast-filter strip, bottom tabs and banners. Paging reuses
 * the same request from the scroll listener via handler. Star choices live in static arrays on
 * HotelSearchUtils, picked by the isGlobal and isGat flags.
 */
package com.velralio.hotel.activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.HotelSearchTraceIDConnected;
import com.velralio.android.hotel.R;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.activity.hotellist.HotelListAssociateInfoModule;
import com.velralio.hotel.activity.hotellist.HotelListRequest;
import com.velralio.hotel.activity.hotellist.HotelListSkeleton2;
import com.velralio.hotel.adapter.DestinationCorrectInfoAdapter;
import com.velralio.hotel.adapter.HotelFastFilterAdapter;
import com.velralio.hotel.adapter.HotelListAdapter;
import com.velralio.hotel.adapter.HotelListHotFilterAdapter;
import com.velralio.hotel.adapter.ListAssociateInfoRecyAdapter;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.constans.HotelAPI;
import com.velralio.hotel.constans.HotelConstants;
import com.velralio.hotel.engine.AsyncRefreshHotelListManager;
import com.velralio.hotel.engine.IHotelTimeZoneService;
import com.velralio.hotel.entity.CouponPopupResp;
import com.velralio.hotel.entity.FilterItemResult;
import com.velralio.hotel.entity.HotelFilterSortingItem;
import com.velralio.hotel.entity.HotelKeyword;
import com.velralio.hotel.entity.HotelListResponse;
import com.velralio.hotel.entity.HotelSearchChildDataInfo;
import com.velralio.hotel.entity.HotelSearchParam;
import com.velralio.hotel.entity.IHotelFastFilter;
import com.velralio.hotel.entity.ListCityAdvInfo;
import com.velralio.hotel.entity.PriceRangeData;
import com.velralio.hotel.entity.PriceRangeInfoListResponse;
import com.velralio.hotel.entity.PriceStartObj;
import com.velralio.hotel.entity.RegionResult;
import com.velralio.hotel.entity.TalentRecommend;
import com.velralio.hotel.fragment.HotelListAreaFragment;
import com.velralio.hotel.fragment.HotelListFilterFragment;
import com.velralio.hotel.fragment.HotelListSortFragment;
import com.velralio.hotel.fragment.HotelStarPriceFragment;
import com.velralio.hotel.hotelcommon.HotelLoginModule;
import com.velralio.hotel.hotelcommon.HotelModuleRedPackageCommon;
import com.velralio.hotel.hotelcommon.HotelOperationModule;
import com.velralio.hotel.performance.statistics.PerformanceManager;
import com.velralio.hotel.tchotel.redpackage.GetTCRedPackageInfoResp;
import com.velralio.hotel.ui.AnimationLayout;
import com.velralio.hotel.ui.BottomRefreshProgressBarItemView;
import com.velralio.hotel.ui.CheckableFlowLayout;
import com.velralio.hotel.ui.HotelGetRedPackageWindow;
import com.velralio.hotel.ui.HotelRangeSeekBar;
import com.velralio.hotel.ui.MaxHeightListView;
import com.velralio.hotel.ui.VipPopupWindow;
import com.velralio.hotel.utils.CountDownTimerUtils;
import com.velralio.hotel.utils.HotelFastFilterSecondControl;
import com.velralio.hotel.utils.HotelFastFilterThirdControl;
import com.velralio.hotel.utils.HotelPromotionControl;
import com.velralio.hotel.utils.StringUtils;
import com.velralio.utils.MVTTools;
import com.velralio.utils.permissions.ElongPermissions;
import java.util.ArrayList;
import java.util.List;
import android.os.Bundle;
import android.text.TextUtils;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.Utils;
import com.velralio.base.utils.ToastUtil;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.hotel.base.DialogUtils;
import com.velralio.hotel.engine.HotelFilterUtils;
import com.velralio.hotel.entity.GPSPoint;
import com.velralio.hotel.entity.HotelGeoInfo;
import com.velralio.hotel.entity.LatAndLonInfo;
import com.velralio.hotel.performance.Shunt.ShuntConstant;
import com.velralio.hotel.performance.statistics.TimeDiffInfo;
import com.velralio.hotel.utils.ABTUtils;
import com.velralio.hotel.utils.CityUtils;
import com.velralio.hotel.utils.HotelListInfoUtils;
import com.velralio.hotel.utils.HotelProjecMarktTools;
import com.velralio.hotel.utils.HotelSearchUtils;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.lib.ui.view.dialog.te.TELongDialogInterface;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.BDLocationManager;
import com.velralio.utils.permissions.AppSettingsDialog;
import java.util.Iterator;
import android.util.Log;
import com.alibaba.fastjson.JSONException;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.hotel.activity.hotellist.HotelListMvtModule;
import com.velralio.hotel.entity.AssociateWordInfo;
import com.velralio.hotel.entity.HotelPricePair;
import com.velralio.hotel.utils.HotelPriceUtils;
import com.google.gson.Gson;
import java.io.Serializable;
import java.util.Calendar;
import java.util.TimeZone;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.AbsListView;
import com.velralio.hotel.utils.HotelIhotelTogetherABUtils;
import com.velralio.hotel.utils.StatusBarUtil;
import android.graphics.Rect;
import android.view.Gravity;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.alibaba.fastjson.JSONArray;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.hotel.entity.ContentResourceResult;
import com.velralio.hotel.entity.GetFilterItemSearchResp;
import com.velralio.hotel.entity.GetListCityAdvInfo;
import com.velralio.hotel.entity.ResourceContent;
import com.velralio.hotel.utils.TEWebViewUtils;
import com.google.gson.reflect.TypeToken;
import java.util.Date;
import com.velralio.hotel.entity.BigOperatingTip;
import com.velralio.hotel.entity.BigOperatingTipCacheInfo;
import com.velralio.hotel.entity.HotelListItem;
import com.velralio.hotel.tchotel.utils.SpUtils;
import com.velralio.hotel.utils.DateTimeUtils;
import com.velralio.hotel.utils.ListCityAdvInfoCache;
import java.text.SimpleDateFormat;
import android.util.DisplayMetrics;
import com.velralio.activity.others.WebViewActivity;
import com.velralio.common.image.ImageLoader;
import com.velralio.hotel.entity.HotelFilterCheckedItem;
import com.velralio.hotel.entity.HotelFilterRemakeInfo;
import com.velralio.hotel.utils.HotelFastFilterRedPointUtil;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import com.velralio.base.BaseApplication;
import android.annotation.SuppressLint;
import com.velralio.hotel.adapter.HotelListFilterTagAdapter;
import com.velralio.hotel.constans.HotelFilterConstants;
import com.velralio.hotel.entity.FilterTagType;
import com.velralio.hotel.entity.HotelRankListInfo;
import com.velralio.hotel.entity.RankingListInfo;
import com.velralio.hotel.ui.FlowLayout;
import com.velralio.hotel.utils.UtilHotelDetailsAbout;
import android.Manifest;
import com.velralio.hotel.entity.HighDiscountItem;
import com.velralio.hotel.entity.HotelInfoRequestParam;
import com.velralio.hotel.utils.HotelAnalyticsEventTools;
import com.qualerel.urlroute.URLBridge;
import android.widget.PopupWindow;
import com.velralio.hotel.interfaces.HotelExtraReutrnListener;
import com.velralio.lib.ui.view.calendar.HotelDatepickerParam;
import java.util.HashSet;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.pm.PackageManager;
import com.dp.android.elong.RouteConfig;
import com.dp.android.elong.mantis.Mantis;
import com.velralio.hotel.tchotel.utils.THotelUtils;
import com.velralio.nativeh5.imp.URLNativeH5Imp;
import com.velralio.lib.ui.view.calendar.CalendarUtils;
import java.util.HashMap;
import java.util.Map;
import android.animation.Animator;
import android.os.Build;
import com.velralio.framework.net.error.NetFrameworkError;
import android.text.Html;
import android.widget.Checkable;
import com.velralio.hotel.entity.BonusItem;
import com.velralio.hotel.entity.GetBonusForEnhanceCouponResp;
import com.velralio.hotel.entity.HotelFilterInfo;
import com.velralio.hotel.ui.HotelHongbaoPopupWindow;
import android.content.IntentFilter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.velralio.hotel.entity.HotelFilterData;
import com.velralio.hotel.utils.SharedPreferencesUtils;

/**
 * 酒店列表页
 * 负责酒店列表页的商业逻辑
 */
public class NewHotelListActivity extends BaseVolleyActivity<IResponse<?>>
        implements AdapterView.OnItemClickListener, HotelFastFilterAdapter.OnHotelFastFilterItemClickListener,
        HotelListHotFilterAdapter.OnHotelListHotFilterItemClickListener, ListAssociateInfoRecyAdapter.OnAssociateItemClickListener,
        IHotelTimeZoneService.IAcquireLocalTime, HotelListAreaFragment.OnHotelAreaSelectedListener,
        HotelListFilterFragment.OnHotelBrandFilterSelectedListener, HotelListSortFragment.OnHotelSortSelectedListener,
        HotelGetRedPackageWindow.HotelGetRedPackageListener, HotelRangeSeekBar.IChangePriceStar, ElongPermissions.PermissionCallbacks {
    public static final String TAG = "NewHotelListActivity";
    /**
     * Banner view handed back by the red-packet module in processOfGetRedPackage. onRefresh shows
     * it only in list mode with a logged-in user, and refreshNewCustomerHongbaoView shows it in
     * list mode whenever isShowHongBao is set; otherwise both hide it.
     */
    private ViewGroup layoutHongBao;
    /**
     * 红包拆分模块
     */
    HotelModuleRedPackageCommon moduleHongBao;
    /**
     * True while the new-customer banner has content to show. refreshNewCustomerHongbaoView sets
     * it from the response, and the header show and hide methods and the global-layout padding
     * listener all read it before touching the banner.
     */
    private Boolean isShowNewCustomerHongbao = false;
    private TextView new_coustomer_text1;
    private TextView new_coustomer_text2;
    private ImageView new_coustomer_btn_close;
    /**
     * Last red-packet response. Its filterDatas are what setRedPacketFilter adds to leftInfos, and
     * clearRedPacketFilter removes them again by type id when the red-packet page returns with a
     * cancel value.
     */
    GetTCRedPackageInfoResp redPackageInfo;


	/**
	 * Star codes by position in the star state arrays, where index 0 ("-1") means no star limit.
	 * Building a code walks the checked flags in order, so flags {false, true, false, true, false}
	 * give "12,4". adaptAppRouteParams also treats a code with length - 1 entries, four, as "-1",
	 * meaning every level is the same as no limit.
	 */
	private static final String[] STAT_CODE_VALUES = new String[]{"-1", "12", "3", "4", "5"};
    /**
     * What-values handled by transJsonHandler for the coupon popup. They share that handler's
     * number space with messages 0 and 1, which onTaskPost sends after list parsing and for
     * unhandled responses.
     */
    public final int HANDLE_ENCOURAGEC_COUPON = 3;
    public final int HANDLE_ENCOURAGEC_COUPON_DELAY = 4;
    /**
     * Static, so every instance of this screen sees the same list. degradeKeyword matches the
     * keyword's filter name against it and clears it after each attempt.
     */
    public static List<FilterItemResult> unMatchedAreaInfo = new ArrayList<>();
    /**
     * Tags set on request options and read back in onTaskPost and setIsShowErrorAction to route
     * each response. The only request this file tags itself is the list request with
     * JSONTASK_HOTELLISTV4; onTaskPost also matches the bare value 92 for the region list.
     */
    private static final int JSONTASK_GET_ADS_FORM_ONECITY = 1;
    private static final int JSONTASK_HOTELLISTV4 = 2;
    private static final int JSONTASK_GETLOGINGIFTLIST = 10;
    private static final int JSONTASK_GETVIP = 11;
    private static final int JSONTASK_GET_T_RED_PACKAGE = 34;
    private static final int JSONTASK_GET_ENCOURAGE_COUPON_POP = 32;
    /**
     * -1 unless the page was opened with a red-packet type or the route params carry benifitType.
     * Value 0 adds createAvailableItem(1) and value 1 adds createAvailableItem(2) in
     * setIntentFilterData, and any value of 0 or more keeps a date picker result from being saved
     * as the default search dates.
     */
    private int redPacketTypeId = -1;
    private final int MESSAGE_SHOW_HOTEL_RECOMMEND_POP = 4;
    /**
     * Offset for the load-more check: onScroll marks the load point once first + visible reaches
     * totalItemCount - 10. With 45 rows in the list that is any scroll position where first +
     * visible is 35 or more, so the next page is requested before the bottom is reached.
     */
    private int m_refreshStartPosition = -10;
    /**
     * isLastRow is set by onScroll at the load-more point when no page is loading;
     * onScrollStateChanged then sets isRefresing and posts to handler. isRefresing goes back to
     * false in onRefresh when a response already exists, or on a JSON parse error in onTaskPost,
     * and until then further load-more posts are blocked.
     */
    boolean isLastRow = false;
    boolean isRefresing = false;
    /**
     * Passed into every GPS conversion in this class. initLocalData and the location branch of
     * handRegionResult set it from the city through isGPSNeedFixed, and it stays false when the
     * city name is empty.
     */
    private boolean m_isHangKongOrMacao = false;
    /**
     * 定位中文城市名称
     **/
    private String cityNameLocation = "";
    /**
     * City id of the last known device location. checkLocationIsChange compares it with the fresh
     * location's city id to choose between a nearby refresh in the same city and switching to the
     * new city.
     */
    private String cityNameLocationId = "";
    /**
     * Passed to productRequest(boolean) by onRestart as its refresh flag. The ACTIVITY_TO_LOGIN
     * result clears it and the request code 9 result sets it again once the user is logged in.
     */
    private Boolean isShowLoading = true;
    /**
     * 搜索参数类
     */
    private HotelSearchParam mSearchParam;
    /**
     * Read from the intent in onCreate and only forwarded to the details page.
     */
    private boolean isSearchByMyLocation = false;
    public static final int ACTIVITY_ENCOURAGE_COUPON_POP = 11;
    public boolean isShowExtraEntranceIv;//是否显示额外的入口图标,默认false。
    /**
     * Set when the new-customer banner came in the "1" layout. The login button then records an
     * extra event, and the login result skips the gift list request.
     */
    private boolean isZhiwang = false;
    private List<FilterItemResult> goodsFastFilter;
    private AnimationLayout animation_layout;

    /**
     * Last visible position captured when a touch scroll starts. When scrolling stops with the
     * last visible position more than one row past it, the header and its banners slide away.
     */
    private int lvindex;
    /**
     * Which filter panel is open: -1 for none, otherwise the HOTEL_SHOW_* value (1 sort, 2 star
     * and price, 3 area, 4 brand) that the matching show method sets before the overlay is shown.
     */
    private int currentHotelFilterShowIndex = -1;

    // 记录当前选中的排序字段，用于显示
    private HotelFilterSortingItem mCurSortItem;
    /**
     * Current sort as a filter item, handed to setNewHotelFilterSearchParam on each request.
     * productRequest resets the sort when it is null or has a zero type or filter id, so a cleared
     * sort always falls back to the default.
     */
    private FilterItemResult itemResult = null;
    private RelativeLayout layoutHeadSearchBack = null;
    private TextView new_coustomer_login;
    /**
     * 是否需要显示新客提示
     **/
    private boolean isCanShowNewCousTomer = true;
    /**
     * Whether the city advertisement banner is up. showListAvd sets it, processAdvBannerResult and
     * the close button clear it, and onRefresh uses it to show or hide the banner container.
     */
    private boolean isShowAdv = false;
    ImageView advDiscount = null;
    /**
     * Non-zero after the promote-login result stores the operating tip's login type. The
     * coupon-popup response then resets it to 0 and chooses between the login tip, the coupon page
     * and a reload of the list and red packets.
     */
    private int appLoginTipType = 0;
    private String strPromoteXieChengUnLogin = "";
    /**
     * True while row 0 is visible; when scrolling stops in that state the hidden header comes
     * back.
     */
    private boolean isShowFirstItem = false;
    /**
     * Set by the close button; after that showListAvd does nothing for the rest of this activity,
     * even when a later response offers an advertisement.
     */
    private boolean isColse = false;
    private List<Boolean> fastFilterSec = new ArrayList<>();
    /**
     * 5折房推荐所需数据
     */
    private ListCityAdvInfo hotelListAdv;
    private int mapButtonCardDisplayBottom = 153;
    private int mapButtonCardHideBottom = 20;
    public static final int LIST_FEW_COUNT = 3;
    private View loading_footer, notResult_footer;
    private TextView tv_stay;//入住
    private TextView tv_leave;//离店
    private LinearLayout hotellist_datelayout;
    private TextView hotel_specialoffer_checkout;
    // 入住离店日期
    private TextView hotel_specialoffer_checkin;
    private VipPopupWindow vipPopupWindow;
    private RelativeLayout new_customer_hongbao;

	// 价格星级，分布信息
	private PriceStartObj priceStartObj;
    /**
     * 是否首次加载
     **/
    private boolean isFirstLoad = true;
    /**
     * Created in requestHttpTimeZone. setCheckInOutData also formats the check-in label through
     * it, so the label update depends on the service being created first.
     */
    private IHotelTimeZoneService iHotelTimeZoneService;
    private HotelFastFilterAdapter mHotelFastFilterAdapter;
    private FrameLayout mFastFilterLayout;
    private HotelStarPriceFragment mHotelStarPriceFragment;
    private RecyclerView mFastFilterRecyclerView;

	/**
	 * 所有快速过滤工具数据
	 */
	private List<IHotelFastFilter> mHotelFastFilterToolData;
    private View desCorrectView;
    private RelativeLayout rl_main;

    // 异步刷新酒店列表
    private AsyncRefreshHotelListManager asyncRefreshHotelListManager;
    private ImageView iv_hotel_login_bottom;
    private HotelLoginModule hotelLoginModule;

    /**
     * 页面大运营入口模块
     */
    private HotelOperationModule hotelOperationModule;
	private FilterItemResult businessOrLeisureFilter;// 偏好筛选条件

    /**
     * 是否为商务/休闲类型
     */
    private boolean isBusinessOrLeisureSelected;
    /**
     * Set on every resume and cleared after one reportFastFilterShow in handFastFilterInfos, so
     * the show event is reported once per visit to the screen.
     */
    private boolean isNeedRecordFastFilterShowInfoEvent;
    private TextView currentCityName;

    /**
     * 提示当前城市已经变更
     */
    private RelativeLayout currentCityChangeLayout;
    private ImageView currentCityChangeClose;
    // set true when the city was corrected and its name is shown
    private boolean isShowCurrentCityChange;
    private TextView desCorrectCityView;
    private TextView desCorrectCityNearbyTip;
    /**
     * 记录纠错的城市名称
     **/
    private String lastCorrectCityName;
    /**
     * 记录纠错的{@link RegionResult}
     **/
    private RegionResult lastCorrect1RegionResult;
    private LinearLayout containerOne;
    private ImageView containerArrowOne;
    private TextView containerTextOne;
    private LinearLayout containerTwo;
    private ImageView containerArrowTwo;
    private TextView containerTextTwo;
    private LinearLayout containerThree;
    private ImageView containerArrowThree;
    private TextView containerTextThree;
    private LinearLayout containerFour;
    private ImageView containerArrowFour;
    private TextView containerTextFour;

    /**
     * Set when a list request fails or times out. isErrorShow returns it, and getErrorAction
     * retries the search and clears it.
     */
    private boolean isShow = false;
    /**
     * Static and shared by every instance. While true, onRestart skips its login-driven refresh.
     * This file only ever sets it false, from back, several activity results and the refresh
     * receiver.
     */
    public static boolean isNeedInterceptRefresh = false;
    private TextView tv_city_select;  //城市
    private ListView mListView;
	/**
	 * Price range definitions loaded in setCountryTypeData for the region, then applied per city
	 * by HotelPriceUtils.applyPriceRanges whenever the city changes.
	 */
	private PriceRangeInfoListResponse priceRangeInfoListResponse;// 价格信息
    private List<FilterItemResult> showItemList;
    private ImageView hotel_fivediscount_close;
    /**
     * listView的adapter
     */
    private HotelListAdapter m_baseAdapter;
    private ImageView mClearHotelKeywordIv;

    //酒店列表页的弹框
    private FrameLayout mHotelFilterLayout;
    private EditText mHotelKeywordTv;
    private ViewStub mHotelFilterViewStub;

    private ImageView mHotelExtraEntranceIv;// 额外入口
    private ImageView mHotelListCityBG;
    private RelativeLayout mHotelsV;
    private View mHotelListCityBGZhanWei;
    private FrameLayout mMapV;

    /**
     * 定位提示
     */
    private TextView mHotelLocationTv;
    private ImageView mHotelLocationRdIv;
    private LinearLayout mhotelLocationLayout;
    private LinearLayout mDestinationErrorHeaderLayout;
    private MaxHeightListView mDestinationCorrectListV; // 选择正确城市列表
    private TextView mDestinationErrorTipV;
    private DestinationCorrectInfoAdapter mDestinationCorrectHeaderAdapter;
    private HotelPromotionControl mHotelPromotionControl;
    private HotelFastFilterSecondControl hotelFastFilterSecondControl;
    private HotelFastFilterThirdControl hotelFastFilterThirdControl;
    /**
     * Upper price step index. Together with m_lowindex it is what the filter panels, tags and the
     * back result use, while mSearchParam holds the actual prices sent to the server.
     */
    private int m_highindex = HotelConstants.priceStepsLastIndex;

	/**
	 * Lower price step index; 0 means no lower limit.
	 */
	private int m_lowindex;// 价格下限
    private HotelListAreaFragment mHotelAreaFragment;

    private HotelListFilterFragment mHotelbrandFragment; // 筛选fragment
    /**
     * 标记当前activity是在前台还是在后台
     **/
    private boolean isCurrentRunningForeground = true;
    /**
     * Listens for the local "getHongBaoForRefreshWithList" broadcast, registered in onCreate and
     * unregistered in onDestroy. On receipt it empties the held list, searches again and asks for
     * red packets again.
     */
    private BroadcastReceiver forRefreshWithHongB = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            clearLocalHotelData();
            productRequest();
            HotelListRequest.requestRedPackets(NewHotelListActivity.this, mSearchParam, isGlobal, isGat);
            isNeedInterceptRefresh = false;
        }
    };
    private CountDownTimerUtils countDownTimerUtils;
    private TextView hotel_list_noresult_text;
    private TextView hotel_list_noresult_delete_all;
    private CheckableFlowLayout hotel_list_no_result_tag_folow;
    /**
     * listView的headerView
     */
    private View listHeaderView;
    private TextView hotel_list_activity_float_slide_label;
    /**
     * Selected-filter tags shown when few hotels come back. refreshListView rebuilds it, and tag
     * clicks in showSelectedFilterTag remove entries from it.
     */
    private List<Object> objFilterList; // 已选过滤项
    /**
     * 头部无结果界面
     **/
    private RelativeLayout mNoResultHeaderView;
    private ImageView returnTop;
    private RelativeLayout hotel_list_content;
    private List<FilterItemResult> filterListNew;

    private int main_color;

	/**
	 * Left-menu filter items sent with every request. Many paths replace or edit this list, and a
	 * FILTER_TAG_TYPE_FILTER tag removes its item by object identity, so tags must hold the same
	 * instances that were stored here.
	 */
	private List<FilterItemResult> leftInfos;// 快速筛选标签
    private HotelListAssociateInfoModule associateInfoModule;
    // 判断是否未全球购参数
    private boolean isGlobal;
    private String searchActivityId;
    public String searchEntranceId;
    private boolean isClickMePosition;
    /**
     * Loading skeleton shown until the first list result or error; set to null once it has been
     * dismissed.
     */
    private HotelListSkeleton2 hotelListSkeleton;

	// 价格分布，星级分布信息
	private PriceRangeData mPriceRangeData;
    private static final int JSONTASK_GET_EQUITY_TIPS = 90;
    private HotelListSortFragment mSortFragment;
    /**
     * Distance last used to slide the header up, so showHeader animates back from -tempH to 0 by
     * the same amount.
     */
    private int tempH;   // 头部隐藏时的位移距离
    /**
     * Y of the last ACTION_DOWN on the list, used to measure drag distance in the touch listener.
     */
    private int mStartY;
    /**
     * Region list from the response tagged 92; left null when the response cannot be parsed.
     */
    private List<FilterItemResult> searchRangeFilterList;
    private boolean canShowSearchRange = false;
    private boolean mapSearchClick;
    private int textNormalColor;

    private static final int JSONTASK_GET_PROMOTE_XIECHENG_UNLOGIN = 37;
    /**
     * Set by productRequest when any filter data has the district type, and sent to the details
     * page.
     */
    private boolean districtFilterSelected = false;
    /**
     * Login state at the last request. onRestart compares it with the current state to reload
     * after a login or logout on another screen.
     */
    private boolean lastLoginState = false;
	private boolean isGat;// 是否为港澳台；

	/**
	 * Travel type from the intent. Value 2 marks the search as a business trip, and the type is
	 * also sent with every advertisement request.
	 */
	private int preferenceType = 0;// 偏好类型id

	/**
	 * From the intent; when false, productRequest ORs an extra controlTag bit into every request.
	 */
	private boolean notShowXinKeTag;// 不显示新客标签
    /**
     * 向上滑动时是否隐藏追加在HotelList上的View的标识
     */
    private boolean isHeaderHide;
    private boolean isShowHongBao;
    private HotelListBookedView listBookedView;
    private CouponPopupResp encouragePopupResp;//激励优惠券弹窗返回的数据
    private String traceToken;
    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener;

    /**
     * Progress view at the bottom of the screen for the asynchronous price refresh; the callback
     * hides it when its increment ends.
     */
    BottomRefreshProgressBarItemView bottomRefreshProgressBarItemView;
    BottomRefreshProgressBarItemView.EndListenerCallBack bottomRefreshCallBack = new BottomRefreshProgressBarItemView.EndListenerCallBack() {
        @Override
        public void endCallBack(BottomRefreshProgressBarItemView item) {
            bottomRefreshProgressBarItemView.setVisibility(View.GONE);
        }
    };

    // 0：刷新列表；1：关闭加载提示；3、4：激励券弹框
    private Handler transJsonHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Shows the coupon page only when a list result exists and the extra-entrance
                // popup is not open.
                case HANDLE_ENCOURAGEC_COUPON_DELAY:
                    if (newResult != null && !isShowExtraEntranceIv) {
                        showEncourageCouponPop();
                    }
                    break;
                // Polls every 200 ms until a list result exists, then shows the coupon page unless
                // that result has tip type 1 while the extra entrance is shown.
                case HANDLE_ENCOURAGEC_COUPON:
                    if (newResult == null) {
                        Message message = new Message();
                        message.what = HANDLE_ENCOURAGEC_COUPON;
                        transJsonHandler.sendMessageDelayed(message, 200);
                    } else {
                        if (newResult.getEnHanceCouponTipType() != 1 || !isShowExtraEntranceIv) {
                            showEncourageCouponPop();
                        }
                    }
                    break;
                // Sent by the worker thread in onTaskPost after parsing a list page. The first one
                // also swaps the skeleton for the real content, and onRefresh runs only while the
                // activity is alive.
                case 0:
                    if (isFirstLoad && hotelListSkeleton != null) {
                        isFirstLoad = false;
                        hotelListSkeleton.showNormalContent();
                        hotelListSkeleton = null;
                    }
                    if (isAlive()) {
                        onRefresh();
                    }
                    break;
                // Sent by onTaskPost for responses that its tag dispatch did not handle; it hides
                // the loading view and the loading footer.
                case 1:
                    if (isAlive()) {
                        dismissAllDialog();
                    }
                    removeLoadingFooter();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Separate handler used only for the recommendation popup message posted from
     * handDetailBackData.
     */
    private Handler nearbyViewHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_SHOW_HOTEL_RECOMMEND_POP:
                    if (recommendPop != null && isAlive()) {
                        recommendPop.showPopup();
                    }
                    break;
            }
            return false;
        }
    });
    /**
     * Current keyword. initLocalData leaves it non-null, and the clear paths replace it with an
     * empty HotelKeyword instead of null, so most callers read it without a check.
     */
    private HotelKeyword mKeyWordInfo = null;
    /** 是否需要展示定位文字文案 */
    private Boolean bNeedShowLocation = false;

    /**
     * 推荐弹窗
     */
    private HotelListRecommendPop recommendPop;
    /**
     * Permission request codes. RP_LOCATION is the one this file requests and the only one
     * onPermissionsGranted acts on; RP_LOCATION_MAP is handled only when permission is denied.
     */
    private final int RP_LOCATION = 1;
    private final int RP_LOCATION_MAP = 2;
    private TalentRecommend talentRecommendSimple;

    /**
     * Loads the next page. The scroll listener posts to it once the load-more point is reached,
     * and the list request goes out without clearing held hotels.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Ignores posts that arrive after every hotel has already been loaded.
            if (!hasMoreItems()) {
                return;
            }
            if (loading_footer != null) {
                loading_footer.setVisibility(View.VISIBLE);
            }
            // The next page is sent with the current response's trace token and the current A/B
            // value. preRefresh then fills in the page index from the hotels already held, so 40
            // held hotels request page 2.
            mSearchParam.traceToken = mSearchResponse.getTraceToken();
            m_refreshParams = JSON.toJSON(mSearchParam);
            ((JSONObject) m_refreshParams).put("searchMVT", MVTTools.getAbTestValue("searchMVT"));
            preRefresh(m_refreshParams);
            RequestOption option = new RequestOption();
            option.setJsonParam((JSONObject) m_refreshParams);
            option.setTag(JSONTASK_HOTELLISTV4);

            // Same request either way; only the boolean passed to requestHttp differs, false in
            // list mode and true otherwise.
            if (front) {
                requestHttp(option, HotelAPI.hotelListV4, StringResponse.class, false, mSearchParam.getSearchTraceID(), searchEntranceId, searchActivityId, "NewHotelListActivity");
            } else {
                requestHttp(option, HotelAPI.hotelListV4, StringResponse.class, true, mSearchParam.getSearchTraceID(), searchEntranceId, searchActivityId, "NewHotelListActivity");
            }

            // Clears the load-more trigger right after sending; isRefresing stays true until the
            // page arrives.
            isLastRow = false;
            isShowCurrentCityChange = false;
            // Falls back to the generic entrance and activity ids when none were passed in, and
            // stores them on the search param for later requests.
            if (StringUtils.isEmpty(searchEntranceId)) {
                searchEntranceId = HotelSearchTraceIDConnected.getIdWithOtherLianJie.getStrEntraceId();
                searchActivityId = HotelSearchTraceIDConnected.getIdWithOtherLianJie.getStrActivityId();
                mSearchParam.setSearchEntranceId(searchEntranceId);
                mSearchParam.setSearchActivityId(searchActivityId);
            }
        }

    };
    /**
     * Request codes for startActivityForResult and router jump codes; onActivityResult matches on
     * these values.
     */
    public static final int ACTIVITY_HOTLE_DETAILS = 6;
    public static final int ACTIVITY_LOGIN_FOR_FAVORITE = 8;


    public static final int ACTIVITY_SELECT_CHECKIN_CHECKOUT = 4;
    public static final int CITY_SELECT_REQUEST_CODE = 1;

    public static final int ACTIVITY_KEYWORD_SELECT = 3;
    public static final int ACTIVITY_TO_LOGIN = 7;
    public static final int ACTIVITY_MILEAGE_FOR_USER = 9;
    public static final int ACTIVITY_REDPACKAGE_RETURN = 29;
    public static final int ACTIVITY_RESULT_PROMORE_LOGIN = 30;
    public static final int ACTIVITY_RESULT_PROMORE_LOGIN_POP = 31;
    /**
     * Fades out the position label. sendFloatSlideLabelStopMsg posts to it 2 seconds after the
     * last scroll update, and the label is hidden when the fade ends.
     */
    private Handler handlerFloatSlideLable = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            Animation outFadeAnimation = AnimationUtils.loadAnimation(NewHotelListActivity.this, R.anim.ih_fadeout);
            outFadeAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    hotel_list_activity_float_slide_label.setVisibility(View.GONE);

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });


            hotel_list_activity_float_slide_label.clearAnimation();
            hotel_list_activity_float_slide_label.startAnimation(outFadeAnimation);


        }
    };
	/**
	 * Area, range and nearby choices sent with each request. The last entry is also passed to the
	 * details page as hotelfilterinfo_area.
	 */
	private List<HotelSearchChildDataInfo> mAreaInfos;// 用于记录勾选的 地区|范围|附近

    /**
     * The page parsed from the latest list response. onRefresh merges it into mSearchResponse, and
     * several checks use its tip types and descriptions.
     */
    private HotelListResponse newResult;
    /**
     * List mode flag; toasts, banners, the location bar, the floating label and the entrance ids
     * behave differently when it is false.
     */
    public boolean front = true;
    /**
     * Accumulated list across pages. Its HotelList grows with each page, and clearLocalHotelData
     * clears its hotel data before a new search while keeping the object.
     */
    private HotelListResponse mSearchResponse;//列表


    public NewHotelListActivity() {
    }


    /**
     * Time zone received in acquireLocalTime. Only global and GAT requests send it; domestic
     * requests always send "8".
     */
    private String mLocalTimeZone = "8";

	/** 性能数据是否已记录 */
	private boolean hasRecordPeformance;

    /**
     * 刷新地图列表
     */
    private boolean isNeedRefreshMap;
    private String mapSearchRangeType = "";
    private String mapSearchRangePopTitle = "";
    private boolean isRecordPerformanceMvt = true;

    /**
     * Handler for stopping performance monitoring; onResume posts the runnable below after
     * PerformanceManager.sampleIntervalMs.
     */
    private Handler performanceHandler = new Handler();

    // 列表页性能数据只记录一次
    private Runnable runnable = new Runnable() {

        @Override
        public void run() {
            // hasRecordPeformance is shared with onPause and navigate2Details, so whichever comes
            // first stops monitoring and the others skip it.
            if (!hasRecordPeformance) {
                hasRecordPeformance = true;
                PerformanceManager.stopMonitoring(performanceHandler, runnable, NewHotelListActivity.this, "hotelListPage");
            }

        }
    };

    /**
     * 红包无网络无数据提示 或 使用吊起 只提示一条，不多次显示
     */
    boolean isAlreadyShowNoResultTips;

	/**
	 * mSearchParam must already be non-null here, because setAreaParam, requestHttpTimeZone and
	 * the skeleton read it right after super.onCreate.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Marked before super.onCreate so the page load time covers the base class setup too.
		TimeDiffInfo.markPageLoadStart();
		super.onCreate(savedInstanceState);
		AppConstants.hotelModule = "hotel";
		isNeedInterceptRefresh = false;
		// Stores the secondary channel as this list's value; onSaveInstanceState keeps it and
		// onDestroy clears it.
		MVTTools.saveHotelListIf(MVTTools.getSecondaryChannel());
		isSearchByMyLocation = getIntent().getBooleanExtra(
				"isSearchByMyLocation", false);
		// Seeds the nearby area entry for nearby searches before any filter tags are built.
		setAreaParam();
		searchEntranceId = getIntent().getStringExtra(AppConstants.searchEntranceIdKey);
		searchActivityId = getIntent().getStringExtra(AppConstants.searchActivityIdKey);
		String shuntFrom = getIntent().getStringExtra(ShuntConstant.shuntFromKey);
		if(!TextUtils.isEmpty(shuntFrom)){
			ShuntConstant.shuntDefaultValue = shuntFrom;
		}
		// Keeps the entrance and activity ids in step: an intent value wins and is copied onto the
		// param, otherwise the param's value is copied back into the fields.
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

		// Asks for the city's local time. When the service answers through acquireLocalTime, the
		// dates are adjusted and a list request is sent.
		requestHttpTimeZone();

		// Advertisements load only when priceFilterEnabled is off; LoadAds runs on a plain thread
		// and hides the old banner before requesting a new one.
		if(!HotelConstants.priceFilterEnabled) {
			new Thread(new LoadAds()).start();
		}

		// Requests the coupon popup with the current filters, keyword and login tip type.
		HotelListRequest.requestCouponPopup(this, mSearchParam,
				leftInfos, mKeyWordInfo, appLoginTipType);

		// Skeleton stays until the first list result or error; see isFirstLoad.
		hotelListSkeleton = new HotelListSkeleton2(this,mSearchParam);
		hotelListSkeleton.init();
		registerReceiver();
		countDownTimerUtils = new CountDownTimerUtils();

		// Whether the search range feature is on, from the A/B flag.
		canShowSearchRange = ABTUtils.isAbFlagG(this);
	}

	/**
	 * Only nearby searches get an entry: one area item with type 1033 and filter id 0 at the
	 * device's coordinates, labelled with the nearby and distance-to-me strings.
	 */
	private void setAreaParam() {
		if (getSearchType() == HotelSearchParam.SEARCH_TYPE_NEARBY) {
			if (mAreaInfos == null) {
				mAreaInfos = new ArrayList<HotelSearchChildDataInfo>();
			}

			// Keeps any area already restored from the intent or route, so the nearby entry is
			// added only to an empty list.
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


	/**
	 * Reuses one service instance; each call starts it again for the current city id.
	 */
	private void requestHttpTimeZone() {
		if (iHotelTimeZoneService == null) {
			iHotelTimeZoneService = new IHotelTimeZoneService(
					getApplicationContext());
		}
		iHotelTimeZoneService.start(this, mSearchParam.CityID);
	}

	/**
	 * @return 0 普通搜索 1 附近搜索
	 */
	public int getSearchType(){
		// Needs mSearchParam to be set.
		return mSearchParam.SearchType;
	}

	/**
	 * 从首页钟点房角标切换到列表页
	 */
	private void getHomeHourRoomIntent() {
		// Adds the hourly-room filter only when the "fromHour" extra is the string "true"; read
		// errors are printed and ignored.
		try {
			String fromHour = getIntent().getStringExtra("fromHour");
			if (!TextUtils.isEmpty(fromHour) && fromHour.equals("true")){
				setHourRoomFilter();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Adds one left filter with type 1031 and filter id 11031 under the hourly-room label;
	 * repeated calls add another copy.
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

	/**
	 * 广告信息
	 */
	class LoadAds implements Runnable {
		@Override
		public void run() {
			// Skips the request when both the city name and the city id are empty.
			if (!TextUtils.isEmpty(mSearchParam.CityName) || !TextUtils.isEmpty(mSearchParam.CityID)) {
				hideListAdv();
                HotelListRequest.requestCityAdvInfo(NewHotelListActivity.this, mSearchParam.CityID, preferenceType);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-armed on each resume so the fast-filter show event is reported once per visit.
		isNeedRecordFastFilterShowInfoEvent = true;
		// Timing is closed and the monitoring sample scheduled only on the first resume.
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
		// Pushes this activity onto the shared stack only when the stack is empty.
		if (Utils.activityStack.size() == 0) {
			Utils.pushActivity(this);
		}
		// If the user leaves before the sample runnable fires, monitoring is stopped here instead,
		// once.
		if(!hasRecordPeformance){
			hasRecordPeformance = true;
			PerformanceManager.stopMonitoring(performanceHandler, runnable, this, "hotelListPage");
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Records whether the whole app went to the background; only then is the request time
		// stored, and checkIfNeedRefreshFormBackGround acts on it after the next restart.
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
		// A change in login state since the last request, or the global refresh flag, reloads from
		// an empty list and re-requests the coupon popup and red packets, unless
		// isNeedInterceptRefresh is set. The global flag is cleared either way.
		boolean isLogin = User.getInstance().isLogin();
		boolean needCheckStatus = isLogin != lastLoginState;
		if (needCheckStatus || HotelConstants.isNeedRefreshHotelList) {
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
		// Runs on every restart but only acts after a background stay.
		checkIfNeedRefreshFormBackGround();
	}

	/**
	 * After a background stay longer than the threshold, re-checks location. Nearby and other
	 * searches each read their own threshold in seconds from preferences; "0" or an unparsable
	 * value turns the check off. With 600 stored, it triggers once isSecondsExpired reports more
	 * than 600 seconds since request_time.
	 */
	private void checkIfNeedRefreshFormBackGround(){
		if (!isCurrentRunningForeground) {
			int threhold;
			if (mSearchParam.SearchType == HotelSearchParam.SEARCH_TYPE_NEARBY) {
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
					// The request code is what onPermissionsGranted and onPermissionsDenied match on
					// to resume this flow.
					ElongPermissions.requestPermissions(this, getString(R.string.ih_get_location_permission), RP_LOCATION,
							new String[]{"android.permission.ACCESS_FINE_LOCATION"});
				}
			}
		}
	}

	/**
	 * Asks for one location fix and stops updates on the first non-null result. When the last
	 * response was a location recall, it refreshes nearby results in the same city or switches to
	 * the new city; otherwise it stores the fix as the guest GPS and reloads.
	 */
	private void checkLocationIsChange(){
		BDLocationManager.getInstance().requestLocation(new BDAbstractLocationListener() {

			@Override
			public void onReceiveLocation(BDLocation location) {
				if (location == null)
					return;
				BDLocationManager.getInstance().stopLocationUpdates(this);
				// A fix with an empty city changes nothing.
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
						// City changed: the toast and dialog only inform the user, and
						// cityLocationChange resets every filter and searches nearby in the new
						// city.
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
					// The converted point becomes HotelSearchUtils.latLonInfo, which preRefresh
					// sends as GuestGPS; location type 2 is set even when the conversion returns
					// null.
					GPSPoint gpspoint = HotelUtils.bdLocationToGps(location, m_isHangKongOrMacao);
					LatAndLonInfo latlon = new LatAndLonInfo();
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
		// Only the background-return request code resumes the location check here.
		if (requestCode == RP_LOCATION) {
			checkLocationIsChange();
		}
	}

	@Override
	public void onPermissionsDenied(int requestCode, List<String> perms) {
//如果用户没有授权，那么点击回到前台不做任何业务逻辑
		if (requestCode == RP_LOCATION) {
			// A permanent denial opens the app settings dialog; a plain denial does nothing more.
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
		} else if (requestCode == RP_LOCATION_MAP) {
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


	/**
	 * Ends filter popup threads, message handlers, the async price refresh, row handlers and the
	 * label fade before the base class runs; clearing handlers first keeps queued messages from
	 * touching the list after destroy.
	 */
	@Override
	protected void onDestroy() {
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

	/**
	 * Each visible row's view holder owns a handler; its pending callbacks are dropped so rows do
	 * not update after destroy.
	 */
	private void removeRefreshHandler() {
		if (mListView == null)
			return;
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

	/**
	 * Clears all three message handlers, including delayed coupon polling, load-more posts and
	 * recommendation popups.
	 */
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

	/**
	 * Hot-filter adapter click: type 1008 goes to the star handler, 5 to the area handler, 7778 to
	 * the price handler, and any other type to the generic left-filter handler. Every click is
	 * reported with its position.
	 */
	@Override
	public void onItemClick(View root,int position, FilterItemResult filterInstance) {
		int filterType = filterInstance.getTypeId();
		if (filterType == 1008) {
			handleOneStarFilterClick(filterInstance, true);
		} else if (filterType == 5) {
			handleOneAreaFilterClick(filterInstance, true);
		} else if(filterType == 7778) {
			handleOnePriceFilterClick(filterInstance, true);
		}else {
			handleOneFilterClick(filterInstance, true);
		}
		HotelListInfoUtils.reportSmartFilter(this,position,filterInstance);
	}

	/**
	 * Toggles one left filter and reloads. When a stored item of the same type has multi 1 and a
	 * different filter id, it stays, so multi-select types keep their other values; the clicked id
	 * itself is removed either way and added back only when selected. For single-select types
	 * every stored item of that type is removed first.
	 */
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

		// Repaints the strip from the last response's checked items, so this path expects
		// mSearchResponse and its filter info to be present.
		setHotelFastFilterSec();
		// 处理浮动轴菜单状态
		checkHotelFastFilterToolSelected(mHotelFastFilterToolData,
				mSearchResponse.getHotelFilterRemakeInfo().getCheckedItems());
		// processHotelFilterSelectedResult clears the held hotels and sends the request.
		processHotelFilterSelectedResult();
		resetBottomFilterIcon();
	}

	/**
	 * Replaces the whole star code with the one chosen level, or "-1" when deselected, updates the
	 * shared star flags and saves the range before reloading.
	 */
	private void handleOneStarFilterClick(FilterItemResult info, boolean selected) {
		String starCode = "-1";
		if (selected) {
			if (!com.velralio.utils.StringUtils.isEmpty("-1"))
			{
				starCode = HotelSearchUtils.mapStarLevelToCode(info.getFilterId());
			}
		}
		// Refreshes the static flags first; priceStartObj and the tab label are then built from
		// those same arrays.
		setStarSelectedStatesByCode(starCode);
		clearLocalHotelData();
		mSearchParam.StarCode = starCode;
		HotelSearchUtils.saveStarPriceRange(isGlobal, isGat, m_lowindex,
				m_highindex, mPriceRangeData);
		priceStartObj = new PriceStartObj(m_lowindex, m_highindex,
				!isGlobal && !isGat ? HotelSearchUtils.starStateFlags : HotelSearchUtils.starStateFlagsAlt);

		if (!isGlobal && !isGat)
			setPriceRangeRedpot(mSearchParam.getLowestPrice(), mSearchParam.getHighestPrice(),HotelSearchUtils.starStateFlags);
		else
			setPriceRangeRedpot(mSearchParam.getLowestPrice(), mSearchParam.getHighestPrice(),HotelSearchUtils.starStateFlagsAlt);
		productRequest();
	}

	/**
	 * Area fast filters are single-choice: the area list is emptied, the recall radius reset, and
	 * the item added back only when selected.
	 */
	private void handleOneAreaFilterClick(FilterItemResult info, boolean selected) {
		HotelSearchChildDataInfo targetAreaInfo = HotelFilterUtils
				.toChildDataInfo(info);
		if (this.mAreaInfos == null) {
			this.mAreaInfos = new ArrayList<HotelSearchChildDataInfo>();
		} else {
			this.mAreaInfos.clear();
		}

		if(this.mSearchResponse!=null) {
			this.mSearchResponse.setRecallRadius(0);
		}

		if(selected && targetAreaInfo!=null){
			this.mAreaInfos.add(targetAreaInfo);
		}

		processAreaSelectedResult();
	}

	/**
	 * Turns a price item into step indexes as price / 50. With slideChange true and a pair of min
	 * 150 and max 300, where 300 is below the last step, m_lowindex becomes 3 and m_highindex 6,
	 * and both prices are stored.
	 */
	private void handleOnePriceFilterClick(FilterItemResult itemResult, boolean slideChange) {

		if (slideChange) {
			HotelPricePair pricePair = itemResult.hotelPricePair;
			// The pair is parsed from the item's name when the item carries none.
			if (pricePair == null) {
				pricePair = new HotelPricePair();
				pricePair.initMaxMin(itemResult.getFilterName());
			}

			// 计算最大价格索引
			if (!isGlobal && !isGat) {
				// A max of 0 or at or beyond the last step means no upper limit: the index goes to
				// the last step and the sent high price to 0.
				if (pricePair.max < HotelConstants.priceSteps[HotelConstants.priceStepsLastIndex]
						&& pricePair.max > 0) {
					this.m_highindex = pricePair.max / 50;
					mSearchParam.setHighestPrice(pricePair.max);
				} else {
					mSearchParam.setHighestPrice(0);
					this.m_highindex = HotelConstants.priceStepsLastIndex;
				}

				// 计算最小价格索引
				if (pricePair.min >= HotelConstants.priceSteps[HotelConstants.priceStepsLastIndex]) {
					// A min at or beyond the last step is clamped to the step before it, so the
					// range still covers one step.
					mSearchParam.setLowestPrice(HotelConstants.priceSteps[HotelConstants.priceStepsLastIndex - 1]);
					this.m_lowindex = HotelConstants.priceStepsLastIndex - 1;
				} else if (pricePair.min <= 0) {
					this.m_lowindex = 0;
					mSearchParam.setLowestPrice(HotelConstants.priceSteps[0]);
				} else {
					this.m_lowindex = pricePair.min / 50;
					mSearchParam.setLowestPrice(pricePair.min);
				}
			} else {
				// 计算最大价格索引
				if (pricePair.max < HotelConstants.priceStepsExtended[HotelConstants.priceStepsExtendedLastIndex]
						&& pricePair.max > 0) {
					this.m_highindex = pricePair.max / 50;
					mSearchParam.setHighestPrice(pricePair.max);
				} else {
					mSearchParam.setHighestPrice(0);
					this.m_highindex = HotelConstants.priceStepsExtendedLastIndex;
				}

				// 计算最小价格索引
				if (pricePair.min >= HotelConstants.priceStepsExtended[HotelConstants.priceStepsExtendedLastIndex]) {
					mSearchParam.setLowestPrice(HotelConstants.priceStepsExtended[HotelConstants.priceStepsExtendedLastIndex - 1]);
					this.m_lowindex = HotelConstants.priceStepsExtendedLastIndex - 1;
				} else if (pricePair.min <= 0) {
					this.m_lowindex = 0;
					mSearchParam.setLowestPrice(HotelConstants.priceStepsExtended[0]);
				} else {
					this.m_lowindex = pricePair.min / 50;
					mSearchParam.setLowestPrice(pricePair.min);
				}
			}

		} else {
			// Deselecting restores the full range for the current region; productRequest later
			// turns the top price into 0.
			if (isGlobal || isGat) {
				this.m_lowindex = 0;
				this.m_highindex = HotelConstants.priceStepsExtendedLastIndex;
				mSearchParam.setHighestPrice(HotelConstants.longPriceSteps[HotelConstants.priceStepsExtendedLastIndex]);
				mSearchParam.setLowestPrice(HotelConstants.longPriceSteps[0]);
			} else {
				this.m_lowindex = 0;
				this.m_highindex = HotelConstants.priceStepsLastIndex;
				mSearchParam.setHighestPrice(HotelConstants.priceSteps[HotelConstants.priceStepsLastIndex]);
				mSearchParam.setLowestPrice(HotelConstants.priceSteps[0]);
			}

		}

		// 清除数据，需要请求新数据
		mPriceRangeData = null;
		// The distribution is cleared before saving, so the saved range carries none.
		clearLocalHotelData();
		// 价格星级，分布信息,当前选择的价格范围索引
		priceStartObj = new PriceStartObj(
				m_lowindex,
				m_highindex,
				isGlobal || isGat ? HotelSearchUtils.starStateFlagsAlt
						: HotelSearchUtils.starStateFlags);
		HotelSearchUtils.saveStarPriceRange(isGlobal, isGat, m_lowindex, m_highindex,
				mPriceRangeData);
		setPriceRangeRedpot(mSearchParam.getLowestPrice(),
				mSearchParam.getHighestPrice(), isGlobal || isGat ? HotelSearchUtils.starStateFlagsAlt
						: HotelSearchUtils.starStateFlags);
		// 重新请求列表
		productRequest();
	}

	/**
	 * Price and star panel callback. Indexes come from price / 50, so 150 gives 3. Star flags are
	 * joined into a code in order, and none checked gives "-1". The flags array itself becomes the
	 * shared star state for the region.
	 */
	@Override
	public void callback(int lowPrice, int highPrice, boolean[] statStates,
			final PriceRangeData priceRangeData) {

		mPriceRangeData = priceRangeData;
		m_lowindex = lowPrice / 50;
		m_highindex = highPrice / 50;
		String choiseStarList = "";
		for (int i = 0; i < 5; i++) {
			if (statStates[i]) {
				if (!choiseStarList.equals("")) {
					choiseStarList += "," + STAT_CODE_VALUES[i];
				} else {
					choiseStarList = choiseStarList + STAT_CODE_VALUES[i];
				}
			}
		}
		if (choiseStarList.equals("")) {
			choiseStarList = "-1";
		}

		HotelListInfoUtils.reportPriceRangeFilter(this, statStates, lowPrice, highPrice);

		try {
			clearLocalHotelData();
			mSearchParam.StarCode = choiseStarList;
			mSearchParam.LowestPrice = lowPrice;
			// 选到最高一档时不限最高价
			if (!isGlobal && !isGat) {
				// Reaching the last step means no upper price, so 0 is sent; setPriceRangeRedpot
				// treats the last step the same way.
				if (highPrice == HotelConstants.priceSteps[HotelConstants.priceStepsLastIndex]) {
					highPrice = 0;
				}
			} else {
				if (highPrice == HotelConstants.priceStepsExtended[HotelConstants.priceStepsExtendedLastIndex]) {
					highPrice = 0;
				}
			}
			mSearchParam.HighestPrice = highPrice;
			productRequest();
		} catch (Exception e) {
			LogWriter.logException("NewHotelListActivity", 0, e);
		}

		// The panel's array replaces the shared star state for this region, so later edits through
		// HotelSearchUtils change it too.
		if (isGlobal || isGat) {
			HotelSearchUtils.starStateFlagsAlt = statStates;
		} else {
			HotelSearchUtils.starStateFlags = statStates;
		}

		// 价格星级，分布信息,当前选择的价格范围索引
		priceStartObj = new PriceStartObj(
				m_lowindex,
				m_highindex,
				isGlobal || isGat ? HotelSearchUtils.starStateFlagsAlt
						: HotelSearchUtils.starStateFlags);
		HotelSearchUtils.saveStarPriceRange(isGlobal, isGat, m_lowindex, m_highindex, mPriceRangeData);

		setPriceRangeRedpot(lowPrice, highPrice, statStates);

		hideHotelFilterLayout();

	}

	/**
	 * Wraps the tapped associated word as a filter keyword and sends it down the same path as a
	 * keyword chosen on the keyword page.
	 */
	@Override
	public void onAssociateItemClick(View v, int position,final AssociateWordInfo.AssociateWord itemData) {
		Log.e("dd---", "onAssociateItemClick---==" + position+itemData.name);
		Intent mIntentData = new Intent();
		HotelKeyword hotelKeyword = new HotelKeyword();
		hotelKeyword.setFilter(true);
		FilterItemResult itemResult = HotelFilterUtils.fromAssociateWord(itemData);
		hotelKeyword.setId("" + itemData.id);
		hotelKeyword.setTag(itemResult);
		hotelKeyword.setName(itemData.name);
		hotelKeyword.newFilterType = itemData.type;
		hotelKeyword.setType(HotelKeyword.TYPE_FILTERINFO);

		mIntentData.putExtra("keyword_object", hotelKeyword);
		onKeywordSugSelected(mIntentData);
	}

	/**
	 * Builds mSearchParam and mKeyWordInfo from, in order, saved state, the intent according to
	 * its mode, and a fresh default. Each intent branch fills the param only if saved state did
	 * not, except that route parameters are always normalised.
	 */
	@Override
	protected void initLocalData(Bundle bundle) {
		super.initLocalData(bundle);
		if (bundle != null) {
			if (bundle.getSerializable("HotelSearchParam") != null) {
				// Saved state may hold the param as JSON text or as the object itself.
				if (bundle.getSerializable("HotelSearchParam") instanceof String) {
					mSearchParam = JSONObject.parseObject((String) bundle.getSerializable("HotelSearchParam"),
							HotelSearchParam.class);
				} else {
					mSearchParam = (HotelSearchParam) bundle.getSerializable("HotelSearchParam");
				}
			}
			mKeyWordInfo = (HotelKeyword) bundle.getSerializable("KeyWordSuggest");
		}
		// Reads the region flags before anything that picks price or star arrays.
		setCountryTypeData();
		if (getIntent().getBooleanExtra("extra_indexfrom", false)) {
			String searchParamJson = getIntent().getStringExtra("HotelSearchParam");
			if (mSearchParam == null && !TextUtils.isEmpty(searchParamJson)) {
				mSearchParam = new Gson().fromJson(searchParamJson, HotelSearchParam.class);
			}
		} else if (getIntent().getBooleanExtra("isOuterLink", false)) {
			// Outer links may carry no param; a default is created, and the route fields are
			// normalised by adaptAppRouteParams whichever way the param was made.
			try {
				String searchParamJson = getIntent().getStringExtra("HotelSearchParam");
				if (mSearchParam == null && !TextUtils.isEmpty(searchParamJson)) {
					mSearchParam = new Gson().fromJson(searchParamJson, HotelSearchParam.class);
				}
				if (mSearchParam == null) {
					mSearchParam = new HotelSearchParam();
				}
				adaptAppRouteParams(mSearchParam);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// A red-packet entry uses the stored search param and shows the city-change tip; with
			// no city name it calls back2HomeAndChooseWhat(0).
			redPacketTypeId = getIntent().getIntExtra("redPacketTypeId", -1);
			if (redPacketTypeId >= 0) {
				isShowCurrentCityChange = true;
				bNeedShowLocation = false;
				if (mSearchParam == null) {
					mSearchParam = HotelSearchUtils.getSearchParam(this);
				}
				if (HotelUtils.isEmptyValue(mSearchParam.CityName)) {
					back2HomeAndChooseWhat(0);
				}
			} else if (mSearchParam == null && getIntent().getSerializableExtra("HotelSearchParam") != null) {
				// JSON that fails to parse is ignored and falls through to the default param
				// below.
				Serializable extraSearchParam = getIntent().getSerializableExtra("HotelSearchParam");
				if (extraSearchParam instanceof String) {
					try {
						mSearchParam = JSONObject.parseObject((String) extraSearchParam, HotelSearchParam.class);
					} catch (JSONException e) {
						// 解析失败时按未传搜索条件处理
					}
				} else if (extraSearchParam instanceof HotelSearchParam) {
					mSearchParam = (HotelSearchParam) extraSearchParam;
				}
			}
		}
		if (mSearchParam == null) {
			mSearchParam = new HotelSearchParam();
		}
		// 入住、离店日期统一使用东八区
		if (mSearchParam.CheckInDate != null) {
			// Both dates are moved to GMT+8 before they are compared.
			mSearchParam.CheckInDate.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
		}
		if (mSearchParam.CheckOutDate != null) {
			mSearchParam.CheckOutDate.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
		}
		// 离店日期不晚于入住日期时改为入住次日
		if (mSearchParam.CheckOutDate.before(mSearchParam.CheckInDate)
				|| HotelUtils.isSameDay(mSearchParam.CheckInDate, mSearchParam.CheckOutDate)) {
			// Example: check-in and check-out both on the 10th give a check-out on the 11th; a
			// check-out before check-in is handled the same way.
			Calendar checkOutDate = (Calendar) mSearchParam.CheckInDate.clone();
			checkOutDate.add(Calendar.DATE, 1);
			mSearchParam.CheckOutDate = checkOutDate;
		}
		// Fixed request options for every search from this page, including the base controlTag;
		// productRequest later ORs more bits into it.
		mSearchParam.setImageFlag(22);
		mSearchParam.setTalentRecomendImageSize(23);
		mSearchParam.controlTag = 64L;
		if (HotelUtils.isExtendedControlTagEnabled()) {
			mSearchParam.controlTag = 4194368L;
		}
		mSearchParam.CurrencySupport = true;
		// Defaults to false when the extra is missing.
		mSearchParam.HasHongbao = getIntent().getBooleanExtra("hasHongBao", false);
		mSearchParam.dataVersion = "2.0";
		notShowXinKeTag = getIntent().getBooleanExtra("notShowXinKeTag", false);
		// The keyword arrives serialised for ordinary starts and as JSON for starts with
		// extra_indexfrom; a failed read leaves an empty keyword. It is copied into the param
		// unless the search has Filter 1.
		if (getIntent().hasExtra("keywordinfo")) {
			if (!getIntent().getBooleanExtra("extra_indexfrom", false)) {
				try {
					mKeyWordInfo = (HotelKeyword) getIntent().getSerializableExtra("keywordinfo");
				} catch (Exception e) {
					Log.e("hotel_list_keyword", e.getMessage());
				}
			} else {
				String keywordJson = getIntent().getStringExtra("keywordinfo");
				if (!TextUtils.isEmpty(keywordJson)) {
					try {
						mKeyWordInfo = new Gson().fromJson(keywordJson, HotelKeyword.class);
					} catch (Exception e) {
						Log.e("hotel_list_keyword", e.getMessage());
					}
				}
			}
			if (mKeyWordInfo == null) {
				mKeyWordInfo = new HotelKeyword();
			}
			if (1 != mSearchParam.Filter) {
				mSearchParam.setKeywordPara(mKeyWordInfo);
			}
		} else {
			mKeyWordInfo = new HotelKeyword();
			if (mSearchParam != null && !HotelUtils.isEmptyValue(mSearchParam.IntelligentSearchText)) {
				mKeyWordInfo.setName(mSearchParam.IntelligentSearchText);
			}
		}
		// Order matters below: star flags from the code, filters from the intent, the hourly-room
		// filter, keyword-derived filters, sort, search type and price indexes, and only then
		// priceStartObj from the final indexes.
		setStarSelectedStatesByCode(mSearchParam.getStarCode());
		setIntentFilterData();
		getHomeHourRoomIntent();
		handleKeywordSugRecommedTypeData();
		if (getIntent().hasExtra("curSortType")) {
			// Sort comes from the intent when present, else from the param's OrderBy; itemResult
			// mirrors it for the request.
			mCurSortItem = HotelListInfoUtils.createSortingItem(getIntent().getIntExtra("curSortType", 0));
		} else {
			mCurSortItem = HotelListInfoUtils.createSortingItem(mSearchParam.OrderBy);
		}
		if (mCurSortItem != null) {
			itemResult = new FilterItemResult();
			itemResult.setFilterId(mCurSortItem.getFilterId());
			itemResult.setTypeId(mCurSortItem.getTypeId());
		}
		if (getIntent().hasExtra("search_type")) {
			mSearchParam.SearchType = getIntent().getIntExtra("search_type", 0);
		}
		initPriceIndex();
		if (!TextUtils.isEmpty(mSearchParam.CityName)) {
			m_isHangKongOrMacao = mSearchParam.isGPSNeedFixed();
		}
		cityNameLocation = CityUtils.getLocationCityName();
		cityNameLocationId = CityUtils.getLocationCityId();
		// A POI keyword always searches nearby that POI.
		if (mKeyWordInfo.getType() == HotelKeyword.TYPE_POI) {
			mSearchParam.SearchType = HotelSearchParam.SEARCH_TYPE_NEARBY_POI;
		}
		// 价格星级，分布信息,当前选择的价格范围索引
		priceStartObj = new PriceStartObj(
				m_lowindex,
				m_highindex,
				isGlobal || isGat ? HotelSearchUtils.starStateFlagsAlt
						: HotelSearchUtils.starStateFlags);
		setIntentPreferenceData();
		HotelListMvtModule.reportHotelListPage(this, mSearchParam, mAreaInfos);
	}

	private void setCountryTypeData() {
		// Sets the region flags, resets the price indexes to the full range for that region and
		// loads the region's price ranges.
		this.isGlobal = getIntent().getBooleanExtra("isGlobal", false);
		this.isGat = getIntent().getBooleanExtra("isGat", false);
		m_lowindex = 0;
		m_highindex = isGlobal || isGat ? HotelConstants.priceStepsExtendedLastIndex : HotelConstants.priceStepsLastIndex;

		priceRangeInfoListResponse = HotelPriceUtils.loadPriceRangeResponse(isGlobal, isGat, this);
		HotelProjecMarktTools.setProjectMark(this, isGlobal);
	}

	/**
	 * Normalises route parameters. A city id containing "0101" is dropped when the city name is
	 * not the Beijing string, and a missing id is looked up by name. needDynamicJoint "1" takes
	 * the city and dates from the cached search.
	 */
	private void adaptAppRouteParams(HotelSearchParam params) {

		if (HotelUtils.isNotBlank(params.getCityName())
				&& !params.getCityName().contains(getString(R.string.ih_city_beijing))) {
			if (HotelUtils.isNotBlank(params.getCityID())
					&& params.getCityID().contains("0101")) {
				params.CityID = "";
			}
		}

		if (HotelUtils.isEmptyValue(params.CityID)) {
			params.CityID = CityUtils.getCityIdByName(this, isGlobal, params.getCityName());
		}

		if (HotelUtils.isNotBlank(params.needDynamicJoint) && TextUtils.equals("1", params.needDynamicJoint)) {
			HotelSearchParam cacheSearchParam = HotelSearchUtils.getSearchParam(this);
			mSearchParam.CityID = cacheSearchParam.CityID;
			mSearchParam.CityName = cacheSearchParam.CityName;
			mSearchParam.CheckInDate = cacheSearchParam.CheckInDate;
			mSearchParam.CheckOutDate = cacheSearchParam.CheckOutDate;
		}

		String starCode = params.getStarCode();
		if (!TextUtils.isEmpty(starCode)) {
			String[] codeArray = starCode.split(",");
			// Four codes, one per star level, means every level, which is stored as "-1".
			if (codeArray.length == STAT_CODE_VALUES.length - 1) {
				params.setStarCode("-1");
			}
		}
		// 把价格对齐到50元的档位
		if (mSearchParam.HighestPrice != 0) {
			// Prices are snapped to the 50 grid: a low price of 230 becomes 200, and a high price
			// not on the grid moves up by 100 minus its remainder.
			int tempHigPrice = mSearchParam.HighestPrice % 50;
			if (tempHigPrice != 0) {
				// 对齐原则,向上靠齐
				mSearchParam.HighestPrice = mSearchParam.HighestPrice + (100 - tempHigPrice);
			}
		}
		if (mSearchParam.LowestPrice != 0) {
			int tempLowPrice = mSearchParam.LowestPrice % 50;
			if (tempLowPrice != 0) {
				// 对齐原则,向下靠齐
				mSearchParam.LowestPrice = mSearchParam.LowestPrice - tempLowPrice;
			}
		}
		// The route's benefit type drives the same red-packet filters as the intent extra.
		redPacketTypeId = mSearchParam.benifitType;
		if (params != null) {
			if (params.getFilterItemResultList() != null) {
				if (params.getFilterItemResultList().size() > 0) {
					for (FilterItemResult item : params.getFilterItemResultList()) {
						if (item != null) {
							// Each route filter goes to the area list when isTake2Area says so,
							// otherwise to the left filters.
							if (item.isTake2Area()) {
								HotelSearchChildDataInfo mAttachData = new HotelSearchChildDataInfo();
								mAttachData.setName(item.getFilterName());
								mAttachData.setTag(item.getSelf());
								if (mAreaInfos == null) {
									mAreaInfos = new ArrayList<HotelSearchChildDataInfo>();
								}
								mAreaInfos.add(mAttachData);
							} else {
								if (leftInfos == null) {
									leftInfos = new ArrayList<FilterItemResult>();
								}
								leftInfos.add(item);
							}
						}

					}

				}
			}
		}

	}

	/**
	 * 获取偏好信息
	 */
	private void setIntentPreferenceData() {
		// A known travel type becomes a business/leisure fast filter that starts selected.
		preferenceType = getIntent().getIntExtra("TraveTypeId", 0);
		businessOrLeisureFilter = HotelFilterUtils.createRecommendItem(preferenceType);
		if (businessOrLeisureFilter != null) {
			isBusinessOrLeisureSelected = true;
		}
		if (preferenceType == 2) {
			mSearchParam.businessTrip = true;
		}
	}

	/**
	 * init the price range index
	 */
	private void initPriceIndex() {
		// Maps the param's prices back to step indexes. A high price below the last step is looked
		// up in the step table, keeping the intent index when no step matches; one at or above the
		// last step resets both prices. The low price is looked up among every step but the last.
		HotelPriceUtils.applyPriceRanges(isGlobal, isGat, mSearchParam.getCityID(), priceRangeInfoListResponse);
		if (isGlobal || isGat) {
			this.m_highindex = getIntent().getIntExtra("highindex",
					HotelConstants.priceStepsExtendedLastIndex);
			this.m_lowindex = getIntent().getIntExtra("lowindex", 0);
		} else {
			this.m_highindex = getIntent().getIntExtra("highindex",
					HotelConstants.priceStepsLastIndex);
			this.m_lowindex = getIntent().getIntExtra("lowindex", 0);
		}
		// 若mSearchParam.getHighestPrice>0 以高价格为准转换成索引
		if (mSearchParam.getHighestPrice() > 0) {
			if (isGlobal || isGat) {
				if (mSearchParam.getHighestPrice() < HotelConstants.priceStepsExtended[HotelConstants.priceStepsExtendedLastIndex]) {
					for (int i = 0; i <= HotelConstants.priceStepsExtendedLastIndex; i++) {
						if (mSearchParam.getHighestPrice() == HotelConstants.priceStepsExtended[i]) {
							this.m_highindex = i;
							break;
						}
					}
				} else {
					// At or beyond the last step both price limits are dropped.
					mSearchParam.HighestPrice = 0;
					mSearchParam.LowestPrice = 0;
					this.m_lowindex = 0;
					this.m_highindex = HotelConstants.priceStepsExtendedLastIndex;
				}
			} else {
				if (mSearchParam.getHighestPrice() < HotelConstants.priceSteps[HotelConstants.priceStepsLastIndex]) {
					for (int i = 0; i <= HotelConstants.priceStepsLastIndex; i++) {
						if (mSearchParam.getHighestPrice() == HotelConstants.priceSteps[i]) {
							this.m_highindex = i;
							break;
						}
					}
				} else {
					mSearchParam.HighestPrice = 0;
					mSearchParam.LowestPrice = 0;
					this.m_lowindex = 0;
					this.m_highindex = HotelConstants.priceStepsLastIndex;
				}
			}
		} else {
			if (isGlobal || isGat) {
				this.m_highindex = HotelConstants.priceStepsExtendedLastIndex;
			} else {
				this.m_highindex = HotelConstants.priceStepsLastIndex;
			}
		}

		// Afterwards the low price is snapped to whichever step m_lowindex points at. A low price
		// of 175 that matches no step leaves m_lowindex at the intent value, 0 by default, so the
		// sent price becomes priceSteps[0].
		if (mSearchParam.getLowestPrice() >= 0) {
			if (isGlobal || isGat) {
				for (int i = 0; i < HotelConstants.priceStepsExtendedLastIndex; i++) {
					if (mSearchParam.getLowestPrice() == HotelConstants.priceStepsExtended[i]) {
						this.m_lowindex = i;
						break;
					}
				}
				if (HotelConstants.priceStepsExtended.length > this.m_lowindex) {
					mSearchParam.LowestPrice = HotelConstants.priceStepsExtended[this.m_lowindex];
				}

			} else {
				for (int i = 0; i < HotelConstants.priceStepsLastIndex; i++) {
					if (mSearchParam.getLowestPrice() == HotelConstants.priceSteps[i]) {
						this.m_lowindex = i;
						break;
					}
				}
				if (HotelConstants.priceSteps.length > this.m_lowindex) {
					mSearchParam.LowestPrice = HotelConstants.priceSteps[this.m_lowindex];
				}

			}
		}

		// 读取传入的价格分布
		mPriceRangeData = new Gson().fromJson(getIntent().getStringExtra("pricerange"), PriceRangeData.class);

		// Last guard: an empty or out-of-range range is reset to the full range.
		checkPriceIsAvailable();

	}

    // 价格区间无效时重置为不限
    private void checkPriceIsAvailable() {
        // Resets to the full range when high is not above low or either index is out of bounds;
        // low 6 with high 6 resets to 0 and the last step and drops the distribution.
        if (!isGlobal && !isGat) {
            if (m_highindex <= m_lowindex || m_lowindex < 0 || m_highindex > HotelConstants.priceStepsLastIndex) {
                m_lowindex = 0;
                m_highindex = HotelConstants.priceStepsLastIndex;
                mPriceRangeData = null;
            }
        } else {
            if (m_highindex <= m_lowindex || m_lowindex < 0 || m_highindex > HotelConstants.priceStepsExtendedLastIndex) {
                m_lowindex = 0;
                m_highindex = HotelConstants.priceStepsExtendedLastIndex;
                mPriceRangeData = null;
            }
        }
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.ih_new_map_hotel_list);
    }

    public void initView() {
        // Called from initViewByLocalData; the views set up here must exist before the list, tabs
        // and labels are filled.
        initFullScreen();
        HotelIhotelTogetherABUtils.setActivity(NewHotelListActivity.this);
        main_color = getResources().getColor(R.color.ih_main_color);

        rl_main = (RelativeLayout) this.findViewById(R.id.rl_main);
        layoutHeadSearchBack = (RelativeLayout) this.findViewById(R.id.hotellist_titleheader);
        mHotelListCityBG = (ImageView) findViewById(R.id.hotel_list_citybg);
        mHotelListCityBGZhanWei = findViewById(R.id.hotel_list_citybg_zhanwei);

        tv_stay = (TextView) findViewById(R.id.tv_stay);
        tv_leave = (TextView) findViewById(R.id.tv_leave);

        hotel_specialoffer_checkin = (TextView) findViewById(R.id.hotel_specialoffer_checkin);
        hotel_specialoffer_checkout = (TextView) findViewById(R.id.hotel_specialoffer_checkout);

        mClearHotelKeywordIv = (ImageView) this.findViewById(R.id.hotellist_city_select_search_close);

        hotellist_datelayout = (LinearLayout) findViewById(R.id.hotellist_datelayout);
        mHotelKeywordTv = (EditText) findViewById(R.id.hotel_list_searchet);

        hotellist_datelayout.setOnClickListener(this);
        mClearHotelKeywordIv.setOnClickListener(this);
        mHotelListCityBG.setOnClickListener(this);
        mHotelKeywordTv.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                if (s != null && !TextUtils.isEmpty(s.toString()))
                {
                    mClearHotelKeywordIv.setVisibility(View.VISIBLE);
                }
                else
                {
                    mClearHotelKeywordIv.setVisibility(View.INVISIBLE);
                }
            }
        });
        tv_city_select = (TextView) findViewById(R.id.tv_city_select);
        tv_city_select.setTextColor(main_color);
        tv_city_select.setOnClickListener(this);
        tv_stay.setTextColor(main_color);
        tv_leave.setTextColor(main_color);
        hotel_specialoffer_checkin.setTextColor(main_color);
        hotel_specialoffer_checkout.setTextColor(main_color);

        mHotelsV = (RelativeLayout) findViewById(R.id.hotel_list_hotels);
        mMapV = (FrameLayout) findViewById(R.id.hotel_list_new_map);
        hotel_list_content = (RelativeLayout) this.findViewById(R.id.hotel_list_content);
        mhotelLocationLayout = (LinearLayout) this.findViewById(R.id.hotel_list_location_layout);
        mHotelLocationTv = (TextView) this.findViewById(R.id.hotel_list_location);
        mHotelLocationRdIv =(ImageView) this.findViewById(R.id.hotel_list_location_rd);
        mHotelLocationRdIv.setOnClickListener(this);
        returnTop = (ImageView) findViewById(R.id.returnTop);
        returnTop.setOnClickListener(this);
        listHeaderView = LayoutInflater.from(this).inflate(R.layout.ih_list_header, null);

        // 高度在布局完成后才能取到
        hotel_list_content.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                // Top padding of the list header is the fixed header height plus each visible
                // banner: location bar, city-change tip, new-customer banner. A 200 px header and
                // a visible 60 px location bar give 260 px, so the first row starts below them.
                int pendingHeight = 0;
                if (bNeedShowLocation || mSearchParam.isPinMode)
                {
                    pendingHeight += mhotelLocationLayout.getHeight();
                }
                if (isShowCurrentCityChange && currentCityChangeLayout.getVisibility() == View.VISIBLE) {
                    pendingHeight += currentCityChangeLayout.getHeight();
                }

                if (isShowNewCustomerHongbao && new_customer_hongbao.getVisibility() == View.VISIBLE)
                {
                    pendingHeight += new_customer_hongbao.getHeight();
                }
                listHeaderView.setPadding(0,
                        hotel_list_content.getHeight() + pendingHeight, 0, 0);
            }
        });

        // Sets the city background and title colours before anything reads mHotelListCityBG
        // visibility.
        handleHeadPic();

        // 无房间显示布局
        initHotelListNoResultView();

        // 初始化底部筛选tag部分
        initTagFilterView();

        // 新 快捷筛选item
        initFastFilterViews();

        // 纠错提示view
        initDestinationCorrectTip();

        // 纠错详细信息
        initDestinationCorrectView();

        // 新客户红包入口
        initNewCoustomerHongbaoView();

        // 返回城市切换
        initCurrentCityChangeView();

        mHotelExtraEntranceIv = (ImageView) this.findViewById(R.id.hotel_list_extra_return);
        mHotelExtraEntranceIv.setOnClickListener(this);
        // 额外入口弹出窗
        vipPopupWindow = (VipPopupWindow) findViewById(R.id.hotel_list_extra_return_pop);

        iv_hotel_login_bottom = (ImageView) findViewById(R.id.iv_hotel_login_bottom);

        //延迟加载列表部分UI
        mHotelFilterViewStub = (ViewStub) this.findViewById(R.id.hotel_list_filter_layout_stub);
    }
    @Override
    public void initFullScreen() {
        StatusBarUtil.setFitsSystemWindows(this, true);
        StatusBarUtil.setTranslucentStatus(this);
        // Falls back to a translucent dark status bar when dark status text is not supported.
        if (!StatusBarUtil.setStatusBarDarkText(this, true)) {
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
    }

    @Override
    protected void initViewByLocalData() {
        super.initViewByLocalData();

        initView();

        setCheckInOutData(mSearchParam);
        initListView();

        initKeyWordSearchForList();

        setSortIconRedpot();

        // Labels the price tab from the current step indexes, which checkPriceIsAvailable has
        // already brought into range.
        if (isGlobal || isGat) {
            setPriceRangeRedpot(HotelConstants.priceStepsExtended[m_lowindex], HotelConstants.priceStepsExtended[m_highindex], HotelSearchUtils.starStateFlagsAlt);
        } else {
            setPriceRangeRedpot(HotelConstants.priceSteps[m_lowindex], HotelConstants.priceSteps[m_highindex], HotelSearchUtils.starStateFlags);
        }

        resetBottomFilterIcon();

        resetBottomAreaIcon();

        initBottomRefreshView();

        getIntent().getExtras();
    }

    protected void initListView() {
        hotel_list_activity_float_slide_label = (TextView)findViewById(R.id.hotel_list_activity_float_slide_label);
        hotel_list_activity_float_slide_label.setVisibility(View.GONE);

        // 获得组件
        mListView = (ListView) findViewById(R.id.hotel_list_results);
        animation_layout=(AnimationLayout)findViewById(R.id.animation_layout);

        mListView.setOnItemClickListener(this);
        // 为列表设置 Listener
        mListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Drag handling: pulling down more than 10 px brings the header back;
                        // pushing up by at least the header height hides it, but only when the
                        // list has more than 10 rows.
                        mStartY = (int) event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int moveTop = (int) event.getY() - mStartY;
                        if (moveTop > 10) {
                            if (isHeaderHide) {
                                // 下拉显示输入框
                                showHeader();
                                showHeaderBanners();
                            }
                        } else {// 上拉隐藏输入框
                            if (mListView == null) {
                                return false;
                            }
                            if (mListView.getAdapter() == null) {
                                return false;
                            }
                            int count = mListView.getAdapter().getCount();
                            // Example: with a 300 px header, a drag of -320 px over 25 rows hides
                            // it, while the same drag over 8 rows does not.
                            if (hotel_list_content.getHeight() <= moveTop * -1
                                    && count > 10 && !isHeaderHide) {
                                hideHeader();
                                hideHeaderBanners();
                            }
                        }
                        break;
                }
                return false;
            }
        });

        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // Tracks whether row 0 is on screen for the idle check below.
                if (firstVisibleItem == 0) {
                    isShowFirstItem = true;
                } else {
                    isShowFirstItem = false;
                }

                // Near the end with more to load, marks the load point and removes the "no more"
                // footer, which refreshListView adds back after the page arrives.
                if (hasMoreItems()) {
                    if (totalItemCount > 0) {//过滤掉list绑定数据时的current
                        // 滑动到接近底部时准备加载更多
                        if (firstVisibleItem > 0
                                && (firstVisibleItem + visibleItemCount) >= (m_refreshStartPosition + totalItemCount)) {
                            if (!isRefresing) {
                                isLastRow = true;
                                if (!HotelUtils.isEmptyValue(notResult_footer)) {
                                    mListView.removeFooterView(notResult_footer);
                                }
                            }
                        }
                    }
                }

                // 没有更多数据且滑到底部时只标记一次
                if (totalItemCount > 0 && firstVisibleItem > 0
                        && firstVisibleItem + visibleItemCount >= totalItemCount && !isRefresing
                        && !isAlreadyShowNoResultTips && !hasMoreItems()
                        ) {
                    // Marks the no-more point once per refresh; onRefresh clears the flag.
                    isAlreadyShowNoResultTips = true;
                }
                // 返回顶部
                if (10 < firstVisibleItem + visibleItemCount) {
                    // The back-to-top button shows once more than 10 rows are at or above the
                    // bottom of the screen.
                    if (returnTop.getVisibility() == View.GONE) {
                        returnTop.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (returnTop.getVisibility() == View.VISIBLE) {
                        returnTop.setVisibility(View.GONE);
                    }
                }

                // 更新浮动滑动标签
                if (front) {
                    updateFloatSlideLabel(firstVisibleItem);
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view,
                                             int scrollState) {
                // 滑到底部时加载更多
                if (isLastRow && !isRefresing) {
                    // Sends one load-more post per load; isRefresing blocks repeats until the page
                    // arrives.
                    isRefresing = true;
                    handler.sendEmptyMessage(0);
                }

                switch (scrollState) {
                    // 当不滚动时
                    case SCROLL_STATE_IDLE:
                        if (isShowFirstItem) {
                            if (isHeaderHide) {
                                // 下拉显示输入框
                                showHeader();
                                showHeaderBanners();
                            }
                        }
                        // 判断是否向下滚动
                        int lastVisiblePosition = view.getLastVisiblePosition();
                        // Hides the header after a downward scroll of at least two rows since the
                        // touch began.
                        if (lvindex < lastVisiblePosition - 1 && !isHeaderHide) {
                            hideHeader();
                            hideHeaderBanners();
                        }

                        // The extra entrance button sits 40 dp off the edge while dragging and 15
                        // dp when idle.
                        if (mHotelExtraEntranceIv.getVisibility() == View.VISIBLE)
                        {
                            ((RelativeLayout.LayoutParams) mHotelExtraEntranceIv.getLayoutParams()).setMargins(0, 0, -HotelUtils.dipToPx(NewHotelListActivity.this, 15.0f), HotelUtils.dipToPx(NewHotelListActivity.this, 210.0f));
                            mHotelExtraEntranceIv.requestLayout();
                        }

                        HotelListMvtModule.reportScroll(NewHotelListActivity.this, mSearchResponse, view.getFirstVisiblePosition(), view.getLastVisiblePosition());
                        break;
                    case SCROLL_STATE_TOUCH_SCROLL:
                        lvindex = view.getLastVisiblePosition();
                        // 拖动的时候处理
                        if (mHotelExtraEntranceIv.getVisibility() == View.VISIBLE)
                        {
                            ((RelativeLayout.LayoutParams) mHotelExtraEntranceIv.getLayoutParams()).setMargins(0, 0, -HotelUtils.dipToPx(NewHotelListActivity.this, 40.0f), HotelUtils.dipToPx(NewHotelListActivity.this, 210.0f));
                            mHotelExtraEntranceIv.requestLayout();
                        }
                        break;
                    case SCROLL_STATE_FLING:
                        break;
                    default:
                        break;
                }
            }
        });

        // The header and loading footer are added once; later paths remove and re-add only the
        // other headers and footers.
        mListView.addHeaderView(listHeaderView);
        loading_footer = getLayoutInflater().inflate(R.layout.ih_hotel_listview_footer, null);
        mListView.addFooterView(loading_footer);
    }

    /**
     * 显示日历等标签信息
     * **/
    private void showHeaderBanners() {
        // Shows each banner that its own flag allows; the new-customer banner also needs a
        // logged-out user who has not closed it.
        if(mhotelLocationLayout!=null && (bNeedShowLocation)) {
            mhotelLocationLayout.setVisibility(View.VISIBLE);
        }
        if (currentCityChangeLayout != null && isShowCurrentCityChange) {
            // 显示本地城市切换
            currentCityChangeLayout.setVisibility(View.VISIBLE);
        }
        if (new_customer_hongbao != null && isShowNewCustomerHongbao && isCanShowNewCousTomer && !User.getInstance().isLogin()) {
            // 显示新客户红包View
            new_customer_hongbao.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏日历等标签信息
     * **/
    private void hideHeaderBanners() {
        // Counterpart of showHeaderBanners: hides each banner whose flag is set.
        if(bNeedShowLocation) {
            mhotelLocationLayout.setVisibility(View.GONE);
        }
        if (isShowCurrentCityChange) {
            // 隐藏本地城市切换
            currentCityChangeLayout.setVisibility(View.GONE);
        }
        if (isShowNewCustomerHongbao) {
            // 隐藏新客户红包View
            new_customer_hongbao.setVisibility(View.GONE);
        }

    }

    /**
     * 列表已经能够看到酒店信息时，需要显示输入框 动画效果：上--下 *
     */
    private void showHeader() {
        // Animates the content's top margin from -tempH back to 0 over 100 ms and restores the
        // status bar colour for the current background.
        isHeaderHide = false;
        ValueAnimator animator = ObjectAnimator.ofInt(-tempH, 0);
        animator.setDuration(100);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) hotel_list_content.getLayoutParams();

                params.topMargin = (Integer) animation.getAnimatedValue();

                hotel_list_content.requestLayout();
            }
        });
        animator.start();
        if(mHotelListCityBG.getVisibility() == View.VISIBLE) {
            StatusBarUtil.setStatusBarColor(this, Color.parseColor("#BDECFF"));
        } else {
            StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.ih_common_white));
        }
    }

    /**
     * 列表不能看到酒店信息时，需要隐藏该输入框 动画效果：下--上 *
     */
    private void hideHeader() {
        // Slide distance is the search bar height plus the city background placeholder when
        // visible; tempH keeps it for showHeader.
        if(mHotelListCityBG.getVisibility() == View.VISIBLE) {
            StatusBarUtil.setStatusBarColor(this, Color.parseColor("#F2FBFF"));
        } else {
            StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.ih_common_white));
        }
        isHeaderHide = true;
        //位移 = 搜索框高度 + 城市背景占位高度（若显示的话）
        int topTitleHeaderHeight = 0 ;
        if(mHotelListCityBGZhanWei.getVisibility() == View.VISIBLE) {
            topTitleHeaderHeight = mHotelListCityBGZhanWei.getHeight();
        }
        tempH = layoutHeadSearchBack.getHeight() + topTitleHeaderHeight ;
        ValueAnimator animator = ObjectAnimator.ofInt(0, -tempH);
        animator.setDuration(100);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) hotel_list_content.getLayoutParams();
                params.topMargin = (Integer) animation.getAnimatedValue();
                hotel_list_content.requestLayout();
            }
        });
        animator.start();
    }

    // 列表显示无房间title
    private void initHotelListNoResultView() {

        // Inflated once; refreshListView adds it as a list header only when no hotels came back.
        mNoResultHeaderView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.ih_hotel_list_no_result_header, null);

        hotel_list_no_result_tag_folow = (CheckableFlowLayout) mNoResultHeaderView.findViewById(R.id.hotel_list_no_result_tag_folow);
        hotel_list_noresult_delete_all = (TextView) mNoResultHeaderView.findViewById(R.id.hotel_list_noresult_delete_all);
        hotel_list_noresult_text = (TextView) mNoResultHeaderView.findViewById(R.id.hotel_list_noresult_text);

    }

    /**
     * The four bottom tabs are filter, area, star and price, and sort, in that order; onClick
     * tells them apart by view id.
     */
    private void initTagFilterView() {
        containerOne = (LinearLayout) findViewById(R.id.hotel_list_filter_container_one);
        containerTwo = (LinearLayout) findViewById(R.id.hotel_list_filter_container_two);
        containerThree = (LinearLayout) findViewById(R.id.hotel_list_filter_container_three);
        containerFour = (LinearLayout) findViewById(R.id.hotel_list_filter_container_four);

        containerTextOne = (TextView) findViewById(R.id.hotel_list_filter_tagone);
        containerTextTwo = (TextView) findViewById(R.id.hotel_list_filter_tagytwo);
        containerTextThree = (TextView) findViewById(R.id.hotel_list_filter_tagthree);
        containerTextFour = (TextView) findViewById(R.id.hotel_list_filter_tagfour);

        containerArrowOne = (ImageView) findViewById(R.id.hotel_list_filter_arrowone);
        containerArrowTwo = (ImageView) findViewById(R.id.hotel_list_filter_arrowtwo);
        containerArrowThree = (ImageView) findViewById(R.id.hotel_list_filter_arrowthree);
        containerArrowFour = (ImageView) findViewById(R.id.hotel_list_filter_arrowfour);

        containerOne.setOnClickListener(this);
        containerTwo.setOnClickListener(this);
        containerThree.setOnClickListener(this);
        containerFour.setOnClickListener(this);
        textNormalColor = getResources().getColor(R.color.ih_hotel_list_filter_text_normal);
    }

    private void initFastFilterViews() {
        mFastFilterLayout = findViewById(R.id.hotel_list_fastfilter_layout);
        mFastFilterRecyclerView = findViewById(R.id.hotel_list_fastfilter_recyclerview);
        mFastFilterRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mFastFilterRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                // Same horizontal gap on both sides of each item.
                outRect.set((int) getResources().getDimension(R.dimen.ih_hotel_list_fast_filter_space), 0,
                        (int) getResources().getDimension(R.dimen.ih_hotel_list_fast_filter_space), 0);
            }
        });
        mHotelFastFilterAdapter = new HotelFastFilterAdapter(this, null);
        mHotelFastFilterAdapter.setOnItemClickListener(this);
        mFastFilterRecyclerView.setAdapter(mHotelFastFilterAdapter);
    }

    /**
     * Adds intent filters to leftInfos and mAreaInfos. With extra_indexfrom the lists arrive as
     * JSON, so each tag is re-parsed into a FilterItemResult through fastjson before use.
     */
    private void setIntentFilterData() {
        List<FilterItemResult> temp1 = null;
        if (getIntent().hasExtra("hotelfilterinfo_left")) {
            ArrayList<HotelSearchChildDataInfo> leftFilterInfos = null;
            if (!getIntent().getBooleanExtra("extra_indexfrom", false)) {
                leftFilterInfos = (ArrayList<HotelSearchChildDataInfo>) getIntent().getSerializableExtra(
                        "hotelfilterinfo_left");
            } else {
                String intentDate = getIntent().getStringExtra("hotelfilterinfo_left");
                if (!TextUtils.isEmpty(intentDate)) {
                    Gson gson = new Gson();
                    leftFilterInfos = gson.fromJson(intentDate, new TypeToken<ArrayList<HotelSearchChildDataInfo>>() {
                    }.getType());

                    for (int i = 0; i < leftFilterInfos.size(); i++) {
                        JSONArray jsonArray = new JSONArray();
                        jsonArray.add(leftFilterInfos.get(i).getTag());
                        JSONObject jsonObject = jsonArray.getJSONObject(0);
                        FilterItemResult result = JSON.parseObject(jsonObject.toJSONString(), FilterItemResult.class);
                        leftFilterInfos.get(i).setTag(result);
                    }
                }
            }
            temp1 = HotelFilterUtils.toFilterItemResults(leftFilterInfos);
        }

        if (leftInfos == null) {
            leftInfos = new ArrayList<>();
        }

        if (temp1 != null && !temp1.isEmpty()) {
            leftInfos.addAll(temp1);
        }

        // Red-packet entries add one availability filter: type 0 adds createAvailableItem(1) and
        // type 1 adds createAvailableItem(2).
        if (redPacketTypeId >= 0) {
            if (redPacketTypeId == 0) {
                leftInfos.add(HotelFilterUtils.createAvailableItem(1));
            } else if (redPacketTypeId == 1) {
                leftInfos.add(HotelFilterUtils.createAvailableItem(2));
            }
        }

        HotelSearchChildDataInfo tempArea = null;
        if (getIntent().hasExtra("hotelfilterinfo_area")) {
            if (!getIntent().getBooleanExtra("extra_indexfrom", false)) {
                tempArea = (HotelSearchChildDataInfo) getIntent().getSerializableExtra(
                        "hotelfilterinfo_area");
            } else {
                String intentDate = getIntent().getStringExtra("hotelfilterinfo_area");
                if (!TextUtils.isEmpty(intentDate)) {
                    Gson gson = new Gson();
                    tempArea = gson.fromJson(intentDate, HotelSearchChildDataInfo.class);

                    if (tempArea != null) {
                        JSONArray jsonArray = new JSONArray();
                        jsonArray.add(tempArea.getTag());
                        JSONObject jsonObject = jsonArray.getJSONObject(0);
                        FilterItemResult result = JSON.parseObject(jsonObject.toJSONString(), FilterItemResult.class);
                        tempArea.setTag(result);
                    }
                }
            }
        }

        if (mAreaInfos == null) {
            mAreaInfos = new ArrayList<>();
        }

        if (tempArea != null) {
            //保存区域到下一页需要显示
            mAreaInfos.add(tempArea);
        }
    }

    /**
     * Fills session, GPS and paging into the JSON about to be sent. The page index comes from
     * hotels already held at 20 per page: none gives 0, 20 gives 1, 21 gives 2, 40 gives 2. The
     * same index is written back to mSearchParam.
     */
    protected boolean preRefresh(Object object) {
        if (mSearchParam == null) {
            mSearchParam = new HotelSearchParam();
        }
        mSearchParam.SessionId = HotelSearchUtils.searchCity;
        mSearchParam.GuestGPS = HotelSearchUtils.latLonInfo;
        // 每页20条，按已加载的酒店数计算下一页
        mSearchParam.PageIndex = mSearchResponse == null || mSearchResponse.getHotelList() == null || mSearchResponse.getHotelList().size() == 0 ? 0
                : ((mSearchResponse.getHotelList().size() - 1) / 20 + 1);
        // The object must be the JSONObject made from mSearchParam; any other type fails the cast
        // and is only logged.
        try {
            ((JSONObject) object).put("SessionId", mSearchParam.SessionId);
            ((JSONObject) object).put("GuestGPS", mSearchParam.GuestGPS);
            ((JSONObject) object).put("PageSize", 20);
            ((JSONObject) object).put("PageIndex", mSearchParam.PageIndex);
        } catch (Exception e) {
            LogWriter.logException("NewHotelListActivity", 0, e);
        }
        return false;
    }

    /**
     * Routes every response by its tag. A body that parses to null returns early, but finally
     * still hands the response to the base class.
     */
    @Override
    public void onTaskPost(ElongRequest request, IResponse<?> response) {
        if (response == null) {
            super.onTaskPost(request, response);
            return;
        }
        try {
            JSONObject json = (JSONObject) JSONObject.parse(((StringResponse) response).getContent());
            if (json == null) {
                return;
            }
            // A list response makes the list header visible again; the banner hide methods hid it
            // before the request.
            Object mark = request.getRequestOption().getTag();
            if (mark instanceof Integer && ((Integer) mark).intValue() == 2
                    && listHeaderView != null) {
                listHeaderView.setVisibility(View.VISIBLE);
            }
            boolean isError = json.getBooleanValue("IsError");
            // A list error carrying the promotion code shows the server message, and confirming
            // resets the dates to the server's currentTime, which reloads the list.
            boolean isPromotionLogin = json.getString("ErrorCode").equals(HotelConstants.promotionCode);
            if (mark instanceof Integer && ((Integer) mark).intValue() == 2
                    && isError && isPromotionLogin) {
                if (isFirstLoad) {
                    if (hotelListSkeleton != null) {
                        isFirstLoad = false;
                        hotelListSkeleton.showNormalContent();
                        new Thread(new LoadAds()).start();
                        hotelListSkeleton = null;
                    }
                }
                DialogUtils.showConfirmDialog(this, null, json.getString("ErrorMessage"),
                        new TELongDialogInterface.OnClickListener() {

                            @Override
                            public void onClick(int type) {
                                final Date date = json.getDate("currentTime");
                                setExactTime(date);
                            }
                        });
                return;
            }
            // A first-page list error without a hotel list shows the empty picture and skips the
            // rest of the handling.
            if (mark instanceof Integer && ((Integer) mark).intValue() == JSONTASK_HOTELLISTV4 && isError && mSearchParam.getPageIndex() == 0) {
                if (isFirstLoad) {
                    if (hotelListSkeleton != null) {
                        isFirstLoad = false;
                        hotelListSkeleton.showNormalContent();
                    }
                }
                if (HotelUtils.isEmptyValue(json.getString("HotelList"))) {
                    showNoHotelView();
                    return;
                }
            }
            // Responses failing the quiet check: ads and tag 92 are dropped, a failed coupon popup
            // with a pending login tip reloads the list and red packets, and a failed red-packet
            // call hides and resets the banner.
            if (!checkJSONResponseNoDialog(json) && mark instanceof Integer) {
                int markInt = (Integer) mark;
                if (markInt == JSONTASK_GET_ADS_FORM_ONECITY) {
                    return;
                } else if (markInt == JSONTASK_GET_ENCOURAGE_COUPON_POP) {
                    if (appLoginTipType != 0) {
                        appLoginTipType = 0;
                        clearLocalHotelData();
                        productRequest();
                        HotelListRequest.requestRedPackets(NewHotelListActivity.this, mSearchParam, isGlobal, isGat);
                    }
                    return;
                } else if (markInt == JSONTASK_GET_T_RED_PACKAGE) {
                    if (moduleHongBao != null) {
                        moduleHongBao.hideBanner();
                        moduleHongBao.reset();
                        isShowHongBao = false;
                    }
                    return;
                } else if (markInt == 92) {
                    return;
                }
            }
            // Successful responses are dispatched by tag and never reach the loading-dismiss
            // message below.
            if (checkJSONResponse(json) && mark instanceof Integer) {
                switch ((Integer) mark) {
                    case JSONTASK_GET_ADS_FORM_ONECITY:
                        hotelListAdv = JSON.parseObject(json.toString(), GetListCityAdvInfo.class).listCityAdvInfo;
                        processAdvBannerResult();
                        break;
                    case JSONTASK_HOTELLISTV4:
                        // The list is parsed on a new thread and handed back through message 0, so
                        // onRefresh runs on the main thread with newResult already set.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                newResult = null;
                                newResult = JSON.toJavaObject(json, HotelListResponse.class);
                                if (HotelUtils.isContextNotNull(NewHotelListActivity.this)) {
                                    //刷新限时抢购时间
                                    HotelUtils.refreshFlashSale(newResult);
                                }
                                Message msg = new Message();
                                msg.what = 0;
                                transJsonHandler.sendMessage(msg);
                            }
                        }).start();
                        netErrorGone();
                        break;
                    case JSONTASK_GETLOGINGIFTLIST:
                        processHongbaoResult(json);
                        break;
                    case JSONTASK_GETVIP:
                        bonusForEnhanceCouponResult(json);
                        break;
                    case JSONTASK_GET_ENCOURAGE_COUPON_POP:
                        if (HotelUtils.isContextNotNull(getApplicationContext())) {
                            processOfRequestEncourageCouponT(json);
                        } else {
                            processOfRequestEncourageCouponE(json);
                        }
                        break;
                    case JSONTASK_GET_T_RED_PACKAGE:
                        processOfGetRedPackage(json);
                        break;
                    case JSONTASK_GET_PROMOTE_XIECHENG_UNLOGIN:
                        processContentXieChengUnLogin(json);
                        break;
                    case JSONTASK_GET_EQUITY_TIPS:
                        processContentResourceEquity(json);
                        break;
                    // Region list for the search range panel.
                    case 92:
                        GetFilterItemSearchResp regionResp = HotelFilterUtils.parseRegionSearchResp(json);
                        searchRangeFilterList = null;
                        if (regionResp != null) {
                            searchRangeFilterList = regionResp.getRegion();
                        }
                        break;
                    default:
                        break;
                }
                return;
            }
            // Responses not dispatched above dismiss the loading view and footer.
            Message msg = new Message();
            msg.what = 1;
            transJsonHandler.sendMessage(msg);
        } catch (JSONException e) {
            LogWriter.logError("NewHotelListActivity", "", e);
            // A parse failure also ends a pending load-more so scrolling can trigger it again.
            isRefresing = false;
        } finally {
            super.onTaskPost(request, response);
        }
    }

    /**
     * Takes the first content item only when its position id is "nonmember", and passes its text
     * to the adapter; the text is also forwarded to details later.
     */
    private void processContentXieChengUnLogin(JSONObject json) {
        try {
            if (json == null || json.getBooleanValue("IsError")) {
                return;
            }

            ContentResourceResult targetResult = JSON.toJavaObject(json, ContentResourceResult.class);
            if (targetResult == null) {
                return;
            }

            List<ResourceContent> resultList = targetResult.getContentList();
            if (resultList != null && resultList.size() > 0 && resultList.get(0).getPositionId().equals("nonmember")) {
                strPromoteXieChengUnLogin = resultList.get(0).getContent();
                if (m_baseAdapter != null) {
                    m_baseAdapter.setStrPromoteXieChengTips(strPromoteXieChengUnLogin, true);
                }
            }
        } catch (Exception e) {
            LogWriter.logError("NewHotelListActivity", "", e);
        }
    }


    /**
     * This handles the encourage coupon response. A promote login pop takes priority. With a
     * pending login tip, the flag is cleared and the code picks, in order, the login tip, the
     * coupon web page, or a reload of the list and red packets. Without a pending tip, the pop is
     * shown at once unless the list result is missing, or it has tip type 1 while the extra
     * entrance icon is shown. In that case HANDLE_ENCOURAGEC_COUPON is posted 300 ms later.
     */
    private void processOfRequestEncourageCouponT(JSONObject object) {
        // onTaskPost picks this version when isContextNotNull(getApplicationContext()) is true;
        // the steps match processOfRequestEncourageCouponE.
        try {
            encouragePopupResp = JSON.toJavaObject(object, CouponPopupResp.class);
            if (hotelLoginModule != null && encouragePopupResp.promoteLoginShow) {
                hotelLoginModule.showPromoteLogin(encouragePopupResp);
                return;
            }
            if (appLoginTipType != 0) {
                appLoginTipType = 0;
                if (hotelOperationModule != null && encouragePopupResp.promoteLoginShow) {
                    hotelOperationModule.showPromoteLoginTip(encouragePopupResp);
                } else if (encouragePopupResp != null && encouragePopupResp.show && HotelUtils.isNotBlank(encouragePopupResp.url)) {
                    showEncourageCouponPop();
                } else {
                    productRequest();
                    HotelListRequest.requestRedPackets(NewHotelListActivity.this, mSearchParam, isGlobal, isGat);
                }

            } else {
                if (newResult != null && (newResult.getEnHanceCouponTipType() != 1
                        || !isShowExtraEntranceIv)) {
                    showEncourageCouponPop();
                } else {
                    Message msg = new Message();
                    msg.what = HANDLE_ENCOURAGEC_COUPON;
                    transJsonHandler.sendMessageDelayed(msg, 300);
                }

            }
        } catch (JSONException e) {
            LogWriter.logError("NewHotelListActivity", "", e);
        }
    }

    /**
     * Same steps as processOfRequestEncourageCouponT; used when the context check in onTaskPost
     * fails.
     */
    private void processOfRequestEncourageCouponE(JSONObject object) {
        try {
            encouragePopupResp = JSON.toJavaObject(object, CouponPopupResp.class);
            if (hotelLoginModule != null && encouragePopupResp.promoteLoginShow) {
                hotelLoginModule.showPromoteLogin(encouragePopupResp);
                return;
            }
            if (appLoginTipType != 0) {
                appLoginTipType = 0;
                if (hotelOperationModule != null && encouragePopupResp.promoteLoginShow) {
                    hotelOperationModule.showPromoteLoginTip(encouragePopupResp);
                } else if (encouragePopupResp != null && encouragePopupResp.show && HotelUtils.isNotBlank(encouragePopupResp.url)) {
                    showEncourageCouponPop();
                } else {
                    productRequest();
                    HotelListRequest.requestRedPackets(NewHotelListActivity.this, mSearchParam, isGlobal, isGat);
                }
            } else {
                if (newResult != null && (newResult.getEnHanceCouponTipType() != 1
                        || !isShowExtraEntranceIv)) {
                    showEncourageCouponPop();
                } else {
                    Message msg = new Message();
                    msg.what = HANDLE_ENCOURAGEC_COUPON;
                    transJsonHandler.sendMessageDelayed(msg, 300);
                }
            }
        } catch (JSONException e) {
            LogWriter.logError("NewHotelListActivity", "", e);
        }
    }

    /**
     * When the context check passes, the coupon URL is opened, and only for non-global searches.
     * Otherwise the red packet provider URL is opened. Both use ACTIVITY_ENCOURAGE_COUPON_POP.
     * Only the coupon URL path clears encouragePopupResp, so the provider response stays set for a
     * later call.
     */
    private void showEncourageCouponPop() {
        if (HotelUtils.isContextNotNull(getApplicationContext())) {
            if (!isGlobal && encouragePopupResp != null && encouragePopupResp.show && HotelUtils.isNotBlank(encouragePopupResp.url)) {
                Intent intent = new Intent(this, TEWebViewUtils.class);
                intent.putExtra("webview_url", encouragePopupResp.url);
                startActivityForResult(intent, ACTIVITY_ENCOURAGE_COUPON_POP);
                encouragePopupResp = null;
                return;
            } else if (encouragePopupResp != null && !com.velralio.utils.StringUtils.isEmpty(encouragePopupResp.redpacketProviderUrl)) {
                Intent intent = new Intent(this, TEWebViewUtils.class);
                intent.putExtra("webview_url", encouragePopupResp.redpacketProviderUrl);
                startActivityForResult(intent, ACTIVITY_ENCOURAGE_COUPON_POP);
                return;
            }
        } else {
            // Without the context, the coupon URL opens through openWebViewWithArgs, and normal
            // coupons are offered in a popup whose refresh reloads the list and red packets.
            if (!isGlobal && encouragePopupResp != null && encouragePopupResp.show && HotelUtils.isNotBlank(encouragePopupResp.url)) {
                HotelUtils.openWebViewWithArgs(NewHotelListActivity.this, encouragePopupResp.url, "",
                        11, false, true);
                encouragePopupResp = null;
                return;
            }

            if (encouragePopupResp != null && encouragePopupResp.noramlCoupons != null
                    && encouragePopupResp.noramlCoupons.size() > 0) {
                HotelGetRedPackageWindow packageWindow = new HotelGetRedPackageWindow(
                        NewHotelListActivity.this, encouragePopupResp.noramlCoupons);
                packageWindow.showAtLocation(getWindow().getDecorView(),
                        Gravity.CENTER, 0, 0);
                packageWindow.setReturnListener(new HotelGetRedPackageWindow.HotelGetRedPackageListener() {

                    @Override
                    public void onRefresh() {
                        productRequest();
                        HotelListRequest.requestRedPackets(NewHotelListActivity.this, mSearchParam, isGlobal, isGat);
                    }
                });
            }

        }
    }

    /**
     * Parses the equity content and looks for a first item with position id "HotelRightsNotice".
     */
    private void processContentResourceEquity(JSONObject json) {
        try {
            if (json == null || json.getBooleanValue("IsError")) {
                return;
            }

            ContentResourceResult targetResult = JSON.toJavaObject(json, ContentResourceResult.class);
            if (targetResult == null) {
                return;
            }

            List<ResourceContent> resultList = targetResult.getContentList();
            if (resultList != null && resultList.size() > 0
                    && resultList.get(0).getPositionId().equals("HotelRightsNotice")) {
                resultList.get(0).getContent();
            }
        } catch (Exception e) {
            LogWriter.logError("NewHotelListActivity", "", e);
        }
    }

    /**
     * Shows or hides the red-packet banner. With a tip, the module is created on first use, given
     * the search param and city, and its banner replaces the big operating bar.
     */
    private void processOfGetRedPackage(JSONObject result) {
        try {
            redPackageInfo = JSON.toJavaObject(result, GetTCRedPackageInfoResp.class);
            if (redPackageInfo != null && redPackageInfo.tcCouponTip != null) {
                if (moduleHongBao == null) {
                    initModuleHongBao();
                }
                moduleHongBao.updateRedPacket(redPackageInfo, null);
                moduleHongBao.setSearchParam(mSearchParam);
                if (mSearchParam != null) {
                    moduleHongBao.setCityId(mSearchParam.CityID);
                }
                layoutHongBao = moduleHongBao.getBannerLayout();
                isShowHongBao = moduleHongBao.isRedPacketVisible();

                // With the operating bar gone, a type-16 tip no longer blocks the advertisement,
                // so it is evaluated again.
                if (isShowHongBao) {
                    findViewById(R.id.hotel_operation_info).setVisibility(View.GONE);
                    if (mSearchResponse != null && mSearchResponse.getBigOperatingTip() != null && mSearchResponse.getBigOperatingTip().getType() == 16) {
                        processAdvBannerResult();
                    }
                }
                // Re-pads the associate container after the banner changed size; the module is
                // created in showAssociateInfo during onRefresh.
                associateInfoModule.adjustContainerPadding();
            } else {
                if (moduleHongBao != null) {
                    moduleHongBao.hideBanner();
                    moduleHongBao.reset();
                    isShowHongBao = false;
                }
            }
        } catch (Exception e) {
            LogWriter.logExceptionWithLevel(e, 0);
        }
    }

    /**
     * Builds the module on listHeaderView, using the latest result's exclusive-discount flag when
     * a result exists.
     */
    private void initModuleHongBao() {
        if (newResult != null) {
            moduleHongBao = new HotelModuleRedPackageCommon(listHeaderView, this, 0,
                    isGlobal, isGat, newResult.useExclusiveDiscount);
        } else {
            moduleHongBao = new HotelModuleRedPackageCommon(listHeaderView, this, 0,
                    isGlobal, isGat, false);
        }
        moduleHongBao.bindViews(false);
        // The lowest bit of booleanFlag, copied from the response in onRefresh, enables the
        // module.
        if ((mSearchParam.booleanFlag & 1) == 1) {
            moduleHongBao.setEnabled(true);
        }
        moduleHongBao.setClickListener();
        moduleHongBao.setCallerListener(new HotelModuleRedPackageCommon.HotelCallerListener() {

            @Override
            public void updateData() {
                HotelListRequest.requestRedPackets(NewHotelListActivity.this, mSearchParam, isGlobal, isGat);
            }
        });
    }


    /**
     * 获取到服务器时间后要设置exact型服务器时间
     */
    private void setExactTime(Date date) {
        // Check-in becomes the server time and check-out the next day; refreshCheckinOutUI saves
        // both and reloads.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        mSearchParam.CheckInDate = calendar;
        mSearchParam.CheckOutDate = DateTimeUtils.addDays(calendar, 1);
        refreshCheckinOutUI();
    }

    /**
     * 设置请求参数，并刷新UI上的数据日期
     */
    private void refreshCheckinOutUI() {
        // Label update, save and request happen together so the shown dates always match what was
        // sent.
        setCheckInOutData(mSearchParam);
        HotelSearchUtils.saveSearchDates(mSearchParam.CheckInDate, mSearchParam.CheckOutDate);
        productRequest();

    }

    /**
     * Clears isShowAdv first, so a missing advertisement or a cache decision not to show it leaves
     * the banner off at the next refresh.
     */
    private void processAdvBannerResult() {
        isShowAdv = false;
        if (hotelListAdv == null) {
            return;
        }
        ListCityAdvInfoCache cache = new ListCityAdvInfoCache();
        // 活动ID不为空且缓存判断需要展示时才展示
        if (!com.velralio.utils.StringUtils.isEmpty(hotelListAdv.getActivityId())
                && cache.shouldFetchAdv(hotelListAdv.getActivityId())) {
            showListAvd(hotelListAdv);
        }
    }

    /**
     * Merges the parsed page and rebuilds the screen. The first result becomes mSearchResponse
     * itself; later results, including first pages after clearLocalHotelData, are appended to it
     * by cloneSearchResponse.
     */
    @Override
    public void onRefresh() {

        // Guarantees a result with a list even if parsing produced nothing.
        if (newResult == null) {
            newResult = new HotelListResponse();
        }
        if (newResult.HotelList == null) {
            newResult.HotelList = new ArrayList<>();
        }

        if (mSearchResponse != null) {
            cloneSearchResponse();
            isRefresing = false;
        } else {
            mSearchResponse = newResult;
        }

        // With priceFilterEnabled the talent recommendations are dropped.
        if (HotelConstants.priceFilterEnabled && mSearchResponse != null && mSearchResponse.talentRecommends.size() > 0) {
            mSearchResponse.talentRecommends.clear();
        }

        HotelListMvtModule.reportSearchInfo(this, mSearchResponse, "list_hotellist");

        // Marks browsed hotels before the adapter draws them.
        HotelSearchUtils.markBrowsedHotels(this,
                mSearchResponse.SurroundRecomHotels);
        HotelSearchUtils.markBrowsedHotels(this, mSearchResponse.HotelList);
        refreshListView();
        if (front) {
            isNeedRefreshMap = true;
        }
        {
            // booleanFlag and the session id carry into later requests.
            mSearchParam.booleanFlag = mSearchResponse.booleanFlag;
            if (com.velralio.utils.StringUtils.isNotEmpty(mSearchResponse.SessionId)) {
                HotelSearchUtils.searchCity = mSearchResponse.SessionId;
            }
            // First-page work only: login banner, the hotel count toast placed above the bottom
            // login image, bringing the header back, and reporting rows 0 to 4.
            if (mSearchParam.getPageIndex() == 0) {
                // 底部也增加一个bar
                showBottomLoginPhoto();
                if (front) {
                    HotelUtils.showToastAt(this, getString(R.string.ih_total) +
                            mSearchResponse.HotelCount +
                            getString(R.string.ih_much_select_hotel), 0, iv_hotel_login_bottom.getLayoutParams().height + HotelUtils.dipToPx(this, 24.0F));
                }
                if (isHeaderHide) {
                    showHeader();
                    showHeaderBanners();
                }
                HotelListMvtModule.reportScroll(this, mSearchResponse, 0, 4);
            }
        }
        setOperationBar();
        resetBottomAreaIcon();
        setSortIconRedpot();
        showSimpleRecommend();

        //刷新顶部已订酒店列表通知模块
        showBookedListInfo();

        //刷新快速选房新模块
        handFastFilterInfos();

        refreshNewCustomerHongbaoView();

        showHotelExtradiscountEntrance();

        showAssociateInfo();

        // In list mode the red-packet banner also needs a logged-in user, and the advertisement
        // hides when a type-16 operating tip is present; outside list mode both stay hidden.
        if (front) {
            if (isShowHongBao) {
                if (layoutHongBao != null && User.getInstance().isLogin()) {
                    layoutHongBao.setVisibility(View.VISIBLE);
                }
            }
            if (isShowAdv) {
                if (mSearchResponse != null && mSearchResponse.getBigOperatingTip() != null && mSearchResponse.getBigOperatingTip().getType() == 16){
                    findViewById(R.id.rl_hotel_list_prepay_five_discount).setVisibility(View.GONE);
                }else{
                    findViewById(R.id.rl_hotel_list_prepay_five_discount).setVisibility(View.VISIBLE);
                }
            } else {
                findViewById(R.id.rl_hotel_list_prepay_five_discount).setVisibility(View.GONE);
            }
        } else {
            if (layoutHongBao != null) {
                layoutHongBao.setVisibility(View.GONE);
            }
            findViewById(R.id.rl_hotel_list_prepay_five_discount).setVisibility(View.GONE);

        }

        // Resets the one-time no-more flag for the new data.
        isAlreadyShowNoResultTips = false;
        {
            if (isShowCurrentCityChange) {
                currentCityChangeLayout.setVisibility(View.VISIBLE);
            } else {
                currentCityChangeLayout.setVisibility(View.GONE);
            }
        }
        // Pin mode keeps its own location bar text.
        if (!mSearchParam.isPinMode) {
            refreshLocationBar();
        }

        // Shows the mileage image toast when the result carries a URL.
        showPopMessage(newResult.getMileageImgUrl());

        //底部增加一个异步刷新酒店列表的一段动画
        addAsyncRefreshHotelList();

        // Red packets are requested only for a first page that returned hotels.
        if(mSearchParam.getPageIndex() == 0 && !newResult.getHotelList().isEmpty()){
            HotelListRequest.requestRedPackets(this, mSearchParam, isGlobal, isGat);
        }
    }


    /**
     * 初始化底部菊花控件
     */
    private void initBottomRefreshView(){
        // Replaces any previous progress view and starts hidden.
        FrameLayout pb_frame = (FrameLayout) findViewById(R.id.hotel_list_pb_frame);
        pb_frame.removeAllViews();
        bottomRefreshProgressBarItemView = new BottomRefreshProgressBarItemView(this);
        pb_frame.addView(bottomRefreshProgressBarItemView);
        hideBottomRefreshView(true);
    }

    /**
     * 隐藏底部菊花
     */
    private void hideBottomRefreshView(boolean isForceHide){
        // A forced hide stops the increment and hides at once; otherwise an incrementing bar is
        // stopped and left to the end callback, and an idle one is hidden.
        if(isForceHide){
            bottomRefreshProgressBarItemView.stopIncrement(bottomRefreshCallBack);
            bottomRefreshProgressBarItemView.setVisibility(View.GONE);
        }else{
            if(bottomRefreshProgressBarItemView.isIncrementMode()){
                bottomRefreshProgressBarItemView.stopIncrement(bottomRefreshCallBack);
            }else{
                bottomRefreshProgressBarItemView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 添加异步刷新酒店列表数据
     */
    private void addAsyncRefreshHotelList(){
        // Only the latest page's hotels with refreshStatus 1 are queued for price refresh; the
        // bottom bar starts only for page 0.
        if(mSearchResponse == null || mSearchResponse.getHotelList() == null || mSearchResponse.getHotelList().isEmpty()){//第一页没有酒店数据
            return;
        }
        initAsyncRefreshHotelList();
        List<String> asyncHotelIdList = getAsyncRefreshHotelListIds();
        if(asyncHotelIdList != null && asyncHotelIdList.size() > 0 && mSearchParam != null){
            if(mSearchParam.getPageIndex() == 0){//底部菊花第一次展示出来
                hideBottomRefreshView(false);
                bottomRefreshProgressBarItemView.startIncrement(bottomRefreshCallBack);
                bottomRefreshProgressBarItemView.setVisibility(View.VISIBLE);
            }

            asyncRefreshHotelListManager.addAsyncRefreshHotelIds(asyncHotelIdList,0, mSearchParam.getPageIndex(),mLocalTimeZone);
        }
    }

    /**
     * 获取异步刷新的酒店列表ID
     * @return
     */
    public List<String> getAsyncRefreshHotelListIds(){
        // Ids come from newResult, the latest page, not the merged list.
        if(newResult == null || newResult.getHotelList() == null || newResult.getHotelList().isEmpty()){
            return new ArrayList<String>();
        }
        List<String> hotelIdList = new ArrayList<String>();
        for(HotelListItem hotelItem : newResult.getHotelList()){
            if(hotelItem != null && hotelItem.refreshStatus == 1){
                hotelIdList.add(hotelItem.getHotelId());
            }
        }
        return hotelIdList;
    }

    /**
     * 初始化异步刷新酒店执行&回调
     */
    private void initAsyncRefreshHotelList(){
        // The callback is set again on every call and pushes refreshed prices to the adapter; the
        // bar hides when the refresh ends for price type 0.
        if (asyncRefreshHotelListManager == null){
            asyncRefreshHotelListManager = new AsyncRefreshHotelListManager();
        }

        if (mSearchResponse != null && mSearchParam != null){
            asyncRefreshHotelListManager.setSearchCondition(mSearchParam.CheckInDate,mSearchParam.CheckOutDate,mSearchParam.CityID,mSearchResponse.asyncReqStep,
                    mSearchParam.CityName);
        }

        asyncRefreshHotelListManager.setCallback(new AsyncRefreshHotelListManager.IAsyncRefreshHotelListCallback() {
            @Override
            public void onRefreshHotelList(List<AsyncRefreshHotelListManager.AsyncRefreshHotelListCallbackEntity> callbackEntities, boolean isAsyncRefreshEnd, int priceType) {
                if(isAsyncRefreshEnd && priceType == 0){
                    hideBottomRefreshView(true);
                }
                m_baseAdapter.updateRefreshPriceForListData(callbackEntities);
            }
        });
    }

    /**
     * 关闭异步刷新酒店列表模块
     */
    private void closeAsyncRefreshHotelList(){
        // Stops queued refreshes so no callback updates the adapter after a new region or destroy.
        if(asyncRefreshHotelListManager != null){
            asyncRefreshHotelListManager.stop();
            asyncRefreshHotelListManager = null;
        }
        hideBottomRefreshView(true);
    }

    /**
     * 刷新滑动位置浮标
     *
     * @param lastVisibleItemPosition
     */
    private void updateFloatSlideLabel(int lastVisibleItemPosition) {
        // Global searches only. Shows "position/total" from the first visible row plus one, hiding
        // it when out of range or a filter panel is open. First visible 9 with 120 hotels gives
        // "10/120".
        if (!isGlobal) {
            return;
        }
        lastVisibleItemPosition = lastVisibleItemPosition + 1;
        int totalHotelCount = 0;
        if (mSearchResponse != null) {
            totalHotelCount = mSearchResponse.HotelCount;
        }
        if (lastVisibleItemPosition <= 0
                || totalHotelCount <= 0
                || lastVisibleItemPosition > totalHotelCount
                || isFilterShow()) {
            hotel_list_activity_float_slide_label.setVisibility(View.GONE);
            clearFloatSlideLabelMsg();
        } else {
            hotel_list_activity_float_slide_label.setVisibility(View.VISIBLE);
            String text = lastVisibleItemPosition + "/" + totalHotelCount;
            hotel_list_activity_float_slide_label.setText(text);
            sendFloatSlideLabelStopMsg();
        }
    }

    /**
     * 是否显示了筛选浮层
     *
     * @return
     */
    private boolean isFilterShow() {
        return mHotelFilterLayout != null && mHotelFilterLayout.getVisibility() == View.VISIBLE;
    }

    private void clearFloatSlideLabelMsg() {
        if (handlerFloatSlideLable != null) {
            handlerFloatSlideLable.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Each update reschedules the fade so it runs 2 seconds after the last scroll.
     */
    private void sendFloatSlideLabelStopMsg() {
        clearFloatSlideLabelMsg();
        Message msg = handlerFloatSlideLable.obtainMessage();
        handlerFloatSlideLable.sendMessageDelayed(msg, 2000);
    }

    /**
     * The module is created once with its two login request codes, then shows the response's
     * promote-login banners.
     */
    private void showBottomLoginPhoto() {
        if (newResult != null) {
            if (hotelLoginModule == null) {
                hotelLoginModule = new HotelLoginModule(this, 0);
                hotelLoginModule.setRequestCodes(ACTIVITY_RESULT_PROMORE_LOGIN, ACTIVITY_RESULT_PROMORE_LOGIN_POP);
            }
            hotelLoginModule.showBanner(newResult.getPromoteLoginBannerList(), front);
        }
    }

    /**
     * 设置运营位bar
     */
    private void setOperationBar() {
        // The red-packet banner takes the operating bar's place.
        if (isShowHongBao) {
            findViewById(R.id.hotel_operation_info).setVisibility(View.GONE);
            return;
        }
        if (mSearchResponse != null && listHeaderView != null) {
            BigOperatingTip bigOperatingTip = mSearchResponse.getBigOperatingTip();
            if (bigOperatingTip != null) {
                //大运营位入口
                int type = bigOperatingTip.getType();
                // The first tip builds the module and records one show in the tip cache; later
                // tips only update the module. Type 3 tips also get the promote-login request
                // codes.
                if (hotelOperationModule == null) {
                    hotelOperationModule = new HotelOperationModule(this, listHeaderView, bigOperatingTip, 0);
                    hotelOperationModule.updateView();
                    hotelOperationModule.setOperationClickListener(new operationClickEventInterfeace());
                    hotelOperationModule.setRefreshHotelListListener(new refreshHotelListInterfeace());
                    setBigOperationTipCacheInfo();
                } else {
                    hotelOperationModule.updateTip(bigOperatingTip);
                }
                if (type == 3) {
                    hotelOperationModule.setLoginParams(ACTIVITY_RESULT_PROMORE_LOGIN, ACTIVITY_RESULT_PROMORE_LOGIN_POP);
                }
                findViewById(R.id.hotel_operation_info).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.hotel_operation_info).setVisibility(View.GONE);
            }
        }
    }

    private void setBigOperationTipCacheInfo(){
        setBigOperationTipCacheInfo( null);
    }

    /**
     * Records one show of a big operating tip in the cached list stored under
     * "BigOperatingTipCacheInfo". A new activity id is appended with count 1; an existing one goes
     * from n to n + 1, or back to 1 with a fresh time when the tip asks for a cache time update.
     */
    public void setBigOperationTipCacheInfo(BigOperatingTip bigOperatingTipPara) {
        SimpleDateFormat sdf = HotelUtils.newGmt8DateFormat("yyyy-MM-dd HH:mm:ss");
        BigOperatingTip bigOperatingTip;

        if(bigOperatingTipPara == null){
            bigOperatingTip = mSearchResponse.getBigOperatingTip();
        }else{
            bigOperatingTip = bigOperatingTipPara;
        }

        if (bigOperatingTip != null) {
            BigOperatingTipCacheInfo bigOperatingTipCacheInfo = new BigOperatingTipCacheInfo();
            bigOperatingTipCacheInfo.setActivityId(bigOperatingTip.getId());
            bigOperatingTipCacheInfo.setFrequencyType(bigOperatingTip.getFrequencyType());
            bigOperatingTipCacheInfo.setActivityShowTimes(1);
            bigOperatingTipCacheInfo.setActivityLatestTime(sdf.format(System.currentTimeMillis()));
            List<BigOperatingTipCacheInfo> listLocalCacheIds = HotelOperationModule.getCachedTipList();
            boolean isLocalExisted = false;
            if (listLocalCacheIds == null || listLocalCacheIds.isEmpty()) {
                if (listLocalCacheIds == null) {
                    listLocalCacheIds = new ArrayList<BigOperatingTipCacheInfo>();
                }
                listLocalCacheIds.add(bigOperatingTipCacheInfo);
            } else {
                for (BigOperatingTipCacheInfo tCacheInfo : listLocalCacheIds) {
                    if (tCacheInfo != null && !HotelUtils.isEmptyValue(tCacheInfo.getActivityId())) {
                        if (tCacheInfo.getActivityId().equals(bigOperatingTipCacheInfo.getActivityId())) {
                            tCacheInfo.setActivityShowTimes(tCacheInfo
                                    .getActivityShowTimes() + 1);
                            if (bigOperatingTip.isUpdateCacheTime()) {
                                tCacheInfo.setActivityShowTimes(1);
                                // 需要更新缓存时间时,直接刷新已缓存记录的时间
                                tCacheInfo.setActivityLatestTime(sdf.format(System.currentTimeMillis()));
                            }
                            isLocalExisted = true;
                        }
                    }
                }
                if (!isLocalExisted) {
                    listLocalCacheIds.add(bigOperatingTipCacheInfo);
                }
            }
            // The whole list is written back as JSON each time.
            SpUtils.putString("BigOperatingTipCacheInfo", JSON.toJSONString(listLocalCacheIds));
        }
    }

    /**
     * Operating bar clicks with flag 1 or 5 open the member benefit page.
     */
    public class operationClickEventInterfeace implements HotelOperationModule.OperationClickEventInterfeace {

        @Override
        public void onOperationClickEvent(int clickFlag) {
            if (clickFlag == 1
                    || clickFlag == 5) {

                showVipEquityPopupWindow();
            }
        }

    }

    /**
     * A non-empty discount string from the operating module is merged into the left filters and
     * the list reloads.
     */
    public class refreshHotelListInterfeace implements HotelOperationModule.RefreshHotelListInterfeace {

        @Override
        public void refreshHotelList(String discount) {
            if (!TextUtils.isEmpty(discount)) {
                refreshUserPropertyCtripPromotion(discount);
            }
        }
    }


    /**
     * Decides the location bar. The city-change tip wins; an existing "current query city" text
     * only gets the city name refreshed. On page 0 a location recall with a POI name shows it and
     * pads the header by the bar height; otherwise the bar hides and padding is the header height
     * alone.
     */
    private void refreshLocationBar() {
        if (isShowCurrentCityChange) {
            bNeedShowLocation = false;
            mhotelLocationLayout.setVisibility(View.GONE);
            return;
        }
        if (mHotelLocationTv.getText().toString()
                .contains(getString(R.string.ih_current_query_city))) {
            mHotelLocationTv.setText(getString(R.string.ih_current_query_city_and)
                    + mSearchParam.CityName);
            return;
        }

        if (mSearchParam.PageIndex == 0) {
            if (isNeedShowLocation()) {
                bNeedShowLocation = true;
                if (front) {
                    String currentLocationPoiName = BDLocationManager.getInstance().poiName;
                    if (HotelUtils.isNotBlank(currentLocationPoiName)) {
                        mHotelLocationTv.setText(getString(R.string.ih_current_location) + currentLocationPoiName
                                + getString(R.string.ih_nearby));
                        mHotelLocationRdIv.setVisibility(View.VISIBLE);
                        mHotelLocationRdIv.setImageResource(R.drawable.ih_hotel_list_location_refrsh);
                        mhotelLocationLayout.setVisibility(View.VISIBLE);
                        // 定位信息+headerview高度为listview顶部paddingTop
                        int padding = hotel_list_content.getHeight() + mhotelLocationLayout.getHeight();
                        listHeaderView.setPadding(0, padding, 0, 0);
                    } else {
                        mhotelLocationLayout.setVisibility(View.GONE);
                        // 仅headerview高度为listview顶部paddingTop
                        listHeaderView.setPadding(0, hotel_list_content.getHeight(), 0, 0);
                    }
                }

            } else {
                bNeedShowLocation = false;
                mhotelLocationLayout.setVisibility(View.GONE);
                // 仅headerview高度为listview顶部paddingTop
                int padding = hotel_list_content.getHeight();
                listHeaderView.setPadding(0, padding, 0, 0);
            }
        }

        // The lite app also hides the bar for located cities matched by containsHotelKeyword;
        // errors here are ignored.
        try {
            if (HotelUtils.isLiteApp()
                && HotelUtils.containsHotelKeyword(CityUtils
                            .getLocationCityName())) {
                bNeedShowLocation = false;
                mhotelLocationLayout.setVisibility(View.GONE);
                // 仅headerview高度为listview顶部paddingTop
                int padding = hotel_list_content.getHeight();
                listHeaderView.setPadding(0, padding, 0, 0);
            }

        } catch (Exception e) {
        }
    }

    /**
     * Recall search type 3 in the last response marks a location-based result.
     */
    private boolean isNeedShowLocation() {
        return mSearchResponse != null
                && mSearchResponse.getRecallSearchType() == 3;
    }



    /**
     * 显示酒店额外抵用券入口悬浮按钮
     */
    private void showHotelExtradiscountEntrance() {
        // Tip types 0 and 2 hide the floating entrance. Type 1 while defaultEnabled also opens its
        // popup at once by a click, and processExternalReturn then turns defaultEnabled off.
        if (!front || newResult == null || newResult.getEnHanceCouponTipType() == 0 || newResult.getEnHanceCouponTipType() == 2) {
            mHotelExtraEntranceIv.setVisibility(View.GONE);
            return;
        }
        if (null != hotelLoginModule) {
            hotelLoginModule.setBottomVisible(false);
        }
        mHotelExtraEntranceIv.setVisibility(View.VISIBLE);
        if (newResult.getEnHanceCouponTipType() == 1 && HotelConstants.defaultEnabled) {
            mHotelExtraEntranceIv.performClick();
            isShowExtraEntranceIv = true;
        }
    }

    /**
     * Created once on the list header and given each result's associate info.
     */
    private void showAssociateInfo() {
        if (associateInfoModule == null) {
            associateInfoModule = new HotelListAssociateInfoModule(this, listHeaderView, this);
        }
        associateInfoModule.showAssociateInfo(newResult.associateInfo);
    }



    /**
     *  去除全部是“推荐列表了”的情况
     */
    private boolean isAllRecommendList() {
        // Checked in refreshListView before addRecommendList appends this page's recommendations.
        return mSearchResponse == null || mSearchResponse.getHotelList() == null
                || mSearchResponse.getHotelList().size() <= 0;
    }

    /**
     * Filter tags are shown for three hotels or fewer.
     */
    private boolean isShowFilterTag() {
        return mSearchResponse == null || mSearchResponse.getHotelList() == null
                || mSearchResponse.getHotelList().size() <= 3;
    }

    /**
     * 展示预订过的酒店信息
     */
    private void showBookedListInfo() {
        // Business travellers never see the advertisement.
        if (mSearchResponse.isBusinessTraveller()) {
            isShowAdv = false;
            hideListAdv();
        }
        // The booked-hotels view is created once, bound to the list with each result, and reports
        // each show and click.
        if (mSearchResponse.getBookedHotelList() != null && !mSearchResponse.getBookedHotelList().isEmpty()) {
            if (listBookedView == null) {
                listBookedView = new HotelListBookedView(this);
                listBookedView.inflateView();
                listBookedView.setBookedListener(new HotelListBookedView.OnBookedListener() {

                    @Override
                    public void onGotoDetails(HotelListItem data) {
                        if (data == null) {
                            return;
                        }
                        navigate2Details(data, null);
                        if (mSearchParam != null) {
                            HotelListMvtModule.reportOrderHistoryClick(mSearchParam.getCityID(), data.getHotelId(),
                                    mSearchResponse.getBookedHotelList().size(), NewHotelListActivity.this);
                        }
                    }

                    @Override
                    public void onCloseBooked() {
                    }
                });
            }
            listBookedView.bindBookedList(mListView, mSearchResponse.getBookedHotelList(), mSearchResponse);

            if (mSearchParam != null) {
                HotelListMvtModule.reportOrderHistoryShow(mSearchParam.getCityID(), mSearchResponse.getBookedHotelList()
                        .size(), NewHotelListActivity.this);
            }
        }
    }

    /**
     * 根据返回的筛选信息重建快速筛选标签
     */
    private void handFastFilterInfos() {
        // Rebuilds the strip from the response: old entries and selections are cleared,
        // filterDatas is copied to the param, and entries are added as goods filters, the
        // business/leisure entry, then filterListNew.
        if (mHotelFastFilterToolData == null) {
            mHotelFastFilterToolData = new ArrayList<IHotelFastFilter>();
        } else {
            mHotelFastFilterToolData.clear();
        }
        mHotelFastFilterAdapter.clearSelection();
        HotelFilterRemakeInfo hotelFilterRemakeInfo = mSearchResponse
                .getHotelFilterRemakeInfo();
        if (hotelFilterRemakeInfo != null) {
            mSearchParam.filterDatas = hotelFilterRemakeInfo
                    .getFilterDatas();

            handGoodsFastFilterInfos(hotelFilterRemakeInfo);
            addBusinessOrLeisure2FastFilter();
            handFilterListNew(hotelFilterRemakeInfo);
        } else {
            addBusinessOrLeisure2FastFilter();
        }
        for (int i = 0; i < mHotelFastFilterToolData.size(); i++) {
            fastFilterSec.add(false);
        }
        // With no entries the strip keeps its previous visibility.
        if (mHotelFastFilterToolData.size() > 0) {
            mHotelFastFilterAdapter.setFilters(mHotelFastFilterToolData);
            mHotelFastFilterAdapter.reportFilterShow(mHotelFastFilterToolData, mSearchParam.CityID);
            showFastFilterLayout();
        }
        // Reported once per resume; see isNeedRecordFastFilterShowInfoEvent.
        if (isNeedRecordFastFilterShowInfoEvent) {
            HotelListMvtModule.reportFastFilterShow(this, mSearchParam);
            isNeedRecordFastFilterShowInfoEvent = false;
        }

        setHotelFastFilterSec();
        HotelFastFilterRedPointUtil.getInstance().saveRedPoints();

    }

    /**
     * 处理新的filterlistnew字段
     */
    private void handFilterListNew(HotelFilterRemakeInfo hotelFilterRemakeInfo) {
        List<HotelFilterCheckedItem> checkedItems = hotelFilterRemakeInfo
                .getCheckedItems();
        filterListNew = hotelFilterRemakeInfo.getFilterListNew();
        // Drops disabled or unnamed top-level items, then adds one strip entry per item: type 4
        // when any child has children, type 0 for two levels, type 3 for a single toggle. Each
        // entry carries the children already checked in the response.
        if (null != filterListNew && filterListNew.size() > 0) {
            List<FilterItemResult> tempLevelOne = new ArrayList<FilterItemResult>();
            FilterItemResult levelOne;
            List<FilterItemResult> levelTwo;
            for (int i = 0; i < filterListNew.size(); i++) {
                levelOne = filterListNew.get(i);
                if (null == levelOne || levelOne.isDisable()
                        || TextUtils.isEmpty(levelOne.filterName)) {
                    continue;
                }
                tempLevelOne.add(levelOne);
            }
            filterListNew.clear();
            filterListNew.addAll(tempLevelOne);
            FilterItemResult testLevelOne;
            for (int i = 0; i < filterListNew.size(); i++) {
                testLevelOne = filterListNew.get(i);
                List<FilterItemResult> itemList = new ArrayList<FilterItemResult>();
                levelTwo = testLevelOne.getFilterList();
                if (levelTwo != null && levelTwo.size() > 0) {
                    if (isThirdLevel(levelTwo)) {
                        for (int j = 0; j < levelTwo.size(); j++) {
                            FilterItemResult levelTwoItem = levelTwo.get(j);
                            if (null == levelTwoItem
                                    || levelTwoItem.getFilterList().isEmpty()) {
                                continue;
                            }
                            for (int k = 0; k < levelTwoItem.getFilterList()
                                    .size(); k++) {
                                FilterItemResult levelThreeItem = levelTwoItem
                                        .getFilterList().get(k);
                                addChecked2List(itemList, levelThreeItem,
                                        checkedItems);
                            }
                        }

                        mHotelFastFilterToolData.add(new IHotelFastFilter(
                                testLevelOne.getFilterName(),
                                4, null,
                                levelTwo, itemList));
                    } else {
                        for (int j = 0; j < levelTwo.size(); j++) {
                            FilterItemResult levelTwoItem = levelTwo.get(j);
                            addChecked2List(itemList, levelTwoItem,
                                    checkedItems);
                        }
                        mHotelFastFilterToolData.add(new IHotelFastFilter(
                                testLevelOne.getFilterName(),
                                0, testLevelOne
                                .getSelf(), levelTwo, itemList));
                    }
                } else {
                    // For the star entry the current star code is also turned into checked items.
                    addStar2CheckedItemList(itemList, testLevelOne);

                    addChecked2List(itemList, testLevelOne, checkedItems);
                    mHotelFastFilterToolData.add(new IHotelFastFilter(
                            testLevelOne.getFilterName(),
                            3, testLevelOne
                            .getSelf(), null, itemList));
                }
            }
        }
    }

    /**
     * For type 1008 items, parses the param's star code into checked items and marks this item
     * when one matches.
     */
    private void addStar2CheckedItemList(List<FilterItemResult> itemList, FilterItemResult testLevelOne) {
        // 1008为星级筛选类型
        if (mSearchParam != null && 1008 == testLevelOne.getTypeId()) {
            List<HotelFilterCheckedItem> checkedFilterItems = HotelSearchUtils.parseCheckedFilterItems(mSearchParam.getStarCode());
            if (checkedFilterItems != null && !checkedFilterItems.isEmpty()) {
                addChecked2List(itemList, testLevelOne, checkedFilterItems);
            }
        }
    }

    /**
     * 返回当前数据是否是3级联动的
     */
    private boolean isThirdLevel(List<FilterItemResult> levelTwo) {
        // True as soon as any non-null child has a non-empty list.
        FilterItemResult item;
        for (int i = 0; i < levelTwo.size(); i++) {
            item = levelTwo.get(i);
            if (null == item) {
                continue;
            }
            List<FilterItemResult> levelThree = item.getFilterList();
            if (levelThree != null && levelThree.size() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds the item once for each checked entry with the same type and filter id, so a duplicate
     * in checkedItems adds it again.
     */
    private void addChecked2List(List<FilterItemResult> itemList,
                                 FilterItemResult testLevelOne,
                                 List<HotelFilterCheckedItem> checkedItems) {
        if (null == testLevelOne || null == checkedItems
                || checkedItems.size() <= 0) {
            return;
        }
        for (HotelFilterCheckedItem checkItem : checkedItems) {
            if (null == checkItem) {
                continue;
            }
            int levOneTypeId = testLevelOne.getTypeId();
            int levOneFilterId = testLevelOne.getFilterId();
            if (checkItem.getTypeId() == levOneTypeId
                    && checkItem.getFilterId() == levOneFilterId) {
                itemList.add(testLevelOne);
            }
        }
    }

    private void handGoodsFastFilterInfos(
            HotelFilterRemakeInfo hotelFilterRemakeInfo) {
        goodsFastFilter = hotelFilterRemakeInfo.getGoodsFastFilter();
        List<HotelFilterCheckedItem> checkedItems = hotelFilterRemakeInfo
                .getCheckedItems();
        List<FilterItemResult> checkItems2Self = new ArrayList<FilterItemResult>();
        // Collects every checked second-level goods item across all goods groups into one shared
        // list without repeats; each group then keeps only its enabled children and gets that
        // shared list as its selection.
        if (null != goodsFastFilter && goodsFastFilter.size() > 0) {
            if (null != checkedItems && checkedItems.size() > 0) {
                FilterItemResult json = null;
                HotelFilterCheckedItem jsonICheck = null;
                for (int i = 0; i < goodsFastFilter.size(); i++) {
                    json = goodsFastFilter.get(i);
                    List<FilterItemResult> levelTwo = json.getFilterList();
                    if (levelTwo != null && levelTwo.size() > 0) {
                        for (int j = 0; j < levelTwo.size(); j++) {
                            FilterItemResult levelTwoItem = levelTwo.get(j);
                            if (null != checkedItems && checkedItems.size() > 0) {
                                for (int k = 0; k < checkedItems.size(); k++) {
                                    jsonICheck = checkedItems.get(k);
                                    if (levelTwoItem.getTypeId() == jsonICheck.getTypeId()
                                            && levelTwoItem.getFilterId() == jsonICheck
                                            .getFilterId()) {
                                        if (!checkItems2Self
                                                .contains(levelTwoItem)) {
                                            checkItems2Self.add(levelTwoItem);
                                        }

                                    }
                                }
                            }
                        }
                    }
                }
            }
            for (int i = 0; i < goodsFastFilter.size(); i++) {
                FilterItemResult json = goodsFastFilter.get(i);
                List<FilterItemResult> levelTwo = json.getFilterList();
                if (levelTwo != null && levelTwo.size() > 0) {
                    // 去掉不可用的二级筛选项
                    List<FilterItemResult> enabledLevelTwo = new ArrayList<FilterItemResult>();
                    for (int j = 0; j < levelTwo.size(); j++) {
                        FilterItemResult levelTwoItem = levelTwo.get(j);
                        if (!levelTwoItem.isDisable()) {
                            enabledLevelTwo.add(levelTwoItem);
                        }
                    }
                    levelTwo.clear();
                    levelTwo.addAll(enabledLevelTwo);
                    mHotelFastFilterToolData.add(new IHotelFastFilter(json
                            .getFilterName(),
                            2, null, levelTwo,
                            checkItems2Self));
                }
            }
        }

    }

    /**
     * Appends the travel type entry as type 5 and marks it by isBusinessOrLeisureSelected; its
     * position is the current size minus one.
     */
    private void addBusinessOrLeisure2FastFilter() {
        if (null != businessOrLeisureFilter) {
            mHotelFastFilterToolData.add(new IHotelFastFilter(
                    businessOrLeisureFilter.getFilterName(),
                    5, businessOrLeisureFilter, null,
                    null));

            mHotelFastFilterAdapter.setItemSelected(
                    mHotelFastFilterToolData.size() - 1,
                    isBusinessOrLeisureSelected);
        }
    }

    /**
     * 处理Clone
     */
    private void cloneSearchResponse() {
        // Appends the new page's hotels and copies per-response fields; booked hotels, the top
        // praised hotel and the business flag are taken only for the first page.
        if (mSearchResponse.HotelList == null)
            mSearchResponse.HotelList = new ArrayList<HotelListItem>();
        mSearchResponse.HotelCount = newResult.HotelCount;
        mSearchResponse.HasHongbao = newResult.HasHongbao;
        mSearchResponse.setIsShowSubCouponPrice(newResult.isShowSubCouponPrice());
        // The adapter is notified right after the append.
        mSearchResponse.HotelList.addAll(newResult.HotelList);
        if(m_baseAdapter != null) {
            m_baseAdapter.notifyDataSetChanged();
        }

        mSearchResponse.talentRecommends = newResult.talentRecommends;
        mSearchResponse.SessionId = newResult.SessionId;
        mSearchResponse.TalentRecType = newResult.TalentRecType;
        mSearchResponse.SurroundRecomHotels = newResult.SurroundRecomHotels;
        mSearchResponse.appNewMemberLoginBanner = newResult.appNewMemberLoginBanner;
        mSearchResponse.DestinationCorrection = newResult.DestinationCorrection;
        mSearchResponse.setErrorCorrection(newResult.getErrorCorrection());
        mSearchResponse.setBigOperatingTip(newResult.getBigOperatingTip());
        mSearchResponse.setMilesTipActivity(newResult.getMilesTipActivity());
        if (mSearchParam.PageIndex == 0) {
            mSearchResponse.setPraiseHotelTop1(newResult
                    .getPraiseHotelTop1());
            mSearchResponse.setBookedHotelList(newResult.getBookedHotelList());
            mSearchResponse.setBusinessTraveller(newResult.isBusinessTraveller());
        }

        mSearchResponse.recallRadius = newResult.recallRadius;
        mSearchResponse.recallSearchType = newResult.recallSearchType;
        mSearchResponse.setTraceToken(newResult.getTraceToken());
        mSearchResponse.setHotelFilterRemakeInfo(newResult.getHotelFilterRemakeInfo());
        mSearchResponse.setLocationRecallInfo(newResult.getLocationRecallInfo());
    }

    /**
     * Clears the held response's hotel data through clearHotelData while keeping the object, so
     * the next preRefresh computes from what is left; it needs the adapter once a response exists.
     */
    private void clearLocalHotelData() {
        if(mSearchResponse != null) {
            mSearchResponse.clearHotelData();
            m_baseAdapter.notifyDataSetChanged();
        }
    }

    /**
     * True when at least one held hotel is not a recommendation.
     */
    private boolean hasLocalHotels() {
        if(mSearchResponse != null) {
            for(HotelListItem hotel : mSearchResponse.getHotelList()) {
                if(!hotel.isRecommendHotel()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Shows the city advertisement unless it was closed or a type-16 operating tip is on screen.
     * The banner spans the screen width at a height of width * 8 / 75, so a 1080 px screen gives
     * 115 px.
     */
    protected void showListAvd(ListCityAdvInfo advInfo) {
        if (isColse) {
            return;
        }

        View bigOperationView = findViewById(R.id.hotel_operation_info);
        if (bigOperationView.getVisibility() == View.VISIBLE) {
            if (mSearchResponse != null
                    && mSearchResponse.getBigOperatingTip() != null
                    && mSearchResponse.getBigOperatingTip().getType() == 16) {
                return;
            }
        }
        advDiscount = (ImageView) findViewById(R.id.hotel_list_prepay_five_discount);
        ViewGroup.LayoutParams layoutParams = advDiscount.getLayoutParams();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        layoutParams.width = dm.widthPixels;
        layoutParams.height = layoutParams.width * 8 / 75;// 版头宽高比600*64
        advDiscount.setLayoutParams(layoutParams);
        hotel_fivediscount_close = (ImageView) findViewById(R.id.hotel_list_prepay_five_discount_close);
        findViewById(R.id.rl_hotel_list_prepay_five_discount).setVisibility(
                View.VISIBLE);
        advDiscount.setVisibility(View.VISIBLE);
        isShowAdv = true;
        hotel_fivediscount_close.setVisibility(View.VISIBLE);
        hotel_fivediscount_close.setOnClickListener(this);
        ImageLoader.displayImageWithResources(advInfo.getActivityImg(),
                R.drawable.ih_hotel_list_banner_default,
                R.drawable.ih_hotel_list_banner_default, advDiscount);
        advDiscount.setOnClickListener(this);

    }

    private void hideListAdv() {
        RelativeLayout rl = (RelativeLayout) findViewById(R.id.rl_hotel_list_prepay_five_discount);
        if (rl != null) {
            rl.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the advertisement's jump path in the web view with an empty title.
     */
    private void redirectToAdvPage() {
        if (hotelListAdv == null || TextUtils.isEmpty(hotelListAdv.getJumpPath())) {
            return;
        }
        String url = hotelListAdv.getJumpPath();
        String title = "";
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    /**
     * True when any area entry has the distance-to-me type.
     */
    private boolean isSelectAreaDistanceTome() {
        if (mAreaInfos != null && mAreaInfos.size() > 0) {
            for (HotelSearchChildDataInfo dataInfo : mAreaInfos) {
                if (dataInfo != null && dataInfo.getTag() != null && ((FilterItemResult) dataInfo.getTag()).typeId == FilterItemResult.FILTER_TYPE_DISTANCETOME) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Rebuilds list headers and footers for the merged result. The optional headers are removed
     * first and re-added only when their case applies, so no header is added twice.
     */
    private void refreshListView() {
        findViewById(R.id.hotel_list_no_result_pic).setVisibility(View.GONE);

        mListView.removeHeaderView(mNoResultHeaderView);
        mListView.removeHeaderView(desCorrectView);
        mListView.removeHeaderView(mDestinationErrorHeaderLayout);

        if (listBookedView != null) {
            mListView.removeHeaderView(listBookedView.getRootView());
        }

        // No loading footer once every hotel is loaded.
        if (!hasMoreItems()) {
            // 移除加载更多
            removeLoadingFooter();
        }

        if (objFilterList != null) {
            objFilterList.clear();
        }

        // add tags
        if (isShowFilterTag()) {
            // Tags include the travel type entry only while it is selected.
            if (isBusinessOrLeisureSelected) {
                objFilterList = HotelFilterUtils.buildFilterTags(isGlobal, leftInfos, mAreaInfos, priceStartObj,
                        mKeyWordInfo, businessOrLeisureFilter);
            } else {
                objFilterList = HotelFilterUtils.buildFilterTags(isGlobal, leftInfos, mAreaInfos, priceStartObj,
                        mKeyWordInfo, null);
            }
        }

        if (mSearchParam.getPageIndex() == 0) {
            lastCorrect1RegionResult = null;
            lastCorrectCityName = "";
        }

        // With no hotels: show correction choices when the server offered some, otherwise the
        // no-result header with the active filter tags.
        if (isAllRecommendList()) {
            // 纠错的时候
            if (isDestinationCorrect()) {
                handDestinationCorrectInfos();
            } else {
                // no list , no recommmond and no destination error
                showNoResultTag();
            }

        } else {
            // On page 0 with ErrorCorrection 1, the first correction is applied to the param at
            // once and a tip shows the original city name; later pages repeat the remembered tip.
            if (mSearchParam.getPageIndex() == 0) {
                if (mSearchResponse.getErrorCorrection() == 1 && isDestinationCorrect()) {
                    RegionResult correctResult = mSearchResponse.DestinationCorrection.CorrectItems.get(0);
                    final String correctCityName = mSearchParam.getCityName();

                    lastCorrect1RegionResult = correctResult;
                    lastCorrectCityName = correctCityName;

                    correctSearchParam(correctResult);

                    showOnly1CorrectTip(correctCityName, correctResult);
                    currentCityName.setText(mSearchParam.CityName);
                    isShowCurrentCityChange = true;
                }
            } else if (mSearchParam.getPageIndex() > 0) {
                if (null != lastCorrect1RegionResult) {
                    showOnly1CorrectTip(lastCorrectCityName, lastCorrect1RegionResult);
                    isShowCurrentCityChange = true;
                }
            }
        }

        // The adapter is created once with mSearchParam and mSearchResponse; later refreshes only
        // update and notify it.
        if (m_baseAdapter == null) {
            m_baseAdapter = new HotelListAdapter(this, mSearchParam, mSearchResponse);
            m_baseAdapter.setOnHotFilterItemClickListener(this);
            mListView.setAdapter(m_baseAdapter);
        }
        m_baseAdapter.setYouHuiCallBack(new HotelListAdapter.HotelYouHuiCallBack() {

            @Override
            public void gotoHotelDetails(int hotelPosition) {
                // 优惠信息跳转到酒店详情页，没有酒店图片
                if (mSearchResponse != null && mSearchResponse.getHotelList() != null) {
                    if (hotelPosition < mSearchResponse.getHotelList().size()) {
                        HotelListItem hotelItem = (HotelListItem) mSearchResponse.getHotelList().get(hotelPosition);
                        navigate2Details(hotelPosition, hotelItem, null);
                    }
                }
            }
        });

        m_baseAdapter.setCallerListener(new HotelListAdapter.HotelCallerListener() {
            @Override
            public void getContentResourece() {
                HotelListRequest.requestContentResource(NewHotelListActivity.this, true);
            }
        });

        // 列表数据较少的时候需要，方便补充推荐列表
        if (isShowFilterTag() && null != objFilterList && objFilterList.size() > 0) {
            // With few hotels the adapter is told where the real list ends; -1 otherwise.
            m_baseAdapter.setListFewCount(mSearchResponse.getHotelList().size());
        } else {
            m_baseAdapter.setListFewCount(-1);
        }

        // Filter 1 searches get no recommendations appended.
        if (mSearchParam.Filter != 1) {
            addRecommendList();
        }
        m_baseAdapter.resetPsgHotel();
        // 设置地标导航数据
        m_baseAdapter.setSugAreaData(mKeyWordInfo, mAreaInfos);

        // 为地址按距离显示更新提供数据
        m_baseAdapter.setSearchCriterias(mSearchParam.SearchType, m_highindex, m_lowindex, mCurSortItem,
                HotelFilterUtils.toChildDataInfos(leftInfos));

        m_baseAdapter.setHotelMileageListener(new HotelListAdapter.HotelMileageListener() {

            @Override
            public void setBigOPerationTipCacheInfo(BigOperatingTip bigOperatingTip) {
                NewHotelListActivity.this.setBigOperationTipCacheInfo(bigOperatingTip);
            }
        });

        m_baseAdapter.setBigOperatingTip(mSearchResponse != null ? mSearchResponse.getMilesTipActivity() : null);
        m_baseAdapter.computeHotelIdHashMap();
        m_baseAdapter.notifyDataSetChanged();

        // 控制无结果框显示
        if (null != notResult_footer) {
            mListView.removeFooterView(notResult_footer);
        }
        // The "no more" footer is inflated again each refresh when hotels exist; the scroll
        // listener removes it while loading more.
        if (mSearchResponse.HotelList != null && mSearchResponse.HotelList.size() > 0) {
            notResult_footer = getLayoutInflater().inflate(R.layout.ih_new_hotel_list_notresult_bottom, null);
            mListView.addFooterView(notResult_footer);
        }
    }

    /**
     * Shows the correction list header. The adapter is built once, and a tap applies the chosen
     * region through onDestinationCorrectItemClick.
     */
    private void handDestinationCorrectInfos() {
        mDestinationErrorTipV
                .setText(getString(R.string.ih_sorry_current_city) + mSearchParam.CityName + getString(R.string.ih_no_result));
        if (null == mDestinationCorrectHeaderAdapter) {
            mDestinationCorrectHeaderAdapter = new DestinationCorrectInfoAdapter(this,
                    mSearchResponse.DestinationCorrection.CorrectItems);
            mDestinationCorrectListV.setAdapter(mDestinationCorrectHeaderAdapter);
            mDestinationCorrectListV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (mSearchResponse != null) {
                        final RegionResult selectRegionResult = mSearchResponse.DestinationCorrection.CorrectItems
                                .get(position);
                        onDestinationCorrectItemClick(selectRegionResult, true, false);
                        HotelProjecMarktTools.trackEvent(NewHotelListActivity.this, "wrongdestinationpage",
                                "wrongdestination");
                    }
                }
            });
        } else {
            mDestinationCorrectHeaderAdapter.setData(mSearchResponse.DestinationCorrection.CorrectItems);
        }
        mListView.addHeaderView(mDestinationErrorHeaderLayout);
        // tarck page日志收集
        HotelProjecMarktTools.trackPage(NewHotelListActivity.this, "wrongdestinationpage");
    }

    private void showOnly1CorrectTip(String correctCityName, RegionResult regionItem) {
        mListView.addHeaderView(desCorrectView);

        SpannableString ss = new SpannableString(
                String.format(this.getString(R.string.ih_hotel_list_no_hotel_tip), correctCityName));
        // Bolds the first correctCityName.length() characters of the formatted tip.
        ss.setSpan(new StyleSpan(Typeface.BOLD), 0, correctCityName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        desCorrectCityView.setText(ss);
        desCorrectCityNearbyTip.setText(HotelSearchUtils.buildRegionResultText(regionItem));
    }

    /**
     * Resets every filter and the sort, applies the corrected region and saves it, but sends no
     * request; refreshListView is already showing the corrected result.
     */
    private void correctSearchParam(RegionResult regionItem) {
        clearCommonSearchParams();
        clearKeyWordInfo();
        clearNewFastFilterParams();
        resetHotelSortType();
        clearHotelBrand();
        clearHotelAreaInfo();
        handRegionResult(regionItem);
        initKeyWordSearchForList();
        HotelPriceUtils.applyPriceRanges(isGlobal, isGat, mSearchParam.getCityID(), priceRangeInfoListResponse);
        clearHotelPriceStarLevel();
        setStartLevelPrice();
        setSortIconRedpot();
        resetBottomAreaIcon();
        resetBottomFilterIcon();
        // 存入城市历史
        if (regionItem.getRegionType() == 0) {
            // Only city regions, type 0, go to the city history.
            HotelSearchUtils.saveCityHistory(BaseApplication.getContext(), (isGat || !isGlobal) ? 0 : 1,
                    JSON.toJSONString(regionItem));
        }
        hideListAdv();
        HotelListRequest.requestCityAdvInfo(this, this.mSearchParam.CityID, preferenceType);
        // 保存当前选择的城市
        HotelSearchUtils.saveCitySelection(true, this, mSearchParam.CityName, mSearchParam.CityID, false, isGat);
        HotelSearchUtils.saveKeywordInfo(isGlobal, BaseApplication.getContext(), mKeyWordInfo, mSearchParam.CityName);
    }

    private void showNoResultTag() {
        //如过标签不为0，显示标签，反之则隐藏;
        if (objFilterList.size() > 0) {
            // Reached only when no hotels are held, which also makes isShowFilterTag true, so
            // objFilterList was rebuilt just before.
            hotel_list_no_result_tag_folow.setVisibility(View.VISIBLE);
            hotel_list_noresult_delete_all.setVisibility(View.VISIBLE);
            hotel_list_noresult_text.setVisibility(View.VISIBLE);
            showSelectedFilterTag(hotel_list_no_result_tag_folow, hotel_list_noresult_delete_all);
        } else {
            hotel_list_no_result_tag_folow.setVisibility(View.GONE);
            hotel_list_noresult_delete_all.setVisibility(View.GONE);
            hotel_list_noresult_text.setVisibility(View.GONE);
        }
        mListView.addHeaderView(mNoResultHeaderView);
        HotelProjecMarktTools.trackPage(NewHotelListActivity.this, "filterdeleteshow1");
    }

    private void showNoHotelView() {
        findViewById(R.id.hotel_list_no_result_pic).setVisibility(View.VISIBLE);
    }

    /**
     * PageSize 20, PageIndex 0, a general text search, and pin mode off.
     */
    private void clearCommonSearchParams() {
        // 先重置分页信息、搜索方式
        mSearchParam.PageSize = 20;// 每页显示多少个。
        mSearchParam.PageIndex = 0;// 第几页，从0开始计算。
        mSearchParam.SearchType = HotelSearchParam.SEARCH_TYPE_GENERAL; // 搜索方式： 0：文字搜索 1：坐标搜索
        mSearchParam.isPinMode = false;
    }

    /**
     * Clears the name and search text and replaces the keyword with an empty one.
     */
    private void clearKeyWordInfo() {
        mSearchParam.HotelName = "";
        mSearchParam.IntelligentSearchText = "";
        if (mKeyWordInfo != null) {
            mKeyWordInfo = null;
        }
        mKeyWordInfo = new HotelKeyword();
    }

    /**
     * Also drops the brand fragment's cached filters so the next city loads its own.
     */
    private void clearHotelBrand() {
        if (null != leftInfos) {
            leftInfos.clear();
        }
        if (null != mHotelbrandFragment) {
            mHotelbrandFragment.clearHotelFilteInfosCacheOnCityChange();
        }
    }

    /**
     * Clears area fields, the area list, the recall radius and the area fragment's cache.
     */
    private void clearHotelAreaInfo() {
        mSearchParam.AreaName = "";
        mSearchParam.AreaId = "";
        mSearchParam.AreaType = "";
        if (mAreaInfos != null) {
            mAreaInfos.clear();
        }
        if (mSearchResponse != null) {
            mSearchResponse.setRecallRadius(0);
        }
        if (null != mHotelAreaFragment) { // 清除商区筛选的缓存
            mHotelAreaFragment.clearHotelFilteInfosCacheOnCityChange();
        }
    }

    /**
     * Resets to the sort item for type 0 and mirrors it into itemResult.
     */
    private void resetHotelSortType() {
        mCurSortItem = HotelListInfoUtils.createSortingItem(0);
        if (null != mCurSortItem) {
            itemResult = new FilterItemResult();
            itemResult.setFilterId(mCurSortItem.getFilterId());
            // 控制排序按钮
            itemResult.setTypeId(mCurSortItem.getTypeId());
        }
    }

    /**
     * Full price range for the region, star code "-1", and priceStartObj updated in place, so
     * priceStartObj must exist.
     */
    private void clearHotelPriceStarLevel() {
        int lowindex = 0;
        int highindex = (isGlobal || isGat) ? HotelConstants.priceStepsExtendedLastIndex : HotelConstants.priceStepsLastIndex;

        m_lowindex = lowindex;
        m_highindex = highindex;
        this.mPriceRangeData = null;
        if (isGlobal || isGat) {
            mSearchParam.LowestPrice = HotelConstants.priceStepsExtended[lowindex];
            mSearchParam.HighestPrice = HotelConstants.priceStepsExtended[highindex];
        } else {
            mSearchParam.LowestPrice = HotelConstants.priceSteps[lowindex];
            mSearchParam.HighestPrice = HotelConstants.priceSteps[highindex];
        }
        mSearchParam.StarCode = "-1";
        setStarSelectedStatesByCode(mSearchParam.StarCode);
        priceStartObj.setLowindex(lowindex);
        priceStartObj.setHighindex(highindex);
        priceStartObj.setStarStates(
                (isGlobal || isGat) ? HotelSearchUtils.starStateFlagsAlt : HotelSearchUtils.starStateFlags);
    }

    /**
     * Applies a region from correction, city selection or the keyword page: stops async price
     * refresh, resets every filter and the sort, applies the region and reloads.
     */
    private void onDestinationCorrectItemClick(RegionResult regionItem, boolean isDestinationResultList,
            boolean selfCorrectCity) {
        closeAsyncRefreshHotelList();

        clearCommonSearchParams();
        clearKeyWordInfo();
        clearNewFastFilterParams();
        resetHotelSortType();
        clearHotelBrand();
        clearHotelAreaInfo();
        handRegionResult(regionItem);
        initKeyWordSearchForList();
        HotelPriceUtils.applyPriceRanges(isGlobal, isGat, mSearchParam.getCityID(), priceRangeInfoListResponse);
        clearHotelPriceStarLevel();
        setStartLevelPrice();
        setSortIconRedpot();
        resetBottomAreaIcon();
        resetBottomFilterIcon();

        // 清除上次本地酒店列表数据。
        clearLocalHotelData();

        // Global searches wait for the city time zone, whose callback sends the request;
        // selfCorrectCity skips the request because the caller sends one right after.
        if (isGlobal) {
            requestHttpTimeZone();
        } else {
            if (!selfCorrectCity)
                productRequest();
        }

        // 存入城市历史
        if (isDestinationResultList
                || (regionItem != null && regionItem.getRegionType() != -99999)) {
            // City regions store their own name and id; others store their parent's as the city
            // before saving history.
            if (regionItem.getRegionType() == 0) {
                regionItem.setCityName(regionItem.getRegionNameCn());
                regionItem.setCityId(regionItem.getRegionId());
            } else {
                regionItem.setCityName(regionItem.getParentNameCn());
                regionItem.setCityId(regionItem.getParentId());
            }

            // 港澳台城市标记为gat
            if (HotelUtils.containsHotelKeyword(regionItem.getCityName())) {
                regionItem.setGatCity(1);
            }
            HotelSearchUtils.saveCityHistory(BaseApplication.getContext(), (isGat || !isGlobal) ? 0 : 1,
                    JSON.toJSONString(regionItem));
        }
        hideListAdv();
        HotelListRequest.requestCityAdvInfo(this, this.mSearchParam.CityID, preferenceType);
        // 请求红包
        HotelListRequest.requestRedPackets(this, mSearchParam, isGlobal, isGat);
    }

    private void handRegionResult(RegionResult regionItem) {
        if (null != regionItem) {
            int mRegionType = regionItem.regionType;
            // Region type 0 is a city; -99999 is handled as a search around the device's location;
            // any other type goes through destination correction.
            if (mRegionType == 0) {
                mSearchParam.CityName = regionItem.regionNameCn;
                mSearchParam.CityID = regionItem.regionId;
            } else if (-99999 == mRegionType) {
                // Without a stored location city name, outside GAT the name is matched from the
                // address, and a missing id is looked up by that name.
                String name = CityUtils.getLocationCityName();
                String id = CityUtils.getLocationCityId();
                if (TextUtils.isEmpty(name) && !isGat) {
                    name = CityUtils.matchCityName(this, isGlobal, BDLocationManager.getInstance().getAddress());
                }
                if (!TextUtils.isEmpty(name) && TextUtils.isEmpty(id)) {
                    id = CityUtils.getCityIdByName(this, isGlobal, name);
                }
                mSearchParam.CityName = name;
                mSearchParam.CityID = id;
                if (!TextUtils.isEmpty(mSearchParam.CityName)) {
                    m_isHangKongOrMacao = mSearchParam.isGPSNeedFixed();
                }
                GPSPoint gp = HotelUtils.bdLocationToGps(BDLocationManager.getInstance().location,
                        m_isHangKongOrMacao);
                if (gp != null) {
                    mSearchParam.Latitude = gp.getLatitude();
                    mSearchParam.Longitude = gp.getLongitude();
                }
                mSearchParam.SearchType = HotelSearchParam.SEARCH_TYPE_NEARBY;
                mSearchParam.PageIndex = 0;
                mSearchParam.PageSize = 20;
                mSearchParam.isPinMode = false;
                setAreaParam();
            } else {
                handRegionResultOfDestinationCorrect(regionItem, mRegionType);
            }
            // Carries the region's trace info into the request.
            mSearchParam.traceToken = regionItem.sugActInfo;
            // 城市ID为空时按城市名补查
            if (TextUtils.isEmpty(mSearchParam.CityID)) {
                // Dates reset to the defaults for the region type and the labels update.
                mSearchParam.CityID = CityUtils.getCityIdByName(this, isGlobal, mSearchParam.CityName);
            }
            // 根据默认时间，设置酒店入住时间和离开时间
            Calendar[] dates = DateTimeUtils.getDefaultSearchDates(isGlobal);
            if (null != dates) {
                mSearchParam.CheckInDate = dates[0];
                mSearchParam.CheckOutDate = dates[1];
                setCheckInOutData(mSearchParam);
            }
            handleHeadPic();
        }
    }

	@SuppressLint("InflateParams")
	private void initDestinationCorrectView() {
		mDestinationErrorHeaderLayout = (LinearLayout) LayoutInflater.from(this)
				.inflate(R.layout.ih_hotel_list_destination_error_header, null);
		mDestinationErrorTipV = (TextView) mDestinationErrorHeaderLayout
				.findViewById(R.id.hotel_list_des_error_tip);
		mDestinationCorrectListV = (MaxHeightListView) mDestinationErrorHeaderLayout
				.findViewById(R.id.hotel_list_des_correct_list);
	}

	@SuppressLint("InflateParams")
	private void initDestinationCorrectTip() {
		desCorrectView = (LinearLayout) LayoutInflater
				.from(this).inflate(
						R.layout.ih_hotel_list_des_correct_1_location_tip,
						null);
		desCorrectCityView = (TextView) desCorrectView
				.findViewById(R.id.hotel_list_original_city_search_tip);
		desCorrectCityNearbyTip = (TextView) desCorrectView
				.findViewById(R.id.hotel_list_des_correct_city_search_tip);
	}

	/**
	 * 建立目的地纠正信息
	 * 
	 * @param result
	 * @param cityId
	 *            纠正项的区域类型
	 */
	private void handRegionResultOfDestinationCorrect(RegionResult result,
			int cityId) {
		// The city becomes the region's parent; a region without its own name only changes the
		// city.
		mSearchParam.CityName = result.parentNameCn;
		mSearchParam.CityID = result.parentId;
		if (HotelUtils.isEmptyValue(result.regionNameCn)) {// 直接纠正城市
			return;
		}
		// cityId holds the region type here. New filter type 1008 sets a star level; otherwise
		// type 4 searches hotel names, 1 and 3 are district or commercial keywords unless the
		// region carries a filter type, 2 is scenic, 12 brand, 13 group, 5 to 10
		// back-from-destination.
		mKeyWordInfo.setNewFilterType(result.getNewFilterType());
		if (1008 == result.getNewFilterType()) {
			mKeyWordInfo.setId(result.filterId + "");
			mKeyWordInfo.setName("");
			setStartLevelPrice();
		} else {
			mKeyWordInfo.setName(result.regionNameCn);
            mKeyWordInfo.setId(result.regionId);// 设置ID
            mKeyWordInfo.setAreaType(cityId + "");// 设置分类
		}
		if (1008 == result.getNewFilterType()) {
			mKeyWordInfo.setType(19);
		} else {
			if (cityId == 4) {
				mKeyWordInfo.setType(HotelKeyword.TYPE_HOTELNAME);
			} else if (cityId >= 5 && cityId <= 10) {
				if(result.getFilterType() > 0)
					buildHotelFilterInfoFromRegionResult(result);
		        mKeyWordInfo.setType(HotelKeyword.TYPE_BACK_FROM_DESTINATION);
			} else if (cityId == 2) {
				mKeyWordInfo.setType(HotelKeyword.TYPE_SCENIC);
			} else if (cityId == 13) {
				mKeyWordInfo.setType(HotelKeyword.TYPE_INT_GROUP);
				buildHotelFilterInfoFromRegionResult(result);
			} else if (cityId == 12) {
				mKeyWordInfo.setType(HotelKeyword.TYPE_BRAND);
				buildHotelFilterInfoFromRegionResult(result);
			} else if (cityId == 1) {
				if (result.getFilterType() > 0) {
					mKeyWordInfo.setType(HotelKeyword.TYPE_FILTERINFO);
					buildHotelFilterInfoFromRegionResult(result);
				} else {
					mKeyWordInfo.setType(HotelKeyword.TYPE_DISTRICT);
				}
			} else if (cityId == 3) {
				if (result.getFilterType() > 0) {
					mKeyWordInfo.setType(HotelKeyword.TYPE_FILTERINFO);
					buildHotelFilterInfoFromRegionResult(result);
				} else {
					mKeyWordInfo.setType(HotelKeyword.TYPE_COMMERCIAL);
				}
			} else {
				mKeyWordInfo.setType(HotelKeyword.TYPE_FILTERINFO);
				buildHotelFilterInfoFromRegionResult(result);
			}
		}
		mSearchParam.setKeywordPara(mKeyWordInfo);
	}
	
	/**
	 * 根据地纠正结果进行FilterItemResult信息构建
	 * @param result 地纠正结果
	 */
	private void buildHotelFilterInfoFromRegionResult(RegionResult result) {
		// Builds a filter item from the region. With a filter type above 0, area types replace
		// mAreaInfos and others are appended to leftInfos; the keyword keeps the item as its tag
		// either way.
		try {
			FilterItemResult itemData = new FilterItemResult();
	        itemData.filterName = result.regionNameCn;
	        itemData.typeId = result.getNewFilterType();
	        itemData.filterId = result.filterId;
	        if(result.getFilterType() > 0) {
	        	// 设置区域信息
        		if (HotelFilterConstants.hasAreaType(itemData.typeId)) {
        			itemData.showPosition = 4;
     		       HotelSearchChildDataInfo info = new HotelSearchChildDataInfo();
     	           info.setName(itemData.getFilterName());
     	           info.setTag(itemData.getSelf());
     	           if(mAreaInfos == null) 
     	        	  mAreaInfos = new ArrayList<HotelSearchChildDataInfo>();
     	           mAreaInfos.clear();
     	           if(null != mSearchResponse) mSearchResponse.setRecallRadius(0);// 重置召回半径
     	           mAreaInfos.add(info);
        		} else {// 左侧菜单
        			itemData.showPosition = 3;
		        	if(leftInfos == null) 
			    		leftInfos = new ArrayList<FilterItemResult>();
			    	leftInfos.add(itemData.getSelf());
		        }
	        }
	        mKeyWordInfo.setTag(itemData);
	        mKeyWordInfo.setFilter(result.getFilterType() > 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * True when the response carries at least one correction item.
	 */
	private boolean isDestinationCorrect() {
		if (mSearchResponse != null
				&& mSearchResponse.DestinationCorrection != null
				&& mSearchResponse.DestinationCorrection.CorrectItems != null
				&& mSearchResponse.DestinationCorrection.CorrectItems.size() > 0)
			return true;
		return false;
	}

	/**
	 * Binds the tag flow to objFilterList. A tag click removes that tag, undoes its filter and
	 * reloads; the delete-all view undoes every tag, resets the sort and reloads.
	 */
	public void showSelectedFilterTag(final CheckableFlowLayout tagGroup,
			final View animateView) {
		final HotelListFilterTagAdapter tagAdapter = new HotelListFilterTagAdapter(
				objFilterList, NewHotelListActivity.this);
		tagGroup.setAdapter(tagAdapter);
		tagGroup.setOnTagClickListener(new CheckableFlowLayout.OnTagClickListener() {

			@Override
			public boolean onTagClick(View view, int position,
					FlowLayout parent) {
				HotelProjecMarktTools.trackEvent(NewHotelListActivity.this,
						"hotelListPage", "filterdelete");
				// Position must fall inside objFilterList.
				if (objFilterList != null && position >= 0
						&& objFilterList.size() > position) {
					Object obj = tagAdapter.getItem(position);
					objFilterList.remove(obj);
					tagAdapter.notifyDataChanged();

					deleteFilterTagAndResetSearchParam(obj);

					clearLocalHotelData();
					productRequest();
				}
				return false;
			}
		});

		if (animateView != null) {
			animateView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (objFilterList == null || objFilterList.isEmpty()) {
						return;
					}
					for (Object obj : objFilterList) {
						deleteFilterTagAndResetSearchParam(obj);
					}
					objFilterList.clear();
					tagAdapter.notifyDataChanged();

					clearLocalHotelData();
					resetHotelSortType(); // 重置排序
					setSortIconRedpot();
					productRequest();
				}
			});
		}
	}

	/**
	 * Undoes one tag by kind: filter and area tags edit the lists, String tags reset the price,
	 * Integer tags clear one star index, keyword tags delete the keyword. The price label and
	 * saved range refresh afterwards.
	 */
	private void deleteFilterTagAndResetSearchParam(Object obj) {
		if (obj == null) {
			return;
		}
		if (obj instanceof FilterTagType) {
			FilterTagType item = (FilterTagType) obj;
			switch (item.getType()) {
			case FilterTagType.FILTER_TAG_TYPE_FILTER:
				// Filter tags hold a left-menu filter, so the removed object must be the same
				// instance that was stored in leftInfos.
				leftInfos.remove(item.getObj());
				if (mKeyWordInfo != null && mKeyWordInfo.hasBrandFilterTag()) {
					mSearchParam.setHotelBrandID("");
					resetClearHotelKeyword(); // 重置关键字关联数据
				}
				setHotelFastFilterSec();
				resetBottomAreaIcon();
				resetBottomFilterIcon();
				checkHotelFastFilterToolSelected(mHotelFastFilterToolData,
						mSearchResponse.getHotelFilterRemakeInfo()
								.getCheckedItems());
				break;

			// Removing distance-to-me clears every area and returns to a general search; removing
			// another area, other than filter id 1033, ends pin mode and clears an area keyword.
			case FilterTagType.FILTER_TAG_TYPE_AREA:
				HotelSearchChildDataInfo cData = (HotelSearchChildDataInfo) item
						.getObj();
                if (cData != null && cData.getTag() != null
                        && ((FilterItemResult) cData.getTag()).getTypeId() == FilterItemResult.FILTER_TYPE_DISTANCETOME) {
                    if (mAreaInfos != null){
                        mAreaInfos.clear();
                    }
                    mSearchParam.SearchType = HotelSearchParam.SEARCH_TYPE_GENERAL;
                } else if (cData != null && cData.getTag() != null
                        && ((FilterItemResult) cData.getTag()).getFilterId() != 1033) {
					mSearchParam.isPinMode = false;
					// 消除地标标签，避免关键词unbind
					if (mKeyWordInfo != null && mKeyWordInfo.hasAreaFilterTag()) {
						resetClearHotelKeyword(); // 重置关键字关联数据
						mSearchParam.AreaName = "";
						mSearchParam.AreaId = "";
						mSearchParam.AreaType = "";
					}
				}
				mAreaInfos.remove(cData);
				if(null != mSearchResponse) mSearchResponse.setRecallRadius(0);// 重置召回半径
				
                resetBottomAreaIcon();
                resetBottomFilterIcon();

				break;

			case FilterTagType.FILTER_TAG_TYPE_BUSNIESS_LEISURE:
				isBusinessOrLeisureSelected = false;
				if (mKeyWordInfo != null && mKeyWordInfo.hasBrandFilterTag()) {
					mSearchParam.setHotelBrandID("");
					resetClearHotelKeyword(); // 重置关键字关联数据
				}
				checkHotelFastFilterToolSelected(mHotelFastFilterToolData,
						mSearchResponse.getHotelFilterRemakeInfo()
						.getCheckedItems());
				break;

			case FilterTagType.FILTER_TAG_TYPE_NEAR:
				mSearchParam.setSearchType(HotelSearchParam.SEARCH_TYPE_GENERAL);
				break;
			}
			// A tag named with the nearby string also drops "no limit" area entries and returns to
			// a general search.
			if (item.getTagName().equals(getString(R.string.ih_nearby))) {
				if(mAreaInfos !=null && mAreaInfos.size() >0){
					List<HotelSearchChildDataInfo> areainfos = new ArrayList<HotelSearchChildDataInfo>();
					for(HotelSearchChildDataInfo info: mAreaInfos){
						if(info!=null && !getString(R.string.ih_bottombar_from_nolimit).equals(info.getName())){
			                areainfos.add(info);
			            }
					}
					mAreaInfos.clear();
					mAreaInfos.addAll(areainfos);
				}
				mSearchParam.SearchType = HotelSearchParam.SEARCH_TYPE_GENERAL;
			}
		} else if (obj instanceof String) {
			// Price tag: full range for the region, both prices 0, distribution cleared.
			m_lowindex = 0;
			// 高位价格索引 初始化
			if (!isGlobal && !isGat) {
				m_highindex = HotelConstants.priceStepsLastIndex;
			} else {
				m_highindex = HotelConstants.priceStepsExtendedLastIndex;
			}
			mPriceRangeData = null;
			mSearchParam.LowestPrice = 0;
			mSearchParam.HighestPrice = 0;
			priceStartObj.setLowindex(m_lowindex);
			priceStartObj.setHighindex(m_highindex);

		} else if (obj instanceof Integer) {
			// Star tag: the Integer is the index into the star flags. Flags {false, true, false,
			// true, false} with index 3 removed give the code "12".
			if (!isGlobal && !isGat) {
				HotelSearchUtils.starStateFlags[(Integer) obj] = false;
			} else {
				HotelSearchUtils.starStateFlagsAlt[(Integer) obj] = false;
			}
			String strStar = "";
			for (int i = 0; i < 5; i++) {
				boolean checked = false;
				if (!isGlobal && !isGat) {
					checked = HotelSearchUtils.starStateFlags[i];
				} else {
					checked = HotelSearchUtils.starStateFlagsAlt[i];
				}
				if (checked) {
					if (strStar.equals("")) {
						strStar += STAT_CODE_VALUES[i];
					} else {
						strStar += "," + STAT_CODE_VALUES[i];
					}
				}
			}
			if (strStar.equals("")) {
				strStar = "-1";
			}
			mSearchParam.StarCode = strStar;
			priceStartObj
					.setStarStates(!isGlobal && !isGat ? HotelSearchUtils.starStateFlags
							: HotelSearchUtils.starStateFlagsAlt);
		} else if (obj instanceof HotelKeyword) {
			processDelHotelKeyword();
		}
		HotelSearchUtils.saveStarPriceRange(isGlobal, isGat, m_lowindex,
				m_highindex, mPriceRangeData);
		setPriceRangeRedpot(
				mSearchParam.LowestPrice,
				mSearchParam.HighestPrice,
				(!isGlobal && !isGat ? HotelSearchUtils.starStateFlags
						: HotelSearchUtils.starStateFlagsAlt));

	}

	/**
	 * recommend 功能
	 */
	private void showSimpleRecommend() {
		// Shows the single recommendation header only for TalentRecType 2 with at least one
		// recommendation.
		View rl_root = findViewById(R.id.linearlayout_hotel_list_header_recommend);
		if (mSearchResponse.TalentRecType == 2
				&& mSearchResponse.talentRecommends != null
				&& mSearchResponse.talentRecommends.size() > 0) {
			rl_root.setVisibility(View.VISIBLE);
			talentRecommendSimple = mSearchResponse.talentRecommends.get(0);
			TextView tv_listheader_recommend_name = (TextView) findViewById(R.id.tv_listheader_recommend_name);
			tv_listheader_recommend_name.setText(talentRecommendSimple
					.getThemeName());
			View tv_listheader_recommend_searchlist = findViewById(R.id.tv_listheader_recommend_searchlist);
			tv_listheader_recommend_searchlist.setOnClickListener(this);
		} else {
			rl_root.setVisibility(View.GONE);
		}

	}

	/**
	 * More to load while HotelCount exceeds the held list size: 45 hotels with 40 held gives true,
	 * and a count of 0 or less gives false.
	 */
	protected boolean hasMoreItems() {
		if (mSearchResponse == null
				|| mSearchResponse.getHotelList() == null
				|| mSearchResponse.getHotelCount() <= 0
				|| ((mSearchResponse.getHotelCount() - mSearchResponse
						.HotelList.size()) <= 0))
			return false;
		return true;
	}

	/* 是附近排序酒店 */
	private boolean isNearbySortHotel() {
		// Type 1033 is the sort type this class treats as nearby.
		if (mCurSortItem != null
				&& mCurSortItem.getTypeId() == 1033) {
			return true;
		}
		return false;
	}

	/**
	 * Applies mCurSortItem and reloads; the nearby sort clears text fields, sets OrderBy 2 and
	 * searches around the device.
	 */
	private void sortHotelList() {
		clearLocalHotelData();
		if (mCurSortItem != null) {
			itemResult = new FilterItemResult();
			itemResult.setFilterId(mCurSortItem.getFilterId());
			itemResult.setTypeId(mCurSortItem.getTypeId());
		}
		if (isNearbySortHotel()) {
			mSearchParam.HotelName = "";
			mSearchParam.AreaName = "";
			mSearchParam.IntelligentSearchText = "";
			mSearchParam.OrderBy = 2;
			mSearchParam.setSearchType(HotelSearchParam.SEARCH_TYPE_NEARBY);

			GPSPoint point = HotelUtils.bdLocationToGps(
					BDLocationManager.getInstance().location,
					m_isHangKongOrMacao);
			if (point != null) {
				mSearchParam.Latitude = point.getLatitude();
				mSearchParam.Longitude = point.getLongitude();
			}
			mSearchParam.IsAroundSale = false;

			mSearchParam.isPinMode = false;
		}
		productRequest();
	}

	/**
	 * Position -100 stands for a call without a list position.
	 */
	private void navigate2Details(HotelListItem item, View view) {
		navigate2Details(-100, item, view);
	}

	/**
	 * 跳转酒店详情页
	 * 
	 * @param position
	 *            点击项在列表中的位置
	 */
	private void navigate2Details(int position, HotelListItem item, View view) {
		// 首次跳转时记录列表页性能数据
		if (!hasRecordPeformance) {
			// The first detail open ends list monitoring if it is still running; monitoring then
			// starts for the next page.
			hasRecordPeformance = true;
			PerformanceManager.stopMonitoring(performanceHandler,
					runnable, this, "hotelListPage");
		}
		PerformanceManager.startMonitoring(false);
		HotelListMvtModule.reportSearchInfo(this, mSearchResponse,
				"list_hoteldetail");
		HotelListMvtModule.reportHotelClick(this, item.getHotelId(),
				mSearchParam.CityID);
		Intent intent = UtilHotelDetailsAbout.createDetailsIntent(this);
		if (intent == null) {
			return;
		}
		setCommonIntentData2Details(intent, item);
		intent.putExtra("trafficInfo", item.getTrafficInfo());
		intent.putExtra("isSearchHourRoom", item.isShowHourPrice());
		// Recommendations do not pass the selected room type and filter lists.
		if (!item.isRecommendHotel()) {
			intent.putExtra("selectedRoomtypeFilterlist",
					(ArrayList) HotelFilterUtils.filterMainTypes(leftInfos));
			intent.putExtra("selectedFilterInfo", (ArrayList) leftInfos);
		}
		intent.putExtra("isFromHotelList", true);
		intent.putExtra("districtFilterSelected", districtFilterSelected);
		intent.putExtra("isGlobal", isGlobal);
		intent.putExtra("isGat", isGat);
		// 传递第一个有效的榜单信息
		List<RankingListInfo> rankList = item.getRankList();
		// Only the first non-null ranking is passed.
		if (rankList != null && rankList.size() > 0) {
			for (int i = 0; i < rankList.size(); i++) {
				RankingListInfo rankInfo = rankList.get(i);
				if (rankInfo != null) {
					HotelRankListInfo hotelRankInfo = new HotelRankListInfo();
					hotelRankInfo.setRankListId(rankInfo.getId());
					hotelRankInfo.setLevel(rankInfo.getLevel());
					hotelRankInfo.setLevelId(rankInfo.getLevelId());
					intent.putExtra("HotelRankListInfo", hotelRankInfo);
					break;
				}
			}
		}
		intent.putExtra("skeleton_titleImage_url", item.getDetailPicUrl());
		intent.putExtra(AppConstants.SEARCH_ENTRANCE_ID, searchEntranceId);
		intent.putExtra(AppConstants.SEARCH_ACTIVITY_ID, searchActivityId);
		if (item.isHasFavorited()) {
			HotelProjecMarktTools.trackEvent(this, "hotelListPage", "collect");
		}
		// Recommendation rows report their position relative to the end of the held list.
		if (HotelConstants.trackHotelItemEnabled) {
			HotelProjecMarktTools.trackEvent(this, "hotelListPage", "hotelitem");
		} else if (item.isRecommendHotel()) {
			HotelProjecMarktTools.trackEvent(this, "hotelListPage",
					"nearbyrecommendhotel");
			InfoEvent event = new InfoEvent();
			event.put("hsn",
					Integer.valueOf(position - mSearchResponse.HotelList.size()));
			HotelProjecMarktTools.trackEvent(this, "hotelListPage",
					"nearbyrecommendhotel", event);
		} else {
			HotelListInfoUtils.reportHotelItemClick(this, item);
		}
		// The shared animation runs only when a row view is given.
		if (view != null) {
			animation_layout.with(this)
					.bindLifecycle(HotelDetailsActivityNew.class).target(view)
					.start();
		}
		// The request code identifies the result coming back from the details page.
		startActivityForResult(intent, ACTIVITY_HOTLE_DETAILS);
		overridePendingTransition(R.anim.ih_list_to_detail_start,
				R.anim.ih_list_to_detail_no);
	}

    /**
     * Opens details from the recommendation popup with the common extras plus isFromShowRecommend,
     * without performance or animation work.
     */
    private void navigate2Details(HotelListItem hotelListItem) {
        Intent intent = UtilHotelDetailsAbout.createDetailsIntent(this);

        if (intent == null) {
            return;
        }

        setCommonIntentData2Details(intent, hotelListItem);
        intent.putExtra("isFromShowRecommend", true);
        intent.putExtra("trafficInfo", hotelListItem.getTrafficInfo());
        List<RankingListInfo> list = hotelListItem.getRankList();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                RankingListInfo temp = list.get(i);
                if (temp != null) {
                    HotelRankListInfo rankListInfo =
                            new HotelRankListInfo();
                    rankListInfo.setRankListId(temp.getId());
                    rankListInfo.setLevel(temp.getLevel());
                    rankListInfo.setLevelId(temp.getLevelId());
                    intent.putExtra("HotelRankListInfo", rankListInfo);
                    break;// 只向酒店详情传排名集合的第一个
                }

            }
        }
        intent.putExtra(AppConstants.searchEntranceIdKey, searchEntranceId);
        intent.putExtra(AppConstants.searchActivityIdKey, searchActivityId);

        HotelListInfoUtils.reportHotelItemClick(this, hotelListItem);
        // The request code tells the details result apart from others in onActivityResult.
        startActivityForResult(intent, ACTIVITY_HOTLE_DETAILS);
    }

    /**
     * 设置传给详情的通用数据。
     */
    private void setCommonIntentData2Details(Bundle bundle, HotelListItem hotelListItem) {
        // Same data as the Intent version, written into a Bundle; it also sets
        // mSearchParam.pageOpenEvent from Filter before copying it.
        HotelInfoRequestParam requestParam = new HotelInfoRequestParam();
        if (mSearchParam.Filter == 1) {
            mSearchParam.pageOpenEvent = AppConstants.offPriceModule;
        } else {
            mSearchParam.pageOpenEvent = AppConstants.hotelGeneralModule;
        }
        requestParam.pageOpenEvent = mSearchParam.pageOpenEvent;
        requestParam.CityName = mSearchParam.CityName;
        requestParam.CityID = mSearchParam.CityID;
        requestParam.CheckInDate = mSearchParam.CheckInDate;
        requestParam.CheckOutDate = mSearchParam.CheckOutDate;
        requestParam.SearchTraceID = mSearchParam.SearchTraceID;
        requestParam.IsUnsigned = hotelListItem.isUnsigned();
        requestParam.HotelId = hotelListItem.getHotelId();
        requestParam.IsAroundSale = hotelListItem.isIsAroundSale();
        requestParam.sugActInfo = hotelListItem.getTraceToken();
        HighDiscountItem highDiscount = hotelListItem.getHighestDiscount();
        if (highDiscount != null) {
            requestParam.highestDiscountId = highDiscount.getId();
        }
        bundle.putSerializable("HotelSearchParamToTalentRecommend",
                mSearchParam);
        if (mAreaInfos != null && mAreaInfos.size() > 0) {
            bundle.putSerializable("hotelfilterinfo_area",
                    mAreaInfos.get(mAreaInfos.size() - 1));
        }
        bundle.putSerializable("keywordinfo", mKeyWordInfo);
        bundle.putInt("search_type", mSearchParam.SearchType);
        bundle.putInt("highindex", m_highindex);
        bundle.putInt("lowindex", m_lowindex);
        bundle.putSerializable("curSortType", mCurSortItem);

        bundle.putSerializable("HotelInfoRequestParam", requestParam);
        bundle.putBoolean("hasHongbao", mSearchResponse.isHasHongbao());
        bundle.putBoolean("isSearchByMyLocation", isSearchByMyLocation);
        // 订单入口
        int orderEntracne = mSearchParam.Filter == 1 ? 1001 : 1003;
        bundle.putInt("orderEntrance", orderEntracne);
        bundle.putString("strPromoteXieChengUnLogin",
                strPromoteXieChengUnLogin);
        // The channel is read from the bundle and written back only when present.
        String orderH5Channel = bundle
                .getString("orderH5channel");
        if (!HotelUtils.isEmptyValue(orderH5Channel)) {
            bundle.putString("orderH5channel",
                    orderH5Channel);
        }
        if(hotelListItem.getNewRecallReason()!=null){
        	bundle.putSerializable("newRecallReason", hotelListItem.getNewRecallReason());
        }
        bundle.putBoolean("showCheckInDateTip", false);
        UtilHotelDetailsAbout.putHotelDetails(bundle, hotelListItem, this);
    }

    /**
     * 设置传给详情的通用数据。
     */
    private void setCommonIntentData2Details(Intent intent, HotelListItem hotelListItem) {
        // Filter 1 marks the off-price module and order entrance 1001; other searches use the
        // general module and 1003.
        HotelInfoRequestParam requestParam = new HotelInfoRequestParam();
        if (mSearchParam.Filter == 1) {
            mSearchParam.pageOpenEvent = AppConstants.offPriceModule;
        } else {
            mSearchParam.pageOpenEvent = AppConstants.hotelGeneralModule;
        }
        requestParam.pageOpenEvent = mSearchParam.pageOpenEvent;
        requestParam.CityName = mSearchParam.CityName;
        requestParam.CityID = mSearchParam.CityID;

        requestParam.CheckInDate = mSearchParam.CheckInDate;
        requestParam.CheckOutDate = mSearchParam.CheckOutDate;

        requestParam.SearchTraceID = mSearchParam.SearchTraceID;
        requestParam.IsUnsigned = hotelListItem.isUnsigned();
        requestParam.HotelId = hotelListItem.getHotelId();
        requestParam.IsAroundSale = hotelListItem.isIsAroundSale();
        requestParam.sugActInfo = hotelListItem.getTraceToken();
        HighDiscountItem highDiscount = hotelListItem.getHighestDiscount();
        if (highDiscount != null) {
            requestParam.highestDiscountId = highDiscount.getId();
        }
        intent.putExtra("HotelSearchParamToTalentRecommend",
                mSearchParam);
        if (mAreaInfos != null && mAreaInfos.size() > 0) {
            intent.putExtra("hotelfilterinfo_area",
                    mAreaInfos.get(mAreaInfos.size() - 1));
        }
        intent.putExtra("keywordinfo", mKeyWordInfo);
        intent.putExtra("search_type", mSearchParam.SearchType);
        intent.putExtra("highindex", m_highindex);
        intent.putExtra("lowindex", m_lowindex);
        intent.putExtra("curSortType", mCurSortItem);

        intent.putExtra("HotelInfoRequestParam", requestParam);
        intent.putExtra("hasHongbao", mSearchResponse.isHasHongbao());
        intent.putExtra("isSearchByMyLocation", isSearchByMyLocation);
        // 订单入口
        int orderEntracne = mSearchParam.Filter == 1 ? 1001 : 1003;
        intent.putExtra("orderEntrance", orderEntracne);
        intent.putExtra("strPromoteXieChengUnLogin",
                strPromoteXieChengUnLogin);
        String orderH5Channel = intent
                .getStringExtra("orderH5channel");
        if (!HotelUtils.isEmptyValue(orderH5Channel)) {
            intent.putExtra("orderH5channel",
                    orderH5Channel);
        }
        if(hotelListItem.getNewRecallReason()!=null){
            intent.putExtra("newRecallReason", hotelListItem.getNewRecallReason());
        }
        intent.putExtra("showCheckInDateTip", false);
        UtilHotelDetailsAbout.putHotelDetails(intent, hotelListItem, this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // Ignores taps while the window is locked.
        if (isWindowLocked()) {
            return;
        }
        if (id != -1 && parent == mListView) {

            // List positions include header views, so they are subtracted first: with 2 headers,
            // tapping position 5 gives adapter position 3.
            int realPos = position;
            int headerCount = mListView.getHeaderViewsCount();
            if (headerCount > 0) {
                realPos = realPos - headerCount;
            }
            int viewType = m_baseAdapter.getItemViewType(realPos);
            // 类型 4、5、2 的条目不进入详情
            if (viewType != 4
                    && viewType != 5
                    && viewType != 2) {
                // View type 1 is the praised hotel card; types 4, 5 and 2 do not open details.
                if (viewType == 1) {// 有点睛酒店卡片
                    MVTTools.setSecondaryChannel("13348");
                    HotelProjecMarktTools.trackEvent(this,
                            "hotelListPage", "besthotel");
                    navigate2Details(realPos,
                            mSearchResponse.getPraiseHotelTop1(), null);

                } else {
                    // The adapter maps its position to the hotel list index, which is
                    // bounds-checked before use.
                    realPos = m_baseAdapter.calculateRealPosition(realPos);
                    if (realPos < 0
                            || realPos >= mSearchResponse.getHotelList().size()) {
                        return;
                    }
                    HotelListItem item = (HotelListItem) mSearchResponse
                            .getHotelList().get(realPos);

                    int newPos = realPos;
                    HotelListMvtModule.reportHotelItem(this, mSearchResponse, newPos);
                    navigate2Details(realPos, item, view);
                }

            }

        }
    }

    @Override
    public void onClick(View v) {
        if (isWindowLocked()) {
            return;
        }
        if (R.id.hotel_list_location_rd == v.getId()) {// 位置距离工具提示框
            processLocationTipRefresh();

        }else if (R.id.hotel_list_extra_return == v.getId()) {// 返回
            processExternalReturn();

        } else if (R.id.hotellist_city_select_search_close == v.getId()) {// 关闭正在选择搜索关键词界面
            if (mHotelFilterLayout != null) {
                hideHotelFilterLayout();
            }
            processDelHotelKeyword();

        } else if (R.id.hotel_list_searchet == v.getId()) {// 进入搜索关键词界面
            gotoSearchKeywordSelectPage();

        } else if (R.id.hotel_list_prepay_five_discount == v.getId()) {// 预付五折优惠
            redirectToAdvPage();

        } else if (R.id.hotel_list_prepay_five_discount_close == v.getId()) {// 关闭预付五折优惠
            hideListAdv();
            isColse = true;
            isShowAdv = false;
            setLocalAdvInfos(true);
            HotelProjecMarktTools.trackEvent(this,
                    "hotelListPage", "discount");
        } else if (R.id.hotellist_datelayout == v.getId()) {// 进入日期界面
            gotoDatePickerPage();

        } else if (R.id.common_head_back == v.getId()) {// 返回
            back();

        } else if (R.id.tv_listheader_recommend_searchlist == v.getId()) {
            navigateToTalentRecommendList(talentRecommendSimple.getThemeId(),
                    talentRecommendSimple.getThemeName());

        } else if (R.id.hotel_list_filter_container_one == v.getId()) {// 品牌筛选
            // Each tab toggles: tapping the open tab closes it, and tapping another closes the
            // open one first. Index 4 is filter, 3 area, 2 star and price, 1 sort.
            if (currentHotelFilterShowIndex != 4) {
                if (currentHotelFilterShowIndex != -1) {
                    hideHotelFilterLayout();
                }
                showHotelBrandFilter();
                containerTextOne.setTextColor(main_color);
                containerArrowOne.setBackgroundResource(R.drawable.ih_hotel_filter_blue_arrow_up_1);
                HotelProjecMarktTools.trackEvent(this,
                        "hotelListPage", "filter");
                HotelListInfoUtils.reportShaixuanClick(this,
                        mSearchParam.CityID, containerTextOne.getText().toString());
                InfoEvent localEvent = new InfoEvent();
                JSONObject localJSONObject = new JSONObject();
                localJSONObject.put("type", "筛选");
                HotelAnalyticsEventTools.trackEvent(this, "destPage",
                        "hotelList_filter", localEvent);
            } else {
                hideHotelFilterLayout();
            }
        } else if (R.id.hotel_list_filter_container_two == v.getId()) {// 区域位置筛选
            if (currentHotelFilterShowIndex != 3) {
                if (currentHotelFilterShowIndex
                        != -1) {
                    hideHotelFilterLayout();
                }
                showHotelAreaFilter();
                containerTextTwo.setTextColor(main_color);
                containerArrowTwo.setBackgroundResource(R.drawable.ih_hotel_filter_blue_arrow_up_1);
                HotelProjecMarktTools.trackEvent(this,
                        "hotelListPage", "hotelposition");
                InfoEvent localEvent = new InfoEvent();
                JSONObject localJSONObject = new JSONObject();
                localJSONObject.put("type", "区域位置");
                HotelAnalyticsEventTools.trackEvent(this, "destPage", "hotelList_filter", localEvent);
            } else {
                hideHotelFilterLayout();
            }
        } else if (R.id.hotel_list_filter_container_three == v.getId()) {// 星级价格筛选
            if (currentHotelFilterShowIndex != 2) {
                if (currentHotelFilterShowIndex
                        != -1) {
                    hideHotelFilterLayout();
                }
                showStarLevel();
                containerArrowThree.setBackgroundResource(R.drawable.ih_hotel_filter_blue_arrow_up_1);
                containerTextThree.setTextColor(main_color);
                HotelProjecMarktTools.trackEvent(this,
                        "hotelListPage", "priceandstar");

                InfoEvent localEvent = new InfoEvent();
                JSONObject localJSONObject = new JSONObject();
                localJSONObject.put("type", "星级价格");
                HotelAnalyticsEventTools.trackEvent(this, "destPage", "hotelList_filter", localEvent);
            } else {
                hideHotelFilterLayout();
            }
        } else if (R.id.hotel_list_filter_container_four == v.getId()) {// 酒店排序
            if (currentHotelFilterShowIndex != 1) {
                if (currentHotelFilterShowIndex != -1) {
                    hideHotelFilterLayout();
                }

                // The sort panel opens only when the last result has at least one sorting item.
                if (newResult != null
                        && newResult.getHotelFilterRemakeInfo() != null
                        && newResult.getHotelFilterRemakeInfo().getSortingItems() != null
                        && newResult.getHotelFilterRemakeInfo().getSortingItems().size() >= 1) {
                    showHotelSortFilter();
                    containerArrowFour.setBackgroundResource(R.drawable.ih_hotel_filter_blue_arrow_up_1);
                    containerTextFour.setTextColor(main_color);
                    HotelProjecMarktTools.trackEvent(this,
                            "hotelListPage", "sort");
                    InfoEvent localEvent = new InfoEvent();
                    JSONObject localJSONObject = new JSONObject();
                    localJSONObject.put("type", "排序");
                    HotelAnalyticsEventTools.trackEvent(this, "destPage", "hotelList_filter", localEvent);
                }
            } else {
                hideHotelFilterLayout();
            }
        } else if (R.id.returnTop == v.getId()) {// 返回顶部
            fastReturnTop();

        } else if (R.id.hotel_tequan_new_customer_btn == v.getId()) {// 新客有礼登录
            if(isZhiwang){
                HotelProjecMarktTools.trackEvent(this,
                        "hotellistZhiWang", "loginHotellist");

            }
            gotoLogin();
            HotelProjecMarktTools.trackEvent(this,
                    "hotelListPage", "xinkelogin1");

        } else if (R.id.hotel_list_back_home_change_destination == v.getId()) {
            back();
        } else if (R.id.hotel_list_current_city_change_close == v.getId()) {
            // 关闭定位切换城市头部浮层
            isShowCurrentCityChange = false;
            currentCityChangeLayout.setVisibility(View.GONE);
        } else if (R.id.hotel_tequan_list_xinkeyouli_close_btn == v.getId()) {// 新客有礼关闭
            clickProcessOfNewCousTomerCloseBtn();
        } else if (R.id.tv_city_select == v.getId()) {
            // 城市切换
            hideHotelFilterLayout();
            // The city page gets the current city id, or the nearby POI name for nearby searches,
            // and both dates; the answer comes back as CITY_SELECT_REQUEST_CODE.
            Intent intent = new Intent(NewHotelListActivity.this, CitySelectHotelActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isGlobal",isGlobal);
            bundle.putInt("CITY_SHOW_TYPE", 3);
            if (mSearchParam.SearchType != HotelSearchParam.SEARCH_TYPE_NEARBY) {
                bundle.putString("selectDestCityId",
                        mSearchParam.CityID);
            } else {
                bundle.putString("nearbyPoiName",BDLocationManager.getInstance().getPoiName());
            }
            bundle.putString("comeDate", HotelUtils.formatDateYmd(mSearchParam.CheckInDate));
            bundle.putString("leaveDate",HotelUtils.formatDateYmd(mSearchParam.CheckOutDate));
            intent.putExtras(bundle);
            startActivityForResult(intent, CITY_SELECT_REQUEST_CODE);
            HotelProjecMarktTools.trackEvent(this, "hotelListPage", "choosecity");
        } else if (R.id.hotel_list_citybg == v.getId()) {
        }
    }

    /**
     * 打开会员权益
     */
    private void showVipEquityPopupWindow(){
        URLBridge.createOuterRouter("http://m.static.example/hybird/apphtml/statement/memberPrevilege/index.html?memberLevel="
                + User.getInstance().getNewMemelevel()).openContext(NewHotelListActivity.this);
    }

    /**
     * 点击刷新定位
     */
    private void processLocationTipRefresh(){
        // 如果处于手动选点模式，点击time按钮需要处理
        if (mSearchParam.isPinMode) {
            // In pin mode the button leaves pin mode and searches without coordinates or area,
            // with the default sort.
            clearLocalHotelData();
            clearCommonSearchParams();
            mSearchParam.AreaName = "";
            mSearchParam.HotelName = "";
            if(mSearchResponse!=null){
                mSearchResponse.setRecallRadius(0);
            }
            mSearchParam.Latitude = 0;
            mSearchParam.Longitude = 0;
            resetHotelSortType();
            productRequest();
            setSortIconRedpot();
            mhotelLocationLayout.setVisibility(View.GONE);
            return;
        }
        // With permission the location check runs at once; otherwise it runs from
        // onPermissionsGranted.
        if (ElongPermissions.hasPermissions(
                NewHotelListActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION})) {
            checkLocationIsChange();
        } else {
            // The request code matches the permission result delivered through PermissionCallbacks.
            // Location is checked only when permission is already granted.
            ElongPermissions.requestPermissions(this, getString(R.string.ih_get_location_permission),
                    RP_LOCATION,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION});
        }
    }

    /**
     * Values of currentHotelFilterShowIndex for each filter panel.
     */
    private final static int HOTEL_SHOW_SORT = 1;
    private final static int HOTEL_SHOW_STAR = 2;
    private final static int HOTEL_SHOW_AREA = 3;
    private final static int HOTEL_SHOW_BRAND = 4;

    /**
     * 处理外链弹框
     */
    private void processExternalReturn() {
        // Hides the floating entrance and opens its popup with the first two descriptions as title
        // and text; the claim button shows only for tip type 1.
        mHotelExtraEntranceIv.setVisibility(View.GONE);
        if (newResult == null) {
            return;
        }
        ArrayList<String> listDesc = newResult.getEnhanceCouponBannerDes();
        if (listDesc != null && listDesc.size() > 1) {
            vipPopupWindow.setHotelExtraTittle(listDesc.get(0))
                    .setHotelExtraDes(listDesc.get(1))
                    .isShowButton(newResult.getEnHanceCouponTipType() == 1)
                    .setReturnListener(new HotelExtraReutrnListener() {
                        @Override
                        public void onVipRefresh() {
                            isShowExtraEntranceIv = false;
                            //清掉原数据，刷新接口
                            clearLocalHotelData();
                            productRequest();
                            //判断显示入口icon
                            showEncourageCouponPop();
                        }

                        @Override
                        public void onVipDismiss() {
                            if (newResult == null) {
                                mHotelExtraEntranceIv.setVisibility(View.GONE);
                                return;
                            }

                            if (newResult.getEnHanceCouponTipType() == 2) {
                                mHotelExtraEntranceIv.setVisibility(View.GONE);
                            } else {
                                mHotelExtraEntranceIv.setVisibility(View.VISIBLE);
                            }
                            isShowExtraEntranceIv = false;
                            //判断显示入口icon
                            showEncourageCouponPop();
                        }

                        @Override
                        public void onReqExtraReturn() {
                            // Logged-out users go to login with jump code 8, which
                            // onActivityResult matches to request the bonus after login.
                            if (!User.getInstance().isLogin()) {
                                URLBridge.createInnerRouter("account", "login").withJumpCode(8).openContext(NewHotelListActivity.this);
                            } else {
                                HotelListRequest.requestEnhanceCouponBonus(NewHotelListActivity.this);
                            }
                            HotelProjecMarktTools.trackEvent(NewHotelListActivity.this, "hotelListPage", "getpromotion");
                        }
                    }).displayHotelExtra();
        }
        // Keeps showHotelExtradiscountEntrance from opening the popup by itself again.
        HotelConstants.defaultEnabled = false;
        HotelProjecMarktTools.trackEvent(this, "hotelListPage", "promotionLiMao");

    }

    //跳转到酒店关键字选择页面
    private void gotoSearchKeywordSelectPage() {
        // Closes any open panel, then opens the keyword page with the current city, keyword and
        // param.
        if (mHotelFilterLayout != null) {
            hideHotelFilterLayout();
        }
        containerTextFour.setSelected(true);
        Bundle bundle = new Bundle();
        bundle.putString("city_name", mSearchParam.CityName);
        bundle.putString("city_id", mSearchParam.CityID);
        bundle.putBoolean("isfadeout", true);
        bundle.putSerializable("keyword_object", mKeyWordInfo);
        bundle.putSerializable("HotelSearchParam", mSearchParam);
        bundle.putString(AppConstants.searchEntranceIdKey, HotelSearchTraceIDConnected.getIdWithHotelSearchKeyWord.getStrEntraceId());
        bundle.putString(AppConstants.searchActivityIdKey, HotelSearchTraceIDConnected.getIdWithHotelSearchKeyWord.getStrActivityId());
        // isFrom 3 tells the keyword page where the call came from. The result comes back under
        // ACTIVITY_KEYWORD_SELECT.
        bundle.putInt("isFrom", 3);
        bundle.putBoolean("isGlobal", isGlobal);
        bundle.putBoolean("isGat", isGat);
        URLBridge.createInnerRouter("hotel", "HotelSearchKeyWordSelectActivityNew")
                .withExtras(bundle)
                .withJumpCode(ACTIVITY_KEYWORD_SELECT)
                .withAnim(R.anim.ih_slide_up_in, R.anim.ih_fadeout)
                .openContext(NewHotelListActivity.this);
        //上报
        HotelProjecMarktTools.trackEvent(this, "hotelListPage", "searccurrentlocationhbar");
    }

    /**
     * 跳转到选择入住离店的日历
     */
    private void gotoDatePickerPage() {
        if (mHotelFilterLayout != null) {
            hideHotelFilterLayout();
        }
        Bundle bundle = new Bundle();
        HotelDatepickerParam param = new HotelDatepickerParam();
        param.checkInDate = mSearchParam.CheckInDate;
        param.checkOutDate = mSearchParam.CheckOutDate;
        param.startDate = DateTimeUtils.getCurrentDate();
        param.regionId = mSearchParam.CityID;
        // Today is the start date and dateRange is 90.
        param.dateRange = 90;
        param.currentCityType = 0;

        bundle.putSerializable("HotelDatepickerParam", param);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(this, HotelDatePickerNewActivity.class);

        startActivityForResult(intent, ACTIVITY_SELECT_CHECKIN_CHECKOUT);
        overridePendingTransition(R.anim.ih_activity_down_in, 0);

        //上报
        HotelProjecMarktTools.trackEvent(this, "hotelListPage", "checkincheckout");
    }


    /**
     * 快速返回到第一条数据 列表直接滚动到第一页 并显示隐藏的其他层
     */
    private void fastReturnTop() {
        // Jumps to row 0 and brings back the header with each banner its flag allows.
        returnTop.setVisibility(View.GONE);
        mListView.setSelection(0);
        if (isHeaderHide) {
            showHeader();
            if (bNeedShowLocation)
                mhotelLocationLayout.setVisibility(View.VISIBLE);
            if (isShowCurrentCityChange)
                currentCityChangeLayout.setVisibility(View.VISIBLE);
            if (isShowNewCustomerHongbao && isCanShowNewCousTomer && !User.getInstance().isLogin()) {
                new_customer_hongbao.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 新客红包点击关闭按钮后的流程
     **/
    private void clickProcessOfNewCousTomerCloseBtn() {
        // Both flags go false, so the banner stays hidden for the rest of this activity.
        isCanShowNewCousTomer = false;
        isShowNewCustomerHongbao = false;
        new_customer_hongbao.setVisibility(View.GONE);
    }

    /**
     * 筛一筛点击替换和促销活动有关的 显示效果和促销活动popwindow
     */
    private void showHotelFastFilterPromotionLayout(IHotelFastFilter iHotelFastFilter) {
        // Needs a response; the popup gets the dates, the entry's items and its selection, and the
        // entry stays checked until dismissed.
        if (mSearchResponse != null) {
            if (mHotelPromotionControl == null)
                initHotelPromotionControl();
            mHotelPromotionControl.setDateRange(mSearchParam.CheckInDate, mSearchParam.CheckOutDate);
            mHotelPromotionControl.setDataList(iHotelFastFilter.getFilterItemResults());
            mHotelPromotionControl.setSelectedList(iHotelFastFilter.getSelectItemResultList());
            mHotelPromotionControl.show();

            iHotelFastFilter.setChecked(true);
            mHotelFastFilterAdapter.notifyDataSetChanged();

            HotelListMvtModule.reportSale(this, iHotelFastFilter.getFilterItemResults());
        }

    }

    /**
     * 取消筛一筛所有项的选中状态
     */
    private void setHotelFastFilterSec() {
        // Unchecks every strip entry and redraws; selection set through setItemSelected is kept
        // separately.
        if (mHotelFastFilterAdapter != null) {
            if (mHotelFastFilterToolData != null && mHotelFastFilterToolData.size() > 0) {
                for (int i = 0; i < mHotelFastFilterToolData.size(); i++) {
                    mHotelFastFilterToolData.get(i).setChecked(false);
                }
                mHotelFastFilterAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 初始化促销活动弹框 点击事件，dismiss事件
     */
    private void initHotelPromotionControl() {
        // Confirming merges the popup selection into leftInfos and reloads; dismissing unchecks
        // the strip.
        mHotelPromotionControl = new HotelPromotionControl(this);
        mHotelPromotionControl.setOnConfirmListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 点击确定时更新leftinfo的数据
                HotelFilterUtils.mergeFilterItems(leftInfos, mHotelPromotionControl.getSelectedList(), mHotelPromotionControl.initHandlers());
                onFastFilterSureClick();
                HotelListInfoUtils.reportCommitFilter(NewHotelListActivity.this, mHotelPromotionControl.getSelectedList());
            }
        });
        mHotelPromotionControl.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setHotelFastFilterSec();
            }
        });
        mHotelPromotionControl.setAnchorView(mFastFilterRecyclerView);
    }

    /**
     * 显示筛一筛的二级筛选弹框
     */
    private void showHotelFastFilterSecondLayout(IHotelFastFilter iHotelFastFilter) {
        // Feeds the entry's items and selection to the popup, shows it and starts its handlers
        // after show.
        if (mSearchResponse != null) {
            if (hotelFastFilterSecondControl == null)
                initHotelFastFilterSecondControl();
            hotelFastFilterSecondControl.setDate(mSearchParam.CheckInDate, mSearchParam.CityName);
            hotelFastFilterSecondControl.setFilterData(iHotelFastFilter.getOriginal());
            hotelFastFilterSecondControl.setDataList(iHotelFastFilter.getFilterItemResults());
            hotelFastFilterSecondControl.setSelectedList(iHotelFastFilter.getSelectItemResultList());
            hotelFastFilterSecondControl.show();
            hotelFastFilterSecondControl.initHandlers();
            iHotelFastFilter.setSelectItemResultList(iHotelFastFilter.getSelectItemResultList());
            iHotelFastFilter.setChecked(true);
            mHotelFastFilterAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 显示筛一筛的三级筛选弹框
     */
    private void showHotelFastFilterThirdLayout(IHotelFastFilter iHotelFastFilter) {
        if (mSearchResponse != null) {
            if (hotelFastFilterThirdControl == null) {
                initFastFilterThirdControl();
            }
            hotelFastFilterThirdControl.setDataList(iHotelFastFilter.getFilterItemResults());
            hotelFastFilterThirdControl.setSelectedList(iHotelFastFilter.getSelectItemResultList());
            hotelFastFilterThirdControl.show();
            hotelFastFilterThirdControl.initHandlers();
            iHotelFastFilter.setSelectItemResultList(iHotelFastFilter.getSelectItemResultList());
            iHotelFastFilter.setChecked(true);
            mHotelFastFilterAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 初始化筛一筛二级筛选弹框 点击事件，dismiss事件
     */
    private void initHotelFastFilterSecondControl() {
        hotelFastFilterSecondControl = new HotelFastFilterSecondControl(this);
        hotelFastFilterSecondControl.setAnchorView(mFastFilterRecyclerView);
        hotelFastFilterSecondControl.setOnConfirmListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Confirming syncs the selection into leftInfos and mAreaInfos, drops a keyword
                // whose tag conflicts, and reloads.
                HotelFilterUtils.syncSelectedItems(leftInfos, mAreaInfos, hotelFastFilterSecondControl.getSelectedList(), hotelFastFilterSecondControl.createPopupWindow());
                clearKeywordOnFastFilterSure(hotelFastFilterSecondControl.getSelectedList(), hotelFastFilterSecondControl.createPopupWindow());
                onFastFilterSureClick();
            }
        });
        hotelFastFilterSecondControl.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                mHotelFastFilterAdapter.notifyDataSetChanged();
                setHotelFastFilterSec();
            }
        });
    }

    /**
     * 初始化筛一筛三级筛选弹框 点击事件，dismiss事件
     */
    private void initFastFilterThirdControl() {
        // Same wiring as the second-level popup.
        hotelFastFilterThirdControl = new HotelFastFilterThirdControl(this);
        hotelFastFilterThirdControl.setAnchorView(mFastFilterRecyclerView);
        hotelFastFilterThirdControl.setOnConfirmListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                HotelFilterUtils.syncSelectedItems(leftInfos, mAreaInfos, hotelFastFilterThirdControl.getSelectedList(), hotelFastFilterThirdControl.createPopupWindow());
                clearKeywordOnFastFilterSure(hotelFastFilterThirdControl.getSelectedList(), hotelFastFilterThirdControl.createPopupWindow());
                onFastFilterSureClick();
            }
        });
        hotelFastFilterThirdControl.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                mHotelFastFilterAdapter.notifyDataSetChanged();
                setHotelFastFilterSec();
            }
        });
    }

    /**
     * 确定的筛选项是行政区或品牌，且关键字带有对应的筛选标签时，清掉关键字
     */
    private void clearKeywordOnFastFilterSure(List<FilterItemResult> filterItemResults, HashSet<FilterItemResult> selectItemResults) {
        // Looks at the first newly selected item, or else the first removed one; an area item
        // clears a keyword with an area tag, and a filter item clears one with a brand tag.
        FilterItemResult area = null;
        if (filterItemResults != null && filterItemResults.size() >= 1) {
            area = filterItemResults.get(0);
        } else if (selectItemResults != null && selectItemResults.size() >= 1 && selectItemResults.iterator() != null) {
            Iterator<FilterItemResult> iterator = selectItemResults.iterator();
            area = iterator.next();
        }
        if (area != null && mKeyWordInfo != null) {
            if (area.isTake2Area() && mKeyWordInfo.hasAreaFilterTag()) {
                resetClearHotelKeyword();
            } else if (area.isTake2Filter() && mKeyWordInfo.hasBrandFilterTag()) {
                resetClearHotelKeyword();
            }
        }
    }

    /**
     * 筛一筛确定后同步排序和星级的选中状态
     */
    public void updateFastFilterSortStar(List<FilterItemResult> filterItemResults, HashSet<FilterItemResult> selectItemResults) {
        // Type 8888 items set or reset the sort; type 1008 items add or remove star codes. With
        // codes c1 and c2 selected the code becomes "c1,c2" after the trailing comma is cut, and
        // the shared star flags, priceStartObj and label follow.
        List<String> starCodes = new ArrayList<>();
        boolean starChanged = false;
        if (filterItemResults != null && !filterItemResults.isEmpty()) {
            for (FilterItemResult result : filterItemResults) {
                // 排序
                if (8888 == result.getTypeId()) {
                    mCurSortItem = new HotelFilterSortingItem();
                    mCurSortItem.setFilterId(result.getFilterId());
                    mCurSortItem.setTypeId(result.getTypeId());
                    itemResult = result;
                    continue;
                }
                // 星级
                if (1008 == result.getTypeId()) {
                    starCodes.add(HotelSearchUtils.mapStarLevelToCode(result.getFilterId()));
                    starChanged = true;
                }
            }
        }
        if (selectItemResults != null && !selectItemResults.isEmpty()) {
            for (FilterItemResult result : selectItemResults) {
                if (8888 == result.getTypeId()) {
                    resetHotelSortType();
                    continue;
                }
                if (1008 == result.getTypeId()) {
                    starCodes.remove(HotelSearchUtils.mapStarLevelToCode(result.getFilterId()));
                    starChanged = true;
                }
            }
        }
        if (starChanged) {
            Iterator<String> iterator = starCodes.iterator();
            String starCode = "";
            while (iterator.hasNext()) {
                starCode = starCode + iterator.next() + ",";
            }
            // 去掉末尾的逗号
            if (HotelUtils.isNotEmpty(starCode)) {
                starCode = starCode.substring(0, starCode.length() - 1);
            }
            mSearchParam.setStarCode(starCode);
            HotelSearchUtils.parseStarState(isGlobal, isGat, starCode, STAT_CODE_VALUES);
            priceStartObj = new PriceStartObj(m_lowindex, m_highindex,
                    !isGlobal && !isGat ? HotelSearchUtils.starStateFlags : HotelSearchUtils.starStateFlagsAlt);
            HotelSearchUtils.saveStarPriceRange(isGlobal, isGat, m_lowindex, m_highindex, mPriceRangeData);
            setPriceRangeRedpot(mSearchParam.getLowestPrice(), mSearchParam.getHighestPrice(),
                    !isGlobal && !isGat ? HotelSearchUtils.starStateFlags : HotelSearchUtils.starStateFlagsAlt);
        }
        setSortIconRedpot();
    }

    /**
     * 显示排序弹框
     */
    private void showHotelSortFilter() {
        // Sets the index first so hideHotelFilterLayout knows which tab to repaint; the fragment
        // is reused and refreshed with the latest sorting items.
        currentHotelFilterShowIndex = HOTEL_SHOW_SORT;
        if (mSortFragment == null) {
            mSortFragment = new HotelListSortFragment();
            if (newResult != null) {
                mSortFragment.setFilterRemakeInfo(newResult.getHotelFilterRemakeInfo());
            }
        } else {
            if (newResult != null) {
                mSortFragment.setFilterRemakeInfo(newResult.getHotelFilterRemakeInfo());
            }
            mSortFragment.refrshView(this);
        }
        mSortFragment.setHotelKeyWord(mKeyWordInfo);
        showHotelFilter(mSortFragment);
    }

    /**
     * 显示星级价格弹框
     */
    private void showStarLevel() {
        // The panel is reused and gets the current indexes, star flags and distribution each time.
        currentHotelFilterShowIndex = HOTEL_SHOW_STAR;
        if (mHotelStarPriceFragment == null) {
            mHotelStarPriceFragment = new HotelStarPriceFragment();
            mHotelStarPriceFragment.setIChangePriceStar(this);
            mHotelStarPriceFragment.setPriceAndStarData(isGlobal, isGat, m_lowindex, m_highindex, converStar(),
                    mSearchParam.CityID, mPriceRangeData, 1);
        } else {
            mHotelStarPriceFragment.setPriceAndStarData(isGlobal, isGat, m_lowindex, m_highindex, converStar(),
                    mSearchParam.CityID, mPriceRangeData, 1);
            mHotelStarPriceFragment.initData();
        }
        showHotelFilter(mHotelStarPriceFragment);
    }

    /**
     * 把星级编码转换成各星级的选中状态，"-1"表示不限
     */
    private boolean[] converStar() {
        // "12,4" gives {false, true, false, true, false}; "-1" marks index 0 and stops.
        boolean[] starChecked = {false, false, false, false, false};
        String[] starCodes = mSearchParam.StarCode.split(",");
        for (int i = 0; i < starCodes.length; i++) {
            String starCode = starCodes[i];
            if (starCode.equals("-1")) {
                starChecked[0] = true;
                break;
            }
            if (starCode.equals("12")) {
                starChecked[1] = true;
            }
            if (starCode.equals("3")) {
                starChecked[2] = true;
            }
            if (starCode.equals("4")) {
                starChecked[3] = true;
            }
            if (starCode.equals("5")) {
                starChecked[4] = true;
            }
        }
        return starChecked;
    }

    /**
     * 显示区域弹框
     */
    private void showHotelAreaFilter() {
        // Area panel reused, given the current param and region flag each time.
        currentHotelFilterShowIndex = HOTEL_SHOW_AREA;
        if (mHotelAreaFragment == null) {
            mHotelAreaFragment = new HotelListAreaFragment();
        } else {
            mHotelAreaFragment.refreshView(this);
        }
        mHotelAreaFragment.setmSearchParam(mSearchParam);
        mHotelAreaFragment.setGlobal(isGlobal);
        showHotelFilter(mHotelAreaFragment);
    }

    /**
     * 显示品牌筛选弹框
     */
    private void showHotelBrandFilter() {
        // Brand panel reused with the current city id.
        currentHotelFilterShowIndex = HOTEL_SHOW_BRAND;
        if (mHotelbrandFragment == null) {
            mHotelbrandFragment = new HotelListFilterFragment();
        } else {
            mHotelbrandFragment.refreshView(this);
        }
        mHotelbrandFragment.setCityId(mSearchParam.CityID);
        showHotelFilter(mHotelbrandFragment);
    }

    /**
     * The ViewStub inflates the overlay on first use; a touch down on it closes the panel, and
     * every touch is consumed.
     */
    private void initHotelFilterLayout() {
		mHotelFilterLayout = (FrameLayout) mHotelFilterViewStub.inflate();
		mHotelFilterLayout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					hideHotelFilterLayout();
				}
				return true;
			}
		});

	}

	/**
	 * 去除keyword的降级处理
	 */
	private void degradeKeyword() {
        // For a filter keyword whose tag name is in unMatchedAreaInfo, removes that area entry and
        // keeps only the keyword name, then saves the keyword. The static list is cleared after
        // any attempt.
        if (mKeyWordInfo != null && mKeyWordInfo.isFilter()) {
			try {
                FilterItemResult info = JSONObject.parseObject(mKeyWordInfo.getTag().toString(), FilterItemResult.class);
                String filterName = "";
				for (FilterItemResult errinfo : unMatchedAreaInfo) {
					if (errinfo.getFilterName().equals(info.getFilterName())) {
						filterName = errinfo.getFilterName();
						break;
					}
				}
				if (mAreaInfos == null
						|| HotelUtils.isEmptyValue(filterName)) {
					return;
				}
				for (HotelSearchChildDataInfo childDataResult : mAreaInfos) {
					if (childDataResult.getName().equals(filterName)) {
						mAreaInfos.remove(childDataResult);
						break;
					}
				}
				String keywordName = mKeyWordInfo.getName();
				mKeyWordInfo = null;
				mKeyWordInfo = new HotelKeyword();
				mKeyWordInfo.setName(keywordName);
				resetBottomAreaIcon();
				if (mSearchParam != null) {
					mSearchParam.setKeywordPara(mKeyWordInfo);
					HotelSearchUtils.saveKeywordHistory(this,
							mSearchParam.getCityID(), mKeyWordInfo, isGlobal);
					HotelSearchUtils.saveKeywordInfo(isGlobal,
							BaseApplication.getContext(),
							mKeyWordInfo, mSearchParam.getCityName());
				}
			} catch (Exception e) {
				LogWriter.logError("NewHotelListActivity", "", e);
			}
			if (unMatchedAreaInfo != null) {
				unMatchedAreaInfo.clear();
			} else {
				unMatchedAreaInfo = new ArrayList<FilterItemResult>();
			}
		}
	}

	/**
	 * 展示某一个过滤界面
	 */
	private void showHotelFilter(Fragment toShowFragment) {
		// Adds the fragment once, shows it and hides the other three panels in one transaction;
		// commitAllowingStateLoss lets this run after state save.
		if (mHotelFilterLayout == null) {
			initHotelFilterLayout();
		}
		FragmentTransaction ft = getFragmentManager().beginTransaction();
		if(!toShowFragment.isAdded()) {
			ft.add(R.id.hotel_list_filter_fragment_container, toShowFragment);
		}
		ft.show(toShowFragment);
		if(!(toShowFragment instanceof HotelListSortFragment)) {
			if(mSortFragment != null && mSortFragment.isAdded()) {
				ft.hide(mSortFragment);
			}
		}
        if(!(toShowFragment instanceof HotelStarPriceFragment)) {
            if(mHotelStarPriceFragment != null && mHotelStarPriceFragment.isAdded()) {
                ft.hide(mHotelStarPriceFragment);
            }
        }
        if(!(toShowFragment instanceof HotelListAreaFragment)) {
            if(mHotelAreaFragment != null && mHotelAreaFragment.isAdded()) {
                ft.hide(mHotelAreaFragment);
            }
        }
        if(!(toShowFragment instanceof HotelListFilterFragment)) {
            if(mHotelbrandFragment != null && mHotelbrandFragment.isAdded()) {
                ft.hide(mHotelbrandFragment);
            }
        }

		ft.commitAllowingStateLoss();
		mHotelFilterLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Repaints the tab of the panel being closed. The star tab turns grey only while its text is
	 * still the default and no star is chosen.
	 */
	private void hideHotelFilterLayout() {
		if (currentHotelFilterShowIndex == 1) {
			setSortIconRedpot();
		}
		if(currentHotelFilterShowIndex == 2){
			if((getResources().getString(R.string.ih_star_price).equals(containerTextThree.getText().toString())
					|| getResources().getString(R.string.ih_level_price).equals(containerTextThree.getText().toString()))&& mSearchParam.getStarCode().equals("-1")){
				containerTextThree.setTextColor(textNormalColor);
				containerArrowThree.setBackgroundResource(R.drawable.ih_hotel_filter_arrow_down_1);
			}else{
				containerArrowThree.setBackgroundResource(R.drawable.ih_hotel_filter_blue_arrow_down_1);
				containerTextThree.setTextColor(main_color);
			}

		}

		if (currentHotelFilterShowIndex == 3) {
			resetBottomAreaIcon();
		}
		if (currentHotelFilterShowIndex == 4) {
			resetBottomFilterIcon();
		}
		// Index -1 means nothing open; show methods set it before inflating, so the overlay exists
		// whenever it is hidden here.
		if (currentHotelFilterShowIndex != -1) {
			currentHotelFilterShowIndex = -1;
			mHotelFilterLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onHotelSortSelected(HotelFilterSortingItem sortingItem) {
		if (sortingItem == null) {
			return;
		}
		// Choosing the current sort again only closes the panel.
		if (mCurSortItem == null
				|| mCurSortItem.getFilterId() != sortingItem.getFilterId()) {
			mCurSortItem = sortingItem;
			sortHotelList();
		}
		hideHotelFilterLayout();
	}

    @Override
    public void onHotelBrandSelected(boolean filterButtonClicked, List<FilterItemResult> hotelList, List<FilterItemResult> starPriceList) {
        if(filterButtonClicked) {
            // On confirm, the left filters become the deduplicated panel list plus the star and
            // price items; the chosen items' trace tokens are concatenated for the event.
            List<FilterItemResult> info = HotelFilterUtils.removeDuplicates(hotelList);
            if (info != null) {
                String traceStr = "";
                for (FilterItemResult result : info) {
                    if (result != null) {
                        traceStr += result.getTraceToken();
                    }
                }
                InfoEvent e = new InfoEvent();
                com.alibaba.fastjson.JSONObject json = new com.alibaba.fastjson.JSONObject();
                json.put("search_info", traceStr);
                e.put("etinf", json);
                HotelProjecMarktTools.trackEvent(NewHotelListActivity.this,
                        "hotelListPage", "list_filter", e);
            }
            if (leftInfos != null) {
                leftInfos.clear();
            } else {
                leftInfos = new ArrayList<FilterItemResult>();
            }
            leftInfos.addAll(info);
            if (starPriceList != null && !starPriceList.isEmpty())
                leftInfos.addAll(starPriceList);
            processHotelFilterSelectedResult();
            setHotelFastFilterSec();
            if (mSearchResponse != null
                    && mSearchResponse.getHotelFilterRemakeInfo() != null){
                checkHotelFastFilterToolSelected(mHotelFastFilterToolData, mSearchResponse.getHotelFilterRemakeInfo()
                        .getCheckedItems());
            }
            HotelListMvtModule.reportFilterCommit(this, info);
        }
		hideHotelFilterLayout();
	}

	@Override
	public void onHotelAreaSelected(boolean filterButtonClicked,
			List<HotelSearchChildDataInfo> areaDatas) {
		if (filterButtonClicked) {
			if (mAreaInfos == null) {
				mAreaInfos = new ArrayList<HotelSearchChildDataInfo>();
			}
			mAreaInfos.clear();
			List<HotelSearchChildDataInfo> info = HotelFilterUtils
					.removeDuplicateInfos(areaDatas);
			if (info != null && info.size() > 0) {
				mAreaInfos.addAll(info);
			}
			// No areas resets the sort; region areas reset it when its filter id is 2.
			if(info.size() == 0) {
				resetHotelSortType();
			} else {
				if(HotelSearchUtils.hasRegionFilter(info)) {
					if (mCurSortItem != null
							&& 2 == mCurSortItem.getFilterId()) {
						resetHotelSortType();
					}
				}
			}
			processAreaSelectedResult();
			if(isSelectAreaDistanceTome()) {
				HotelProjecMarktTools.trackEvent(this,
						"hotelListPage", "distance");
			}
		} else if(areaDatas.size() == 0){
			// Closing with an empty selection still resets the sort and reloads.
			resetHotelSortType();
			processAreaSelectedResult();
		}
		hideHotelFilterLayout();
	}

	/**
	 * productRequest calls this when no area is chosen, so traffic filters never go out without an
	 * area.
	 */
	private void removeTrafficType() {
		if(leftInfos == null || leftInfos.isEmpty()) {
			return;
		}
		Iterator<FilterItemResult> iterator = leftInfos.iterator();
		while (iterator.hasNext()){
			FilterItemResult result = iterator.next();
			if(result != null && HotelFilterConstants.FilerType.TRAFFIC_INFO.getFilterType() == result.getTypeId()){
				iterator.remove();
			}
		}
		resetBottomFilterIcon();
	}

	
	/**
	 * Most results act only on RESULT_OK; request code 9 and the coupon page act on any result
	 * code.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			// City page result: the location bar hides, the region flags update, and the region is
			// applied. With a keyword from that page the city is switched without a request, only
			// if it differs, and the keyword path sends it.
			case CITY_SELECT_REQUEST_CODE:
				bNeedShowLocation = false;
				mhotelLocationLayout.setVisibility(View.GONE);
				int height = hotel_list_content.getHeight();
				listHeaderView.setPadding(0, height, 0, 0);
				String regionResultStr = data.getStringExtra("regionResponseData");
				if (HotelUtils.isNotBlank(regionResultStr)) {
					RegionResult destinationResult = new Gson().fromJson(regionResultStr,
							RegionResult.class);
					isGlobal = data.getBooleanExtra("isGlobal", false);
					isGat = data.getBooleanExtra("isGat", false);
					HotelProjecMarktTools.setProjectMark(NewHotelListActivity.this, isGlobal);
					if(data.hasExtra("keyword_object")){
						if(!mSearchParam.getCityID().equals(destinationResult.getCityId())){
							onDestinationCorrectItemClick(destinationResult,false, true);
						}
						onKeywordSugSelected(data);
					}else {
						onDestinationCorrectItemClick(destinationResult,false, false);
					}
				}
				break;
			case ACTIVITY_KEYWORD_SELECT:
				onHotelKeywordSelected(data);
				break;
			// 8 is the jump code of the extra entrance login; after login the bonus is requested.
			case 8:
				if(User.getInstance().isLogin()){
					HotelListRequest.requestEnhanceCouponBonus(this);
				}
				break;
			case ACTIVITY_HOTLE_DETAILS:
				handDetailBackData(data);
				break;
			// After login from the new-customer banner, the gift list is requested unless the
			// banner was the "1" layout.
			case ACTIVITY_TO_LOGIN:
				if(User.getInstance().isLogin()){
					isNeedInterceptRefresh = false;
					isShowLoading = false;
					if(!isZhiwang){
                        HotelListRequest.requestLoginGiftList(this);
                    }
				}
				break;
            // cancel 2 removes red-packet filters and 1 adds them; either way the list and red
            // packets reload.
            case ACTIVITY_REDPACKAGE_RETURN:
                clearLocalHotelData();
                int cancel = data.getIntExtra("cancel",0);
                if(2 == cancel){
                    clearRedPacketFilter();
                    resetBottomFilterIcon();
                    setHotelFastFilterSec();
                }else if(1 == cancel){
                    setRedPacketFilter();
                }
                productRequest();
                HotelListRequest.requestRedPackets(this, mSearchParam, isGlobal,isGat);
                isNeedInterceptRefresh = false;
                break;
			// After promote login the operating tip's login type is kept and the coupon popup
			// requested; its response resets the type.
			case ACTIVITY_RESULT_PROMORE_LOGIN:
				if(User.getInstance().isLogin()){
					if (mSearchResponse != null && mSearchResponse.getBigOperatingTip() != null) {
						appLoginTipType = mSearchResponse.getBigOperatingTip().getAppLoginTipType();
					}
					HotelListRequest.requestCouponPopup(this, mSearchParam, leftInfos, mKeyWordInfo, appLoginTipType);
				}
				break;
			case ACTIVITY_SELECT_CHECKIN_CHECKOUT:
				if (data != null) {
					clearLocalHotelData();
					HotelDatepickerParam dateTimeInfo = (HotelDatepickerParam) data
							.getSerializableExtra("HotelDatepickerParam");
					handCheckInOutData(dateTimeInfo);
					// Red-packet entries keep their dates out of the saved defaults.
					if(redPacketTypeId < 0) {
						HotelSearchUtils.saveSearchDates(mSearchParam.CheckInDate,
								mSearchParam.CheckOutDate);
					}
					productRequest();
				}
				break;
            case ACTIVITY_RESULT_PROMORE_LOGIN_POP:
                clearLocalHotelData();
                productRequest();
                HotelListRequest.requestRedPackets(this, mSearchParam, isGlobal, isGat);
                isNeedInterceptRefresh = false;
                break;
			default:
				break;
			}
		}
		// these request codes are handled whatever the result code is
		if (requestCode == 9) {
			// 9 equals ACTIVITY_MILEAGE_FOR_USER; after login the loading indicator is used again
			// on restart.
			if(User.getInstance().isLogin()){
				isNeedInterceptRefresh = false;
				isShowLoading = true;
			}
		} else if (requestCode == ACTIVITY_ENCOURAGE_COUPON_POP) {
			// The coupon page reloads the list and red packets however it closed.
			clearLocalHotelData();
			productRequest();
			HotelListRequest.requestRedPackets(this, mSearchParam, isGlobal,isGat);
		}
	}

    /**
     * 清除红包筛选项
     */
    private void clearRedPacketFilter(){
        // Removes type 1013 items with filter id 10005 or 10013 and every item whose type is
        // listed in the red-packet filter data.
        Iterator<FilterItemResult> iterator = leftInfos.iterator();
        List<Integer> typeIds = new ArrayList<Integer>();
        if (redPackageInfo != null && redPackageInfo.filterDatas != null && redPackageInfo.filterDatas.size() > 0) {
            for (int i = 0; i < redPackageInfo.filterDatas.size(); i++) {
                typeIds.add(redPackageInfo.filterDatas.get(i).getTypeId());
            }
        }
        while (iterator.hasNext()){
            FilterItemResult result = iterator.next();
            int resultTypeId = result.getTypeId();
            if((resultTypeId == 1013
                    && (result.getFilterId() == 10005 || result.getFilterId() ==10013))
                    || typeIds.contains(resultTypeId)){
                iterator.remove();
            }
        }
    }
    /**
     * 进入境外列表
     */
    private void gotoGlobalHotelList(RegionResult destinationResult)
    {
        // Two routes to the global list, picked by the same context check as the coupon handlers.
        if (HotelUtils.isContextNotNull(this))
        {
            backWithResultToGlobalHotelListT(destinationResult);
        }
        else
        {
            backWithResultToGlobalHotelListE(destinationResult);
        }
    }
    private void backWithResultToGlobalHotelListT(RegionResult result)
    {
        try
        {
            // City id and name come from the region itself for type 0, else from its parent; empty
            // strings otherwise.
            String cId = "";
            if (result.getRegionType() == 0 && !StringUtils.isEmpty(result.getRegionId()))
            {
                cId = result.getRegionId();
            }
            else
                if (!StringUtils.isEmpty(result.getParentId()))
                {
                    cId = result.getParentId();
                }

            String cityName = "";
            if (result.getRegionType() == 0 && !StringUtils.isEmpty(result.getRegionNameCn()))
            {
                cityName = result.getRegionNameCn();
            }
            else
                if (!StringUtils.isEmpty(result.getParentNameCn()))
                {
                    cityName = result.getParentNameCn();
                }

            Map<String, String> params = new HashMap<String, String>();
            params.put("cId", cId);
            params.put("isElong", "1");
            params.put("isGAT", "1");
            params.put("locationType", "" + result.getLocationType());
            params.put("cityName", cityName);
            String redirectUrl = THotelUtils.fillParams(params, "tctclient://internationalHotel/list");
            URLNativeH5Imp nativeh5Imp = new URLNativeH5Imp();
            nativeh5Imp.gotoNativeH5Url(this, redirectUrl);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void backWithResultToGlobalHotelListE(RegionResult destinationResult)
    {
        try
        {
            // Starts the global list plugin when its intent resolves; a missing package is only
            // printed.
            Intent intent = Mantis.getPluginMainIntent(this
                    , RouteConfig.GlobalHotelListActivity.getPackageName()
                    , RouteConfig.GlobalHotelListActivity.getAction());

            if (intent != null)
            {
                intent.putExtra("isFromHotel", true);
                intent.putExtra("extra_indexfrom", false);
                startActivity(intent);
            }
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Appends one left filter per red-packet filter datum, without checking for duplicates.
     */
    private void setRedPacketFilter(){
        if(leftInfos == null){
            leftInfos = new ArrayList<FilterItemResult>();
        }
        if(redPackageInfo != null && redPackageInfo.filterDatas != null && redPackageInfo.filterDatas.size() > 0){
            for(int i = 0; i < redPackageInfo.filterDatas.size(); i++){
                FilterItemResult result = new FilterItemResult();
                result.filterId = redPackageInfo.filterDatas.get(i).getFilterId();
                result.typeId = redPackageInfo.filterDatas.get(i).getTypeId();
                result.filterName = redPackageInfo.filterDatas.get(i).getFilterName();
                result.describe = redPackageInfo.filterDatas.get(i).getDescribe();
                leftInfos.add(result);
            }
        }
        resetBottomFilterIcon();
        setHotelFastFilterSec();
    }
	
	/**
	 * Both dates move to GMT+8. A check-in that compareDate places before now gets its time of day
	 * cleared; check-out always does.
	 */
	private void handCheckInOutData(HotelDatepickerParam dateTimeInfo) {
		if (dateTimeInfo == null) {
			return;
		}
		if (dateTimeInfo.checkInDate != null) {
			// 处理 入离日期
			dateTimeInfo.checkInDate.setTimeZone(TimeZone
					.getTimeZone("GMT+08:00"));
			if (CalendarUtils.compareDate(CalendarUtils.getCalendarInstance(),
					dateTimeInfo.checkInDate) > 0) {
				HotelUtils.clearTimeOfDay(dateTimeInfo.checkInDate);
			}
			mSearchParam.setCheckInDate(dateTimeInfo.checkInDate);
		}
		if (dateTimeInfo.checkOutDate != null) {
			dateTimeInfo.checkOutDate.setTimeZone(TimeZone
					.getTimeZone("GMT+08:00"));
			HotelUtils.clearTimeOfDay(dateTimeInfo.checkOutDate);
			mSearchParam.setCheckOutDate(dateTimeInfo.checkOutDate);
		}
		setCheckInOutData(mSearchParam);
	}

    /**
     * 处理从详情页返回的信息
     */
    private void handDetailBackData(Intent data) {
        if (data == null) {
            return;
        }

        // Any details result re-enables refresh on restart.
        isNeedInterceptRefresh = false;
        /* 详情返回时修改入住离店时间 */
        HotelDatepickerParam checkTime = (HotelDatepickerParam) data.getSerializableExtra("HotelDatepickerParam");
        if (checkTime == null) {
            return;
        }
        // When compareDate gives a positive result for the check-in or check-out pair, the list
        // reloads with the dates from details.
        boolean bNeedRequest = false;
        if (CalendarUtils.compareDate(mSearchParam.CheckInDate, checkTime.checkInDate) > 0
                || CalendarUtils.compareDate(mSearchParam.CheckOutDate, checkTime.checkOutDate) > 0) {// 如果离店后
            clearLocalHotelData();
            handCheckInOutData(checkTime);
            productRequest();
            hotel_list_content.setVisibility(View.VISIBLE);
            bNeedRequest = true;
        }

        //如果当前显示了推荐酒店，无论请求是否有结果，都需要显示推荐酒店数据
        boolean bHasRecommendData = data.getBooleanExtra("isHasRecommendData", false);
        // With recommendation data a new popup replaces the old one.
        if (bHasRecommendData) {
            String highestExclusiveTips = data.getStringExtra("highestExclusiveTips");
            String exclusiveTips = data.getStringExtra("exclusiveTips");
            data.getIntExtra("recommendSize", 0);
            int youHuiPrice = data.getIntExtra("youHuiPrice", 0);
            HotelListItem detailRsp = (HotelListItem) data.getSerializableExtra("recommendHotelData");
            HotelProjecMarktTools.trackPage(this, "hotelRecommend");
            boolean isShowExclusivePrice = data.getBooleanExtra("IsShowSubCouponPrice", false);
            if (recommendPop != null) {
                recommendPop = null;
            }
            recommendPop = new HotelListRecommendPop(this, new HotelListRecommendPop.ListRecommendPopListener() {
                @Override
                public void gotoHotelDetail(HotelListItem hotelItem) {
                    if (isWindowLocked()) {
                        return;
                    }
                    if (hotelItem != null) {
                        navigate2Details(hotelItem);
                    }
                }
            });
            recommendPop.showRecommendPopup(highestExclusiveTips, exclusiveTips, detailRsp, youHuiPrice + "", isShowExclusivePrice);
            // The message is posted to the nearby handler 300 ms after the popup is shown. It runs
            // on every return with recommendation data, whether or not a new request was sent.
            nearbyViewHandler.sendEmptyMessageDelayed(MESSAGE_SHOW_HOTEL_RECOMMEND_POP, 300);
        }

        // Without a reload, only the browsed hotel is marked and the adapter redrawn.
        if (bNeedRequest == false && data.hasExtra("browserHotelId")) {//如果刚刚浏览了某个酒店详情，则实时更新该item到高亮状态
            if (mSearchResponse == null || mSearchResponse.getHotelList() == null) {
                return;
            }
            String browserHotelId = data.getStringExtra("browserHotelId");
            for (HotelListItem hotelItem : mSearchResponse.getHotelList()) {
                if (hotelItem != null && hotelItem.getHotelId().equals(browserHotelId)) {
                    hotelItem.isHotelBrowser = true;
                    m_baseAdapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }


    /***
     * 获取关键字搜索数据
     */
    private void onHotelKeywordSelected(Intent data) {
        if (data == null) {
            return;
        }
        // sugType 100 is a keyword and 101 a destination; other values do nothing.
        int index = data.getIntExtra("sugType", 100);
        if (index == 100) {
            onKeywordSugSelected(data);
        } else if (index == 101) {
            onDestinationSugSelected(data);
        }
    }

    /***
     * 地点请求
     */
    private void onDestinationSugSelected(Intent data) {
        String regionresut = data.getStringExtra("regionresult");
        if (!TextUtils.isEmpty(regionresut)) {
            RegionResult regionResult = new Gson().fromJson(regionresut, RegionResult.class);
            if (regionResult != null) {
                onDestinationCorrectItemClick(regionResult, true, false);
                // After a destination the location bar shows "current query city" with the name
                // and no refresh icon; refreshLocationBar keeps that text on later refreshes.
                bNeedShowLocation = true;
                mhotelLocationLayout.setVisibility(View.VISIBLE);
                mHotelLocationTv.setText(getString(R.string.ih_current_query_city_and) + mSearchParam.CityName);
                mHotelLocationRdIv.setVisibility(View.GONE);
            }
        }
    }

    private void onKeywordSugSelected(Intent data) {
        clearLocalHotelData();

        // Starts a fresh keyword search: clears names, all filters and the sort, then rebuilds
        // from the chosen keyword.
        traceToken = data.getStringExtra(HotelConstants.traceTokenKey);
        // 此处清空历史数据
        mSearchParam.traceToken = traceToken;
        mSearchParam.PageSize = 20;
        mSearchParam.HotelName = "";
        mSearchParam.IntelligentSearchText = "";
        mSearchParam.AreaName = "";

        mSearchParam.isPinMode = false;
        if (data.hasExtra("keyword_object")) {
            mKeyWordInfo = (HotelKeyword) data.getSerializableExtra("keyword_object");

            clearAllBottomSelection();
            clearNewFastFilterParams();

            boolean handleHotNewFilter = false;
            // A filter keyword applies its tag as a filter; promotion or 1015 tags keep the search
            // box empty.
            if (mKeyWordInfo.isFilter() && mKeyWordInfo.getTag() != null) {
                FilterItemResult item = JSONObject.parseObject(mKeyWordInfo.getTag().toString(), FilterItemResult.class);
                hasHotelFilterOfKeyWordInfo(item);

                if (item != null && (item.getTypeId() == FilterItemResult.FILTER_TYPE_PROMOTION || item.getTypeId() == 1015)) {
                    handleHotNewFilter = true;
                }
            }

            setStartLevelPrice();

            mSearchParam.setKeywordPara(mKeyWordInfo);

            // POI keywords other than third-party POIs search nearby.
            if (mKeyWordInfo.getType() != HotelKeyword.TYPE_INT_THIRD_POI && mKeyWordInfo.isPoi()) {
                mSearchParam.SearchType = HotelSearchParam.SEARCH_TYPE_NEARBY_POI;
            }

            // 根据不同的类型做处理
            handleKeywordSugRecommedTypeData();

            // 关键字中的星级价格需要在这里保存、显示
            if (!isGlobal && !isGat) {
                priceStartObj = new PriceStartObj(m_lowindex, m_highindex, HotelSearchUtils.starStateFlags);
                setPriceRangeRedpot(HotelConstants.priceSteps[m_lowindex],
                        HotelConstants.priceSteps[m_highindex],
                        HotelSearchUtils.starStateFlags);
            } else {
                priceStartObj = new PriceStartObj(m_lowindex, m_highindex, HotelSearchUtils.starStateFlagsAlt);
                setPriceRangeRedpot(HotelConstants.priceStepsExtended[m_lowindex],
                        HotelConstants.priceStepsExtended[m_highindex],
                        HotelSearchUtils.starStateFlagsAlt);
            }
            HotelSearchUtils.saveStarPriceRange(isGlobal, isGat, m_lowindex,
                    m_highindex, mPriceRangeData);

            // 1039 clears the keyword, 1008 keeps only the star, third-party POIs and hot filters
            // show no text, others show the name.
            if (1039 == mKeyWordInfo.getNewFilterType()) {
                resetClearHotelKeyword();
            } else if (1008 == mKeyWordInfo.getNewFilterType()) {
                mHotelKeywordTv.setText("");
                mKeyWordInfo.setName("");
            } else if (HotelKeyword.TYPE_INT_THIRD_POI != mKeyWordInfo.getType() && !handleHotNewFilter) {
                mHotelKeywordTv.setText(mKeyWordInfo.getName());
            } else {
                mHotelKeywordTv.setText("");
            }

            setSortIconRedpot();

            // 重置所有filter按钮的红点状态
            resetBottomAreaIcon();
            resetBottomFilterIcon();
            setHotelFastFilterSec();

            // Dates from the keyword page apply before the request goes out.
            HotelDatepickerParam checkTime = (HotelDatepickerParam) data.getSerializableExtra("HotelDatepickerParam");
            handCheckInOutData(checkTime);
            productRequest();
            HotelSearchUtils.saveKeywordInfo(isGlobal, BaseApplication.getContext(), mKeyWordInfo, mSearchParam.CityName);
            HotelListRequest.requestRedPackets(this, mSearchParam, isGlobal, isGat);
        }
    }

    /**
     * 处理Keyword中Recommed类型数据的解析
     */
    private void handleKeywordSugRecommedTypeData() {
        // Applies filters carried in the keyword's refer list: stars (1008) join into one code,
        // type 3 becomes a left filter and 6 an area. Each area or left call replaces its list, so
        // only the last of each kind stays.
        if (mKeyWordInfo == null || mKeyWordInfo.getReferItemList() == null
                || mKeyWordInfo.getReferItemList().isEmpty()) {
            return;
        }
        // 用于保存星级
        String hotStarCodes = "";
        int referItemListSize = mKeyWordInfo.getReferItemList().size();
        for (int i = 0; i < referItemListSize; i++) {
            FilterItemResult itemResult = (FilterItemResult) mKeyWordInfo.getReferItemList().get(i);
            if (itemResult == null) {
                continue;
            }
            if (itemResult.typeId == 1008) {
                hotStarCodes = hotStarCodes + HotelSearchUtils.mapStarLevelToCode(itemResult.filterId) + ",";
            } else if (3 == itemResult.typeId) {
                itemResult.showPosition = 3;
                hasHotelFilterOfKeyWordInfo(itemResult);
            } else if (6 == itemResult.typeId) {
                itemResult.showPosition = 4;
                hasHotelFilterOfKeyWordInfo(itemResult);
            }
        }

        if (HotelUtils.isNotBlank(hotStarCodes)) {
            if (hotStarCodes.endsWith(",")) {
                hotStarCodes = hotStarCodes.substring(0, hotStarCodes.length() - 1);
            }
            mSearchParam.setStarCode(hotStarCodes);
        }
        setStarSelectedStatesByCode(mSearchParam.getStarCode());
    }

    /**
     * 根据keyword中的筛选项更新筛选条件及搜索参数
     */
    private void hasHotelFilterOfKeyWordInfo(FilterItemResult item) {
        if (item == null) {
            return;
        }

        // showPosition 3 replaces leftInfos with the item; anything else replaces the area list
        // and switches to a general search.
        if (item.getShowPosition() == 3) {

            if (leftInfos != null) {
                leftInfos.clear();
            } else {
                leftInfos = new ArrayList<FilterItemResult>();
            }

            leftInfos.add(item.getSelf());
        } else {
            HotelSearchChildDataInfo areaInfo = HotelFilterUtils.toChildDataInfo(item);

            if (mAreaInfos != null) {
                mAreaInfos.clear();
            } else {
                mAreaInfos = new ArrayList<HotelSearchChildDataInfo>();
            }
            if (areaInfo != null) {
                mAreaInfos.add(areaInfo);
            }

            if (mSearchResponse != null) {
                mSearchResponse.setRecallRadius(0);
            }

            mSearchParam.SearchType = HotelSearchParam.SEARCH_TYPE_GENERAL;
        }
    }

    /**
     * 清空所有条件和底部头部picker等
     */
    private void clearAllBottomSelection() {
        // Clears left filters, areas, the travel type flag, recall radius, sort and price and
        // star.
        if (leftInfos != null) {
            leftInfos.clear();
        }

        if (mAreaInfos != null) {
            mAreaInfos.clear();
        }
        isBusinessOrLeisureSelected = false;
        if (mSearchResponse != null) {
            mSearchResponse.setRecallRadius(0);
        }
        resetHotelSortType();
        clearHotelPriceStarLevel();
    }

    /***
     * 清空快捷条件
     */
    private void clearNewFastFilterParams() {
        // Only the travel type flag and strip checks; leftInfos is left as it is.
        isBusinessOrLeisureSelected = false;
        setHotelFastFilterSec();
    }

    /**
     * 请求酒店列表数据
     */
    private void productRequest() {
        // Entry point for a new search: hides tips and banners, sends with the loading bar, then
        // hides the extra entrance and booked header until the result arrives.
        isShowCurrentCityChange = false;
        hideChangeCityTip();
        hideNewCustomerHongbaoBanner();
        hideHongBaoBanner();
        hideListAdv();

        productRequest(true);
        hideHotelExtraEntrance();

        if (listBookedView != null) {
            mListView.removeHeaderView(listBookedView.getRootView());
        }
    }

    /**
     * 隐藏位置变换提示
     */
    private void hideChangeCityTip() {
        if (currentCityChangeLayout != null) {
            currentCityChangeLayout.setVisibility(View.GONE);
        }
    }

    /***
     * 隐藏扩展入口
     */
    private void hideHotelExtraEntrance() {
        mHotelExtraEntranceIv.setVisibility(View.GONE);
    }

    /**
     * 显示快捷筛选
     */
    private void showFastFilterLayout() {

        // The spacer view shows together with the strip.
        if (mFastFilterLayout.getVisibility() != View.VISIBLE) {
            mFastFilterLayout.setVisibility(View.VISIBLE);
            findViewById(R.id.hotel_list_empty).setVisibility(View.VISIBLE);
        }
    }

    private void hideFastFilterLayout() {
        findViewById(R.id.hotel_list_empty).setVisibility(View.GONE);
        mFastFilterLayout.setVisibility(View.GONE);
    }

    /**
     * 显示入住、离店日期
     */
    private void setCheckInOutData(HotelSearchParam item) {
        hotel_specialoffer_checkin.setVisibility(View.VISIBLE);
        hotel_specialoffer_checkout.setVisibility(View.VISIBLE);

        // Check-in text goes through the time zone service; check-out is formatted as month-day
        // directly.
        hotel_specialoffer_checkin.setText(
                DateTimeUtils.formatDateLabel("MM-dd", item.CheckInDate, iHotelTimeZoneService));
        hotel_specialoffer_checkout.setText(HotelUtils.formatDate("MM-dd", item.CheckOutDate.getTime()));
    }

    /**
     * 设置keyword的价格和星级
     */
    private void setStartLevelPrice() {
        // Applies a star keyword's level to the code and flags, then refreshes priceStartObj, the
        // tab label and the saved range.
        if (mKeyWordInfo != null) {
            if (mKeyWordInfo.isStar()) {
                String starLevel = HotelSearchUtils.mapStarLevelToCode(
                        HotelUtils.toInt(mKeyWordInfo.getId(), 0));
                HotelSearchUtils.parseStarState(isGlobal, isGat, starLevel, STAT_CODE_VALUES);
                mSearchParam.StarCode = starLevel;
            }
            priceStartObj.setLowindex(m_lowindex);
            priceStartObj.setHighindex(m_highindex);
            priceStartObj.setStarStates(isGlobal || isGat ? HotelSearchUtils.starStateFlagsAlt
                    : HotelSearchUtils.starStateFlags);
            if (!isGlobal && !isGat) {
                setPriceRangeRedpot(HotelConstants.priceSteps[m_lowindex],
                        HotelConstants.priceSteps[m_highindex],
                        HotelSearchUtils.starStateFlags);
            } else {
                setPriceRangeRedpot(HotelConstants.priceStepsExtended[m_lowindex],
                        HotelConstants.priceStepsExtended[m_highindex],
                        HotelSearchUtils.starStateFlagsAlt);
            }
            HotelSearchUtils.saveStarPriceRange(isGlobal, isGat, m_lowindex,
                    m_highindex,
                    mPriceRangeData);
        }
    }

    /***
     * 重置筛选按钮，显示已选筛选项的名称
     */
    private void resetBottomFilterIcon() {
        // Tab text is the selected filter names joined with commas, for example "A,B"; with none
        // it shows the default label in grey.
        String filterNames = "";

        if (leftInfos != null && leftInfos.size() > 0) {

            for (FilterItemResult item : leftInfos) {
                if (item == null) {
                    continue;
                }
                if (!HotelUtils.isEmptyValue(item.getFilterName())) {
                    filterNames += item.getFilterName() + ',';
                }
            }
        }
        if (!TextUtils.isEmpty(filterNames)) {
            containerTextOne.setText(filterNames.substring(0, filterNames.length() - 1));
            containerTextOne.setTextColor(main_color);
            containerArrowOne.setBackgroundResource(R.drawable.ih_hotel_filter_blue_arrow_down_1);
        } else {
            containerTextOne.setText(getResources().getString(R.string.ih_filter));
            containerTextOne.setTextColor(textNormalColor);
            containerArrowOne.setBackgroundResource(R.drawable.ih_hotel_filter_arrow_down_1);
        }
    }


    /***
     * 重置位置筛选按钮
     */
    private void resetBottomAreaIcon() {
        // Same joining for area names.
        String areaNames = "";
        if (mAreaInfos != null && mAreaInfos.size() > 0) {
            for (HotelSearchChildDataInfo item : mAreaInfos) {
                if (item == null) {
                    continue;
                }
                if (HotelUtils.isNotBlank(item.getName())) {
                    areaNames += item.getName() + ',';
                }
            }
        }
        if (!TextUtils.isEmpty(areaNames)) {
            containerTextTwo.setText(areaNames.substring(0, areaNames.length() - 1));
            containerTextTwo.setTextColor(main_color);
            containerArrowTwo.setBackgroundResource(R.drawable.ih_hotel_filter_blue_arrow_down_1);
        } else {
            containerTextTwo.setText(getString(R.string.ih_area_position));
            containerTextTwo.setTextColor(textNormalColor);
            containerArrowTwo.setBackgroundResource(R.drawable.ih_hotel_filter_arrow_down_1);
        }
    }

    /***
     * 设置排序按钮的红点状态
     */
    private void setSortIconRedpot() {

        // Prefers the sort item's own name, then the name of the matching sorting item from the
        // response.
        String sortName = getResources().getString(R.string.ih_sort);
        if (mCurSortItem != null) {
            if (com.velralio.utils.StringUtils.isNotEmpty(mCurSortItem.getSortingName())) {
                sortName = mCurSortItem.getSortingName();
            } else if (mSearchResponse != null && mSearchResponse.getHotelFilterRemakeInfo() != null
                    && mSearchResponse.getHotelFilterRemakeInfo().getSortingItems() != null) {
                for (HotelFilterSortingItem item : mSearchResponse.getHotelFilterRemakeInfo().getSortingItems()) {
                    if (item == null) {
                        continue;
                    }

                    if (item.getFilterId() == mCurSortItem.getFilterId()) {
                        sortName = item.getSortingName();
                        break;
                    }
                }
            }

        }

        setSortIconRedpotView(sortName);

    }

    private void setSortIconRedpotView(String sortName) {

        // The default sort name and "智能排序" both show the recommend label in grey.
        if (!getResources().getString(R.string.ih_sort).equals(sortName) && !"智能排序".equalsIgnoreCase(sortName)) {
            containerTextFour.setText(sortName);
            containerTextFour.setTextColor(main_color);
            containerArrowFour.setBackgroundResource(R.drawable.ih_hotel_filter_blue_arrow_down_1);
        } else {
            containerTextFour.setText(getResources().getString(R.string.ih_sort_recommend));
            containerTextFour.setTextColor(getResources().getColor(R.color.ih_hotel_list_filter_text_normal));
            containerArrowFour.setBackgroundResource(R.drawable.ih_hotel_filter_arrow_down_1);
        }
    }


    @Override
    public void back() {
        isNeedInterceptRefresh = false;
        // An open panel closes first and back stops there.
        if (currentHotelFilterShowIndex != -1) {
            if (mHotelFilterLayout != null) {
                hideHotelFilterLayout();
                return;
            }
        }
        // Outside list mode back only drops distance filters and stays on the page.
        if (!front) {
            HotelSearchUtils.removeDistanceFilters(mAreaInfos);
        } else {
            // intent page 页的搜索条件获取
            boolean isIntentPage = getIntent().getBooleanExtra("extra_indexfrom", false);

            HotelProjecMarktTools.trackEvent(this, "hotelListPage", "back");
            Intent mIntent = new Intent();
            mIntent.putExtra("isGlobal", isGlobal);
            mIntent.putExtra("isGat", isGat);
            if (mSearchParam != null) {
                mIntent.putExtra("city_id", mSearchParam.CityID);
                mIntent.putExtra("city_name", mSearchParam.CityName);
                mIntent.putExtra("isFormNearBy", mSearchParam.SearchType == HotelSearchParam.SEARCH_TYPE_NEARBY);
            }
            if (mKeyWordInfo != null) {
                if (mKeyWordInfo.getType() == HotelKeyword.TYPE_INT_THIRD_POI) {
                    mKeyWordInfo.clear();
                }
                // Keyword and date picker param go out as objects, or as JSON for starts with
                // extra_indexfrom, matching how initLocalData read them.
                if (!isIntentPage) {
                    mIntent.putExtra("keyword_object", mKeyWordInfo);
                } else {
                    mIntent.putExtra("keyword_object", new Gson().toJson(mKeyWordInfo));
                }
                mIntent.putExtra("price_lowindex", m_lowindex);
                mIntent.putExtra("price_highindex", m_highindex);
                mIntent.putExtra("HighestPrice", mSearchParam.HighestPrice);
                mIntent.putExtra("LowestPrice", mSearchParam.LowestPrice);
                mIntent.putExtra("pricerange", new Gson().toJson(mPriceRangeData));
                mIntent.putExtra("isGlobal", isGlobal);
                mIntent.putExtra("isGat", isGat);
                // Star flags rebuilt from the code as converStar does, but without stopping at
                // "-1".
                boolean[] star_state = new boolean[]{false, false, false, false, false};
                String[] star = mSearchParam.getStarCode().split(",");
                for (int i = 0; i < star.length; i++) {
                    String s = star[i];
                    if (s.equals("-1")) {
                        star_state[0] = true;
                    }
                    if (s.equals("12")) {
                        star_state[1] = true;
                    }
                    if (s.equals("3")) {
                        star_state[2] = true;
                    }
                    if (s.equals("4")) {
                        star_state[3] = true;
                    }
                    if (s.equals("5")) {
                        star_state[4] = true;
                    }
                }
                mIntent.putExtra("star_state", star_state);
            }
            HotelDatepickerParam param = new HotelDatepickerParam();
            param.checkInDate = mSearchParam.CheckInDate;
            param.checkOutDate = mSearchParam.CheckOutDate;
            param.startDate = DateTimeUtils.getCurrentCalendar();
            param.dateRange = 90;
            param.currentCityType = 0;
            if (!isIntentPage) {
                mIntent.putExtra("HotelDatepickerParam", param);
            } else {
                mIntent.putExtra("HotelDatepickerParam", new Gson().toJson(param));
            }
            setResult(RESULT_OK, mIntent);
            // The layout listener is removed before finishing.
            if (onGlobalLayoutListener != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    hotel_list_content.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
                } else {
                    hotel_list_content.getViewTreeObserver().removeGlobalOnLayoutListener(onGlobalLayoutListener);
                }
            }
            if (hotelListSkeleton != null) {
                hotelListSkeleton = null;
            }
            super.back();
        }
    }


    /**
     * Builds the star and price tab text; a high price at the last step counts as no limit.
     * Without price limits it lists the stars or shows the default. Otherwise it starts
     * "¥low-high," or "¥low以上,"; 150 to 300 with no stars gives "¥150-300," and the last character
     * is cut, leaving "¥150-300".
     */
    private void setPriceRangeRedpot(int low, int high, boolean[] star_state) {

        if (isGlobal || isGat) {
            if (high == HotelConstants.priceStepsExtended[HotelConstants.priceStepsExtendedLastIndex])
                high = 0;
        } else {
            if (high == HotelConstants.priceSteps[HotelConstants.priceStepsLastIndex])
                high = 0;
        }
        boolean other = false;
        for (int j = 1; j < star_state.length; j++) {
            if (star_state[j])
                other = true;
        }

        if (low == 0 && high == 0) {
            if (other) {
                StringBuilder starSB = new StringBuilder("");
                for (int i = 1; i < star_state.length; i++) {
                    if (star_state[i]) {
                        switch (i) {
                            case 1:
                                starSB.append(getString(isGlobal || isGat ? R.string.ih_ibudget
                                        : R.string.ih_budget));
                                break;
                            case 2:
                                starSB.append(getString(isGlobal || isGat ? R.string.ih_ithree_stars
                                        : R.string.ih_three_stars));
                                break;
                            case 3:
                                starSB.append(getString(isGlobal || isGat ? R.string.ih_ifour_stars
                                        : R.string.ih_four_stars));
                                break;
                            case 4:
                                starSB.append(getString(isGlobal || isGat ? R.string.ih_ifive_stars
                                        : R.string.ih_five_stars));
                                break;
                            default:
                                break;
                        }
                    }
                }

                containerTextThree.setText(starSB.toString().substring(0, starSB.toString().length() - 1));
                containerTextThree.setTextColor(main_color);
                containerTextThree.setSelected(true);
                containerArrowThree.setBackgroundResource(R.drawable.ih_hotel_filter_blue_arrow_down_1);
            } else {
                if (isGlobal || isGat) {
                    containerTextThree.setText(getResources().getString(R.string.ih_level_price));
                } else {
                    containerTextThree.setText(getResources().getString(R.string.ih_star_price));
                }
                containerTextThree.setTextColor(textNormalColor);
                containerTextThree.setSelected(false);
                containerArrowThree.setBackgroundResource(R.drawable.ih_hotel_filter_arrow_down_1);
            }
        } else {
            StringBuilder sbPriceStar = new StringBuilder("");
            sbPriceStar.append("¥" + low + ""
                    + (high == 0 ? "以上" : "-" + high) + ","

            );
            if (other) {
                for (int i = 1; i < star_state.length; i++) {
                    if (star_state[i]) {
                        switch (i) {
                            case 1:
                                sbPriceStar.append(getString(isGlobal || isGat ? R.string.ih_ibudget
                                        : R.string.ih_budget));
                                break;
                            case 2:
                                sbPriceStar.append(getString(isGlobal || isGat ? R.string.ih_ithree_stars
                                        : R.string.ih_three_stars));
                                break;
                            case 3:
                                sbPriceStar.append(getString(isGlobal || isGat ? R.string.ih_ifour_stars
                                        : R.string.ih_four_stars));
                                break;
                            case 4:
                                sbPriceStar.append(getString(isGlobal || isGat ? R.string.ih_ifive_stars
                                        : R.string.ih_five_stars));
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
            containerTextThree.setText(sbPriceStar.toString().substring(0, sbPriceStar.toString().length() - 1));
            containerTextThree.setTextColor(main_color);
            containerTextThree.setSelected(true);
            containerArrowThree.setBackgroundResource(R.drawable.ih_hotel_filter_blue_arrow_down_1);

        }
    }


    /**
     * Ends each filter popup's handler thread and drops the popup.
     */
    private void quitFilterControl() {
        if (mHotelPromotionControl != null) {
            mHotelPromotionControl.quitHandlerThread();
            mHotelPromotionControl = null;
        }
        if (hotelFastFilterSecondControl != null) {
            hotelFastFilterSecondControl.quitHandlerThread();
            hotelFastFilterSecondControl = null;
        }
        if (hotelFastFilterThirdControl != null) {
            hotelFastFilterThirdControl.quitHandlerThread();
            hotelFastFilterThirdControl = null;
        }
    }


    /**
     * 主进城搜索 列表页 搜索框init
     */
    private void initKeyWordSearchForList() {
        // Hides the search bar when isLMHotelSearch is true; otherwise tapping the box opens the
        // keyword page.
        if (mSearchParam.isLMHotelSearch()) {
            findViewById(R.id.hotellist_titlelayout).setVisibility(View.GONE);
        } else {
            findViewById(R.id.hotellist_titlelayout).setVisibility(View.VISIBLE);
            mHotelKeywordTv.setOnClickListener(this);
        }
        tv_city_select.setText(mSearchParam.CityName);

        if (mKeyWordInfo != null) {
            mHotelKeywordTv.setText(mKeyWordInfo.getName());
            // Promotion, 1015, third-party POI and 1039 keywords show an empty box; 1039 also
            // clears the keyword.
            if (mKeyWordInfo.isFilter() && mKeyWordInfo.getTag() != null) {
                FilterItemResult result = JSONObject.parseObject(mKeyWordInfo.getTag().toString(), FilterItemResult.class);
                if (result != null && (result.getTypeId() == FilterItemResult.FILTER_TYPE_PROMOTION || result.getTypeId() == 1015)) {
                    mHotelKeywordTv.setText("");
                }
            } else if (mKeyWordInfo.getType() == HotelKeyword.TYPE_INT_THIRD_POI) {
                mHotelKeywordTv.setText("");
            } else if (mKeyWordInfo.newFilterType == 1039) {
                mHotelKeywordTv.setText("");
                resetClearHotelKeyword();
            }
        }
    }

    /**
     * 保存搜索参数和关键词
     *
     * @param outState
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the param, keyword and list value so the search can be rebuilt from saved state.
        if (outState == null)
            outState = new Bundle();
        outState.putSerializable("HotelSearchParam", mSearchParam);
        outState.putSerializable("KeyWordSuggest", mKeyWordInfo);
        outState.putSerializable("lastif", MVTTools.getHotelListIf());
        super.onSaveInstanceState(outState);
    }

    /**
     * Accepts the param as JSON text or as the object, as initLocalData does.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            if(savedInstanceState.getSerializable("HotelSearchParam") != null){
                if (savedInstanceState.getSerializable("HotelSearchParam") instanceof String) {
                    mSearchParam = JSONObject.parseObject((String) savedInstanceState.getSerializable("HotelSearchParam"), HotelSearchParam.class);
                } else {
                    mSearchParam = (HotelSearchParam) savedInstanceState.getSerializable("HotelSearchParam");
                }
            }
            mKeyWordInfo = (HotelKeyword) savedInstanceState.getSerializable("KeyWordSuggest");
            MVTTools.saveHotelListIf(savedInstanceState.getString("lastif"));
        }
    }


    /**
     * 处理筛选的结果
     *
     */
    private void processHotelFilterSelectedResult() {
        // Common tail for filter changes: clears held hotels and a brand keyword, reuses the
        // response's trace token and reloads.
        clearLocalHotelData();
        if (mKeyWordInfo != null && mKeyWordInfo.hasBrandFilterTag()) {
            resetClearHotelKeyword();
        }
        if (mSearchResponse != null) {
            mSearchParam.traceToken = mSearchResponse.getTraceToken();
        }
        mSearchParam.PageSize = 20;
        mSearchParam.HotelName = "";
        productRequest();
    }


    /**
     * 处理区域筛选的结果
     *
     */
    private void processAreaSelectedResult() {
        // Common tail for area changes. Any area set other than a single type-1033 entry forces a
        // general search, while a lone 1033 entry keeps the current type. "No limit" entries are
        // dropped before the request.
        clearLocalHotelData();
        mSearchParam.PageSize = 20;
        mSearchParam.HotelName = "";
        mSearchParam.AreaName = "";
        mSearchParam.AreaId = "";
        mSearchParam.AreaType = "";
        mSearchParam.IsAroundSale = false;
        mSearchParam.IsPositioning = false;
        if (mAreaInfos != null && mAreaInfos.size() > 0
                && !(mAreaInfos.size() == 1 && HotelSearchUtils.hasFilterType1033(mAreaInfos))) {
            mSearchParam.SearchType = HotelSearchParam.SEARCH_TYPE_GENERAL;
        } else
        {
            if (mAreaInfos == null || mAreaInfos.isEmpty()) {
                mSearchParam.SearchType = HotelSearchParam.SEARCH_TYPE_GENERAL;
            }
        }

        mSearchParam.isPinMode = false;

        if (mKeyWordInfo != null && mKeyWordInfo.hasAreaFilterTag()) {
            resetClearHotelKeyword();
        }
        if (mAreaInfos != null && mAreaInfos.size() > 0) {
            List<HotelSearchChildDataInfo> tempData = new ArrayList<HotelSearchChildDataInfo>();
            for (HotelSearchChildDataInfo areaInfo : mAreaInfos) {
                if (areaInfo != null && !getString(R.string.ih_bottombar_from_nolimit).equals(areaInfo.getName())) {
                    // 去掉无限制的条件
                    tempData.add(areaInfo);
                }
            }
            mAreaInfos.clear();
            mAreaInfos.addAll(tempData);
        }
        setSortIconRedpot();
        resetBottomAreaIcon();
        resetBottomFilterIcon();
        productRequest();
    }

    /**
     * 添加推荐酒店
     *
     */
    private void addRecommendList() {
        // Recommended hotels are flagged and appended to HotelList, so they count toward its size
        // in later checks.
        if (mSearchResponse.SurroundRecomHotels != null && !mSearchResponse.SurroundRecomHotels.isEmpty()) {
            for (HotelListItem recomInfo : mSearchResponse.SurroundRecomHotels) {
                recomInfo.setRecommendHotel(true);
            }
            mSearchResponse.HotelList.addAll(mSearchResponse.SurroundRecomHotels);

            HotelProjecMarktTools.trackPage(this, "recommendhotel");
        }
    }

    /**
     * Flips the list in around the Y axis over 300 ms and shows the sort tab at the end;
     * initHotelOut flips it out.
     */
    private Animator initHotelIn() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(mHotelsV, "rotationY", 90, 0)
                .setDuration(300);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                containerFour.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        return animator;
    }


    private Animator initHotelOut() {
        return ObjectAnimator.ofFloat(mHotelsV, "rotationY", 0, 90).setDuration(300);
    }

    /**
     * Camera distance is density times 20000, so a density of 3 gives 60000 for both views.
     */
    private void setCameraDistance(View hotelV, View priceStarV) {
        int distance = 20000;
        float scale = getResources().getDisplayMetrics().density * distance;

        hotelV.setCameraDistance(scale);
        priceStarV.setCameraDistance(scale);
    }

    /**
     * Marks list failures so isErrorShow returns true; the skeleton is dismissed on the first
     * failure.
     */
    @Override
    public void onTaskError(ElongRequest elongRequest, NetFrameworkError netFrameworkError) {
        setIsShowErrorAction(elongRequest);
        super.onTaskError(elongRequest, netFrameworkError);
        if (isFirstLoad && hotelListSkeleton != null) {
            isFirstLoad = false;
            hotelListSkeleton.showNormalContent();
        }
    }

    @Override
    public void onTaskTimeoutMessage(ElongRequest elongRequest) {
        setIsShowErrorAction(elongRequest);
        super.onTaskTimeoutMessage(elongRequest);

        if (isFirstLoad && hotelListSkeleton != null) {
            isFirstLoad = false;
            hotelListSkeleton.showNormalContent();
        }
    }

    private void setIsShowErrorAction(ElongRequest mRequest) {
        if (mRequest != null && mRequest.getRequestOption() != null) {
            Object tag = mRequest.getRequestOption().getTag();
            if (tag == null) {
                return;
            }
            if (tag instanceof Integer) {
                int newTag = (int) tag;
                if (newTag == JSONTASK_HOTELLISTV4) {
                    isShow = true;
                }
            }
        }
    }

    @Override
    public boolean isErrorShow(ElongRequest elongRequest) {
        return isShow;
    }

    /**
     * Retry sends the current search again and clears the flag.
     */
    @Override
    public void getErrorAction() {
        productRequest();
        isShow = false;
    }


    /**
     * 重置列表展现
     *
     */
    private void onFastFilterSureClick() {
        // Confirm tail shared by the fast-filter popups.
        clearLocalHotelData();
        productRequest();
        resetBottomFilterIcon();
        resetBottomAreaIcon();

    }


    private void initNewCoustomerHongbaoView() {
        new_customer_hongbao = findViewById(R.id.hotel_list_tequan_new_cusbomer);
        new_coustomer_text1 = findViewById(R.id.hotel_tequan_new_customer_label);
        new_coustomer_text2 = findViewById(R.id.hotel_tequan_new_customer_label_des);
        new_coustomer_login = findViewById(R.id.hotel_tequan_new_customer_btn);
        new_coustomer_login.setOnClickListener(this);
        new_coustomer_btn_close = findViewById(R.id.hotel_tequan_list_xinkeyouli_close_btn);
        new_coustomer_btn_close.setOnClickListener(this);
    }

    /**
     * The city-change tip starts visible only when initLocalData set isShowCurrentCityChange for a
     * red-packet entry.
     */
    private void initCurrentCityChangeView() {
        currentCityChangeLayout = findViewById(R.id.hotel_list_current_city_change_layout);
        currentCityName = findViewById(R.id.hotel_list_current_city_name);
        currentCityChangeClose = findViewById(R.id.hotel_list_current_city_change_close);
        if (isShowCurrentCityChange) {
            currentCityName.setText(mSearchParam.CityName);
            currentCityChangeLayout.setVisibility(View.VISIBLE);
        } else {
            currentCityChangeLayout.setVisibility(View.GONE);
        }
        currentCityChangeClose.setOnClickListener(this);
        findViewById(R.id.hotel_list_back_home_change_destination).setOnClickListener(this);
    }


	/**
	 * Fills the banner for logged-out users from appNewMemberLoginBanner. First item "1": items 2
	 * to 4 fill the text and item 5 the button. "2": item 2 is shown as a toast. Otherwise items 1
	 * to 3 fill the text, item 4 is skipped and item 5 is the button; missing items become "".
	 */
	private void refreshNewCustomerHongbaoView() {
		if (User.getInstance().isLogin()){
			isShowNewCustomerHongbao=false;
		}
		if (User.getInstance().isLogin()) {
			return;
		}

		if (!isCanShowNewCousTomer) {
			return;
		}
		List<String> objList = mSearchResponse.appNewMemberLoginBanner;
		if (!HotelUtils.isEmpty(objList) && objList.size() > 0) {
			isShowNewCustomerHongbao = true;
			if (objList != null && "1".equals(objList.get(0))) {
				Iterator<String> iterator = objList.iterator();
				// 第一项是横幅类型
				if (iterator.hasNext()) {
					iterator.next();
				}
				String two = iterator.hasNext() ? iterator.next() : "";
				String three = iterator.hasNext() ? iterator.next() : "";
				String four = iterator.hasNext() ? iterator.next() : "";
				String result = String.format(getResources().getString(R.string.ih_hotel_new_customer_hongbao), two, three, four);
				new_coustomer_text1.setText(getString(R.string.ih_login_gift_bag));
				new_coustomer_text2.setText(Html.fromHtml(result));
				new_coustomer_login.setText(iterator.hasNext() ? iterator.next() : "");
				HotelProjecMarktTools.trackPage(this, "hotellistZhiWang");
				isZhiwang = true;
			} else if (objList != null && "2".equals(objList.get(0))) {
				isShowNewCustomerHongbao = false;
				ToastUtil.show(this, objList.get(1));
			} else {
				Iterator<String> iterator = objList.iterator();
				String one = iterator.hasNext() ? iterator.next() : "";
				String two = iterator.hasNext() ? iterator.next() : "";
				String three = iterator.hasNext() ? iterator.next() : "";

				String result = String.format(getResources().getString(R.string.ih_hotel_new_customer_hongbao), one, two, three);
				new_coustomer_text1.setText(getString(R.string.ih_new_customer_rite));
				new_coustomer_text2.setText(Html.fromHtml(result));
				// 跳过第四项
				if (iterator.hasNext()) {
					iterator.next();
				}
				new_coustomer_login.setText(iterator.hasNext() ? iterator.next() : "");
				isZhiwang = false;
			}
		} else {
			isShowNewCustomerHongbao = false;
		}
		// Visible only with the header down, in list mode, and not closed by the user.
		if (!isHeaderHide && isShowNewCustomerHongbao && front && isCanShowNewCousTomer) {
			new_customer_hongbao.setVisibility(View.VISIBLE);
			HotelProjecMarktTools.trackPage(this, "xkhotelListPage");
		} else {
			new_customer_hongbao.setVisibility(View.GONE);
		}

		if (isShowHongBao && front && layoutHongBao != null) {
			layoutHongBao.setVisibility(View.VISIBLE);
		} else {
			if (layoutHongBao != null)
				layoutHongBao.setVisibility(View.GONE);
		}
	}

	/**
	 * Parses the discount JSON into filters and adds those whose type and id pair is not already
	 * selected, then reloads.
	 */
	private void refreshUserPropertyCtripPromotion(String userProperty) {
		List<HotelFilterInfo> tempList = JSON.parseArray(userProperty, HotelFilterInfo.class);
		for (int i = 0; i < tempList.size(); i++) {
			HotelFilterInfo infoTemp = tempList.get(i);
			FilterItemResult itemTemp = new FilterItemResult();
			itemTemp.setTypeId(infoTemp.getTypeId());
			itemTemp.setFilterId(infoTemp.getId());
			itemTemp.setFilterName(infoTemp.getNameCn());
			boolean isSameFilterExist = false;
			if (leftInfos != null) {
				for (int m = 0; m < leftInfos.size(); m++) {
					FilterItemResult item = leftInfos.get(m);
					int itemTypeId = item.getTypeId();
					int itemFilterId = item.getFilterId();
					if (itemTypeId == itemTemp.getTypeId() && itemFilterId == itemTemp.getFilterId()) {
						isSameFilterExist = true;
					}
				}
			}

			if (!isSameFilterExist) {
				leftInfos.add(itemTemp);
			}
		}
		resetBottomFilterIcon();
		setHotelFastFilterSec();
		clearLocalHotelData();
		productRequest();
	}

	private void gotoLogin() {
		URLBridge.createInnerRouter("account", "login").withJumpCode(ACTIVITY_TO_LOGIN).openContext(this);
	}

	private void processHongbaoResult(JSONObject resultBonus) {
		if (HotelUtils.isEmpty(resultBonus)) return;
		int bonusCode = resultBonus.getIntValue("code");
		int hasBonusCount = resultBonus.getIntValue("giftAmonus");
		String endTime = resultBonus.getString("giftValidDate");
		String bonusList = resultBonus.getString("bonusList");
		List<BonusItem> giftList = JSONObject.parseArray(bonusList, BonusItem.class);
		// Only these bonus codes show the gift dialog.
		if (bonusCode == 1069 || bonusCode == 1074 || bonusCode == 1076) {
			showDialog(bonusCode, hasBonusCount, endTime, giftList);
		}
	}

	private void showDialog(int bonusCode, int hasBonusCount, String endTime, List<BonusItem> giftList) {
		HotelHongbaoPopupWindow window = new HotelHongbaoPopupWindow(this, R.style.ih_hotel_hongbao_popu);
		window.setData(bonusCode, hasBonusCount, endTime, giftList);
		window.show();
		window.setCanceledOnTouchOutside(true);
	}

	/**
	 * description : 隐藏新人红包栏
	 */
	private void hideNewCustomerHongbaoBanner() {
		// Sets list padding to the header height minus the banner height and hides the list
		// header; onTaskPost shows the header again when the list response arrives.
		int height = 0;
		if (new_customer_hongbao != null && new_customer_hongbao.getVisibility() == View.VISIBLE) {
			new_customer_hongbao.setVisibility(View.GONE);
			height = new_customer_hongbao.getHeight();
		}

		if (listHeaderView != null) {
			listHeaderView.setPadding(0, hotel_list_content.getHeight() - height, 0, 0);
		}

		if (listHeaderView != null) {
			listHeaderView.setVisibility(View.GONE);
		}
	}

	/**
	 * 隐藏抢红包栏
	 */
	private void hideHongBaoBanner() {
		int height = 0;
		if (layoutHongBao != null && layoutHongBao.getVisibility() == View.VISIBLE) {
			layoutHongBao.setVisibility(View.GONE);
			height = layoutHongBao.getHeight();
		}

		if (listHeaderView != null) {
			listHeaderView.setPadding(0, hotel_list_content.getHeight() - height, 0, 0);
		}

		if (listHeaderView != null) {
			listHeaderView.setVisibility(View.GONE);
		}
	}

	/**
	 * Strip clicks by entry type: 4 three-level popup, 0 two-level popup, 2 promotion popup, 5
	 * travel type toggle, 3 one-level toggle. Toggle types flip the view's checked state first and
	 * act on the new state.
	 */
	@Override
	public void onItemClick(View view, int position, IHotelFastFilter item, boolean newStatus) {
		if (item == null) {
			return;
		}
		if (4 == item.getType()) {
			showHotelFastFilterThirdLayout(item);
		} else if (item.getType() == 0) {
			showHotelFastFilterSecondLayout(item);
		} else if (2 == item.getType()) {
			showHotelFastFilterPromotionLayout(item);
			HotelProjecMarktTools.trackEvent(this, "hotelListPage", "promotiontag");
		} else if (5 == item.getType()) {
			Checkable checkable = (Checkable) view;
			checkable.toggle();
			mHotelFastFilterAdapter.setItemSelected(position, checkable.isChecked());

			isBusinessOrLeisureSelected = checkable.isChecked();
			processHotelFilterSelectedResult();
		} else if (3 == item.getType()) {
			Checkable checkable = (Checkable) view;
			checkable.toggle();
			mHotelFastFilterAdapter.setItemSelected(position, checkable.isChecked());

			FilterItemResult oneLevelResult = (FilterItemResult) item.getOriginal();
			if (oneLevelResult != null) {
				//请求
				handOneLevelFastFilterClick(checkable.isChecked(), oneLevelResult);
				// New-badge items record that their red point was seen.
				if (newStatus) {
					HotelFastFilterRedPointUtil.getInstance().markRedPointShown(oneLevelResult.getTypeId(), oneLevelResult.getFilterId(), newStatus);
				}
			}
		}
	}

	/**
	 * 重新请求附近酒店列表数据（Nearby）
	 */
	private void requestNearbyHotelList() {
		// Reloads nearby around the current fix from page 0.
		clearLocalHotelData();
		GPSPoint point = HotelUtils.getGPSPoint(BDLocationManager.getInstance().location, m_isHangKongOrMacao);
		if (point != null) {
			mSearchParam.Latitude = point.getLatitude();
			mSearchParam.Longitude = point.getLongitude();
		}
		mSearchParam.PageIndex = 0;
		mSearchParam.PageSize = 20;
		mSearchParam.SearchType = HotelSearchParam.SEARCH_TYPE_NEARBY;
		mSearchParam.isPinMode = false;
		productRequest();
	}

	private void setStarSelectedStatesByCode(String starCode) {
		if (HotelUtils.isEmpty(starCode) || "-1".equals(starCode)) { // code为空或为-1时默认不过滤
			// Empty or "-1" marks only index 0 of the region's star flags; anything else is parsed
			// into them.
			int starLength = (isGlobal || isGat) ? HotelSearchUtils.starStateFlagsAlt.length : HotelSearchUtils.starStateFlags.length;
			for (int i = 0; i < starLength; i++) {
				if (0 == i) {
					if (isGlobal || isGat) {
						HotelSearchUtils.starStateFlagsAlt[i] = true;
					} else {
						HotelSearchUtils.starStateFlags[i] = true;
					}
				} else {
					if (isGlobal || isGat) {
						HotelSearchUtils.starStateFlagsAlt[i] = false;
					} else {
						HotelSearchUtils.starStateFlags[i] = false;
					}
				}
			}
		} else {
			HotelSearchUtils.parseStarState(isGlobal, isGat, starCode, STAT_CODE_VALUES);
		}
	}

	/**
	 * 一级入口点击处理
	 *
	 * @param selectStatus (true:选中FastFilter;false:去掉选中状态)
	 * @param itemResult
	 */
	private void handOneLevelFastFilterClick(boolean selectStatus, FilterItemResult itemResult) {
		if (null == itemResult) {
			return;
		}
		// One-level toggles route by kind: generic filters, areas, stars (1008), sort (8888),
		// prices (1047), keywords (7777); other types take the generic filter path.
		if (itemResult.isTake2Filter()) {//更多点击
			handleOneFilterClick(itemResult, selectStatus);
		} else if (itemResult.isTake2Area()) {//区域点击
			handleOneAreaFilterClick(itemResult, selectStatus);
		} else if (1008 == itemResult.getTypeId()) {//星级
			handleOneStarFilterClick(itemResult, selectStatus);
		} else if (8888 == itemResult.getTypeId()) {//排序
			if (selectStatus) {
				//存储排序点击
				mCurSortItem = new HotelFilterSortingItem();
				mCurSortItem.setFilterId(itemResult.getFilterId());
				mCurSortItem.setTypeId(itemResult.getTypeId());
				//排序点击存储当前
				this.itemResult = itemResult;
			} else {
				resetHotelSortType();
			}
			setSortIconRedpot();
			sortHotelList();
		} else if (1047 == itemResult.getTypeId()) {//价格
			handleOnePriceFilterClick(itemResult, selectStatus);
		} else if (7777 == itemResult.getTypeId()) {//关键字
			// Selecting a keyword chip makes it the keyword and clears every other filter before
			// reloading; deselecting deletes it.
			if (selectStatus) {
				mKeyWordInfo = new HotelKeyword();
				mKeyWordInfo.setName(itemResult.getFilterName());
				mHotelKeywordTv.setText(mKeyWordInfo.getName());
				//清除所有筛选项的信息
				clearAllBottomSelection();
				clearNewFastFilterParams();
				mSearchParam.setKeywordPara(mKeyWordInfo);

				priceStartObj =
						new PriceStartObj(m_lowindex, m_highindex, HotelSearchUtils.starStateFlagsAlt);
				// 计算筛选的标签
				if (isGlobal || isGat) {
					setPriceRangeRedpot(HotelConstants.priceStepsExtended[m_lowindex],
							HotelConstants.priceStepsExtended[m_highindex], HotelSearchUtils.starStateFlagsAlt);
				} else {
					setPriceRangeRedpot(HotelConstants.priceSteps[m_lowindex], HotelConstants.priceSteps[m_highindex],
							HotelSearchUtils.starStateFlags);
				}
				HotelSearchUtils.saveStarPriceRange(isGlobal, isGat, m_lowindex, m_highindex, mPriceRangeData);

				setSortIconRedpot();
				resetBottomAreaIcon();
				resetBottomFilterIcon();
				setHotelFastFilterSec();
				clearLocalHotelData();
				productRequest();
				HotelSearchUtils.saveKeywordInfo(isGlobal, this, mKeyWordInfo, mSearchParam.CityName);
			} else {
				processDelHotelKeyword();
			}
		} else {//更多点击
			handleOneFilterClick(itemResult, selectStatus);
		}
		HotelListInfoUtils.reportFastFilterClick(this, "fastfilterItem", itemResult, mSearchParam.CheckInDate, mSearchParam.CityName);
	}

	private void checkHotelFastFilterToolSelected(List<IHotelFastFilter> fastFilters, List<HotelFilterCheckedItem> selectedResult) {
		// Re-marks the strip: type-3 entries matching a checked item, and the travel type entry by
		// its flag.
		mHotelFastFilterAdapter.clearSelection();//清除所有选择
		if (fastFilters != null && fastFilters.size() > 0 && selectedResult != null && selectedResult.size() > 0) {
			int count = fastFilters.size();
			for (int i = 0; i < count; i++) {
				IHotelFastFilter item = fastFilters.get(i);
				if (item == null) continue;
				if (3 == item.getType()) {
					FilterItemResult oneResultChild = (FilterItemResult) item.getOriginal();
					if (oneResultChild != null) {
						for (HotelFilterCheckedItem selectItem : selectedResult) {
							if (HotelFilterUtils.matchesCheckedItem(selectItem, oneResultChild)) {

								mHotelFastFilterAdapter.setItemSelected(i, true);
							}
						}
					}
				} else if (5 == item.getType())//商务/休闲单独处理
				{
					mHotelFastFilterAdapter.setItemSelected(i, isBusinessOrLeisureSelected);
				}

			}
		}
		mHotelFastFilterAdapter.notifyDataSetChanged();
	}

	/**
	 * With at least two success texts, updates the popup with them and marks the list for refresh.
	 */
	private void bonusForEnhanceCouponResult(JSONObject jsonObject) {
		GetBonusForEnhanceCouponResp resp = JSONObject.parseObject(jsonObject.toString(), GetBonusForEnhanceCouponResp.class);
		if (resp != null && resp.getRecieveSuccessDes() != null && resp.getRecieveSuccessDes().size() > 1) {
			vipPopupWindow.setIsNeedRefreshHotelList(true)
					.refreshHotelExtraDesWithAnimation(resp.getRecieveSuccessDes().get(0), resp.getRecieveSuccessDes().get(1), false);
		}
	}

	/**
	 * 移除列表底部的加载视图
	 */
	private void removeLoadingFooter() {
		if (null != loading_footer) {
			mListView.removeFooterView(loading_footer);
		}
	}

	/**
	 * 删除关键字
	 */
	private void processDelHotelKeyword() {
		//清空本地数据
		clearLocalHotelData();
		// Clears keyword fields; a brand tag also clears left filters, and an area tag clears
		// areas and returns to a general search.
		mSearchParam.PageSize = 20;
		mSearchParam.HotelName = "";
		mSearchParam.setHotelBrandID("");
		mSearchParam.IntelligentSearchText = "";
		mSearchParam.AreaName = "";
		mSearchParam.AreaId = "";
		mSearchParam.AreaType = "";

		mSearchParam.isPinMode = false;
		//删除商圈（关键字）
		if (mKeyWordInfo == null) {
			mKeyWordInfo = new HotelKeyword();
		}
		if (mKeyWordInfo.hasBrandFilterTag()) {//酒店品牌
			if (leftInfos != null) {
				leftInfos.clear();
			}
		} else if (mKeyWordInfo.hasAreaFilterTag()) {//删除处理
			if (mAreaInfos != null) {
				mAreaInfos.clear();
			}
			if(null!=mSearchResponse){
				mSearchResponse.setRecallRadius(0);
			}
			mSearchParam.SearchType = HotelSearchParam.SEARCH_TYPE_GENERAL;
		}
		//重置为空
		resetClearHotelKeyword();

		setSortIconRedpot();
		resetBottomAreaIcon();
		resetBottomFilterIcon();
		productRequest();
	}

	/**
	 * Keyword becomes empty and the search box is cleared.
	 */
	private void resetClearHotelKeyword() {
		mKeyWordInfo = null;
		mKeyWordInfo = new HotelKeyword();
		mHotelKeywordTv.setText("");
	}

	/**
	 * 处理城市切换
	 */
	private void mapcityLocationChange() {
		// Resets every filter for the current city and reloads.
		clearCommonSearchParams();
		clearKeyWordInfo();
		clearNewFastFilterParams();
		resetHotelSortType();
		clearHotelBrand();
		clearHotelAreaInfo();
		handleHeadPic();
		initKeyWordSearchForList();
		//更新城市数据
		HotelPriceUtils.applyPriceRanges(isGlobal, isGat, mSearchParam.getCityID(), priceRangeInfoListResponse);
		//重置筛选项并刷新图标
		clearHotelPriceStarLevel();
		setStartLevelPrice();
		setSortIconRedpot();
		resetBottomAreaIcon();
		resetBottomFilterIcon();
		clearLocalHotelData();
		productRequest();
		hideListAdv();
		HotelListRequest.requestCityAdvInfo(this, mSearchParam.CityID, preferenceType);
	}

	/**
	 * 切换到定位城市
	 */
	private void cityLocationChange() {
		//改变定位城市
		mSearchParam.CityName = cityNameLocation;
		// Switches to the located city by name, resets every filter, then searches nearby around
		// the current fix.
		mSearchParam.CityID = CityUtils.getCityIdByName(this, isGlobal, mSearchParam.CityName);
		//更新城市数据
		HotelPriceUtils.applyPriceRanges(isGlobal, isGat, mSearchParam.getCityID(), priceRangeInfoListResponse);
		//重置筛选项并刷新图标
		clearCommonSearchParams();
		clearKeyWordInfo();
		clearNewFastFilterParams();
		resetHotelSortType();
		clearHotelPriceStarLevel();
		clearHotelBrand();
		clearHotelAreaInfo();
		initKeyWordSearchForList();
		setStartLevelPrice();
		setSortIconRedpot();
		resetBottomAreaIcon();
		resetBottomFilterIcon();
		handleHeadPic();

		clearLocalHotelData();
		mSearchParam.SearchType = HotelSearchParam.SEARCH_TYPE_NEARBY;
		GPSPoint point = HotelUtils.getGPSPoint(BDLocationManager.getInstance().location, m_isHangKongOrMacao);
		if (point != null) {
			mSearchParam.Latitude = point.getLatitude();
			mSearchParam.Longitude = point.getLongitude();
		}
		hideListAdv();
		productRequest();
		HotelListRequest.requestCityAdvInfo(this, mSearchParam.CityID, preferenceType);
	}


	/**
	 * Accessors for fragments and modules that read the current search state.
	 */
	public HotelSearchParam getSearchParam() {
		return mSearchParam;
	}

	public PriceRangeInfoListResponse getPriceRangeInfoListResponse() {
		return priceRangeInfoListResponse;
	}

	public HotelListResponse getHotelListResponse() {
		return mSearchResponse;
	}

	public List<HotelSearchChildDataInfo> getAreaInfo() {
		return mAreaInfos;
	}

	public HotelKeyword getKeyWordInfo() {
		return mKeyWordInfo;
	}

	public int getPirceLowIndex() {
		return m_lowindex;
	}

	public int getPriceHighIndex() {
		return m_highindex;
	}

	public PriceRangeData getSelectedPriceRangeData() {
		return mPriceRangeData;
	}

	/**
	 * Creates the list on demand so callers never get null.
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

	/**
	 * Also hides the page's own loading view.
	 */
	@Override
	public void dismissAllDialog() {
		View view = findViewById(R.id.hotel_netloading_view);
		if (null != view) {
			view.setVisibility(View.GONE);
		}
		super.dismissAllDialog();
	}

	private void handleHeadPic() {
		// The city header picture is skipped when priceFilterEnabled.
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
		// With a city picture the header uses it with white controls and a light blue status bar;
		// without one it uses the plain layout and a white status bar.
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

	/**
	 * Shows the mileage toast at the bottom when a URL is given and 1440 minutes have passed by
	 * the stored close time; closing stores the time, and the toast consumes touches.
	 */
	private void showPopMessage(String imgUrl){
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
					if (ev.getAction() == MotionEvent.ACTION_DOWN) {
						rl_main.removeView(toastView);
						HotelProjecMarktTools.trackEvent(NewHotelListActivity.this, "hotelListPage", "doubleMileage_close");
						HotelUtils.saveCurrentTimeToPrefs("hotellist_close_time_toast", "hotellist_close_time_toastcloseTime");
					}
					return true;
				}
			});


			toastView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent ev) {
					return true;
				}
			});

		}
	}

	/**
	 * Opening the app clears the advertisement flag; otherwise it is set.
	 */
	private void setLocalAdvInfos(boolean isOpenApp) {
		if (isOpenApp) {
			isShowAdv = false;
		} else {
			isShowAdv = true;
		}
	}

	private void navigateToTalentRecommendList(int queryType, String areaId) {
	}

	/**
	 * Local broadcasts only; unRegisterReceiver ignores failures.
	 */
	private void registerReceiver() {
		IntentFilter filter = new IntentFilter("getHongBaoForRefreshWithList");
		LocalBroadcastManager.getInstance(this).registerReceiver(forRefreshWithHongB, filter);
	}

	private void unRegisterReceiver() {
		if (forRefreshWithHongB != null) {
			try {
				LocalBroadcastManager.getInstance(this).unregisterReceiver(forRefreshWithHongB);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Builds and sends the first-page request, after cancelling running list API tasks and
	 * removing the "no more" footer.
	 */
	private void productRequest(boolean refresh) {
		if (loading_footer != null) {
			loading_footer.setVisibility(View.GONE);
		}
		cancelRunningTasks(HotelAPI.hotelListV4);
		isClickMePosition = false;
		// Remembers the login state for onRestart.
		lastLoginState = User.getInstance().isLogin();
		if (notResult_footer != null) {
			mListView.removeFooterView(notResult_footer);
		}
		// The top step is sent as 0, meaning no upper limit.
		if (isGlobal || isGat) {
			if (mSearchParam.HighestPrice == HotelConstants.priceStepsExtended[HotelConstants.priceStepsExtendedLastIndex]) {
				mSearchParam.HighestPrice = 0;
			}
		} else {
			if (mSearchParam.HighestPrice == HotelConstants.priceSteps[HotelConstants.priceStepsLastIndex]) {
				mSearchParam.HighestPrice = 0;
			}
		}
		// Third-party POI keywords use their own coordinates with a general search.
		if (mKeyWordInfo != null) {
			if (HotelKeyword.TYPE_INT_THIRD_POI == mKeyWordInfo.getType()) {
				mSearchParam.Latitude = mKeyWordInfo.getLat();
				mSearchParam.Longitude = mKeyWordInfo.getLng();
				mSearchParam.SearchType = HotelSearchParam.SEARCH_TYPE_GENERAL;
			}
		}
		// Search types 1 and 2 and pin mode are location searches; missing coordinates, 0 or less,
		// are filled from the last fix.
		if (1 == mSearchParam.SearchType || 2 == mSearchParam.SearchType || mSearchParam.isPinMode) {
			//定位模式
			mSearchParam.IsPositioning = true;
			if (mSearchParam.Latitude <= 0.0 || mSearchParam.Longitude <= 0.0) {
				mSearchParam.Latitude = BDLocationManager.getInstance().getLocation().getLatitude();
				mSearchParam.Longitude = BDLocationManager.getInstance().getLocation().getLongitude();
			}
		} else {
			mSearchParam.IsPositioning = false;
		}

		// A missing or zero sort falls back to the default.
		if (null == itemResult || itemResult.typeId == 0 || itemResult.getFilterId() == 0) {
			resetHotelSortType();
		}

		if (mAreaInfos == null || mAreaInfos.isEmpty()) {
			removeTrafficType();
		}

		// The travel type filter is passed only while selected.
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
		// The keyword's filter flag is sent once and then cleared.
		if (mKeyWordInfo != null) {
			mSearchParam.setHotelFilterFlag(mKeyWordInfo.getHotelFilterFlag());
			mKeyWordInfo.setHotelFilterFlag("");
		} else {
			mSearchParam.setHotelFilterFlag("");
		}

		// Each request gets a new trace id.
		mSearchParam.refreshSearchTraceID();


		if (User.getInstance().isLogin()) {
			mSearchParam.MemberLevel = User.getInstance().getNewMemelevel();
		}
		// Outside list mode the map ids are used; coming back from the map switches them to the
		// map-to-list ids.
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
			// Image mode 1 only with the image setting on and a mobile network.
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

		// Nearby searches send the POI name as the user location.
		mSearchParam.isAtCurrentCity = HotelSearchUtils.isSameAsCurrentCity(mSearchParam.CityName);

		if (mSearchParam.SearchType == HotelSearchParam.SEARCH_TYPE_NEARBY) {
			mSearchParam.userLocation = BDLocationManager.getInstance().poiName;
		} else {
			mSearchParam.userLocation = "";
		}

		// Global and GAT requests send the time zone from acquireLocalTime.
		if (isGlobal || isGat) {
			//国际
			mSearchParam.inter = 1;
			mSearchParam.timeZone = mLocalTimeZone;
		} else {
			//国内
			mSearchParam.inter = 0;
			mSearchParam.timeZone = "8";
		}

		// Control tag bits are ORed in, so the bits set in initLocalData stay.
		if (!notShowXinKeTag) {
			mSearchParam.controlTag |= 0x400000000L;
		}

		mSearchParam.controlTag |= 0x800000000L;

		// The JSON is taken before the local page index is reset; preRefresh writes a page index
		// derived from held hotels, so callers clear local data first to get page 0. The local
		// index then goes to 0 so onRefresh treats the result as a first page.
		m_refreshParams = JSON.toJSON(mSearchParam);
		preRefresh(m_refreshParams);

		mSearchParam.PageIndex = 0;

		//记录商旅区域筛选是否被选中
		districtFilterSelected = false;

		// Marks whether any filter data has the district type.
		if (mSearchParam.getHotelFilterDatas() != null) {
			for (int index = 0; index < mSearchParam.getHotelFilterDatas().size(); index++) {
				if (((HotelFilterData) mSearchParam.getHotelFilterDatas().get(index)).getTypeId() == FilterItemResult.FILTER_TYPE_DISTRICT) {
					districtFilterSelected = true;
					break;
				}
			}
		}

		RequestOption requestOption = new RequestOption();
		requestOption.setJsonParam((JSONObject) m_refreshParams);
		requestOption.setTag(JSONTASK_HOTELLISTV4);
		// No loading bar on the first load, where the skeleton covers the screen.
		boolean showTopBar = isFirstLoad ? false : refresh;



		requestHttp(requestOption, HotelAPI.hotelListV4, StringResponse.class, showTopBar, mSearchParam.getSearchTraceID(), searchEntranceId, searchActivityId, "NewHotelListActivity");
		HotelListMvtModule.reportSearchCollect(this, mSearchParam);
		HotelListMvtModule.reportSearch(this, mSearchParam);


		HotelListMvtModule.reportCityRelation(this, mSearchParam, mKeyWordInfo, mAreaInfos);
	}

	@Override
	public void acquireLocalTime(long localTime, String TimeZone) {
		if (mSearchParam != null) {
			// Fixes both dates for the city's local time, keeps the zone for later requests, and
			// reloads through refreshCheckinOutUI.
			mSearchParam.CheckInDate = iHotelTimeZoneService.getFixedCheckinDate(mSearchParam.CheckInDate);
			mSearchParam.CheckOutDate = iHotelTimeZoneService.getFixedCheckoutDate(mSearchParam.CheckInDate,
					mSearchParam.CheckOutDate);
			mLocalTimeZone = TimeZone;
			refreshCheckinOutUI();
		}

	}

	/**
	 * Shared timer helper, cancelled in onDestroy.
	 */
	public CountDownTimerUtils getcountDownTimer() {
		return countDownTimerUtils;
	}
}
