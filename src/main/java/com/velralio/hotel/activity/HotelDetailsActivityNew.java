package com.velralio.hotel.activity;
import android.content.BroadcastReceiver;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionBottomAdmissionPolicy;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionBottomBottom;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionBottomDping;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionBottomFilter;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionBottomHistory;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionBottomHour;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionBottomRanking;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionBottomSheShi;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionBottomTRecommand;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionBottomWenda;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionHeaderFilter;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionHeaderHour;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionHeaderImage;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionHeaderName;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionHeaderOperation;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionHeaderOther;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionHeaderRecRP;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionHeaderUser;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionNavigationAbout;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionSkipAbout;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionTitleAbout;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionUserQuan;
import com.velralio.hotel.activity.hoteldetail.HotelBackRoomPopActivity;
import com.velralio.hotel.activity.hoteldetail.HotelDetailsSkeleton;
import com.velralio.hotel.adapter.HotelDetailsAdapterV6;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.engine.IHotelTimeZoneService;
import com.velralio.hotel.entity.FilterItemResult;
import com.velralio.hotel.entity.HotelDetailsResponse;
import com.velralio.hotel.entity.HotelDetailsResponseNew;
import com.velralio.hotel.entity.HotelFilterData;
import com.velralio.hotel.entity.HotelFilterSortingItem;
import com.velralio.hotel.entity.HotelInfoRequestParam;
import com.velralio.hotel.entity.HotelKeyword;
import com.velralio.hotel.entity.HotelListResponse;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import com.velralio.hotel.entity.HotelProductInfoV6;
import com.velralio.hotel.entity.HotelRankListInfo;
import com.velralio.hotel.entity.HotelSearchChildDataInfo;
import com.velralio.hotel.entity.HotelSearchParam;
import com.velralio.hotel.entity.NewRecallReason;
import com.velralio.hotel.entity.RoomGroup;
import com.velralio.hotel.entity.RoomGroupInfo;
import com.velralio.hotel.entity.RoomTypeInfoV6;
import com.velralio.hotel.entity.ShareRoomIdKeyMap;
import com.velralio.hotel.hotelcommon.HotelLoginModule;
import com.velralio.hotel.ui.BottomRefreshProgressBarItemView;
import com.velralio.hotel.ui.VipPopupWindow;
import com.velralio.hotel.utils.CountDownTimerUtils;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Hotel detail screen. Its many numeric codes are only distinguished by value within their own
 * group (JSONTASK_* for request tags, ACTIVITY_* for request codes, HANDLER_PROCESS_* for message
 * what values), so a new code must be unique inside its group but may repeat a value used by
 * another group.
 */
public class HotelDetailsActivityNew extends BaseVolleyActivity<IResponse<?>> implements View.OnClickListener, IHotelTimeZoneService.IAcquireLocalTime {
    /**
     * Detail page type codes, 0 to 3. Nothing here maps them to a layout, so add new values only
     * after the code that switches on them.
     */
    public static final int HOTEL_DETAILS_TYPE_0 = 0;
    public static final int HOTEL_DETAILS_TYPE_1 = 1;
    public static final int HOTEL_DETAILS_TYPE_2 = 2;
    public static final int HOTEL_DETAILS_TYPE_3 = 3;
    /**
     * Room type values for roomType: 0 is an overnight room and 1 is an hourly room.
     */
    public static final int HOTEL_ROOM_TYPE_NORMAL = 0;//过夜房
    public static final int HOTEL_ROOM_TYPE_HOUR = 1;//钟点房
    /**
     * Values for roomStyle, matching the comment on that field: 0 means no hourly room, 1 a room
     * type recommendation, 2 an overnight room sold as hourly, 3 a rate plan.
     */
    public static final int HOTEL_STYLE_ROOM_NO_HOUR = 0;
    public static final int HOTEL_STYLE_ROOM_HOUR_REC = 1;
    public static final int HOTEL_STYLE_ROOM_HOUR_ROOM = 2;
    public static final int HOTEL_STYLE_ROOM_HOUR_RP = 3;


    private View m_headerView;
    private View m_headerView_bottom;
    private View m_footerView;
    public static final String TAG = "HotelDetailsActivity";
    /**
     * Shares the value 32 with CTRIP_RANK_H5_REQUESTCODE; that is harmless only because one is a
     * request tag and the other an activity request code, so the two must never be compared
     * against each other.
     */
    private static final int JSONTASK_HOTELDETAILS_BOTTOM_RECOMMEND = 32;
    private static final int JSONTASK_GET_BARGAINVERIFY = 31;
    public static final int JSONTASK_SAVEHOTEL = 1;
    private static final int JSONTASK_HOTELPROMPT = 2;
    private long oncreatetime;
    private long hotelgetdatatime;
    private long refreshviewStarttime;
    private long hotelgetdatastarttime;
    public static final int JSONTASK_GETQTIP = 24;
    public static final int JSONTASK_HASGROUPONFAVORITE = 3;
    public static final int JSONTASK_GETVIP = 17;
    public static final int JSONTASK_GETLOGINGIFTLIST = 14;
    /**
     * 浏览历史
     */
    private static final int JSONTASK_GETMEMBROWSEHISTORYBYCITYID = 13;
    public static final int JSONTASK_HOTELDETAILS_NEARBYLIST = 12;
    /**
     * Preference key for the list of viewed hotel ids, read through historySharedPreferences;
     * renaming it makes previously stored history unreachable.
     */
    public static final String KEY_HOTEL_HISTORY = "HistoryHotelIds";
    private static final int ACTIVITY_BOOK = 15;
    public static final int ACTIVITY_LOGIN_FOR_FAVORITE = 1;
    public static final int ACTIVITY_LOGIN_FOR_ORDER = 0;
    public static final int ACTIVITY_LOGIN_FOR_RECRP_POP = 5;
    public static final int ACTIVITY_SELECT_CHECKIN_CHECKOUT_DATE = 3;
    public static final int ACTIVITY_TO_LOGIN = 6;
    public static final int CTRIP_RANK_H5_REQUESTCODE = 32;

    /**
     * Same value as HANDLER_PROCESS_91; one is a request tag and the other a handler message code,
     * so they must stay in separate dispatch paths.
     */
    private static final int JSONTASK_GET_PRODUCE_LIST = 91;
    protected Object m_refreshParams;
    private long pageStartTime;

    private SharedPreferences historySharedPreferences;
    /**
     * Preference file name; changing it starts from an empty history.
     */
    public static final String SCAN_HISTORY = "ScanHistory";
    public static final int JSONTASK_GET_T_RED_PACKAGE = 34;
    public static final int JSONTASK_GET_ENCOURAGE_COUPON_POP = 35;
    public static final int JSONTASK_GET_SHARE_CONTENT = 28;
    public static final int JSONTASK_GET_PROMOTE_SHARE = 38;
    public static final int JSONTASK_GET_CAR_URL = 39;
    public static final int JSONTASK_GETHOTELDETAIL_REFRESH_PRICE = 41;
    public static final int JSONTASK_GET_EQUITY_TIPS = 90;
    private HotelFilterSortingItem mCurSortItem;
    private int m_searchType;
    private int m_lowindex;
    private boolean isSendHongBaoInfo;
    private int m_highindex;
    private boolean isDetailsB;
    private boolean isDetailsA;
    private boolean isFromHotelList;
    /**
     * Shares the value 0 with JSONTASK_SAVEHOTEL's neighbours in other groups, such as
     * ACTIVITY_LOGIN_FOR_ORDER; keep request tags and activity request codes in separate switch
     * statements.
     */
    private static final int JSONTASK_GETHOTELDETAILBYROOMGROUP = 0;
    private ShareRoomIdKeyMap shareRoomIdKeyMap;
    public static final int JSONTASK_GET_LOGIN_RED_DISPATCH = 36;
    private static final int JSONTASK_GET_PROMOTE_XIECHENG_UNLOGIN = 37;
    private HotelSearchParam mSearchParam;
    private HotelKeyword mKeyWordInfo;
    private HotelOrderSubmitParam m_submitParams;
    boolean mShouldScroll;
    int mToPosition;
    private String searchTraceID;
    private String searchTraceIDOfSimilar;
    private boolean isSearchHourRoom;

    private HotelListResponse hotSaleHotelsResponse;

    private TextView mPageTitle;
    public boolean districtFilterSelected;//选中了区域
    private boolean isSearchByMyLocation;//选中了定位
    private boolean isFromShowRecommend;
    private NewRecallReason newRecallReason;
    private ImageView iv_hotel_login_bottom;
    HotelLoginModule hotelLoginModule;
    private boolean lastLoginState;
    /**
     * Handler message codes. Several of these numbers also appear as JSONTASK_* values (for
     * example 13 matches JSONTASK_GETMEMBROWSEHISTORYBYCITYID), so a message must never be routed
     * through request-result handling.
     */
    public static final int HANDLER_PROCESS_87 = 87;
    private boolean isClick;
    private List<HotelFilterData> hotelFilterDatas;
    private MyHandler myHandler;
    /**
     * Static nested class so the handler carries no implicit reference to the activity; the
     * activity is reachable only through the weak reference, so pending messages do not keep a
     * finished screen in memory.
     */
    static class MyHandler extends Handler {
        /**
         * May return null once the activity has been collected; any code reading it has to check
         * for null before use.
         */
        WeakReference<HotelDetailsActivityNew> activityRef;

        public MyHandler(HotelDetailsActivityNew activity) {
            activityRef = new WeakReference<>(activity);
        }
    }
    private Handler performanceHandler;
    private Runnable runnable;
    private BroadcastReceiver forRefreshWithHongB;
    private boolean isZhiwang;
    private int appLoginTipType;
    private boolean isHighStar;

    public static final int HANDLER_PROCESS_13 = 13;
    public static final int HANDLER_PROCESS_88 = 88;
    public static final int HANDLER_PROCESS_89 = 89;
    public static final int HANDLER_PROCESS_92 = 92;
    public static final int HANDLER_PROCESS_93 = 93;
    /**
     * Instance final fields with no initializer here, so every constructor must assign both before
     * it completes, otherwise the class does not compile.
     */
    public final int HANDLE_ENCOURAGEC_COUPON;
    public final int HANDLE_ENCOURAGEC_COUPON_DELAY;
    public static final int HANDLER_PROCESS_91 = 91;
    public static final int HANDLER_PROCESS_95 = 95;
    public static final int HANDLER_PROCESS_96 = 96;
    private boolean isShow;
    private String skeleton_titleImage_url;
    private HotelDetailsSkeleton hotelDetailsSkeleton;
    private boolean isFirst;
    private boolean isAskedRecommend;
    private boolean isAskedHistory;
    BottomRefreshProgressBarItemView bottomRefreshProgressBarItemView;

    MyAsyncTaskInfoEvent taskInfoEvent;
    MyAsyncTaskForProducts taskParseProducts;
    MyAsyncTask taskParse;
    private boolean hasSave;
    private String strPromoteXieChengUnLogin;
    private boolean showCheckInDateTip;
    private boolean isGlobal;
    HotelDetailsAdapterV6 m_detailsAdapterV6;
    private boolean isMVT;
    /**
     * Static, so the value is shared by every instance of this screen and survives after one
     * instance is destroyed.
     */
    private static long analysistime;
    private ArrayList<FilterItemResult> leftInfos;
    DetailsFunctionBottomFilter functionBottomFilter;
    DetailsFunctionBottomTRecommand functionBottomRecommandT;
    DetailsFunctionBottomAdmissionPolicy functionBottomAdmissionPolicy;
    DetailsFunctionBottomHistory functionBottomHistory;
    DetailsFunctionBottomBottom functionBottomBottom;
    DetailsFunctionTitleAbout functionTitleAbout;
    DetailsFunctionNavigationAbout functionNavigation;
    DetailsFunctionHeaderRecRP functionHeaderRecommandTitle;
    DetailsFunctionSkipAbout functionSkipAbout;

    DetailsFunctionBottomDping functionBottomDping;
    DetailsFunctionBottomSheShi functionBottomSheShi;
    DetailsFunctionBottomWenda functionBottomWenda;
    DetailsFunctionBottomHour functionBottomHour;
    DetailsFunctionBottomRanking functionBottomRanking;
    DetailsFunctionHeaderUser functionHeaderUser;
    DetailsFunctionUserQuan functionUserQuan;
    DetailsFunctionHeaderImage functionHeaderImage;
    DetailsFunctionHeaderName functionHeaderName;
    DetailsFunctionHeaderOther functionHeaderOther;
    DetailsFunctionHeaderOperation functionHeaderOperation;
    DetailsFunctionHeaderFilter functionHeaderFilter;
    DetailsFunctionHeaderHour functionHeaderHour;

    /**
     * 搜索入口
     */
    private String searchEntranceId;
    private String searchActivityId;
    CountDownTimerUtils countDownTimerUtils;
    private RoomTypeInfoV6 roomInfoWithBook;
    private boolean showAllPrice;
    private HotelRankListInfo hotelRankListInfo;
    BottomRefreshProgressBarItemView.EndListenerCallBack bottomRefreshCallBack;
    public static final int ACTIVITY_TO_MAP_FOR_YU_DING = 25;
    public static final int ACTIVITY_TO_FACILITIES_AND_KITSINFO = 7;
    public static final int JSONTASK_GETHOTELDETAIL_TEHOTELMAPPING = 42;

    public static final int ACTIVITY_PHOTEO_MANAGEMENT_TO_YU_DING = 23;
    public static final int ACTIVITY_TO_YU_DING = 21;

    public static final int ACTIVITY_NAQVHUA = 27;

    private VipPopupWindow vipPopupWindow;

    private RecyclerView m_roomList;
    private ImageView mHotelExtraEntranceIv;

    public boolean isShowExtraEntranceIv;
    /**
     * Static flag shared by all instances; setting it on one detail screen affects any other open
     * detail screen, so it has to be reset once it is no longer needed.
     */
    public static boolean isNeedInterceptRefresh;
    public IHotelTimeZoneService iHotelTimeZoneService;
    private int hotelStoreType;
    public static final int ACTIVITY_REDPACKAGE_RETURN = 29;
    public static final int ACTIVITY_RESULT_PROMORE_LOGIN = 30;
    public static final int ACTIVITY_RESULT_PROMORE_LOGIN_ASK = 31;
    public static final int ACTIVITY_RECOMAND_FOR_EXPAND = 33;
    public static final int ACTIVITY_PHOTOMANAME_TO_BOOK = 34;
    public static final int ACTIVITY_BUSINESSTICKET = 37;
    public static final int ACTIVITY_LOGIN_FOR_HOUR_BOOK = 36;
    public static final int ACTIVITY_LOGIN_FOR_VIP = 8;
    public static final int ACTIVITY_ENCOURAGE_COUPON_POP = 28;
    public static final int ACTIVITY_READTIME = 26;
    public static final int ACTIVITY_RESULT_BOOK_SHARE = 35;
    ArrayList<RoomGroupInfo> roomGroupInfos;
    private HotelDetailsResponse hotelDetailsResponse;
    private HotelDetailsResponseNew m_hotelDetailsInfo;
    private int countRoom;//房间数量
    private boolean isRoomExpand;//房间扩展
    private TextView txtCheckMoreRoom;
    private TextView txtCheckMoreRoomShouQi;
    private LinearLayout layoutCheckMoreRoomBack;
    private String if_default;
    private String hoteldetailsfirstif;

    public static final int JSONTASK_GETBUSINESSTICKET = 43;
    private List<RoomTypeInfoV6> hotelDetailsInfoRoomGroups;
    private List<RoomTypeInfoV6> listUnVisibleRoomTypes;
    private boolean isFullProduct;
    /**
     * Package-private and not final, so other classes in the package can change it directly.
     */
    boolean back;

    public static final int JSONTASK_GET_SLOGON = 40;
    private String trafficInfo;

    private boolean isFromSuround;//是否来自周边游页面
    public List<FilterItemResult> selectedRoomtypeFilterlist;
    private List<RoomGroup> roomGroups;

    private int roomType;

    private HotelInfoRequestParam m_requestParams;

    private boolean hasRecordPeformance;
    private boolean hasrecordstarttime;
    private long refreshviewtime;
    private boolean isDetailApiFinish;
    private boolean isList2DetailTransFinish;
    private boolean isRecordPerformanceMvt;

    public static final int HANDLER_PROCESS_94 = 94;

    private int naviType;

    private HotelBackRoomPopActivity hotelBackRoomPopActivity;

    /**
     * Position of the room chosen for booking. It is only valid while the adapter contents it
     * refers to stay the same.
     */
    private int posOfRoomForbook;
    private boolean isFirstOpenRoom;

    private HotelSearchChildDataInfo areaInfo;
    //是否首次加载
    private boolean isFirstLoad;
    /**
     * Index of the room type used for rate plan display; hold it only as long as the list it was
     * taken from is unchanged.
     */
    private int mPosOfToomTypeForRp;
    private boolean isExpandAllWithHour;
    private int roomStyle;//0 无钟点房 1房型推荐 2过夜房当钟点 3 rp
    private List<MultiItemEntity> listRoomWithHour;
    private List<HotelProductInfoV6> listProductWithHour;

    List<String> HistoryhotelIdList;
    /**
     * Volatile so that a change made on one thread is seen by others. An increment is still a read
     * followed by a write and is not atomic, so concurrent updates can be lost.
     */
    private volatile int refreshRoomPriceCount;
}
