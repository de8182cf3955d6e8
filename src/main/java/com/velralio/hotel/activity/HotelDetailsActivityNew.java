/*
 * Hotel detail screen: it builds request and order parameters from the intent, requests the hotel
 * details, and lists room types or products in a RecyclerView between inflated header and footer
 * views. Each page section is driven by a DetailsFunction* helper. Header helpers are built during
 * content setup and the rest once details first arrive. Responses reach onTaskPost keyed by
 * integer tags. The detail response (tag 0) is parsed in MyAsyncTask, then HANDLER_PROCESS_92 runs
 * initAfter once and onRefresh, which pushes m_hotelDetailsInfo into the helpers and fills the
 * list. m_requestParams, m_submitParams and the m_refreshParams JSON carry state between these
 * steps.
 */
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
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.velralio.android.hotel.R;
import com.velralio.hotel.base.PluginBaseActivity;
import com.velralio.hotel.entity.GetHtRpByRoomTypeV6Resp;
import com.velralio.hotel.entity.Share.CallPromotionShareListener;
import com.velralio.hotel.performance.statistics.PerformanceManager;
import com.velralio.hotel.performance.statistics.TimeDiffInfo;
import com.velralio.hotel.utils.ABTUtils;
import com.velralio.hotel.utils.HotelProjecMarktTools;
import com.velralio.hotel.utils.ReflectUtils;
import com.velralio.hotel.utils.StatusBarUtil;
import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.Map;
import android.text.TextUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.HotelSearchTraceIDConnected;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.constans.HotelAPI;
import com.velralio.hotel.constans.HotelConstants;
import com.velralio.hotel.hotelcommon.HotelOperationModule;
import com.velralio.hotel.performance.Shunt.ShuntConstant;
import com.velralio.hotel.utils.HotelEnvironmentUtils;
import com.velralio.hotel.utils.HotelSearchUtils;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.hotel.utils.SharedPreferencesUtils;
import com.velralio.hotel.utils.StringUtils;
import com.velralio.hotel.utils.UtilHotelDetailsAbout;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.MVTTools;
import java.io.Serializable;
import java.util.HashMap;
import java.util.TreeMap;
import android.widget.RelativeLayout;
import com.dp.android.elong.Utils;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.hotel.entity.InterParams;
import com.velralio.hotel.ui.CheckableFlowLayout;
import java.util.Calendar;
import java.util.TimeZone;
import android.view.LayoutInflater;
import com.alibaba.fastjson.JSONException;
import com.velralio.base.utils.ToastUtil;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.hotel.base.DialogUtils;
import com.velralio.hotel.entity.GetBrowseHistoryResp;
import com.velralio.hotel.entity.GetHotelDetailsRecommendResponse;
import com.velralio.hotel.entity.GetHotelRechargePopupsResponse;
import com.velralio.hotel.utils.HotelLastPagePreferencesUtils;
import com.velralio.hotel.utils.HotelSloganUtils;
import com.velralio.lib.ui.view.dialog.te.TELongDialogInterface;
import com.qualerel.urlroute.URLBridge;
import java.util.Date;
import java.util.UUID;
import com.velralio.hotel.entity.ContentResourceResult;
import com.velralio.hotel.entity.HotelDetailsPageAboutTime;
import com.velralio.hotel.entity.LastPageDataEntity;
import com.velralio.hotel.entity.ResourceContent;
import com.velralio.hotel.utils.HotelProductHelper;
import com.velralio.hotel.utils.HotelUtilsDetailsTrans;
import com.alibaba.fastjson.JSONArray;
import com.dp.android.elong.JSONInterfaceManager;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.hotel.entity.HotelProductInfoV6Rp;
import com.velralio.hotel.entity.Share.HotelResponseShareInfo;
import com.velralio.hotel.utils.DateTimeUtils;
import com.velralio.lib.ui.view.calendar.HotelDatepickerParam;
import android.os.Build;
import android.view.Gravity;
import com.velralio.hotel.entity.Advertising;
import android.content.IntentFilter;
import android.widget.FrameLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.velralio.hotel.request.GetMemBrowseHistoryByCityIdReq;
import com.velralio.utils.BDLocationManager;
import android.os.AsyncTask;
import android.util.Log;
import com.android.te.proxy.impl.OtherFramework;
import com.velralio.hotel.scancode.ScanCodeUtils;
import com.velralio.hotel.utils.HongbaoUtils;

/**
 * Besides its activity role, it receives clicks for the fold button, the extra-entrance image and
 * the loading overlay. It also receives the local-time callback (acquireLocalTime) from the
 * IHotelTimeZoneService started in requestHttpTimeZone.
 */
public class HotelDetailsActivityNew extends BaseVolleyActivity<IResponse<?>> implements View.OnClickListener, IHotelTimeZoneService.IAcquireLocalTime {
    public static final int HOTEL_DETAILS_TYPE_0 = 0;
    public static final int HOTEL_DETAILS_TYPE_1 = 1;
    public static final int HOTEL_DETAILS_TYPE_2 = 2;
    public static final int HOTEL_DETAILS_TYPE_3 = 3;
    public static final int HOTEL_ROOM_TYPE_NORMAL = 0;//过夜房
    public static final int HOTEL_ROOM_TYPE_HOUR = 1;//钟点房
    public static final int HOTEL_STYLE_ROOM_NO_HOUR = 0;
    public static final int HOTEL_STYLE_ROOM_HOUR_REC = 1;
    public static final int HOTEL_STYLE_ROOM_HOUR_ROOM = 2;
    public static final int HOTEL_STYLE_ROOM_HOUR_RP = 3;


    /**
     * m_headerView is inflated once by getListHeader and set as the adapter's header; the image,
     * name, operation, user, coupon, title, share and navigation helpers bind to it.
     * m_headerView_bottom is added as a second header in initFunctionHeaderAfter. m_footerView is
     * added in initViewAfter and hosts the bottom helpers, the fold button and the slogan image.
     */
    private View m_headerView;
    private View m_headerView_bottom;
    private View m_footerView;
    public static final String TAG = "HotelDetailsActivity";
    /**
     * Fills the detail entities field by field (most of their fields are getter-only). With
     * SupportNonPublicField instead, fastjson 1.2.83 takes the 32nd property by name as already set
     * once it has set a getter-only field, and skips it: HotelDetailsResponseNew.star stayed 0.
     */
    private static final com.alibaba.fastjson.parser.ParserConfig DETAILS_PARSER = new com.alibaba.fastjson.parser.ParserConfig(true);
    /**
     * Request tags: each is put on a RequestOption with setTag, and onTaskPost branches on the
     * bare number, so a new request needs its own tag. They are a separate number space from
     * Handler what codes and activity request codes. For example, 91 is both
     * JSONTASK_GET_PRODUCE_LIST and HANDLER_PROCESS_91, and 14 is both JSONTASK_GETLOGINGIFTLIST
     * and HANDLE_ENCOURAGEC_COUPON, with no conflict because they travel through different
     * callbacks.
     */
    private static final int JSONTASK_HOTELDETAILS_BOTTOM_RECOMMEND = 32;
    private static final int JSONTASK_GET_BARGAINVERIFY = 31;
    public static final int JSONTASK_SAVEHOTEL = 1;
    private static final int JSONTASK_HOTELPROMPT = 2;
    /**
     * Milliseconds spent in super.onCreate plus initData. It is measured in onCreate and reported
     * once, with the other timings, by the page-timing event in onRefresh.
     */
    private long oncreatetime;

	// 获取详情数据耗时
	private long hotelgetdatatime;
    /**
     * Set when a parsed detail response is handed to the activity in onDetailsLoaded; onRefresh
     * subtracts it to get refreshviewtime for the timing event.
     */
    private long refreshviewStarttime;
	// 开始获取详情数据的时间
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
    public static final String KEY_HOTEL_HISTORY = "HistoryHotelIds";
    private static final int ACTIVITY_BOOK = 15;
    /**
     * Activity request codes matched in onActivityResult. Some share values with request tags, for
     * example 32 and 37, without conflict, because results and responses arrive through different
     * callbacks.
     */
    public static final int ACTIVITY_LOGIN_FOR_FAVORITE = 1;
    public static final int ACTIVITY_LOGIN_FOR_ORDER = 0;
    public static final int ACTIVITY_LOGIN_FOR_RECRP_POP = 5;
    public static final int ACTIVITY_SELECT_CHECKIN_CHECKOUT_DATE = 3;
    public static final int ACTIVITY_TO_LOGIN = 6;
    public static final int CTRIP_RANK_H5_REQUESTCODE = 32;

    /**
     * Tag of the per-room-type product request built in requestProductOfRoomType. Its response is
     * parsed in MyAsyncTaskForProducts, and its failure shows a retry toast in onTaskError.
     */
    private static final int JSONTASK_GET_PRODUCE_LIST = 91;

	//价格实时更新，刷新时的参数
	protected Object m_refreshParams;

    /**
     * Start of the visible interval in ms, set in onResume. countLastTime, called from onPause,
     * reports the elapsed seconds and clears this back to 0; 0 means no interval is open.
     */
    private long pageStartTime = 0;

    /**
     * Preferences file "ScanHistory" that stores the logged-out browse history. It is opened in
     * getHistoryHotelIds, which is called from initDataAfter, so updateHistoryHotelIds relies on
     * initAfter having run first.
     */
    private SharedPreferences historySharedPreferences;
    public static final String SCAN_HISTORY = "ScanHistory";
    public static final int JSONTASK_GET_T_RED_PACKAGE = 34;
    public static final int JSONTASK_GET_ENCOURAGE_COUPON_POP = 35;
    public static final int JSONTASK_GET_SHARE_CONTENT = 28;
    public static final int JSONTASK_GET_PROMOTE_SHARE = 38;
    public static final int JSONTASK_GET_CAR_URL = 39;
    public static final int JSONTASK_GETHOTELDETAIL_REFRESH_PRICE = 41;
    public static final int JSONTASK_GET_EQUITY_TIPS = 90;
    /**
     * Sort item, high and low indexes (defaults 4 and 0) and search type are read from the intent
     * in initDataAfter and exposed to the helpers through getters.
     */
    private HotelFilterSortingItem mCurSortItem;
    private int m_searchType;
    private int m_lowindex;

    private boolean isSendHongBaoInfo = false;
    private int m_highindex;
    /**
     * Redesign flags set in initViewPre from ABTUtils. A makes room types foldable in the adapter,
     * and B enables the room pop-up. Global hotels always get A. Either flag lets
     * HANDLER_PROCESS_95 auto-expand the first room, and it marks the page-show event as
     * redesigned (1) instead of 2.
     */
    private boolean isDetailsB = false; // 浮层的方案

    private boolean isDetailsA = false; // 二次展开的方案

	// 是否从酒店列表页进入
	private boolean isFromHotelList;
    /**
     * Tag 0 is the main detail request sent by productRequest. Its success goes to parseData, its
     * IsError result shows a confirm dialog, and a timeout or error on it turns on the error view
     * through isShow.
     */
    private static final int JSONTASK_GETHOTELDETAILBYROOMGROUP = 0;
    /**
     * Share-room map reloaded from HotelUtils.loadShareRoomMap on every productRequest, in
     * initDataAfter, and after a logged-in book-share result. It is handed to the adapter for
     * pre-product rows.
     */
    private ShareRoomIdKeyMap shareRoomIdKeyMap;
    public static final int JSONTASK_GET_LOGIN_RED_DISPATCH = 36;
    private static final int JSONTASK_GET_PROMOTE_XIECHENG_UNLOGIN = 37;
    private HotelSearchParam mSearchParam;
    private HotelKeyword mKeyWordInfo;

	/*
	 * 填写表单提交用的参数
	 */
	private HotelOrderSubmitParam m_submitParams;

    // 酒店详情滚动信息
    boolean mShouldScroll = false;
    /**
     * mShouldScroll, on the line above, marks that a navigation jump still needs a follow-up step.
     * gotoTopOfItem and setmShouldScroll raise it, and HANDLER_PROCESS_91 or the scroll-idle
     * listener clear it before acting on naviType.
     */
    int mToPosition = 0;
    /**
     * Trace id from the intent. When present, initSubmitParamsAbout puts it on the request params,
     * and it is passed to the recommend-list request.
     */
    private String searchTraceID;
    /**
     * Separate trace id for similar-hotel entries. It is generated in initRequestParamsAbout and
     * regenerated lazily by getSimiliarSearchTraceId if empty.
     */
    private String searchTraceIDOfSimilar;
    //Is a query hotel  hour room
    private boolean isSearchHourRoom = false;
	
	/**
	 * Result of tag 12. Whether its HotelList has entries decides if the navigation shows the
	 * similar-hotel tab; helpers read it through getHotelDetailsSimiliarResponse.
	 */
	private HotelListResponse hotSaleHotelsResponse; //推荐酒店结果

    private TextView mPageTitle;
    /**
     * Copied from the intent and sent as districtFilterSelected with every productRequest.
     */
    public boolean districtFilterSelected;//选中了区域
    private boolean isSearchByMyLocation;//选中了定位
    private boolean isFromShowRecommend = false;
    private NewRecallReason newRecallReason;
    private ImageView iv_hotel_login_bottom;
    /**
     * Created lazily in showBottomLoginPhoto with the two promote-login request codes. It switches
     * to its circle icon whenever list scrolling stops or starts dragging.
     */
    HotelLoginModule hotelLoginModule;

	/** 上次记录的登录状态 */
	private boolean lastLoginState;
    /**
     * Handler what code that makes the share helper show its description; sendEmptyMessageDelay
     * posts only this code.
     */
    public static final int HANDLER_PROCESS_87 = 87;

    private boolean isClick = false;
    /**
     * Reusable list that getSelectedFilterInfo clears and refills on each call, so a reference
     * returned earlier changes with the next call.
     */
    private List<HotelFilterData> hotelFilterDatas;

    /**
     * Handler for delayed UI steps, created with the constructing thread's looper. Each message is
     * dropped once the activity is gone or finishing. back() removes all pending messages and sets
     * myHandler to null, so posts should go through sendMessageDelay or sendEmptyMessageDelay,
     * which check for null.
     */
    private MyHandler myHandler = new MyHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            PluginBaseActivity activity = activityReference.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // Codes handled: 14 and 15 request the coupon, 87 shows the share text, 88 and 89 are
            // ignored, 91 performs a navigation jump, 92 binds the details, 93 is for the header
            // image, 94 and 95 expand rooms, and 96 applies per-room products.
            switch (msg.what) {
                case HANDLE_ENCOURAGEC_COUPON:
                    // This message keeps re-posting itself every 200 ms until the details response
                    // is set, so the coupon is never shown before m_hotelDetailsInfo exists.
                    if (m_hotelDetailsInfo == null) {
                        // 详情数据未返回，稍后重试
                        Message retryMessage = new Message();
                        retryMessage.what = HANDLE_ENCOURAGEC_COUPON;
                        myHandler.sendMessageDelayed(retryMessage, 200L);
                    } else if ((m_hotelDetailsInfo.getEnHanceType() != 1 || !isShowExtraEntranceIv)
                            && functionUserQuan != null) {
                        // Reached once details exist. The coupon is skipped only when the enhance
                        // type is 1 and the extra entrance image is showing. Example: enhance type
                        // 1 with isShowExtraEntranceIv false still requests the coupon.
                        functionUserQuan.requestEncourageCoupon();
                    }
                    break;
                case HANDLE_ENCOURAGEC_COUPON_DELAY:
                    // Unlike HANDLE_ENCOURAGEC_COUPON, this message does not retry: if details are
                    // still null the coupon is simply skipped.
                    if (m_hotelDetailsInfo != null && !isShowExtraEntranceIv && functionUserQuan != null) {
                        functionUserQuan.requestEncourageCoupon();
                    }
                    break;
                // Posted by sendEmptyMessageDelay, which always uses this code.
                case HANDLER_PROCESS_87:
                    if (functionSkipAbout != null) {
                        functionSkipAbout.showShareDescription(functionSkipAbout.getShareDescription());
                    }
                    break;
                case HANDLER_PROCESS_88:
                case HANDLER_PROCESS_89:
                    break;
                case HANDLER_PROCESS_91:
                    // The flag is cleared before scrolling so a repeated message does not navigate
                    // twice.
                    if (mShouldScroll) {
                        // naviType mapping: 0 is the reservation tab, 2 and 8 are comments, 3 and
                        // 4 are facilities, 5 and 7 are similar hotels, and 6 scrolls to msg.arg1
                        // when it is above 0. Any other value, such as 1, only clears the flag.
                        mShouldScroll = false;
                        if (naviType == 0) {
                            if (functionNavigation != null) {
                                functionNavigation.selectReservationTab();
                            }
                        } else if (naviType == 2) {
                            if (functionNavigation != null) {
                                functionNavigation.selectCommentOnly();
                            }
                        } else if (naviType == 4) {
                            if (functionNavigation != null) {
                                functionNavigation.selectFacilitiesOnly();
                            }
                        } else if (naviType == 3) {
                            if (functionNavigation != null) {
                                functionNavigation.selectFacilitiesOnly();
                            }
                        } else if (naviType == 5) {
                            if (functionNavigation != null) {
                                functionNavigation.selectSimilarOnly();
                            }
                        } else if (naviType == 6) {
                            if (functionNavigation != null) {
                                int position = msg.arg1;
                                if (position > 0) {
                                    functionNavigation.scrollToItem(position);
                                }
                            }
                        } else if (naviType == 7) {
                            if (functionNavigation != null) {
                                functionNavigation.selectSimilarOnly();
                            }
                        } else if (naviType == 8 && functionNavigation != null) {
                            functionNavigation.selectCommentOnly();
                        }
                    }
                    break;
                // Posted by isGotoOnRefresh after parsed details are stored. initAfter runs here
                // only if the second-phase helpers do not exist yet; functionHeaderFilter is the
                // marker. onRefresh then binds the data. isDetailApiFinish is set before
                // hideSkeleton because, with the useTransition extra, the skeleton goes away only
                // once that flag and isList2DetailTransFinish are both true.
                case HANDLER_PROCESS_92:
                    if (functionHeaderFilter == null) {
                        initAfter();
                    }
                    onRefresh();
                    isDetailApiFinish = true;
                    hideSkeleton();
                    break;
                // Tells the header image helper to open the photo page on tap and to restore its
                // state.
                case HANDLER_PROCESS_93:
                    if (functionHeaderImage != null) {
                        functionHeaderImage.setGoHotelPhoto(true);
                        functionHeaderImage.setToutouRestore();
                    }
                    break;
                // Expands the room type recorded by onResultProcessToExpandRoom at
                // posOfRoomForbook, unless it has no products or is already expanded.
                case HANDLER_PROCESS_94:
                    if (m_detailsAdapterV6 != null && roomInfoWithBook != null
                            && roomInfoWithBook.getProducts() != null
                            && !roomInfoWithBook.isExpanded()) {
                        m_detailsAdapterV6.expand(posOfRoomForbook);
                    }
                    break;
                // Sent by setRoomAdapterData when the openFirstRoomType preference is on. With
                // redesign A or B and no pre-products, it expands adapter position 1 and sets
                // isFirstOpenRoom so the request is not repeated. That message has no obj, so the
                // shared code-96 part below does nothing for it.
                case HANDLER_PROCESS_95:
                    if (m_detailsAdapterV6 != null && (isDetailsA || isDetailsB)
                            && m_hotelDetailsInfo != null
                            && (m_hotelDetailsInfo.getPreProducts() == null
                            || m_hotelDetailsInfo.getPreProducts().size() <= 0)) {
                        isFirstOpenRoom = true;
                        m_detailsAdapterV6.expand(1);
                    }
                    // fall through
                case HANDLER_PROCESS_96:
                    // Per-room-type products posted by MyAsyncTaskForProducts. A failed parse
                    // leaves obj null and skips the update.
                    if (msg.obj != null && msg.obj instanceof GetHtRpByRoomTypeV6Resp) {
                        processOfHandlerUpdateRp((GetHtRpByRoomTypeV6Resp) msg.obj);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Keeps only a weak reference to the activity. handleMessage reads it first so messages for a
     * dead page are dropped.
     */
    static class MyHandler extends Handler {
        WeakReference<HotelDetailsActivityNew> activityReference;

        public MyHandler(HotelDetailsActivityNew activity) {
            activityReference = new WeakReference<>(activity);
        }
    }
    /**
     * Performance sampling. onResume starts monitoring once and posts runnable after
     * PerformanceManager.sampleIntervalMs. Whichever of runnable, onPause or stopGetPerformance
     * runs first stops it, and hasRecordPeformance limits the stop to a single call.
     */
    private Handler performanceHandler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (!hasRecordPeformance) {
                hasRecordPeformance = true;
                PerformanceManager.stopMonitoring(performanceHandler, runnable
                        , HotelDetailsActivityNew.this, "hotelDetailPage");
            }
        }
    };

    /**
     * Local broadcast "getHongBaoForRefreshWithDetails", registered in onCreate and unregistered
     * in onDestroy. It refreshes the user header and re-requests the details with the loading
     * overlay.
     */
    private BroadcastReceiver forRefreshWithHongB = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (functionHeaderUser != null) {
                functionHeaderUser.refresh();
            }
            productRequest(true);
        }
    };
    /**
     * When true, a successful login from ACTIVITY_TO_LOGIN skips requesting the login gift list.
     */
    private boolean isZhiwang = false;
	/**
	 * 提示登录的类型；0为不提示
	 */
	private int appLoginTipType;
    private boolean isHighStar = false;

    /**
     * Handler what codes dispatched by myHandler.handleMessage; their numbers only coincide with
     * request tags.
     */
    public static final int HANDLER_PROCESS_13 = 13;
    public static final int HANDLER_PROCESS_88 = 88;
    public static final int HANDLER_PROCESS_89 = 89;
    public static final int HANDLER_PROCESS_92 = 92;
    public static final int HANDLER_PROCESS_93 = 93;

    public final int HANDLE_ENCOURAGEC_COUPON = 14;
    public final int HANDLE_ENCOURAGEC_COUPON_DELAY = 15;
    public static final int HANDLER_PROCESS_91 = 91;
    public static final int HANDLER_PROCESS_95 = 95;
    public static final int HANDLER_PROCESS_96 = 96;
    /**
     * Value returned by isErrorShow. It becomes true after the detail request times out or fails,
     * and goes back to false once getErrorAction has retried.
     */
    private boolean isShow = false;
    private String skeleton_titleImage_url;
    private HotelDetailsSkeleton hotelDetailsSkeleton;
    /**
     * False until the first onRefresh, which sets the title, star style and header helpers and
     * sends the page-show event. onDetailsLoaded reads it right after posting HANDLER_PROCESS_92,
     * before that message runs. On the first load it is therefore still false, and the
     * hotel-mapping request goes out.
     */
    private boolean isFirst = false;
    /**
     * Set when the tag 12 list and the tag 13 history responses arrive. fillRoomList checks them
     * before asking for the recommend list again and before requesting member history.
     */
    private boolean isAskedRecommend = false;
    private boolean isAskedHistory = false;
    BottomRefreshProgressBarItemView bottomRefreshProgressBarItemView;

    /**
     * Background tasks: taskParse parses the detail response, taskParseProducts parses the
     * per-room products, and taskInfoEvent sends the red-packet statistics. back() cancels
     * taskParse and taskInfoEvent.
     */
    MyAsyncTaskInfoEvent taskInfoEvent;
    MyAsyncTaskForProducts taskParseProducts;

	MyAsyncTask taskParse;// 解析数据异步线程

    private boolean hasSave = false;

    private String strPromoteXieChengUnLogin = "";
    private boolean showCheckInDateTip;

    /**
     * True when either the isGlobal or the isGat extra is set (see initLocalData). It is stored in
     * the last-page entity saved in onResume.
     */
    private boolean isGlobal = true; // 标记是国际还是国内
	


	/**
	 * 房间列表adapter
	 */
	HotelDetailsAdapterV6 m_detailsAdapterV6;
    private boolean isMVT = false;
    /**
     * Static, so it holds the parse duration of the most recent MyAsyncTask across all instances.
     * It is written on the background thread and read by onRefresh for the timing event.
     */
    private static long analysistime;
    /**
     * Filters chosen on the list page. getLeftInfosString turns the recognised ones into the
     * comment keywords sent with the detail request.
     */
    private ArrayList<FilterItemResult> leftInfos;
    /**
     * Section helpers. Header ones are built in initFunctionBefore and initFunctionHeaderAfter,
     * and footer ones in initFunctionAfter. Several are skipped for the lite app, for global
     * hotels or by feature flags, so every use is null-checked.
     */
    DetailsFunctionBottomFilter functionBottomFilter;// 酒店详情body 房型筛选 footerview
    DetailsFunctionBottomTRecommand functionBottomRecommandT;// 酒店详情body
    DetailsFunctionBottomAdmissionPolicy functionBottomAdmissionPolicy;// 酒店详情footer 入住政策
    DetailsFunctionBottomHistory functionBottomHistory;// 酒店详情body 历史最低价
    DetailsFunctionBottomBottom functionBottomBottom;// 酒店详情 底部
    DetailsFunctionTitleAbout functionTitleAbout;// 酒店详情body title
    DetailsFunctionNavigationAbout functionNavigation;// 酒店详情body 折叠导航
    DetailsFunctionHeaderRecRP functionHeaderRecommandTitle;// 酒店详情推荐标签
    DetailsFunctionSkipAbout functionSkipAbout;
    DetailsFunctionBottomDping functionBottomDping;// 酒店详情body 点评
    DetailsFunctionBottomSheShi functionBottomSheShi;// 酒店详情body 设施联动
    // t惠相邻酒店
    DetailsFunctionBottomWenda functionBottomWenda;// 酒店详情body 问答
    DetailsFunctionBottomHour functionBottomHour;// 酒店详情body 钟点房
    DetailsFunctionBottomRanking functionBottomRanking;// 酒店详情body 排名
    DetailsFunctionHeaderUser functionHeaderUser;// 酒店详情header及hotel基础信息
    DetailsFunctionUserQuan functionUserQuan;
    DetailsFunctionHeaderImage functionHeaderImage;
    DetailsFunctionHeaderName functionHeaderName;
    DetailsFunctionHeaderOther functionHeaderOther;// 酒店详情header 其他信息
    DetailsFunctionHeaderOperation functionHeaderOperation;// 酒店详情header 收藏对比
    DetailsFunctionHeaderFilter functionHeaderFilter;// 酒店详情header 筛选
    DetailsFunctionHeaderHour functionHeaderHour;// 钟点房搜索条件

    /**
     * 搜索入口
     */
    private String searchEntranceId;
    /**
     * Search entrance and activity ids come from the intent, else from the request params. If
     * still empty after the first productRequest, they are filled from HotelSearchTraceIDConnected
     * and copied to both parameter objects.
     */
    private String searchActivityId;
    /**
     * Created in initData and handed to helpers through getCountDownTimerUtils; all its timers are
     * cancelled in onDestroy.
     */
    CountDownTimerUtils countDownTimerUtils;
    /**
     * Room type and list position recorded by onResultProcessToExpandRoom after the photo page
     * asks to book a room; HANDLER_PROCESS_94 expands that row.
     */
    private RoomTypeInfoV6 roomInfoWithBook;
    private boolean showAllPrice;
    private HotelRankListInfo hotelRankListInfo;

    /**
     * Hides the bottom progress bar when its increment animation ends; it is passed to
     * startIncrement and stopIncrement.
     */
    BottomRefreshProgressBarItemView.EndListenerCallBack bottomRefreshCallBack =
            new BottomRefreshProgressBarItemView.EndListenerCallBack() {
                @Override
                public void endCallBack(BottomRefreshProgressBarItemView view) {
                    bottomRefreshProgressBarItemView.setVisibility(View.GONE);
                }
            };
    public static final int ACTIVITY_TO_MAP_FOR_YU_DING = 25;
    public static final int ACTIVITY_TO_FACILITIES_AND_KITSINFO = 7;
    public static final int JSONTASK_GETHOTELDETAIL_TEHOTELMAPPING = 42;

    public static final int ACTIVITY_PHOTEO_MANAGEMENT_TO_YU_DING = 23;
    public static final int ACTIVITY_TO_YU_DING = 21;

    public static final int ACTIVITY_NAQVHUA = 27;

    private VipPopupWindow vipPopupWindow;
	//================================
	// 成员对象
	//================================
	/**
	 * 房型列表
	 */
	private RecyclerView m_roomList;
    private ImageView mHotelExtraEntranceIv;


    /**
     * Whether the extra entrance image is shown. Helpers set it through setShowExtraEntranceIv,
     * and the coupon messages read it to decide whether to request the encourage coupon.
     */
    public boolean isShowExtraEntranceIv = false;
    /**
     * Static flag shared by every instance: while it is true, onResume skips its refresh. Many
     * onActivityResult branches, gotoLogin and back() turn it off, and setIsNeedInterceptRefresh
     * sets it from outside.
     */
    public static boolean isNeedInterceptRefresh;
    /**
     * Created on demand by requestHttpTimeZone; its answer arrives in acquireLocalTime.
     */
    public IHotelTimeZoneService iHotelTimeZoneService;
    /**
     * Store type from the intent; getHotelStoreType prefers a nonzero value from the request
     * params.
     */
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
    /**
     * Room group infos rebuilt in place by setRoomGroupInfos (clear, then add), so holders of
     * getRoomGroupInfos see the new contents. Products and hour rooms look up their room group
     * here by mroom id.
     */
    ArrayList<RoomGroupInfo> roomGroupInfos = new ArrayList<RoomGroupInfo>();
    /**
     * Converted form of m_hotelDetailsInfo, made by HotelUtilsDetailsTrans.toDetailsResponse.
     * getHotelDetailResponse attaches roomGroups before handing it out, and setRoomGroupInfos
     * prefers its room groups when present.
     */
    private HotelDetailsResponse hotelDetailsResponse;

	/**
	 * 酒店详情信息
	 */
	private HotelDetailsResponseNew m_hotelDetailsInfo;

	/**实际请求成功数据房间个数*/
	private int countRoom;
    /**
     * Fold state for identify-sign hotels. False shows only the visible room types plus the
     * expand-remaining button; true shows all of them. onClick toggles it from the footer button.
     */
    private boolean isRoomExpand = true;
    private TextView txtCheckMoreRoom = null;
    private TextView txtCheckMoreRoomShouQi = null;
    private LinearLayout layoutCheckMoreRoomBack = null;
    /**
     * Secondary channel saved by saveIFDefault before it is overridden; back() restores it when it
     * is not empty.
     */
    private String if_default = "";
    private String hoteldetailsfirstif;

    public static final int JSONTASK_GETBUSINESSTICKET = 43;

	// 房型数据
	private List<RoomTypeInfoV6> hotelDetailsInfoRoomGroups;
	/**
	 * 展开后不可见的房型
	 **/
	private List<RoomTypeInfoV6> listUnVisibleRoomTypes;
    /**
     * True when initRecommendPosition found no bookable item and moved the recommend view up.
     * While true, outside the lite app, initFunctionAfter builds no navigation helper.
     */
    private boolean isFullProduct;
    /**
     * Set once back() has shown the advertising pop-up, so the next back() call closes the page
     * instead of showing it again.
     */
    boolean back;

    public static final int JSONTASK_GET_SLOGON = 40;
    private String trafficInfo;

    private boolean isFromSuround = false; // 是否是从周边的列表中跳转过来

    /**
     * Room-type filters selected on the list page; initData ensures it is never null.
     * getSelectedRoomtypeFilterlist removes entries whose filterId is -1.
     */
    public List<FilterItemResult> selectedRoomtypeFilterlist = new ArrayList<FilterItemResult>();

    /**
     * Room groups converted from the latest details; returned by getHotelRoomGroups and used by
     * getRoomListIsFull.
     */
    private List<RoomGroup> roomGroups = new ArrayList<RoomGroup>();
    /**
     * The roomType argument of the last requestProductOfRoomType, stored as passed. A value of 1
     * sends the returned products to the hour-room helpers in processOfHandlerUpdateRp.
     */
    private int roomType = 0;
	

	/**
	 * 
	 * 用于接口请求的参数
	 */
	private HotelInfoRequestParam m_requestParams;

    private boolean hasRecordPeformance = false;

    /**
     * Makes the page-timing event in onRefresh fire only for the first successful refresh.
     */
    private boolean hasrecordstarttime = false;
    private long refreshviewtime = 0L;
	
	

	/**
	 * 酒店详情请求是否完成
	 */
	private boolean isDetailApiFinish;
    /**
     * With the useTransition extra, hideSkeleton needs this and isDetailApiFinish both true; it
     * starts as true.
     */
    private boolean isList2DetailTransFinish = true;
    private boolean isRecordPerformanceMvt = true;

    public static final int HANDLER_PROCESS_94 = 94;
    /**
     * Navigation target chosen by helpers through setNaviType and read when a pending scroll
     * completes; see HANDLER_PROCESS_91 for the values.
     */
    private int naviType = 0;

    private HotelBackRoomPopActivity hotelBackRoomPopActivity;
    /**
     * Adapter position recorded with roomInfoWithBook: the data index plus one, or -1 when none.
     */
    private int posOfRoomForbook = -1;
    /**
     * Keeps setRoomAdapterData from requesting auto-expansion of the first room again once
     * HANDLER_PROCESS_95 has done it.
     */
    private boolean isFirstOpenRoom = false;
	/**
	 * 城市、入住日期
	 */
	private HotelSearchChildDataInfo areaInfo;
    /**
     * True while the skeleton covers the page; productRequest and requestProductOfRoomType skip
     * the loading overlay during that time. hideSkeleton clears it.
     */
    private boolean isFirstLoad = true;

    /**
     * Adapter position of the room type waiting for its product list, set by
     * requestProductOfRoomType just before sending. -1 means none, and processOfHandlerUpdateRp
     * resets it to -1 when done.
     */
    private int mPosOfToomTypeForRp = -1;

    private boolean isExpandAllWithHour = true;

	/**0正常 1钟点房子房型 2没有钟点房有全日房 3成人钟点房特惠*/
	private int roomStyle;

    /**
     * Single-entry lists used for the folded hour-room view: the first room type or the first
     * pre-product, filled when details are parsed.
     */
    private List<MultiItemEntity> listRoomWithHour = new ArrayList<>();
    private List<HotelProductInfoV6> listProductWithHour = new ArrayList<>();

    /**
     * Logged-out browse history, newest first, at most 50 entries, each of the form
     * hotelId/millis/0/scanTime/cityId/longitude/latitude.
     */
    List<String> HistoryhotelIdList = new ArrayList<String>() {
        private static final long serialVersionUID = 1L;

        // Joins entries with bare commas, with no brackets or spaces, which is the format
        // getHistoryHotelIds splits back on ','. Example: [a/1, b/2] gives "a/1,b/2", and an empty
        // list gives "".
        public String toString() {
            Iterator<String> it = iterator();
            if (!it.hasNext()) {
                return "";
            }

            StringBuilder sb = new StringBuilder();
            for (; ; ) {
                String item = it.next();
                sb.append(item);
                if (!it.hasNext()) {
                    return sb.toString();
                }
                sb.append(',');
            }
        }
    };
    /**
     * Number of price polls sent in the current refresh round (0 to 3). refreshRoomPrice resets
     * it, and so does the arrival of a final price.
     */
    private volatile int refreshRoomPriceCount;

    /**
     * The clock starts before super.onCreate, so oncreatetime covers the base setup and initData.
     * The refresh receiver is registered only after initData has built the request parameters that
     * its productRequest uses.
     */
    @Override
    public void onCreate(Bundle bundle) {
        TimeDiffInfo.markPageLoadStart();
        long onStartToOnCreateTime = System.currentTimeMillis();
        super.onCreate(bundle);
        // Clears NewHotelListActivity's static intercept flag, which is separate from this class's
        // isNeedInterceptRefresh.
        NewHotelListActivity.isNeedInterceptRefresh = false;
        initData();
        oncreatetime = System.currentTimeMillis() - onStartToOnCreateTime;
        registerReceiver();
        finishScanCodeActivity();
    }

    /**
     * With the "codeflag" extra, walks the application's loaded activity records by reflection
     * through mLoadedApk.mActivityThread.mActivities. It finishes every activity whose component
     * name contains "WebViewActivity". A failure on one record is printed and the loop continues;
     * a failure to read the map skips the whole step.
     */
    private void finishScanCodeActivity() {
        try {
            boolean codeflag = getIntent().getBooleanExtra("codeflag", false);
            if (codeflag) {
                Map activities = (Map) ReflectUtils.getFieldValue(getApplication(),
                        "mLoadedApk.mActivityThread.mActivities");
                Iterator iter = activities.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry entry = (Map.Entry) iter.next();
                    Object activityRecord = entry.getValue();
                    Class activityRecordClass = activityRecord.getClass();
                    try {
                        Field activityField = activityRecordClass.getDeclaredField("activity");
                        activityField.setAccessible(true);
                        Activity activity = (Activity) activityField.get(activityRecord);
                        if (activity.getComponentName().toString().contains("WebViewActivity")) {
                            activity.finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (ReflectUtils.ReflectException e) {
            e.printStackTrace();
        }
    }

    /**
     * The page counts as global when either extra is true. The result is recorded with
     * HotelProjecMarktTools, which is what isGlobalHotel() later queries.
     */
    @Override
    protected void initLocalData(Bundle savedInstanceState) {
        super.initLocalData(savedInstanceState);
        boolean isGlobal = getIntent().getBooleanExtra("isGlobal", false);
        boolean isGat = getIntent().getBooleanExtra("isGat", false);
        this.isGlobal = isGlobal || isGat;

        HotelProjecMarktTools.setProjectMark(this, this.isGlobal);
    }

    /**
     * setContentView must come first because initViewPre looks up views in that layout.
     */
    @Override
    protected void initContentView() {
        super.initContentView();
        setContentView(R.layout.ih_activity_hotel_details_new);
        initFullScreen();
        initViewPre();
    }

    /**
     * Sets up the RecyclerView before details exist. The adapter starts with an empty item list
     * and whatever m_hotelDetailsInfo holds, the header view is attached, the back button is
     * hidden, and the helpers that need only the header are created.
     */
    private void initViewPre() {
        m_roomList = (RecyclerView) findViewById(R.id.hotel_detail_rooms_list);
        m_headerView = getListHeader();

        ArrayList<MultiItemEntity> mListMultiItem = new ArrayList<>();
        m_detailsAdapterV6 = new HotelDetailsAdapterV6(this, isGlobalHotel(), m_hotelDetailsInfo, mListMultiItem, m_submitParams);

        // Global hotels always use the foldable A layout and never show subtitles; domestic ones
        // take both flags and the subtitle switch from ABTUtils.
        isDetailsA = ABTUtils.isAbEnabledFor(this, isGlobalHotel(), isLiteApp());
        isDetailsB = ABTUtils.isAbFlagCFor(this, isGlobalHotel(), isLiteApp());

        if (isGlobalHotel()) {
            isDetailsA = true;
        }
        m_detailsAdapterV6.setRoomFoldable(isDetailsA);
        m_detailsAdapterV6.setRoomPopEnabled(isDetailsB);

        if (isGlobalHotel()) {
            m_detailsAdapterV6.setShowSubtitle(false);
        } else {
            m_detailsAdapterV6.setShowSubtitle(ABTUtils.isAbEnabled(this));
        }
        // goAskShare starts the share flow and then records the room id to share; goAskPopDes asks
        // for the share description content.
        m_detailsAdapterV6.setPromotionShareListener(new CallPromotionShareListener() {

            @Override
            public void goAskShare(String Id) {
                if (null != functionSkipAbout) {
                    functionSkipAbout.shareHotel();
                    functionSkipAbout.setShareRoomId(Id);
                }
            }

            @Override
            public void goAskPopDes() {
                if (null != functionSkipAbout) {
                    functionSkipAbout.requestContentResource(true);
                }
            }
        });
        m_detailsAdapterV6.setHeaderView(m_headerView);
        m_roomList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        m_roomList.setAdapter(m_detailsAdapterV6);
        mPageTitle = (TextView) findViewById(R.id.common_head_title);
        View backBt = findViewById(R.id.common_head_back_view);
        backBt.setVisibility(View.GONE);
        setHighStar(true);

        // The bottom progress bar is created hidden; refreshRoomPrice shows it during price
        // polling.
        initFunctionBefore();
        // 底部的loadingview
        initBottomRefreshView();
    }

    /**
     * Lazily creates the time-zone service and starts it for the request's city. Without request
     * params there is no city, and nothing starts.
     */
    private void requestHttpTimeZone() {
        if (iHotelTimeZoneService == null) {
            iHotelTimeZoneService = new IHotelTimeZoneService(this);
        }

        if (m_requestParams == null) {
            return;
        }

        iHotelTimeZoneService.start(this, m_requestParams.CityID);
    }

    /**
     * Each helper is created only when null, so calling this again rebuilds nothing. The user and
     * coupon helpers are constructed without initUI or initListener; the user helper is
     * initialised later in initFunctionHeaderAfter.
     */
    private void initFunctionBefore() {
        // 图片
        if (null == functionHeaderImage) {
            functionHeaderImage = new DetailsFunctionHeaderImage(this, m_headerView, m_hotelDetailsInfo);
            functionHeaderImage.initUI(false);
            functionHeaderImage.initListener();
        }
        // 名称
        if (null == functionHeaderName) {
            functionHeaderName = new DetailsFunctionHeaderName(this, m_headerView, m_hotelDetailsInfo);
            functionHeaderName.initUI(false);
            functionHeaderName.initListener();
        }

        // 操作栏
        if (null == functionHeaderOperation) {
            functionHeaderOperation = new DetailsFunctionHeaderOperation(this, m_headerView, m_hotelDetailsInfo);
            functionHeaderOperation.initUI(false);
            functionHeaderOperation.initListener();
        }

        // 用户信息
        if (null == functionHeaderUser) {
            functionHeaderUser = new DetailsFunctionHeaderUser(this, m_headerView, m_hotelDetailsInfo);
        }

        // 用户优惠券
        if (null == functionUserQuan) {
            functionUserQuan = new DetailsFunctionUserQuan(this, m_headerView, m_hotelDetailsInfo);
        }

        // 标题
        if (null == functionTitleAbout) {
            functionTitleAbout = new DetailsFunctionTitleAbout(this, m_headerView, m_hotelDetailsInfo);
            functionTitleAbout.initUI(false);
            functionTitleAbout.initListener();
        }
    }

    /**
     * Makes the status bar translucent with dark text. When setDarkStatusBarText returns false,
     * the status bar gets a fixed colour instead.
     */
    @Override
    public void initFullScreen() {
        StatusBarUtil.setFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);
        if (!StatusBarUtil.setDarkStatusBarText(this, true)) {
            // 半透明黑色 0x55000000
            StatusBarUtil.setStatusBarColor(this, 1426063360);
        }
    }

    /**
     * Order matters. Request params are built first because initSubmitParamsAbout copies the hotel
     * id, dates and ids from them. The order-entrance extras then adjust the submit params before
     * refreshData sends the first detail request.
     */
    private void initData() {
        hoteldetailsfirstif = MVTTools.getSecondaryChannel();
        Intent args = this.getIntent();

        //---周围酒店详情标识---
        isFromSuround = args.getBooleanExtra("isFromSuround", false);
        isFromHotelList = args.getBooleanExtra("isFromHotelList", false);

        // A non-empty shunt id from the intent replaces the process-wide default in ShuntConstant.
        String shuntId = args.getStringExtra(ShuntConstant.shuntFromKey);
        if (!TextUtils.isEmpty(shuntId)) {
            ShuntConstant.shuntDefaultValue = shuntId;
        }

        //---初始化请求参数---
        this.initRequestParamsAbout(args);
        this.initSubmitParamsAbout(args);
        if (getIntent().getSerializableExtra("HotelRankListInfo") != null) {
            Serializable s = getIntent().getSerializableExtra("HotelRankListInfo");
            if (s instanceof String) {
                hotelRankListInfo = JSONObject.parseObject((String) s, HotelRankListInfo.class);
            } else if (s instanceof HotelRankListInfo) {
                hotelRankListInfo = (HotelRankListInfo) s;
            }
        }
        // H5 extras override the submit params: a channel id replaces Header.ChannelId, and a
        // numeric activity type and id replace promotionType and orderEntrance. Example:
        // orderH5activityid "1005" makes orderEntrance 1005, which turns on HasOneByOneProduct
        // below.
        m_submitParams.orderEntrance = args.getIntExtra("orderEntrance", 0);
        String ch = args.getStringExtra("orderH5channel");

        String activitytype = args.getStringExtra("orderH5activitytype");

        String activityid = args.getStringExtra("orderH5activityid");

        if (!HotelUtils.isEmptyValue(ch) && m_submitParams.Header != null) {
            m_submitParams.Header.ChannelId = ch;
        }
        if (!HotelUtils.isEmptyValue(activitytype)) {
            m_submitParams.promotionType = Integer.valueOf(activitytype);
        }
        if (!HotelUtils.isEmptyValue(activityid)) {
            m_submitParams.orderEntrance = Integer.valueOf(activityid);
        }
        hotelStoreType = args.getIntExtra("hotelStoreType", 0);
        if (m_submitParams.orderEntrance == 1005) {
            m_requestParams.setHasOneByOneProduct(true);
        } else {
            m_requestParams.setHasOneByOneProduct(false);
        }
        m_requestParams.HasHongbao = args.getBooleanExtra("hasHongbao", false);
        showCheckInDateTip = args.getBooleanExtra("showCheckInDateTip", true);

        districtFilterSelected = args.getBooleanExtra("districtFilterSelected", false);
        // Fixed request options: shielded supplement products follow the MVT switch, multiple
        // currencies are allowed, and room images are requested at size 115.
        m_requestParams.IsShieldSupplementProduct = HotelUtils.isMvtTestEnabled();
        m_requestParams.CurrencySupport = true;//支持多币种
        m_requestParams.roomTypeImageList_imageSize = "115";
        // productRequest later overwrites the controlTag key in m_refreshParams with a lite or
        // full value.
        m_requestParams.controlTag = 32832L;
        m_submitParams.cityId = m_requestParams.CityID;
        m_submitParams.CityID = m_requestParams.CityID;
        //---酒店详情获取搜索结果参数KeywordInfo---
        try {
            // The keyword info and any pre-loaded details, which the skeleton shows, come from the
            // intent. A bad cast is logged and the page goes back.
            mKeyWordInfo = (HotelKeyword) getIntent().getSerializableExtra("keywordinfo");
            m_hotelDetailsInfo = (HotelDetailsResponseNew) args.getSerializableExtra("hotelDetailsData");
        } catch (Exception e) {
            LogWriter.logError("HotelDetailsActivity", "", e);
            back();
            return;
        }
        // A missing filter list becomes an empty one, so later code calls size() on it without a
        // null check.
        selectedRoomtypeFilterlist = (ArrayList<FilterItemResult>) args.getSerializableExtra("selectedRoomtypeFilterlist");
        if (selectedRoomtypeFilterlist == null) {
            selectedRoomtypeFilterlist = new ArrayList<FilterItemResult>();
        }
        leftInfos = (ArrayList<FilterItemResult>) args.getSerializableExtra("selectedFilterInfo");
        if (leftInfos != null) {
            String commentKeywords = getLeftInfosString(leftInfos);
            if (!TextUtils.isEmpty(commentKeywords)) {
                m_requestParams.setCommentKeywords(commentKeywords);
            }

        }
        // Tracks the open event with the city, hotel and dates from the submit params.
        this.recordHotelDetailInfo();

        isSearchHourRoom = args.getBooleanExtra("isSearchHourRoom", false);
        isSearchByMyLocation = args.getBooleanExtra("isSearchByMyLocation", false);

        trafficInfo = args.getStringExtra("trafficInfo");

        if (args.getSerializableExtra("newRecallReason") != null) {
            newRecallReason = (NewRecallReason) args.getSerializableExtra("newRecallReason");
        }
        hotelgetdatastarttime = System.currentTimeMillis();
        // Sends the first detail request; the response arrives in onTaskPost with tag 0.
        refreshData();

        if (functionUserQuan != null) {
            functionUserQuan.requestEncourageCoupon();
        }

        hotelgetdatastarttime = System.currentTimeMillis();
        skeleton_titleImage_url = args.getStringExtra("skeleton_titleImage_url");
        // The skeleton shows the title image from the intent and any pre-loaded details until
        // hideSkeleton runs.
        hotelDetailsSkeleton = new HotelDetailsSkeleton(this, m_hotelDetailsInfo, m_requestParams, skeleton_titleImage_url);
        hotelDetailsSkeleton.load();
        countDownTimerUtils = new CountDownTimerUtils();
        requestHttpTimeZone();
    }

    /**
     * Builds the comment keyword string. Filter names are grouped by typeId in the fixed order
     * 1031, 1041, 1040, 1015, 1011; other types are dropped, and the names are joined with commas.
     * Example: [(1011, A), (1031, B), (999, C)] gives "B,A". A null list or one with no matching
     * items gives "".
     */
    public String getLeftInfosString(ArrayList<FilterItemResult> leftFilterItemResults) {
        StringBuilder leftInfoString = new StringBuilder();

        TreeMap<String, List<String>> leftInfosFilter = new TreeMap<String, List<String>>();

        List<String> specialPrecessString = new ArrayList<>();
        List<String> roomPropertyString = new ArrayList<>();
        List<String> newPropertyString = new ArrayList<>();
        List<String> activityPropertyString = new ArrayList<>();
        List<String> brandsPropertyString = new ArrayList<>();

        List<String> finalLeftInfoToString = new ArrayList<>();
        if (leftFilterItemResults != null) {
            for (FilterItemResult filterItemResult : leftFilterItemResults) {
                if (filterItemResult.typeId == 1031) {
                    specialPrecessString.add(filterItemResult.filterName);
                } else if (filterItemResult.typeId == 1041) {
                    roomPropertyString.add(filterItemResult.filterName);

                } else if (filterItemResult.typeId == 1040) {
                    newPropertyString.add(filterItemResult.filterName);

                } else if (filterItemResult.typeId == 1015) {
                    activityPropertyString.add(filterItemResult.filterName);

                } else if (filterItemResult.typeId == 1011) {
                    brandsPropertyString.add(filterItemResult.filterName);

                }
            }
        }

        finalLeftInfoToString.addAll(specialPrecessString);
        finalLeftInfoToString.addAll(roomPropertyString);
        finalLeftInfoToString.addAll(newPropertyString);
        finalLeftInfoToString.addAll(activityPropertyString);
        finalLeftInfoToString.addAll(brandsPropertyString);

        ///1031 1041 1040 1015 1011
        if (finalLeftInfoToString.size() > 0) {
            for (int i = 0; i < finalLeftInfoToString.size(); i++) {
                if (i == finalLeftInfoToString.size() - 1) {
                    leftInfoString.append(finalLeftInfoToString.get(i));
                } else {
                    leftInfoString.append(finalLeftInfoToString.get(i));
                    leftInfoString.append(",");

                }

            }
        }


        return leftInfoString.toString();
    }

    /**
     * Pushes a new response into the operation, name and image helpers; null is ignored.
     */
    public void refreshFunctionBefore(HotelDetailsResponseNew response) {

        if (response != null) {

            if (functionHeaderOperation != null) {
                functionHeaderOperation.updata(response);
            }

            if (functionHeaderName != null) {
                functionHeaderName.updata(response);
            }

            if (functionHeaderImage != null) {
                functionHeaderImage.updata(response);
            }

        }
    }

    /**
     * Rebuilds m_refreshParams (a JSONObject held as Object) from the current request params. This
     * drops any keys productRequest added earlier. It then sends the detail request.
     */
    public void refreshData() {
        JSONObject object = (JSONObject) JSON.toJSON(m_requestParams);
        if (object != null) {
            object.put("isNewJavaApi", true);
            object.put("isGetRequest", true);
            object.put("RespCompress", true);
            object.put("Key", AppConstants.secretKey);
            m_refreshParams = object;
        }
        productRequest();
    }
    public boolean isShowAllPrice() {
        return showAllPrice;
    }

    /**
     * Updates the recommended-rate header and redraws the whole adapter with the new flag.
     */
    public void showAllPrice(boolean showAll) {
        showAllPrice = showAll;
        if (functionHeaderRecommandTitle != null) {
            functionHeaderRecommandTitle.updata(m_hotelDetailsInfo);
        }
        m_detailsAdapterV6.setShowAllPrice(showAllPrice);
        m_detailsAdapterV6.notifyDataSetChanged();
    }

    /**
     * ------------------列表获取---------------------
     */
    public void productRequest() {
        if (m_hotelDetailsInfo != null && m_hotelDetailsInfo.isPrePosition()) {
            productRequest(true);
        } else {
            productRequest(true);
        }
    }

    /**
     * Fills m_refreshParams with per-request keys and sends the detail request with tag 0. The
     * same JSONObject is reused, so each key stays until it is overwritten or until refreshData or
     * resetRefreshParams rebuild the object. isShowloading matters only after the first load,
     * because before that the skeleton is the loading view.
     */
    public void productRequest(boolean isShowloading) {
        cancelRunningTasks(HotelAPI.getHotelDetailWithoutProduct);
        shareRoomIdKeyMap = HotelUtils.loadShareRoomMap(this);
        lastLoginState = User.getInstance().isLogin();
        // Falls back to resetRefreshParams when refreshData has not built the params yet.
        if (m_refreshParams == null) {
            resetRefreshParams();
        }
        ((JSONObject) m_refreshParams).put("searchMVT", MVTTools.getAbTestValue("searchMVT"));

        // isNewRoomSeq is true only when MVTTools.pickThirdArg returns "1".
        String actNo = MVTTools.pickThirdArg("15", "3", "1");
        ((JSONObject) m_refreshParams).put("isNewRoomSeq", actNo.equals("1"));

        if (isFromSuround) {
            ((JSONObject) m_refreshParams).put("ifun", "12125");
        }

        // The filter flag is handed over once: it is cleared on the request params after copying,
        // though the key stays in m_refreshParams until that is rebuilt.
        if (!TextUtils.isEmpty(m_requestParams.hotelFilterFlag)) {
            ((JSONObject) m_refreshParams).put("HotelFilterFlag", m_requestParams.hotelFilterFlag);
            m_requestParams.hotelFilterFlag = "";
        }

        // imageMode is 1 only when the image setting is on and the device is on a mobile network;
        // otherwise it is 0.
        if (SharedPreferencesUtils.isHotelImageEnabled(this)
                && HotelUtils.isMobileNetworkConnected(this)) {
            ((JSONObject) m_refreshParams).put("imageMode", 1);
        } else {
            ((JSONObject) m_refreshParams).put("imageMode", 0);
        }

        ((JSONObject) m_refreshParams).put("hotelRankListInfo",
                JSON.toJSON(hotelRankListInfo));

        // A single abConfig entry. Its experiment name depends on HotelEnvironmentUtils.init, and
        // its version is the current A/B group.
        Map<String, String> abConfigMap = new HashMap<>();
        if (HotelEnvironmentUtils.init(this)) {
            abConfigMap.put("expNo", "20191127_RoomRedesinAndroidT925");
        } else {
            abConfigMap.put("expNo", "20191127_RoomRedesinAndroid961");
        }

        abConfigMap.put("version", ABTUtils.getAbGroupFor(this, isGlobalHotel(), isLiteApp()));
        List<Map<String, String>> abConfigList = new ArrayList<>();
        abConfigList.add(abConfigMap);
        ((JSONObject) m_refreshParams).put("abConfig", abConfigList);

        ((JSONObject) m_refreshParams).put("newRecallReason", newRecallReason);

        ((JSONObject) m_refreshParams).put("trafficInfo", getTrafficInfo());

        ((JSONObject) m_refreshParams).put("SessionId", HotelSearchUtils.searchCity);
        ((JSONObject) m_refreshParams).put("GuestGPS", HotelSearchUtils.latLonInfo);
        ((JSONObject) m_refreshParams).put("hotelFilterDatas", getSelectedFilterInfo());
        ((JSONObject) m_refreshParams).put("userPropertyCtripPromotion", HotelUtils.getCustomerAttribute2());
        ((JSONObject) m_refreshParams).put("traceToken", m_requestParams.sugActInfo);
        ((JSONObject) m_refreshParams).put("bigOperatingTipCacheInfos", HotelOperationModule.getCachedTipList());
        // 精简版与完整版使用不同的控制位
        if (isLiteApp()) {
            ((JSONObject) m_refreshParams).put("controlTag", 45097189440L);
        } else {
            ((JSONObject) m_refreshParams).put("controlTag", 36507254848L);
        }
        ((JSONObject) m_refreshParams).put("districtFilterSelected", districtFilterSelected);
        // Restarts the timing that parseData and onRefresh measure against.
        hotelgetdatastarttime = System.currentTimeMillis();
        RequestOption requestOption = new RequestOption();
        requestOption.setJsonParam((JSONObject) m_refreshParams);
        // Round-trips the params through a JSON string, so HotelConstants.cachedJsonConfig is a
        // separate copy. Later changes to m_refreshParams, such as reqSequence, do not reach it.
        HotelConstants.cachedJsonConfig = JSONObject.parseObject(requestOption.getJsonParam().toJSONString());
        requestOption.setTag(JSONTASK_GETHOTELDETAILBYROOMGROUP);
        if (!isFirstLoad && isShowloading) {
            showLoading();
        }
        // The entrance and activity ids below are filled after this call, so they reach later
        // requests and the submit params.
        requestHttp(requestOption, HotelAPI.getHotelDetailWithoutProductV6, StringResponse.class, false, m_requestParams.getSearchTraceID(), searchEntranceId, searchActivityId, "HotelDetailsActivity");
        if (StringUtils.isEmpty(searchEntranceId)) {
            searchEntranceId = HotelSearchTraceIDConnected.getIdWithOtherLianJie.getStrEntraceId();
            searchActivityId = HotelSearchTraceIDConnected.getIdWithOtherLianJie.getStrActivityId();
            m_requestParams.setSearchEntranceId(searchEntranceId);
            m_requestParams.setSearchActivityId(searchActivityId);
            m_submitParams.setSearchEntranceId(searchEntranceId);
            m_submitParams.setSearchActivityId(searchActivityId);
        }
        // Tracks each detail search with the A/B group, hotel, dates and entrance id.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("abTestValue", ABTUtils.getAbGroupFor(this, isGlobalHotel(), isLiteApp()));
        jsonObject.put("hotelId", m_submitParams.HotelId);
        jsonObject.put("checkInDate", m_submitParams.ArriveDate);
        jsonObject.put("checkOutDate", m_submitParams.LeaveDate);
        jsonObject.put("searchEntraceId", m_submitParams.getSearchEntranceId());
        UtilHotelDetailsAbout.trackDetailPageEvent(this, jsonObject, "hotelDetail_search");
    }

    /**
     * Converts the selected room-type filters to HotelFilterData, carrying only the type and
     * filter id and skipping null entries.
     */
    public List<HotelFilterData> getSelectedFilterInfo() {
        if (hotelFilterDatas == null) {
            hotelFilterDatas = new ArrayList<>();
        }
        hotelFilterDatas.clear();
        if (selectedRoomtypeFilterlist != null) {
            for (FilterItemResult item : selectedRoomtypeFilterlist) {
                if (item != null) {
                    HotelFilterData data = new HotelFilterData();
                    data.setTypeId(item.getTypeId());
                    data.setFilterId(item.getFilterId());
                    hotelFilterDatas.add(data);
                }
            }
        }
        return hotelFilterDatas;
    }

    /**
     * Removes entries with filterId -1 from the shared list in place before returning it.
     */
    public List<FilterItemResult> getSelectedRoomtypeFilterlist() {
        Iterator<FilterItemResult> iterator = selectedRoomtypeFilterlist.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().filterId == -1) {
                iterator.remove();
            }
        }
        return selectedRoomtypeFilterlist;
    }

    /**
     * Reads the extras needed only after the first details: area, search type, high and low
     * indexes, sort item and search param. When the intent has no search param, the fallback holds
     * just the city.
     */
    private void initDataAfter() {
        Intent args = this.getIntent();
        isFromShowRecommend = args.getBooleanExtra("isFromShowRecommend", false);

        Serializable areaserial = args.getSerializableExtra("hotelfilterinfo_area");
        if (areaserial instanceof HotelSearchChildDataInfo) {
            areaInfo = (HotelSearchChildDataInfo) areaserial;
        }

        m_searchType = args.getIntExtra("search_type", 0);

        m_highindex = args.getIntExtra("highindex", 4);
        m_lowindex = args.getIntExtra("lowindex", 0);
        if (args.hasExtra("curSortType")) {
            try {
                mCurSortItem = (HotelFilterSortingItem) args.getSerializableExtra("curSortType");
            } catch (Exception e) {
                LogWriter.logError("HotelDetailsActivity", "", e);
                finish();
            }
        }
        // The search param may arrive as a HotelSearchParam or as its JSON string.
        if (args.getSerializableExtra("HotelSearchParamToTalentRecommend") != null) {
            Serializable s = args.getSerializableExtra("HotelSearchParamToTalentRecommend");
            if (s instanceof String) {
                mSearchParam = JSONObject.parseObject((String) s, HotelSearchParam.class);
            } else if (s instanceof HotelSearchParam) {
                mSearchParam = (HotelSearchParam) s;
            }
        }
        if (null == mSearchParam) {
            mSearchParam = new HotelSearchParam();
            if (null != m_requestParams) {
                mSearchParam.CityID = m_requestParams.CityID;
                mSearchParam.CityName = m_requestParams.CityName;
            }
        }

        // The promotion text from the intent goes to the adapter and to the two recommend helpers,
        // which may still be null on this first pass.
        strPromoteXieChengUnLogin = args.getStringExtra("strPromoteXieChengUnLogin");

        if (m_detailsAdapterV6 != null) {
            m_detailsAdapterV6.setPromotionDialogContent(strPromoteXieChengUnLogin);
        }
        if (functionHeaderRecommandTitle != null) {
            functionHeaderRecommandTitle.setLoginHint(strPromoteXieChengUnLogin);
        }
        if (functionBottomRecommandT != null) {
            functionBottomRecommandT.setStrPromoteXieChengTips(strPromoteXieChengUnLogin);
        }
        // Loads the stored history and opens the preferences that updateHistoryHotelIds writes to.
        this.getHistoryHotelIds();
        shareRoomIdKeyMap = HotelUtils.loadShareRoomMap(HotelDetailsActivityNew.this);
    }

    /**
     * 根据页面传参情况，设置ordersubmitParams实体值
     *
     * @param intent
     */
    private void initSubmitParamsAbout(Intent intent) {
        if (m_requestParams == null) {
            // 如果没有页面传递过来的参数，需要初始化请求酒店详情参数
            initRequestParamsAbout(intent);
            if (m_requestParams == null) {
                // 参数仍为空则关闭页面
                finish();
            }
            return;
        }
        // Builds the submit params from the request params: city, dates, hotel id, around-sale
        // flag and search ids. The trace id is resolved in order: the intent's, else the one
        // already on the request params, else a new one from refreshSearchTraceID.
        m_submitParams = new HotelOrderSubmitParam();
        m_submitParams.pageOpenEvent = m_requestParams.pageOpenEvent;
        m_submitParams.CityName = m_requestParams.CityName;
        m_submitParams.ArriveDate = m_requestParams.CheckInDate;
        m_submitParams.LeaveDate = m_requestParams.CheckOutDate;
        m_submitParams.HotelId = m_requestParams.HotelId;
        m_submitParams.IsAroundSale = m_requestParams.IsAroundSale;
        m_submitParams.setSearchEntranceId(m_requestParams.getSearchEntranceId());
        m_submitParams.setSearchActivityId(m_requestParams.getSearchActivityId());
        if (!StringUtils.isEmpty(searchTraceID)) {
            m_requestParams.setSearchTraceID(searchTraceID);
        }
        if (StringUtils.isEmpty(m_requestParams.SearchTraceID)) {
            m_requestParams.refreshSearchTraceID();
        }
        m_submitParams.setSearchTraceID(m_requestParams.SearchTraceID);
        if (functionTitleAbout != null) {
            functionTitleAbout.updata(m_hotelDetailsInfo);
        }
    }

    public HotelOrderSubmitParam getM_submitParams() {
        return m_submitParams;
    }

    public String getSearchEntranceId() {
        return searchEntranceId;
    }

    public String getSearchActivityId() {
        return searchActivityId;
    }

    public void setSearchEntranceId(String searchEntranceId) {
        this.searchEntranceId = searchEntranceId;
    }

    public void setSearchActivityId(String searchActivityId) {
        this.searchActivityId = searchActivityId;
    }

    public String getSearchTraceID() {
        return searchTraceID;
    }

    public String getSearchTraceIDOfSimilar() {
        return searchTraceIDOfSimilar;
    }

    public RelativeLayout getFastFilterConditionView() {
        if (functionBottomFilter != null) {
            return functionBottomFilter.getFilterInfoLayout();
        }
        return null;
    }

    public CheckableFlowLayout getFastFilterFlowLayout() {
        if (functionBottomFilter != null) {
            return functionBottomFilter.getFilterTagFlow();
        }
        return null;
    }

    /**
     * Request params come from the intent as an object or as a JSON string. If neither, a new one
     * carries only the hotel id from "hotelId" or "HotelId". Params that were passed get default
     * dates when either date is missing and are pinned to GMT+08:00.
     */
    private void initRequestParamsAbout(Intent intent) {
        Serializable serializable = intent.getSerializableExtra("HotelInfoRequestParam");
        if (serializable instanceof HotelInfoRequestParam) {
            m_requestParams = (HotelInfoRequestParam) serializable;
        } else if (serializable instanceof String) {
            m_requestParams = JSONObject.parseObject((String) serializable, HotelInfoRequestParam.class);
        }

        if (m_requestParams == null) {
            m_requestParams = new HotelInfoRequestParam();
            String hotelId = intent.getStringExtra("hotelId");
            if (StringUtils.isNotEmpty(hotelId)) {
                m_requestParams.HotelId = hotelId;
            } else {
                hotelId = intent.getStringExtra("HotelId");
                if (StringUtils.isNotEmpty(hotelId)) {
                    m_requestParams.HotelId = hotelId;
                }
            }
        } else {
            if (m_requestParams.CheckInDate == null || m_requestParams.CheckOutDate == null) {
                m_requestParams.initCheckInDateAndOutDate();
            }
            m_requestParams.CheckInDate.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
            m_requestParams.CheckOutDate.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        }

        // Intent ids win and are written into the params; otherwise the params' own ids fill the
        // fields.
        searchEntranceId = getIntent().getStringExtra(AppConstants.searchEntranceIdKey);
        searchActivityId = getIntent().getStringExtra(AppConstants.searchActivityIdKey);
        searchTraceID = getIntent().getStringExtra(AppConstants.searchTraceIdKey);
        // 为相似酒店词条生成TraceId
        searchTraceIDOfSimilar = Utils.generateUuid();

        if (m_requestParams != null) {
            if (StringUtils.isNotEmpty(searchEntranceId)) {
                m_requestParams.setSearchEntranceId(searchEntranceId);
            } else if (StringUtils.isNotEmpty(m_requestParams.getSearchEntranceId())) {
                searchEntranceId = m_requestParams.getSearchEntranceId();
            }

            if (StringUtils.isNotEmpty(searchActivityId)) {
                m_requestParams.setSearchActivityId(searchActivityId);
            } else if (StringUtils.isNotEmpty(m_requestParams.getSearchActivityId())) {
                searchActivityId = m_requestParams.getSearchActivityId();
            }

            if (m_requestParams.CheckInDate == null || m_requestParams.CheckOutDate == null) {
                m_requestParams.initCheckInDateAndOutDate();
            }

            // A zero-night stay is widened to one night. Example: check-in and check-out both on
            // the 2nd give a check-out on the 3rd.
            if (HotelUtils.daysFieldDiff(m_requestParams.CheckInDate, m_requestParams.CheckOutDate) == 0) {
                m_requestParams.CheckOutDate.add(Calendar.DATE, 1);
            }

            // Global hotels get InterParams with 2 adults; domestic ones have them cleared.
            if (isGlobalHotel()) {
                InterParams params = new InterParams();
                params.setAdultsNumber(2);
                m_requestParams.setInterParams(params);
            } else {
                m_requestParams.setInterParams(null);
            }

            recordInDetailInfoEvent(m_requestParams);
        }
    }

    //　进入到详情个性埋点
    private void recordInDetailInfoEvent(HotelInfoRequestParam m_requestParams) {
        // Tracks entering the page with the hotel id and the city name.
        InfoEvent ev = new InfoEvent();
        JSONObject ex = new JSONObject();
        ex.put("hotelid", m_requestParams.getHotelId());
        ex.put("hotelcity", m_requestParams.CityName);
        ev.put("etinf", ex);
        HotelProjecMarktTools.trackEvent(this, "hotelDetailPage", "show-hoteldetail", ev);
    }

    /**
     * Second-phase view setup: the extra header first, then the footer, then the footer's
     * fold-button views. initRecommendPosition must run before initFunctionAfter, because its
     * isFullProduct result decides whether navigation is built.
     */
    private void initViewAfter() {
        initFunctionHeaderAfter();

        m_footerView = getListFooter();
        if (m_detailsAdapterV6 != null) {
            if (m_footerView != null) {
                m_detailsAdapterV6.addFooterView(m_footerView);
            }
        }

        mHotelExtraEntranceIv = (ImageView) findViewById(R.id.hotel_list_extra_return);
        if (mHotelExtraEntranceIv != null) {
            mHotelExtraEntranceIv.setOnClickListener(this);
        }
        vipPopupWindow = (VipPopupWindow) findViewById(R.id.hotel_list_extra_return_pop);
        iv_hotel_login_bottom = (ImageView) findViewById(R.id.iv_hotel_login_bottom);

        layoutCheckMoreRoomBack = (LinearLayout) m_footerView.findViewById(R.id.hotel_roomgroup_check_more_room_back);
        txtCheckMoreRoom = (TextView) m_footerView.findViewById(R.id.hotel_roomgroup_check_more_room);
        txtCheckMoreRoomShouQi = (TextView) m_footerView.findViewById(R.id.hotel_roomgroup_check_more_room_shouqi);
        initRecommendPosition();
        initFunctionAfter();
    }

    /**
     * 功能：放置推荐视图的位置
     */
    private void initRecommendPosition() {
        // Only when the products, pre-products, room types, hour rooms and more-room types have
        // nothing available and A/B flag K is on does the recommend view move up to sit just
        // before the bottom coupon view.
        if (isFullForCommonProduct() && isFullForHourProduct() && isFullForMoreProduct() && ABTUtils.isAbFlagK(this)) {
            isFullProduct = true;
            LinearLayout parent = (LinearLayout) m_footerView;
            // 推荐视图
            View recommendView;
            if (HotelEnvironmentUtils.init(this)) {
                recommendView = m_footerView.findViewById(R.id.hotel_details_module_bottom_recommend_vs);
            } else {
                recommendView = m_footerView.findViewById(R.id.hotel_details_hotsale_footer_vs);
            }

            // 底切视图
            View quanBack = m_footerView.findViewById(R.id.hotel_details_bottom_quan_back);
            // 删除推荐视图
            parent.removeViewAt(parent.indexOfChild(recommendView));
            // 获取推荐视图要插入的位置
            int index = parent.indexOfChild(quanBack);
            // The index is taken after removal, so it is already shifted. Example: children
            // [recommend, x, quan] become [x, quan], quan is at 1, and inserting at 1 gives [x,
            // recommend, quan].
            if (index < parent.getChildCount()) {
                // 重新添加推荐视图
                parent.addView(recommendView, index);
            }

            // 埋点打开推荐视图事件
            InfoEvent info = new InfoEvent();
            HotelProjecMarktTools.trackEvent(this, "hotelDetailPage", "soldoutrecommend", info);
        } else {
            isFullProduct = false;
        }
    }

    /**
     * 功能：检测普通产品是否满房
     *
     * @return
     */
    private boolean isFullForCommonProduct() {
        // Returns false at the first available item in the products, pre-products or room types;
        // missing details or lists count as full.
        if (m_hotelDetailsInfo != null && m_hotelDetailsInfo.getProducts() != null) {
            for (HotelProductInfoV6 product : m_hotelDetailsInfo.getProducts()) {
                if (product.isAvailable()) {
                    return false;
                }
            }
        }

        if (m_hotelDetailsInfo != null && m_hotelDetailsInfo.getPreProducts() != null) {
            for (HotelProductInfoV6 product : m_hotelDetailsInfo.getPreProducts()) {
                if (product.isAvailable()) {
                    return false;
                }
            }
        }

        if (m_hotelDetailsInfo != null && m_hotelDetailsInfo.getRoomTypes() != null) {
            for (RoomTypeInfoV6 product : m_hotelDetailsInfo.getRoomTypes()) {
                if (product.isAvailable()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 功能：检测钟点房产品是否满房
     *
     * @return
     */
    private boolean isFullForHourProduct() {
        if (m_hotelDetailsInfo != null && m_hotelDetailsInfo.getHourRoomTypes() != null) {
            for (RoomTypeInfoV6 product : m_hotelDetailsInfo.getHourRoomTypes()) {
                if (product.isAvailable()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 功能：检测多床房产品是否满房
     *
     * @return
     */
    private boolean isFullForMoreProduct() {
        if (m_hotelDetailsInfo != null && m_hotelDetailsInfo.getMoreRoomTypes() != null) {
            for (RoomTypeInfoV6 product : m_hotelDetailsInfo.getMoreRoomTypes()) {
                if (product.isAvailable()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 初始化完后再初始化 header
     */
    private void initFunctionHeaderAfter() {
        // Adds the bottom header below the main one; the filter, other-info and recommended-rate
        // helpers bind to it.
        getListHeaderBottom();
        if (m_detailsAdapterV6 != null) {
            if (m_headerView_bottom != null) {
                m_detailsAdapterV6.addHeaderView(m_headerView_bottom);
            }
        }
        // ！！需要最后初始化最顶层视图
        if (functionHeaderUser == null) {
            // The user helper may already exist from initFunctionBefore without UI; either way it
            // is bound to the main header and initialised here.
            functionHeaderUser = new DetailsFunctionHeaderUser(this, m_headerView, m_hotelDetailsInfo);
            functionHeaderUser.initUI(false);
            functionHeaderUser.initListener();
        } else {
            functionHeaderUser.setRootView(m_headerView);
            functionHeaderUser.initUI(false);
            functionHeaderUser.initListener();
        }
        if (functionHeaderOperation == null) {
            functionHeaderOperation = new DetailsFunctionHeaderOperation(this, m_headerView, m_hotelDetailsInfo);
            functionHeaderOperation.initUI(false);
            functionHeaderOperation.initListener();
        }
        if (functionHeaderFilter == null) {
            functionHeaderFilter = new DetailsFunctionHeaderFilter(this, m_headerView_bottom, m_hotelDetailsInfo);
            functionHeaderFilter.initUI(false);
            functionHeaderFilter.initListener();
        }
        if (functionHeaderOther == null) {
            functionHeaderOther = new DetailsFunctionHeaderOther(this, m_headerView_bottom, m_hotelDetailsInfo);
            functionHeaderOther.initUI(false);
            functionHeaderOther.initListener();
        }

        if (functionSkipAbout == null) {
            functionSkipAbout = new DetailsFunctionSkipAbout(this, m_headerView, m_hotelDetailsInfo);
            functionSkipAbout.initUI(false);
        }

        if (functionHeaderRecommandTitle == null) {
            functionHeaderRecommandTitle = new DetailsFunctionHeaderRecRP(this, m_headerView_bottom, m_hotelDetailsInfo);
            functionHeaderRecommandTitle.initUI(false);
            functionHeaderRecommandTitle.initListener();
        }
    }

    /**
     * 初始化后再初始化底部视图
     */
    private void initFunctionAfter() {
        // The hour-room header exists only in hour-room search, and it reads
        // m_hotelDetailsInfo.getId(), so details must be loaded by now.
        if (functionHeaderHour == null && isSearchHourRoom()) {
            functionHeaderHour = new DetailsFunctionHeaderHour(this, m_headerView_bottom, m_hotelDetailsInfo);
            functionHeaderHour.initUI(false);
            functionHeaderHour.bindContentView(m_footerView);
            functionHeaderHour.initListener();
            mvtHourRoomUpForShow(m_hotelDetailsInfo.getId());
        }

        if (functionBottomHour == null) {
            functionBottomHour = new DetailsFunctionBottomHour(this, m_footerView, m_hotelDetailsInfo);
            functionBottomHour.initUI(false);
            functionBottomHour.initListener();
        }

        if (functionBottomFilter == null) {
            functionBottomFilter = new DetailsFunctionBottomFilter(this, m_footerView, m_hotelDetailsInfo);
            functionBottomFilter.initUI(false);
            functionBottomFilter.initListener();
        }

        // The history low-price section appears only on domestic, full-app pages without the
        // price-filter switch.
        if (!isGlobalHotel()) {
            if (!HotelConstants.priceFilterEnabled && !isLiteApp()) {// 历史最低价
                if (functionBottomHistory == null) {
                    functionBottomHistory = new DetailsFunctionBottomHistory(this, m_footerView, m_hotelDetailsInfo);
                    functionBottomHistory.initUI(false);
                    functionBottomHistory.initListener();
                }
            }
        }

        if (functionBottomAdmissionPolicy == null && !isLiteApp()) {
            functionBottomAdmissionPolicy = new DetailsFunctionBottomAdmissionPolicy(this, m_footerView,
                    m_hotelDetailsInfo);
            functionBottomAdmissionPolicy.initUI(false);
            functionBottomAdmissionPolicy.initListener();
        }
        // t惠相邻酒店
        if (HotelEnvironmentUtils.init(this) && !isLiteApp()) {
            if (functionBottomRecommandT == null) {
                functionBottomRecommandT = new DetailsFunctionBottomTRecommand(this, m_footerView, m_hotelDetailsInfo);
                functionBottomRecommandT.initUI(false);
                functionBottomRecommandT.initListener();
            }
        }
        // 设施联动
        if (functionBottomSheShi == null && !isLiteApp()) {
            functionBottomSheShi = new DetailsFunctionBottomSheShi(this, m_footerView, m_hotelDetailsInfo);
            functionBottomSheShi.initUI(false);
            functionBottomSheShi.initListener();
        }
        // 点评
        if (functionBottomDping == null && !isLiteApp()) {
            functionBottomDping = new DetailsFunctionBottomDping(this, m_footerView, m_hotelDetailsInfo);
            functionBottomDping.initUI(false);
            functionBottomDping.initListener();
        }
        // 问答
        if (functionBottomWenda == null && !isLiteApp()) {
            functionBottomWenda = new DetailsFunctionBottomWenda(this, m_footerView, m_hotelDetailsInfo);
            functionBottomWenda.initUI(false);
            functionBottomWenda.initListener();
            functionBottomWenda.setAskVisible(!isGlobalHotel());
        }
        // 排名
        if (!HotelConstants.priceFilterEnabled && !isLiteApp()) {
            if (functionBottomRanking == null) {
                functionBottomRanking = new DetailsFunctionBottomRanking(this, m_footerView, m_hotelDetailsInfo);
                functionBottomRanking.initUI(false);
                functionBottomRanking.initListener();
            }
        }
        // By operator precedence this is (not full and no navigation yet) or lite app, so in the
        // lite app a new navigation helper is built on every call.
        if (!isFullProduct && functionNavigation == null || isLiteApp()) {
            functionNavigation = new DetailsFunctionNavigationAbout(this, m_headerView, m_hotelDetailsInfo);
            functionNavigation.initUI(false);
            functionNavigation.initListener();
        }
        if (functionBottomBottom == null) {
            functionBottomBottom = new DetailsFunctionBottomBottom(this, m_footerView, m_hotelDetailsInfo);
            functionBottomBottom.initUI(false);
            functionBottomBottom.setHeaderView(m_headerView);
            functionBottomBottom.initListener();
        }
        // The navigation helper receives both check-room anchors and the screen width and content
        // height.
        if (functionNavigation != null) {
            functionNavigation.setHeaderCheckRoom(m_headerView_bottom);
            functionNavigation.setFooterCheckRoom(m_footerView);
            functionNavigation.setViewWidth(HotelUtils.getScreenWidth());
            functionNavigation.setViewHeight(HotelUtils.getContentHeight(this));
        }
    }

	/**
	 * Rebuilds m_refreshParams from m_requestParams with fixed flags. For global hotels it first
	 * starts a new request group: one random UUID goes to both parameter objects, and the
	 * sequences restart at 0 ahead of the 2, 3, -1 sequence used by requestRoomPrice. Without
	 * request params the page goes back.
	 */
	private void resetRefreshParams() {
		if (m_requestParams == null) {
			back();
			return;
		}
		if (m_requestParams.getInterParams() != null) {
			String requestGroupId = UUID.randomUUID().toString();
			m_requestParams.getInterParams().setRequestGroupId(requestGroupId);
			if (m_submitParams.getInterInfo() != null) {
				m_submitParams.getInterInfo().setRequestGroupId(requestGroupId);
				m_submitParams.getInterInfo().setReqSequence(0);
				m_submitParams.getInterInfo().setPrePagePriceInv(
						m_requestParams.getInterParams().getPrePagePriceInv());
			}
			m_requestParams.getInterParams().setReqSequence(0);
		}
		JSONObject refreshObj = (JSONObject) JSON.toJSON(m_requestParams);
		if (refreshObj == null) {
			refreshObj = new JSONObject();
		}
		refreshObj.put("isNewJavaApi", Boolean.valueOf(true));
		refreshObj.put("isGetRequest", Boolean.valueOf(true));
		refreshObj.put("RespCompress", Boolean.valueOf(true));
		refreshObj.put("Key", AppConstants.KEY);
		m_refreshParams = refreshObj;
	}

	public String getSimiliarSearchTraceId() {
		if (com.velralio.utils.StringUtils.isEmpty(searchTraceIDOfSimilar)) {
			searchTraceIDOfSimilar = Utils.generateUuid();
		}
		return searchTraceIDOfSimilar;
	}

	/**
	 * 0：有可订房型；1：房型全部满房；3：没有房型
	 */
	public int getRoomListIsFull() {
		// Example: groups [unavailable, available] give 0, [unavailable] gives 1, and an empty
		// list gives 3.
		List<RoomGroup> hotelRoomGroups = getHotelRoomGroups();
		if (hotelRoomGroups != null && hotelRoomGroups.size() > 0) {
			for (int index = 0; index < hotelRoomGroups.size(); index++) {
				RoomGroup roomGroup = hotelRoomGroups.get(index);
				if (roomGroup != null && roomGroup.getAvailable()) {
					return 0;
				}
			}
			return 1;
		}
		return 3;
	}

	public boolean isSearchByMyLocation() {
		return isSearchByMyLocation;
	}

	public String getTrafficInfo() {
		return trafficInfo;
	}

	public HotelInfoRequestParam getM_requestParams() {
		return m_requestParams;
	}
	
	public HotelSearchChildDataInfo getAreaInfo() {
		return areaInfo;
	}





	@Override
	public void showLoading(ElongRequest request) {
		// For the getHotelDetailWithoutProduct request with its flag set, this shows the page's
		// own overlay instead of the base dialog. The click listener makes the overlay consume
		// taps, and onClick has no branch for it.
		if(request != null && request.getRequestOption().getHusky() == HotelAPI.getHotelDetailWithoutProduct){
			if(request.getRequestFlag()){
				View depView = findViewById(R.id.hotel_netloading_view);
				depView.setVisibility(View.VISIBLE);
				depView.setOnClickListener(this);
			}
		}else{
			super.showLoading(request);
		}
	}
	
	/**
	 * 使用loading 背景
	 */
	public void showLoading() {
		// Shows the same overlay for requests started here; a missing view is ignored.
		View depView = findViewById(R.id.hotel_netloading_view);
		if(depView != null){
			depView.setVisibility(View.VISIBLE);
			depView.setOnClickListener(this);
		}
	}
	
	@Override
	public void dismissAllDialog() {
		// Hides the overlay before the base class closes its dialogs.
		View depView = findViewById(R.id.hotel_netloading_view);
		if(depView != null){
			depView.setVisibility(View.GONE);
		}
		super.dismissAllDialog();
	}
	
	
	private void recordHotelDetailInfo() {

		if (m_submitParams == null) {
			return;
		}
		InfoEvent infoEvent = new InfoEvent();

		JSONObject eventObj = new JSONObject();
		eventObj.put("hcty", m_submitParams.cityId);
		eventObj.put("hid", m_submitParams.HotelId);
		eventObj.put("scit", m_submitParams.ArriveDate);
		eventObj.put("scot", m_submitParams.LeaveDate);
		infoEvent.put("etinf", eventObj);
		HotelProjecMarktTools.trackEvent(this, "hotelDetailPage", "hotelDetailPage",
				infoEvent);
	
	}

	private View getListHeader() {
		// Inflated once without a parent and then reused; the bottom header and the footer are
		// built the same way.
		if (m_headerView == null) {
			m_headerView = LayoutInflater.from(this).inflate(
					R.layout.ih_ht_details_header_new, null);
		}
		return m_headerView;
	}
	private void getListHeaderBottom() {
		if (m_headerView_bottom == null) {
			m_headerView_bottom = LayoutInflater.from(this).inflate(
					R.layout.ih_ht_details_header_bottom_vs,
					null);
		}
	}
	
	private View getListFooter() {
		if (m_footerView == null) {
			m_footerView = LayoutInflater.from(this).inflate(
					R.layout.ih_ht_details_footer_new, null);
		}
		return m_footerView;
	}

	
	public void gotoTopOfItem(int position) {
		// Scrolls so that position reaches the top. Example with rows 5 to 12 visible: 3 calls
		// smoothScrollToPosition. 8 is child 3, so the list scrolls by that child's top. 20 calls
		// smoothScrollToPosition and stores mToPosition. mShouldScroll is raised in every case for
		// the follow-up navigation step.
		if(null!=m_roomList){
			mShouldScroll = true;
	        int firstItem = getFirstVisibleItem();
	        int lastItem = getLastVisibleItem();
	        if (position < firstItem) {
	        	m_roomList.smoothScrollToPosition(position);
	        } else if (position <= lastItem) {
	        	int top = position - firstItem;
	        	if (top >= 0 && top < m_roomList.getChildCount()) {
	        		int y = m_roomList.getChildAt(top).getTop();
	        		m_roomList.smoothScrollBy(0,y);
	        	}
	        } else {
	        	m_roomList.smoothScrollToPosition(position);
	            mToPosition = position;
	        }
		}
	}
	
	public int getItemTotalSize(){
		// Returns the adapter's data count plus 2; no adapter or no data gives 0. Example: 10
		// items give 12.
		if(null==m_detailsAdapterV6
				||null==m_detailsAdapterV6.getData()
				||0>=m_detailsAdapterV6.getData().size()){
			return 0;
		}
		return m_detailsAdapterV6.getData().size()+2;
	}
	
	public int getLastVisibleItem(){
		if(null!=m_roomList){
			// Layout position of the last attached child; getFirstVisibleItem reads the first
			// child the same way. With no list, both return 0.
			return m_roomList.getChildLayoutPosition(m_roomList.getChildAt(m_roomList.getChildCount()-1));
		}
		return 0;
	}
	
	public int getFirstVisibleItem(){
		if(null!=m_roomList){
			return m_roomList.getChildLayoutPosition(m_roomList.getChildAt(0));
		}
		return 0;
	}
	
	

	@Override
	public void onTaskPost(ElongRequest request, IResponse<?> response) {

		super.onTaskPost(request, response);
		
		isClick = false;
		JSONObject jsonObject = null;
		// A response that is not valid JSON is logged and dropped, and a null parse result also
		// ends processing.
		if (response != null) {
			try {
				jsonObject = (JSONObject) JSONObject.parse(((StringResponse) response)
						.getContent());
			} catch (JSONException e) {
				LogWriter.logError("HotelDetailsActivity", "", e);
				return;
			}
		}

		if (jsonObject == null) {
			return;
		}

		Object tag = request.getRequestOption().getTag();
		final JSONObject responseObject = jsonObject;
		// This first pass handles responses that fail the no-dialog check. For the listed tags,
		// the failure is consumed here and no error dialog is shown. The detail request
		// (JSONTASK_GETHOTELDETAILBYROOMGROUP) is the exception: when it reports IsError, a
		// confirm dialog is shown.
		if (!checkJSONResponseNoDialog(jsonObject)
				&& tag instanceof Integer) {
			int tagId = (Integer) tag;
			if (tagId == JSONTASK_GETHOTELDETAILBYROOMGROUP) {
				isDetailApiFinish = true;
				
				if (jsonObject.getBooleanValue("IsError")) {
					final String errorCode = jsonObject
							.getString("ErrorCode");
					String errorMsg = jsonObject
							.getString("ErrorMessage");
					if (HotelUtils.isEmptyValue(errorMsg)) {
						errorMsg = getString(R.string.ih_unknown_error);
					}
					DialogUtils.showConfirmDialog(this, null, errorMsg,
							new TELongDialogInterface.OnClickListener() {
								@Override
								public void onClick(int which) {
									if(HotelDetailsActivityNew.this.isFinishing()){
										return;
									}
									
									// With the promotion error code and a currentTime in the
									// response, the page retries with the server date; any other
									// code closes the page.
									if (errorCode.equals(HotelConstants.promotionCode)) {
										if(responseObject.containsKey("currentTime")){
											Date date = responseObject.getDate("currentTime");
											// 重新请求
											HotelDetailsActivityNew.this.setNewDateRequest(date);
										}
									}else{
										HotelDetailsActivityNew.this.dismissAllDialog();
										HotelDetailsActivityNew.this.finish();
									}
								}
							});
				}
				return;
			} else if (tagId == 28) {
				
				return;
			} else if (tagId == 32 || tagId == 37) {
				return;
			} else if (tagId == 34) {
				// A failed red-packet request resets the red-packet module and the login banner.
				if (functionHeaderUser != null) {
					functionHeaderUser.resetRedPacketModule();
					functionHeaderUser.refreshLoginBanner();
				}
				return;
			} else if (tagId == 35) {
				// A failed encourage-coupon request cancels an active login tip, hides the banner
				// and re-requests the details.
				if (appLoginTipType != 0) {
					appLoginTipType = 0;
					if (functionHeaderUser != null) {
						functionHeaderUser.hideLoginBanner();
					}
					productRequest();
					isNeedInterceptRefresh = false;
				}
				return;
			} else if (tagId == 39 || tagId == 40) {
				return;
			}else if(tagId==12
					||tagId==13
					||tagId==14){
				return;
			}
		}

		if (!checkJSONResponse(jsonObject)
				|| !(tag instanceof Integer)) {
			return;
		}

		// Successful responses, routed by tag: 0 details, 1 and 3 favourite, 2 booking-count
		// toast, 12 similar hotels, 13 history, 14 login gift, 17 and 35 coupons, 24 brand, 28
		// share, 32 recommend, 34 red packet, 37 and 38 content resources, 39 car link, 40 slogan,
		// 41 price poll, 42 hotel mapping, 43 recharge pop-up, 90 rights, 91 room products.
		int tagId = (Integer) tag;
		if (tagId == 0) {
			parseData(jsonObject);
		} else if (tagId == 1) {
			if (functionTitleAbout != null) {
				functionTitleAbout.onFavoriteChanged(jsonObject);
			}
		} else if (tagId == 2) {
			// 两天内预订人数提示
			if (jsonObject != null && !isFinishing()) {
				if (iv_hotel_login_bottom == null) {
					return;
				}
				// Shows the booking count as a custom toast, only when the count is above 0. The
				// toast is given 0 and the login image's height plus 44 as its position arguments.
				if (jsonObject.containsKey("OrderPrompt")) {
					JSONObject orderPrompt = jsonObject.getJSONObject("OrderPrompt");
					if (orderPrompt != null && orderPrompt.containsKey("Number")) {
						int number = orderPrompt.getIntValue("Number");
						if (number > 0) {
							View toastView = getLayoutInflater().inflate(R.layout.ih_hotel_details_new_toast, null);
							((TextView) toastView.findViewById(R.id.tv_hotel_details_new_toast))
									.setText("\u4e24\u5929\u5185\u5171\u6709 " + number
									+ " \u4eba\u9884\u8ba2\u8be5\u9152\u5e97");
							ToastUtil.show(toastView, 0, iv_hotel_login_bottom.getLayoutParams().height + 44);
						}
					}
				}
			}
		} else if (tagId == 3) {
			if (functionTitleAbout != null) {
				functionTitleAbout.onHasFavoriteResult(jsonObject);
			}
		} else if (tagId == 17) {
			if (functionUserQuan != null) {
				functionUserQuan.handleBonusForEnhanceCouponResp(jsonObject);
			}
		} else if (tagId == 24) {
			if (functionHeaderName != null) {
				functionHeaderName.showBrandPopup(jsonObject);
			}
		} else if (tagId == 28) {
			if (functionSkipAbout != null) {
				functionSkipAbout.parseShareInfo(jsonObject);
				if (m_detailsAdapterV6 != null) {
					m_detailsAdapterV6.setShareInfo(functionSkipAbout.getShareInfo());
				}
			}
		} else if (tagId == 32) {
			processBottomRecommendRequest(jsonObject);
		} else if (tagId == 34) {
			if (functionHeaderUser != null) {
				functionHeaderUser.handleRedPacketInfo(jsonObject);
			}
		} else if (tagId == 35) {
			if (functionUserQuan != null) {
				if (HotelUtils.isLogin(getApplicationContext())) {
					functionUserQuan.handleEnhanceCouponResp(jsonObject);
				} else {
					functionUserQuan.handleNormalCouponResp(jsonObject);
				}
			}
		} else if (tagId == 90) {
			if (functionHeaderUser != null) {
				functionHeaderUser.handleRightsNotice(jsonObject);
			}
		} else if (tagId == 91){
			// Product parsing runs off the UI thread; the result comes back through
			// HANDLER_PROCESS_96.
			taskParseProducts = new MyAsyncTaskForProducts(HotelDetailsActivityNew.this,
					jsonObject);
			taskParseProducts.execute();
		}
		// 为您推荐
		else if (tagId == 12) {
			// A parsed list with hotels shows the similar tab; an empty list or a null result
			// hides it.
			hotSaleHotelsResponse = JSON.toJavaObject(
					jsonObject, HotelListResponse.class);
			if(null!=hotSaleHotelsResponse){
				isAskedRecommend = true;
				if(hotSaleHotelsResponse.HotelList != null 
						&& hotSaleHotelsResponse.HotelList.size() >0){
					if(functionNavigation!=null){
						functionNavigation.setSimilarVisible(true);
					}
				}else{
					if(functionNavigation!=null){
						functionNavigation.setSimilarVisible(false);
					}
				}
			}else{
				if(functionNavigation!=null){
					functionNavigation.setSimilarVisible(false);
				}
			}
		}
		// 最近浏览
		else if (tagId == 13) {
			// Parses the history from response.toString(); the history helper gets the call even
			// when parsing returns null.
			GetBrowseHistoryResp resp = JSON.parseObject(response.toString(),
					GetBrowseHistoryResp.class);
			
			if (functionBottomHistory != null) {
				if (resp != null) {
					isAskedHistory = true;
				} 
				functionBottomHistory.showHistory(m_hotelDetailsInfo, resp);
			}
		} else if (tagId == 14) {
			if (functionHeaderUser != null) {
				functionHeaderUser.handleLoginGift(jsonObject);
			}
		}
		// 携程未登录
		else if (tagId == 37) {
			processContentXieChengUnLogin(jsonObject);
		}
		else if (tagId == 38) {

			if (functionSkipAbout != null) {
				functionSkipAbout.parseContentResource(jsonObject);
			}
		}
		else if (tagId == 39) {
			if (functionHeaderName != null) {
				functionHeaderName.handleCarEnterUrl(jsonObject);
			}
		}
		//底部slogan
		else if (tagId == 40) {

			if(m_footerView != null){
				 HotelSloganUtils.getInstance(this).bindSlogan(jsonObject, (ImageView) m_footerView.findViewById(R.id.hotel_detail_fillin_bottom_slogan));
			}
		}
		//刷新
		else if (tagId == 41) {
			parseRefreshRoomPrice(jsonObject);
		}else if(tagId == 42){
			String hotelId = jsonObject.getString("hotelID");
			if(!TextUtils.isEmpty(hotelId)){
				addBrowseHistory(this,hotelId);
			}
		}
		//酒店充值促销
		else if (tagId == 43){
			try {
				// A recharge pop-up with an h5 link opens the web dialog with request code 37,
				// whose result re-requests the details.
				if (jsonObject != null && !jsonObject.getBooleanValue("IsError")) {
					GetHotelRechargePopupsResponse resp = JSON.toJavaObject(
							jsonObject, GetHotelRechargePopupsResponse.class);
					if(resp != null) {
						if (!TextUtils.isEmpty(resp.h5Url)) {
							Intent cutdownIntent = new Intent(this,
									HotelCenterWebViewDialogActivity.class);
							cutdownIntent.putExtra("buttonActionLink",
									resp.h5Url);
							startActivityForResult(cutdownIntent,
									37);
						}
					}
				}
			}catch (Exception e){
				LogWriter.logError("HotelDetailsActivity", "", e);
			}
		}
	}



	private void processBottomRecommendRequest(JSONObject jsonObject) {
		// Recommend results refresh the recommend helper and show the similar tab. An IsError
		// response does nothing, and exceptions are logged.
		try {
			if (jsonObject != null && !jsonObject.getBooleanValue("IsError")) {
				GetHotelDetailsRecommendResponse resp = JSON.toJavaObject(jsonObject,
						GetHotelDetailsRecommendResponse.class);
				if (resp != null) {
					if (functionBottomRecommandT != null) {
						functionBottomRecommandT.refreshView(resp);
					}
					if(functionNavigation!=null){
						functionNavigation.setSimilarVisible(true);
					}
				}
			} 
		} catch (Exception e) {
			LogWriter.logError("HotelDetailsActivity", "", e);
		}
	}

	public boolean isZhiwang() {
		return isZhiwang;
	}

	public void setZhiwang(boolean zhiwang) {
		isZhiwang = zhiwang;
	}

	public boolean isSearchHourRoom() {
		return isSearchHourRoom;
	}



	public void gotoLogin() {
		// The saved last page is cleared, and the refresh intercept flag is turned off.
		URLBridge.createInnerRouter("account", "login").withJumpCode(ACTIVITY_TO_LOGIN).openContext(this);
		HotelLastPagePreferencesUtils.clearLastPage(this);
		isNeedInterceptRefresh = false;
		
	}
	
	private void processContentXieChengUnLogin(JSONObject mPromotionJson) {
		try {
			// Only the first content item is used, and only when its position is "nonmember". Its
			// text is shown in a dialog and handed to the adapter and both recommend helpers.
			// Failures, including a missing position id, are caught and logged.
			if (mPromotionJson != null && !isFinishing()) {
				if (!mPromotionJson.getBooleanValue("IsError")) {
					ContentResourceResult result = JSON.toJavaObject(
							mPromotionJson,
							ContentResourceResult.class);
					if (result != null) {
						List<ResourceContent> contentList = result
								.getContentList();
						if (contentList != null && contentList.size() > 0) {
							String position = contentList.get(0)
									.getPositionId();
							if (position.equals("nonmember")) {
								strPromoteXieChengUnLogin =  contentList.get(0).getContent();
								if(isFinishing()){
									return;
								}
								DialogUtils.showDialog(this, null, strPromoteXieChengUnLogin);
								if(m_detailsAdapterV6!=null){
									m_detailsAdapterV6.setPromotionDialogContent(strPromoteXieChengUnLogin);
								}
								if(functionHeaderRecommandTitle!=null){
									functionHeaderRecommandTitle.setLoginHint(strPromoteXieChengUnLogin); 
								}
								if(functionBottomRecommandT!=null){
									functionBottomRecommandT.setStrPromoteXieChengTips(strPromoteXieChengUnLogin);
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
			LogWriter.logError("HotelDetailsActivity", "", e);
		}
	}

	public void isGotoOnRefresh() {
		// initAfter runs synchronously here when needed, and HANDLER_PROCESS_92 repeats the same
		// null check, so it does not run twice. onRefresh itself is deferred to a later pass of
		// the main loop.
		if (functionHeaderFilter == null) {
			initAfter();
		}
		Message message = new Message();
		message.what = HANDLER_PROCESS_92;
		myHandler.sendMessage(message);
	}

	public void initAfter() {
		// Order: the extras, then the views and helpers, then the listeners that use those views.
		initDataAfter();
		initViewAfter();
		initViewListener();
	}

	public void initViewListener() {
		initViewListenerPre();
		initViewListenerAfter();
	}

	public void initViewListenerPre() {

		// roomlist
		m_roomList.setOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				// In the lite app the title stays plain and nothing else reacts to scrolling.
				// Otherwise the title, navigation and operation tip follow the scroll.
				super.onScrolled(recyclerView, dx, dy);
				if (isLiteApp()) {
					if (functionTitleAbout != null) {
						functionTitleAbout.setPlainTitleStyle();
					}
					return;
				}
				if (functionTitleAbout != null) {
					functionTitleAbout.onRecyclerViewScrolled(recyclerView, dy);
				}

				if (functionNavigation != null) {
					functionNavigation.updateNavigationState();
				}

				if (functionHeaderOperation != null) {
					functionHeaderOperation.updateTipVisibility();
				}

			}

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView,int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// Idle and dragging both switch the login module to its circle icon and move the
				// extra entrance. Reaching idle also finishes a pending jump to the comment header
				// when naviType is 5.
				switch (newState) {
				case RecyclerView.SCROLL_STATE_IDLE:
					if (functionUserQuan != null) {
						functionUserQuan.adjustExtraEntranceMarginSmall();
					}
					if (hotelLoginModule != null) {
						hotelLoginModule.switchToCircleIcon();
					}
					if (mShouldScroll) {
						mShouldScroll = false;
						if (naviType == 5) {
							if (functionNavigation != null) {
								functionNavigation.scrollToCommentHeader();
							}
						}
					}
					break;
				case RecyclerView.SCROLL_STATE_DRAGGING:// 拖动
					if (functionUserQuan != null) {
						functionUserQuan.adjustExtraEntranceMarginLarge();
					}
					if (hotelLoginModule != null) {
						hotelLoginModule.switchToCircleIcon();
					}
					break;
				}
			}
		});

	}


	private void initViewListenerAfter() {
		if (layoutCheckMoreRoomBack != null) {
			layoutCheckMoreRoomBack.setOnClickListener(this);
		}
	}

	public void onRefresh() {
		// Binds m_hotelDetailsInfo to the page; it does nothing while finishing or without
		// details. The first call also sets up the title, the header and bottom sections, and
		// sends the page-show event. Every call refreshes the remaining helpers and the room list.
		if (!isFinishing() && m_hotelDetailsInfo != null) {

			hotelgetdatatime = System.currentTimeMillis()
					- hotelgetdatastarttime;
			// 更新设置U标志
			HotelConstants.flagU = isGlobalHotel() ? true : m_hotelDetailsInfo
					.isUseNewVouchCancelRule();

			// Copies the hotel's order-form data into the submit params: important info, phone,
			// city, name, address, map coordinates, the five-to-one flag and the comment score and
			// text.
			if (m_submitParams != null) {
				m_submitParams.getHotelFillinInfo().importantInfo = m_hotelDetailsInfo
						.getImportantInfo();
				m_submitParams.setPhone(m_hotelDetailsInfo.getPhone());
				m_submitParams.CityName = m_hotelDetailsInfo.getCityName();
				m_submitParams.cityId = m_hotelDetailsInfo.getCityId();
				m_submitParams.HotelName = m_hotelDetailsInfo.getName();
				m_submitParams.HotelAdress = m_hotelDetailsInfo.getAddress();
				m_submitParams.Longitude = m_hotelDetailsInfo
						.getBaiduLongitude();
				m_submitParams.Latitude = m_hotelDetailsInfo.getBaiduLatitude();
				// 标识是否是5选1酒店
				m_submitParams.setIsFiveToOneHotel(m_hotelDetailsInfo
						.isFiveToOneHotel());
				m_hotelDetailsInfo.hasCoupon = false;
				m_submitParams.commentScore = m_hotelDetailsInfo
						.getCommentScore();
				m_submitParams.commentDes = m_hotelDetailsInfo
						.getCommentDes();
			}
			// A non-empty session id from the details becomes the process-wide
			// HotelSearchUtils.searchCity that later requests send.
			if (com.velralio.utils.StringUtils.isNotEmpty(m_hotelDetailsInfo.getSessionId())) {
				HotelSearchUtils.searchCity = m_hotelDetailsInfo.getSessionId();
			}
			
			showBottomLoginPhoto();

			if (!isFirst) {
				isFirst = true;
				if (com.velralio.utils.StringUtils
						.isNotEmpty(m_hotelDetailsInfo.getName())) {
					if (isLiteApp()) {
						mPageTitle.setText("酒店详情");
					} else {
						mPageTitle
								.setText(m_hotelDetailsInfo
										.getName());
					}
				}

				// Star style: luxury hotels and hotels with fewer than 3 images get the high-star
				// look. Example: a non-luxury hotel with 2 images still gets true.
				if (m_hotelDetailsInfo.isHighStar())// 奢华型
				{
					setHighStar(true);
				} else { // 不是奢华型
					if (m_hotelDetailsInfo.getImgList() != null
							&& m_hotelDetailsInfo.getImgList().size() >= 3) {
						setHighStar(false);
					}
					// 图片少于三张时也显示奢华型效果
					else {
						setHighStar(true);
					}
				}
				
				if(functionHeaderImage!=null){
					functionHeaderImage.updata(m_hotelDetailsInfo);
				}
				if(functionHeaderName!=null){
					functionHeaderName.updata(m_hotelDetailsInfo);
				}
				if(functionHeaderOperation!=null){
					functionHeaderOperation.updata(m_hotelDetailsInfo);
				}

				// In the full app the page title starts transparent; setHeaderAlpha1 makes it
				// opaque after failures.
				if (!isLiteApp()) {
					mPageTitle.setAlpha(0.0f);
				}

				// Requests the booking-count toast (tag 2).
				getHotelPrompt();

				// 切换标题栏图标
				if (functionTitleAbout != null) {
					if (isLiteApp()) {
						functionTitleAbout.updateStatusBarColor(0.0f, 0);
					} else {
						functionTitleAbout.setLightTitleStyle();
						functionTitleAbout.requestHasFavorite();
					}
				}

				// 设置标题栏样式
				int decorateType = m_hotelDetailsInfo.getDecorateType();

				if (functionTitleAbout != null && !isLiteApp()) {
					functionTitleAbout.setTitleBackground(decorateType);
				}

				if (functionTitleAbout != null && !isLiteApp()) {
					functionTitleAbout.setTitleBackAlpha(0.0f);
				}
				
				if(functionBottomSheShi!=null){
					functionBottomSheShi.updata(m_hotelDetailsInfo);
				}
				
				if(functionBottomAdmissionPolicy!=null){
					functionBottomAdmissionPolicy.updata(m_hotelDetailsInfo);
				}
				
				if(functionBottomDping!=null){
					functionBottomDping.updata(m_hotelDetailsInfo);
				}
				
				if(functionBottomWenda!=null){
					if(!isGlobalHotel()){
						functionBottomWenda.updata(m_hotelDetailsInfo);
					}
				}
				
				if(functionBottomRanking!=null){
					functionBottomRanking.updata(m_hotelDetailsInfo);
				}
				
				if(functionHeaderOther!=null){
					functionHeaderOther.updata(m_hotelDetailsInfo);
				}
				

				// Page-show event: redesign 1 or 2, the skin type, transformers 2 with
				// pre-products or else 1, and star type 2 for luxury or else 1.
				if (m_hotelDetailsInfo != null) {
					//统计详情页
					InfoEvent mInfoEvent = new InfoEvent();
					JSONObject jsonobj = new JSONObject();
					if(isDetailsA||isDetailsB){
						jsonobj.put("HotelDetailRedesign", 1);//新版
					}else{
						jsonobj.put("HotelDetailRedesign", 2);//老版
					}
					jsonobj.put("hotelSkin",
							m_hotelDetailsInfo.getDecorateType()); // 皮肤类型
					if (m_hotelDetailsInfo.getPreProducts() != null
							&& m_hotelDetailsInfo.getPreProducts().size() > 0)
					{
						// 转换器
						jsonobj.put("transformers", 2);
					} else{
						jsonobj.put("transformers", 1);// 普通
					}
					// 酒店标准类型
					if (m_hotelDetailsInfo.isHighStar())
						jsonobj.put("hotelStarType", 2);// 奢华型
						else
						jsonobj.put("hotelStarType", 1);// 普通
						mInfoEvent.put("etinf", jsonobj);
					HotelProjecMarktTools.trackEvent(this, "hotelDetailPage", "hoteldetailpageshow", mInfoEvent);
				}
			}

			// 保存浏览过的酒店
			HotelSearchUtils.saveBrowsedHotelId(this,m_hotelDetailsInfo.getCityId(),m_hotelDetailsInfo.getId());

			// 保存浏览历史酒店的id信息
			updateHistoryHotelIds(m_hotelDetailsInfo);
			
			// The helpers from here on are updated on every refresh, not only the first.
			if(functionTitleAbout!=null){
				functionTitleAbout.updata(m_hotelDetailsInfo);
			}
			
			if(functionHeaderUser!=null){
				functionHeaderUser.updata(m_hotelDetailsInfo);
			}
			
			if(functionHeaderFilter!=null){
				if (!isLiteApp()) {
					functionHeaderFilter.updata(m_hotelDetailsInfo);
				}
			}
			
			if(functionHeaderHour!=null){
				functionHeaderHour.updata(m_hotelDetailsInfo);
			}
			
			if(functionBottomHour!=null){
				functionBottomHour.updata(m_hotelDetailsInfo);
			}
			
			if(functionSkipAbout!=null){
				functionSkipAbout.updata(m_hotelDetailsInfo);
			}
			
			if(functionUserQuan!=null){
				functionUserQuan.updata(m_hotelDetailsInfo);
				functionUserQuan.updateExtraEntranceVisibility();
			}
			
			if(functionHeaderRecommandTitle!=null){
				functionHeaderRecommandTitle.updata(m_hotelDetailsInfo);
			}
			
			if(functionNavigation!=null){
				functionNavigation.updata(m_hotelDetailsInfo);
			}
			
			if(functionBottomBottom!=null){
				functionBottomBottom.updata(m_hotelDetailsInfo);
			}
			
			// Both fold labels start hidden; setRoomAdapterData shows them again when folding
			// applies.
			if (txtCheckMoreRoomShouQi != null) {
				txtCheckMoreRoomShouQi.setVisibility(View.GONE);
			}

			// 初始化查看全部房型
			if (txtCheckMoreRoom != null) {
				txtCheckMoreRoom.setVisibility(View.GONE);
				layoutCheckMoreRoomBack.setVisibility(View.GONE);
			}

			// Fills the room list, then starts price polling for global hotels whose prices are
			// not final yet.
			setRoomGroups();
			// 境外酒店价格非最终价格时刷新房价
			if (isGlobalHotel() && m_hotelDetailsInfo != null
					&& m_hotelDetailsInfo.notFinalPrice) {
				refreshRoomPrice();
			}

			refreshviewtime = System.currentTimeMillis()
					- refreshviewStarttime;

			// 页面耗时统计，只记录一次
			if (!hasrecordstarttime) {
				// Timing event sent once per page: the onCreate, data fetch, parse and view
				// refresh durations.
				hasrecordstarttime = true;
				InfoEvent infoEvent = new InfoEvent();
				HotelDetailsPageAboutTime showbean = new HotelDetailsPageAboutTime();
				showbean.setTimeoncreate(oncreatetime);
				showbean.setTimegetlist(hotelgetdatatime);
				showbean.setTimeanalysis(analysistime);
				showbean.setTimerefreshview(refreshviewtime);
				infoEvent.put("etinf", showbean);
				HotelProjecMarktTools.trackEvent(this,
						"hotelDetailPage", "hotelDetailPage", infoEvent);
			}

			HotelInfoRequestParam param = new HotelInfoRequestParam();
			param.HotelId = m_submitParams.HotelId;
			param.CityID = m_submitParams.cityId;
			param.CityName = m_submitParams.CityName;
			param.CheckInDate = m_submitParams.ArriveDate;
			param.CheckOutDate = m_submitParams.LeaveDate;
			LastPageDataEntity entity = new LastPageDataEntity();
			entity.setPageName("HotelDetailsActivity");
			entity.setHotelName(m_submitParams.HotelName);
			if (m_submitParams.commentScore != null) {
				entity.setCommentScore(String.valueOf(m_submitParams.commentScore.doubleValue()));
			}
			entity.setCommentDes(m_submitParams.commentDes);
			entity.setRefreshParams(param);

			// 国内酒店展示标语，并记录点击
			if (!isGlobalHotel()) {
				// Tag 40 routes the slogan content back to this page. Clicks are recorded as
				// "noroomguarantee" under "hotelDetailPage".
				new HotelSloganUtils(this).requestContent(40).setOnClickInfoListener(new HotelSloganUtils.OnClickInfoListener() {
					@Override
					public void recordClickInfo() {
						MVTTools.trackClick("hotelDetailPage", "noroomguarantee");
					}
				});
			}

		}
	}
	
	private void showBottomLoginPhoto() {
		if(m_hotelDetailsInfo!=null){
			// Created once and reused, so later calls only refresh the banner list.
			if (hotelLoginModule==null) {
				hotelLoginModule = new HotelLoginModule(this, 2);
				hotelLoginModule.setRequestCodes(ACTIVITY_RESULT_PROMORE_LOGIN, ACTIVITY_RESULT_PROMORE_LOGIN_ASK);
			}
			hotelLoginModule.showDetailBanner(m_hotelDetailsInfo.getPromoteLoginBannerList());
		}
	}

	private void updateHistoryHotelIds(HotelDetailsResponseNew result) {
		// Stored only for logged-out users. Scanning from the end, the first entry whose first
		// field contains the hotel id is removed. The new entry goes to the front, the list is
		// trimmed to 50, and the comma-joined list is committed.
		if (User.getInstance().isLogin()) {
			return;
		}
		String hotelId = result.getId();
		String scanTime = HotelUtils.getScanTime((Context) this);
		String cityId = result.getCityId();
		String longitude = result.getBaiduLongitude() + "";
		String latitude = result.getBaiduLatitude() + "";
		/**开始先去处理重复的，如果有，就移到数组第一位并更新时间*/
		for (int i = HistoryhotelIdList.size() - 1; i >= 0; i--) {
			String[] itemColumn = HistoryhotelIdList.get(i).split("/");
			if (itemColumn.length > 0 && HotelUtils.isNotEmpty(hotelId)
					&& itemColumn[0].contains(hotelId)) {
				HistoryhotelIdList.remove(i);
				break;
			}
		}
		HistoryhotelIdList.add(0, hotelId + "/"
				+ System.currentTimeMillis() + "/" + "0" + "/"
				+ scanTime + "/" + cityId + "/" + longitude
				+ "/" + latitude);
		// Example: 50 entries plus a new, unseen hotel give 51, so the last and oldest entry is
		// dropped.
		if (HistoryhotelIdList.size() > 50) {
			HistoryhotelIdList
					.remove(HistoryhotelIdList.size() - 1);
		}
		String outPutIds = HistoryhotelIdList.toString();
		historySharedPreferences.edit()
				.putString("HistoryHotelIds", outPutIds)
				.commit();
	}

	private void getHistoryHotelIds() {
		// Appends the stored comma-separated entries to whatever the list already holds; an empty
		// value adds nothing.
		historySharedPreferences = getSharedPreferences("ScanHistory",
				Context.MODE_PRIVATE);
		String getMessage = historySharedPreferences.getString(
				"HistoryHotelIds", "");
		if (!HotelUtils.isEmpty(getMessage)) {
			String[] ids = getMessage.split(",");
			for (String item : ids) {
				HistoryhotelIdList.add(item);
			}
		}
	}

	public DetailsFunctionSkipAbout getFunctionSkipAbout() {
		return functionSkipAbout;
	}

	/**
	 * 初始化房型列表
	 */
	private void setRoomGroups() {
		// Unsigned hotels (IsUnsigned) get no room list: all room, filter, hour and recommend
		// views are hidden and the adapter is emptied, though share templates still load.
		// Otherwise fillRoomList builds the list.
		if (m_hotelDetailsInfo == null) {
			return;
		}
		// 单签模块收起房型
		if (m_requestParams!=null && m_requestParams.IsUnsigned) {
			if(functionBottomFilter != null)
				functionBottomFilter.hideNoResult();
			if (m_detailsAdapterV6 != null)
				m_detailsAdapterV6.setNewData(new ArrayList<>());
			if(functionHeaderFilter != null)
				functionHeaderFilter.hideFastFilter();
			if(functionHeaderHour != null)
				functionHeaderHour.hideHourRoomViews();
			if(functionBottomHour != null)
				functionBottomHour.hide();
			if(functionHeaderRecommandTitle != null)
				functionHeaderRecommandTitle.hideRpView();
			if(functionBottomRecommandT != null)
				functionBottomRecommandT.setFunctionGone();
			if(functionSkipAbout != null)
				functionSkipAbout.loadShareTemplates();
			if(functionHeaderOperation != null)
				functionHeaderOperation.hideTrigger();
			layoutCheckMoreRoomBack.setVisibility(View.GONE);
		} else {
			// 填充房间列表
			fillRoomList();
		}
	}

	private void fillRoomList() {
		// The no-result view shows only when there are no room types and the user picked room-type
		// filters. Example: one filter and zero room types show it; zero types with no filters
		// hide it.
		hotelDetailsInfoRoomGroups = m_hotelDetailsInfo.getRoomTypes();
		if(functionBottomFilter != null)
			functionBottomFilter.hideNoResult();
		if (hotelDetailsInfoRoomGroups == null
				|| hotelDetailsInfoRoomGroups.size() == 0) {
			if(m_requestParams!=null && m_requestParams.IsUnsigned){
				if(functionBottomFilter != null)
					functionBottomFilter.hideNoResult();
			}else if (selectedRoomtypeFilterlist.size() > 0){
				if(functionBottomFilter != null)
					functionBottomFilter.showNoResult();
			}else{
				if(functionBottomFilter != null)
					functionBottomFilter.hideNoResult();
			}
		}
		m_hotelDetailsInfo.hasCoupon = false;
		if (layoutCheckMoreRoomBack != null)
			layoutCheckMoreRoomBack.setVisibility(View.GONE);
		// Sends room-level tracking before the adapter gets the new details and order params.
		sendMVTRoomsInfoEvent(m_hotelDetailsInfo);// PV点
		if (m_detailsAdapterV6 != null) {
			m_detailsAdapterV6.setPromotionLabel(m_hotelDetailsInfo != null ? m_hotelDetailsInfo
					.getLoginDiscountDes() : "");
			m_detailsAdapterV6.setDetailsResponse(m_hotelDetailsInfo);
			m_detailsAdapterV6.setOrderParam(m_submitParams);
            m_detailsAdapterV6.setCallerListener(new HotelDetailsAdapterV6.HotelCallerListener() {
                @Override
                public void getContentResourece() {
                    requestContentOfXieCheng(true);
                }
            });
		}

		if(m_requestParams == null || !m_requestParams.IsUnsigned){
			// First hour-room fill, while roomStyle is still 0: products give style 1 and
			// pre-products give style 3; with neither, style 2 also shows the no-room message when
			// listRoomWithHour is empty. Styles 1 and 2 show listRoomWithHour, and style 3 shows
			// listProductWithHour. Later fills go to setRoomAdapterData.
			if (isSearchHourRoom() && roomStyle == 0) {
				layoutCheckMoreRoomBack.setVisibility(View.GONE);
				isRoomExpand = true;
				/**钟点房*/
				if (m_hotelDetailsInfo.getProducts() != null
						&& m_hotelDetailsInfo.getProducts().size() >= 1) {
					roomStyle = 1;
					if (m_detailsAdapterV6 != null)
						m_detailsAdapterV6.replaceData((ArrayList<MultiItemEntity>) listRoomWithHour);
				}else if(m_hotelDetailsInfo.getPreProducts()!=null&&m_hotelDetailsInfo.getPreProducts().size() > 0){
					roomStyle = 3;
					if (m_detailsAdapterV6 != null) {
						m_detailsAdapterV6.replaceData(listProductWithHour);
					}
				}else {
					roomStyle = 2;
					if (m_detailsAdapterV6 != null)
						m_detailsAdapterV6.replaceData(listRoomWithHour);
					if (listRoomWithHour.size() <= 0) {
						if(functionHeaderHour != null)
							functionHeaderHour.showNoAllRoom();
					}
				}
			} else {
				setRoomAdapterData();
			}
		}

		// Sends 1 when a package label shows in the recommended-rate header or in the adapter, and
		// 0 otherwise.
		if (functionHeaderRecommandTitle != null && functionHeaderRecommandTitle.isPackageShown()) {// PV点
			mvtPriceClaimForShow(1);
		} else if (m_detailsAdapterV6 != null
				&& m_detailsAdapterV6.hasPackageLabelShown()) {
			mvtPriceClaimForShow(1);
		} else {
			mvtPriceClaimForShow(0);
		}

		if(functionSkipAbout != null)
			functionSkipAbout.loadShareTemplates();
		// The recommend list (tag 32) and member history (tag 13) are requested until their flags
		// are set; history is requested only for logged-in users.
		if (!this.isAskedRecommend
				&& HotelEnvironmentUtils.init(HotelDetailsActivityNew.this)) {
			if(functionBottomRecommandT != null)
				functionBottomRecommandT.requestHotelRecomendList(m_requestParams, 32, searchTraceID);
		}
		if (!isAskedHistory && User.getInstance().isLogin()) {
			requestMemHistorys();
		}
	}


	/**设置普通房间适配数据*/
	public void setRoomAdapterData() {
		// In hour-room search the style is recomputed on every call: products give 1, pre-products
		// give 3, and otherwise 2.
		if(isSearchHourRoom()){
			if (m_hotelDetailsInfo.getProducts() != null
					&& m_hotelDetailsInfo.getProducts().size() > 0) {
				roomStyle = 1;
			}else if(m_hotelDetailsInfo.getPreProducts()!=null&&m_hotelDetailsInfo.getPreProducts().size() > 0){
				roomStyle = 3;
			} else {
				roomStyle = 2;
			}
			if (hotelDetailsInfoRoomGroups == null
					|| hotelDetailsInfoRoomGroups.size() == 0) {
				if(functionHeaderHour != null)
					functionHeaderHour.hideCheckAll();
			}else{
				if(functionHeaderHour != null)
					functionHeaderHour.expandCheckMore();
			}
			isExpandAllWithHour = true;
		}
		// With pre-products, each one is linked to its room group by mroom id, and the products
		// are listed as flat, price-clickable rows. Otherwise room types are listed, folded for
		// identify-sign hotels.
		final List<HotelProductInfoV6> hotelProduct = m_hotelDetailsInfo.getPreProducts();
		if (hotelProduct != null
				&& m_hotelDetailsInfo.getPreProducts().size() > 0) {
			InfoEvent infoEvent = new InfoEvent();
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("transformers", 2);
			infoEvent.put("etinf", jsonObject);
			HotelProjecMarktTools.trackEvent(this,"hotelDetailPage", "hoteldetailpageshow", infoEvent);
			if (m_detailsAdapterV6 != null) {
				m_detailsAdapterV6.setShareRoomIdKeyMap(shareRoomIdKeyMap);
			}

			List<HotelProductInfoV6> productInfoV6s = m_hotelDetailsInfo.getPreProducts();
			if (productInfoV6s!=null&&productInfoV6s.size() > 0) {
				m_detailsAdapterV6.setPriceClickable(true);
				for (int i = 0; i < productInfoV6s.size(); i++) {
					HotelProductInfoV6 productInfoV6 = productInfoV6s.get(i);
					productInfoV6.setRoomGroupInfo(HotelProductHelper
							.findRoomGroupByMroomId(roomGroupInfos, HotelProductHelper.getMroomId(productInfoV6)));
				}
				if (m_detailsAdapterV6 != null) {
					m_detailsAdapterV6.replaceData((ArrayList<HotelProductInfoV6>) productInfoV6s);
				}
			}else{
				if (m_detailsAdapterV6 != null) {
					m_detailsAdapterV6.setPriceClickable(false);
					m_detailsAdapterV6.replaceData(new ArrayList<>());
				}
			}
		}else {
			m_detailsAdapterV6.setPriceClickable(false);
			List<RoomTypeInfoV6> roomTypeInfos = m_hotelDetailsInfo.getRoomTypes();
			if (roomTypeInfos!=null&&roomTypeInfos.size() > 0) {
				countRoom = 0;
				//不是钟点房
				if(!isSearchHourRoom){
					// Identify-sign hotels start folded outside hour search; all others show
					// everything and hide the fold button.
					if (m_hotelDetailsInfo.isIdentifySign()) {
						isRoomExpand = false;
						layoutCheckMoreRoomBack.setVisibility(View.VISIBLE);
					}else {
						isRoomExpand = true;
						layoutCheckMoreRoomBack.setVisibility(View.GONE);
					}
				}else {
					layoutCheckMoreRoomBack.setVisibility(View.GONE);
					isRoomExpand = true;
				}
				// The list is built with isNeedRoomTeamAndsubRoom true, so in folded mode it comes
				// from the visible room types and countRoom becomes the hidden count. Example: 6
				// types with 2 hidden list 4 rows and label the button with 2. With 0 hidden, the
				// check below unfolds again.
				if (m_detailsAdapterV6 != null)
					m_detailsAdapterV6.replaceData(
							(ArrayList<MultiItemEntity>) getRoomTypesOfExpand(true));
				if (!isRoomExpand) {
					txtCheckMoreRoom.setVisibility(View.VISIBLE);
					txtCheckMoreRoom.setText("展开剩余" + countRoom + "个房型");
				}
				if (countRoom <= 0) {
					isRoomExpand = true;
					layoutCheckMoreRoomBack.setVisibility(View.GONE);
				}
				// Auto-expansion of the first room is requested only when the openFirstRoomType
				// preference is on and it has not happened yet.
				if (!isFirstOpenRoom
						&& Utils.getBooleanPref("openFirstRoomType",
						false)) {
					Message message = new Message();
					message.what = HANDLER_PROCESS_95;
					// sendMessageAtTime takes an absolute uptime value, so 20 ms uptime is already
					// past and the message is delivered right away.
					myHandler.sendMessageAtTime(message, 20);
				}
			} else {
				if (m_detailsAdapterV6 != null)
					m_detailsAdapterV6.replaceData(new ArrayList<>());
			}
		}
	}


	public void setExpandAllWithHour(boolean expandAllWithHour) {
		isExpandAllWithHour = expandAllWithHour;
	}

	public void setExpandAllRoomWithHour() {
		if(roomStyle == 1){
			setRoomAdapterData();
		}else if(roomStyle == 3){
			setRoomAdapterData();
		}else {
			setRoomAdapterData();
		}
	}

	/**
	 * Shows the single-item hour list for the current style, then scrolls the navigation back to
	 * facilities.
	 */
	public void setPackUpAllRoomWithHour() {
		if(roomStyle == 1){
			if (m_detailsAdapterV6 != null)
				m_detailsAdapterV6.replaceData((ArrayList<MultiItemEntity>) listRoomWithHour);
		} else if(roomStyle == 3){
			if (m_detailsAdapterV6 != null)
				m_detailsAdapterV6.replaceData(listProductWithHour);
		}else{
			if (m_detailsAdapterV6 != null)
				m_detailsAdapterV6.replaceData(listRoomWithHour);
		}
		if(functionNavigation != null)
			functionNavigation.scrollToFacilitiesFromHeader();
	}

	/**
	 * Rebuilds roomGroupInfos in place. When hotelDetailsResponse has room groups, their infos
	 * come first, followed by the converted empty rooms, and roomGroupInfos2 is not used. Without
	 * them, both lists are converted, room types first. Null entries in the group list and in the
	 * empty-room list are skipped.
	 */
	public void setRoomGroupInfos(List<RoomTypeInfoV6> roomGroupInfos2,
								  List<RoomTypeInfoV6> roomGroupInfos3) {
		if (roomGroupInfos != null) {
			roomGroupInfos.clear();
			/*roomtype格式转为roomGroup*/
			// 先取出原有房间列表的房型信息
			if (hotelDetailsResponse != null
					&& hotelDetailsResponse.getRoomGroups() != null
					&& hotelDetailsResponse.getRoomGroups().size() > 0) {
				for (int i = 0; i < hotelDetailsResponse.getRoomGroups()
						.size(); i++) {
					RoomGroup item = (RoomGroup) hotelDetailsResponse.getRoomGroups()
							.get(i);
					if (item != null) {
						RoomGroupInfo roomGroupInfo = item.getRoomInfo();
						if (roomGroupInfo != null) {
							roomGroupInfos.add(roomGroupInfo);
						}
					}
				}
				if (roomGroupInfos3 != null && roomGroupInfos3.size() > 0) {
					for (int i = 0; i < roomGroupInfos3.size(); i++) {
						RoomTypeInfoV6 roomInfoV6 = roomGroupInfos3.get(i);
						if (roomInfoV6 != null) {
							RoomGroupInfo roomGroupInfo2 = HotelUtilsDetailsTrans
									.toRoomGroupInfo(roomInfoV6);
							roomGroupInfos.add(roomGroupInfo2);
						}
					}
				}
			} else {
				if (roomGroupInfos2 != null && roomGroupInfos2.size() > 0) {
					for (int i = 0; i < roomGroupInfos2.size(); i++) {
						RoomGroupInfo roomGroupInfo = HotelUtilsDetailsTrans
								.toRoomGroupInfo(roomGroupInfos2.get(i));
						roomGroupInfos.add(roomGroupInfo);
					}
				}
				if (roomGroupInfos3 != null && roomGroupInfos3.size() > 0) {
					for (int i = 0; i < roomGroupInfos3.size(); i++) {
						RoomTypeInfoV6 roomInfoV6 = roomGroupInfos3.get(i);
						if (roomInfoV6 != null) {
							RoomGroupInfo roomGroupInfo2 = HotelUtilsDetailsTrans
									.toRoomGroupInfo(roomInfoV6);
							roomGroupInfos.add(roomGroupInfo2);
						}
					}
				}
			}
		}
	}

	/**
	 * 请求内容资源位数据
	 */
	public void requestContentOfXieCheng(boolean needDialog)
	{

		// Login request body plus the channel, the page and the "nonmember" position. A failure is
		// consumed silently in the first pass of onTaskPost.
		JSONObject json = JSONInterfaceManager.buildLoginRequest();
		json.put("productLine", "Android");
		json.put("channel", "Hotel");
		json.put("page", "HotelListPage");
		json.put("positionId", "nonmember");
		RequestOption requestOption = new RequestOption();
		requestOption.setJsonParam(json);
		// The tag identifies this content-resource request in the response callbacks.
		requestOption.setTag(JSONTASK_GET_PROMOTE_XIECHENG_UNLOGIN);
		requestHttp(requestOption, HotelAPI.contentResource, StringResponse.class, needDialog);
	}

	/**
	 * mvt房型信息打点
	 * 
	 */
	private void sendMVTRoomsInfoEvent(HotelDetailsResponseNew hotelDetailsInfo)
	{
		// 有房型才打点
		if (hotelDetailsInfo != null && hotelDetailsInfo.getRoomTypes() != null && hotelDetailsInfo.getRoomTypes()
				.size() >= 1)
		{
			// 打点
			InfoEvent infoEvent = new InfoEvent();
			// Each room becomes one JSON object: id, name, price, a price flag, the plain price, a
			// 1-based rank and a description. The price is the after-coupon price with flag "1"
			// when the hotel shows sub-coupon prices, else the plain price with "0". The array is
			// sent as a JSON string under ext.
			infoEvent.put("hid", m_hotelDetailsInfo.getId());
			infoEvent.put("ocit", m_submitParams.ArriveDate);
			infoEvent.put("ocot", m_submitParams.LeaveDate);
			List<RoomTypeInfoV6> roomTypes = hotelDetailsInfo.getRoomTypes();
			JSONArray jsonArray = new JSONArray();
			JSONObject jsonObject = null;
			int size = roomTypes.size();
			for (int i = 0; i < size; i++)
			{
				// 取全部房型的信息
				RoomTypeInfoV6 roomInfoV6 = roomTypes.get(i);
				jsonObject = new JSONObject();
				jsonObject.put("rid", roomInfoV6.getId());
				jsonObject.put("rnm", roomInfoV6.getName());
				String priceqianhou = "0";
				double price = 0;
				if (m_hotelDetailsInfo.isShowSubCouponPrice())
				{
					price = roomInfoV6.getSubPriceToDouble();// 券后价
					priceqianhou = "1";
				} else
				{
					price = roomInfoV6.getPriceDouble();// 没有券后价，就取原价
				}

				jsonObject.put("rpri", price + "");

				jsonObject.put("rpriceqianhou", priceqianhou);

				jsonObject.put("rpriceqian", roomInfoV6.getPriceDouble() + "");

				jsonObject.put("rnumber", i + 1);

				jsonObject.put("rdescribe", HotelUtils.getRoomDescribe(roomInfoV6.getNeedShowRoomInfos()));

				jsonArray.add(jsonObject);
			}
			infoEvent.put("ext", jsonArray.toJSONString());
			HotelProjecMarktTools.trackEvent(this, "hotelDetailPage", "hotelDetailPage", infoEvent);
		}

	}

	/**
	 * RPpackshow - mvt价格认领打点
	 */
	private void mvtPriceClaimForShow(int iSuccess)
	{
		if (!isMVT)
		{
			InfoEvent infoEvent = new InfoEvent();
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("rppackisshow", iSuccess);
			infoEvent.put("etinf", jsonObject);
			HotelProjecMarktTools.trackEvent(this, "hotelDetailPage", "rppackshow", infoEvent);
		}
	}

	/** 获取酒店提示 */
	private void getHotelPrompt()
	{

		// Asks the prompt API for this hotel with MultipleFilter 3; tag 2 routes the answer to the
		// booking-count toast.
		JSONObject jsonObject = new JSONObject();
		try
		{
			jsonObject.put("HotelId", m_hotelDetailsInfo.getId());
			jsonObject.put("MultipleFilter", 3);
		} catch (JSONException e)
		{
			LogWriter.logError("HotelDetailsActivity", "", e);
		}
		RequestOption mOption = new RequestOption();
		mOption.setJsonParam(jsonObject);
		mOption.setTag(JSONTASK_HOTELPROMPT);

		requestHttp(mOption, HotelAPI.hotelPrompt, StringResponse.class, false);
	}

	public void parseData(Object object)
	{
		hotelgetdatatime = System.currentTimeMillis() - hotelgetdatastarttime;
		if (object == null)
		{
			// A null object shows the no-results dialog, which goes back when tapped.
			DialogUtils.showResourceDialogWithListener(this, -1, R.string.ih_hotelfaverite_no_results,
					new TELongDialogInterface.OnClickListener()
					{

						@Override
						public void onClick(int btnIndex)
						{
							back();
						}
					});
			return;
		}
		try
		{
			// The cast and the task start are guarded; a failure is logged and the page goes back.
			JSONObject jsonObject = (JSONObject) object;
			taskParse = new MyAsyncTask(this, jsonObject);
			taskParse.execute();
		} catch (Exception e)
		{
			// 数据解析失败
			LogWriter.logMessage(e.toString(), "HotelDetailsActivity", 0);
			back();
		}
	}

	@Override
	protected void onPause()
	{
		// The visible duration is recorded before the base pause; performance monitoring stops
		// here if nothing has stopped it yet.
		countLastTime();
		super.onPause();
		if (!hasRecordPeformance)
		{
			hasRecordPeformance = true;
			PerformanceManager.stopMonitoring(performanceHandler, runnable, this, "hotelDetailPage");
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		pageStartTime = System.currentTimeMillis();
		HotelProjecMarktTools.trackPage(this, "hotelDetailPage");
		HotelProjecMarktTools.trackPage(this, "APP-hotel-detail");
		// 登录状态变化或有刷新标记时刷新页面
		boolean loginChanged = HotelEnvironmentUtils.init(this)
				&& lastLoginState != User.getInstance().isLogin();
		// A refresh runs when the intercept flag is off and either a global refresh flag is set or
		// login changed since the last detail request (checked only where
		// HotelEnvironmentUtils.init is true). Both global flags are cleared after use.
		// productRequest and requestProductOfRoomType capture lastLoginState.
		if ((loginChanged || AppConstants.isNeedRefresh || HotelConstants.flagH) && !isNeedInterceptRefresh)
		{
			if (functionUserQuan != null)
			{
				functionUserQuan.refresh();
			}
			if (functionHeaderUser != null)
			{
				functionHeaderUser.refresh();
			}
			refreshData();
			AppConstants.isNeedRefresh = false;
			HotelConstants.flagH = false;
		}
		// 记录最后浏览的页面
		HotelInfoRequestParam param = new HotelInfoRequestParam();
		// Saves this hotel and its dates as the last viewed page, so m_submitParams must exist by
		// now.
		param.HotelId = m_submitParams.HotelId;
		param.CityID = m_submitParams.cityId;
		param.CityName = m_submitParams.CityName;
		param.CheckInDate = m_submitParams.ArriveDate;
		param.CheckOutDate = m_submitParams.LeaveDate;
		LastPageDataEntity entity = new LastPageDataEntity();
		entity.setPageName("HotelDetailsActivity");
		entity.setHotelName(m_submitParams.HotelName);
		if (m_submitParams.commentScore != null)
		{
			entity.setCommentScore(String.valueOf(m_submitParams.commentScore.doubleValue()));
		}
		entity.setCommentDes(m_submitParams.commentDes);
		entity.setRefreshParams(param);
		entity.setGlobal(isGlobal);
		HotelLastPagePreferencesUtils.saveLastPage(this, entity);
		// After a successful share, the share helper refreshes.
		if (functionSkipAbout != null && functionSkipAbout.isShareSucceeded())
		{
			functionSkipAbout.refreshAfterShare();
		}
		// The MVT performance timer restarts once and posts the runnable after
		// PerformanceManager.sampleIntervalMs.
		if (isRecordPerformanceMvt)
		{
			PerformanceManager.startMonitoring(true);
			performanceHandler.postDelayed(runnable, PerformanceManager.sampleIntervalMs);
			isRecordPerformanceMvt = false;
		}
	}

	@Override
	public void onClick(View v)
	{
		if (isWindowLocked())
			return;
		if (R.id.common_head_back == v.getId())
		{
			// 酒店详情页面 【返回】按钮点击
			HotelProjecMarktTools.trackEvent(this, "hotelDetailPage", "back", "hid", m_requestParams.HotelId);
			back();

		} else if (R.id.hotel_roomgroup_check_more_room_back == v.getId())
		{
			//查询或收起更多房间

			if (m_detailsAdapterV6 == null)
			{
				return;
			}

			// Flips the fold state and its labels, then rebuilds the adapter data from the current
			// list; see getRoomTypesOfExpand with false.
			if (isRoomExpand)
			{
				txtCheckMoreRoomShouQi.setVisibility(View.GONE);
				txtCheckMoreRoom.setVisibility(View.VISIBLE);
				isRoomExpand = false;
			} else
			{
				isRoomExpand = true;
				txtCheckMoreRoomShouQi.setVisibility(View.VISIBLE);
				txtCheckMoreRoom.setVisibility(View.GONE);
			}
			//重新设置数据，更新数据
			m_detailsAdapterV6.replaceData(getRoomTypesOfExpand(false));
		} else if (R.id.hotel_list_extra_return == v.getId())
		{
			if (functionUserQuan != null)
			{
				functionUserQuan.showVipPopup();
			}
		}
	}

	/**
	 * 根据展开状态返回房型列表
	 */
	public List<MultiItemEntity> getRoomTypesOfExpand(boolean isNeedRoomTeamAndsubRoom)
	{
		// Returns the adapter rows for the fold state. For identify-sign hotels outside hour
		// search, expanding appends the hidden room types to the current adapter list (the same
		// list object) and sets countRoom to 0. Folding either strips hidden rooms from the
		// current list or, when building fresh, lists only the visible types. Every other case
		// gets all room types, and missing details or adapter give an empty list.
		if (m_hotelDetailsInfo != null && m_detailsAdapterV6 != null)
		{
			if (m_hotelDetailsInfo.isIdentifySign() && !isSearchHourRoom())
			{ //通过识别屏蔽
				List<MultiItemEntity> listRooms;
				if (isRoomExpand)
				{ //用户模式为展开
					countRoom = 0;
					listRooms = m_detailsAdapterV6.getData();

					if (listRooms != null && listUnVisibleRoomTypes != null)
					{
						for (RoomTypeInfoV6 roomTypeInfoV6 : listUnVisibleRoomTypes)
						{
							listRooms.add(roomTypeInfoV6);
						}
					}
					return listRooms;
				}

				//用户模式为隐藏
				if (listUnVisibleRoomTypes != null)
				{
					// In folded mode countRoom is the number of hidden types, shown on the fold
					// button.
					countRoom = listUnVisibleRoomTypes.size();
				}

				// Folding an existing list: hidden rooms that are expanded are collapsed in the
				// adapter first, then the hidden rooms are removed from the list.
				if (m_detailsAdapterV6.getData() != null && m_detailsAdapterV6.getData().size() > 0
						&& !isNeedRoomTeamAndsubRoom)
				{
					//已有房型数据时，收起并移除不可见的房型
					listRooms = m_detailsAdapterV6.getData();

					if (listRooms != null)
					{
						for (int i = 0; i < listRooms.size(); i++)
						{
							MultiItemEntity itemRoom = listRooms.get(i);
							if (itemRoom != null && itemRoom instanceof RoomTypeInfoV6)
							{
								RoomTypeInfoV6 roomInfoTemp = (RoomTypeInfoV6) itemRoom;
								if (!roomInfoTemp.isVisible() && roomInfoTemp.isExpanded())
								{ //不可见且处于展开状态，收起此房型的商品
									if (m_detailsAdapterV6 != null)
									{
										m_detailsAdapterV6.collapseRoomType(roomInfoTemp); //收起房型商品
									}
								}
							}
						}

						//移除掉没有展示出来的数据
						Iterator<MultiItemEntity> itemIterable = listRooms.iterator();
						if (itemIterable != null)
						{
							while (itemIterable.hasNext())
							{
								MultiItemEntity item = itemIterable.next();
								if (item != null && item instanceof RoomTypeInfoV6)
								{
									RoomTypeInfoV6 roomInfoTemp = (RoomTypeInfoV6) item;
									if (!roomInfoTemp.isVisible())
									{ //此房型不可直接展示，移除之
										itemIterable.remove();
										// When a removed room is still marked expanded, it is
										// marked collapsed, and the rows that follow, one per sub
										// item, are removed if they are product rows. Example: a
										// hidden room with 3 sub items drops itself and its 3
										// product rows.
										if (roomInfoTemp.getSubItems() != null && roomInfoTemp.isExpanded())
										{
											roomInfoTemp.setExpanded(false);
											for (int i = 0; i < roomInfoTemp.getSubItems().size(); i++)
											{ // 移除房型后面紧跟的商品数据
												if (itemIterable.next() instanceof HotelProductInfoV6Rp)
												{
													itemIterable.remove();
												}
											}
										}
									}
								}
							}
						}
					}
					return listRooms;
				}

				//只取可见的房型
				listRooms = new ArrayList<>();
				// Fresh folded list: only the visible room types, in response order.
				if (m_hotelDetailsInfo.getRoomTypes() != null)
				{
					for (int i = 0; i < m_hotelDetailsInfo.getRoomTypes().size(); i++)
					{
						RoomTypeInfoV6 roomInfoTemp = m_hotelDetailsInfo.getRoomTypes().get(i);
						if (roomInfoTemp.isVisible())
						{
							listRooms.add(roomInfoTemp);
						}
					}
				}
				return listRooms;
			}
			//钟点房 或 未识别屏蔽，全部展开
			if (m_hotelDetailsInfo.getRoomTypes() != null)
			{
				return (ArrayList) m_hotelDetailsInfo.getRoomTypes();
			}
		}
		return new ArrayList<>();
	}

	/**
	 * 更新所选日期，同时刷新酒店列表接口
	 */
	private void setNewDateRequest(Date date)
	{
		// Used when the server rejects the dates. Check-in becomes the server's current date and
		// check-out the next day, and the refresh params restart with a new request group and
		// sequence 0. The dates are saved as the search dates, the date view updates, and the
		// details are requested again.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);

		m_requestParams.CheckInDate = calendar;
		m_requestParams.CheckOutDate = DateTimeUtils.addDays(calendar, 1);
		resetRefreshParams();
		HotelSearchUtils.saveSearchDates(m_requestParams.CheckInDate, m_requestParams.CheckOutDate);

		setDataView();//刷新日历
		productRequest();
	}

	private void setDataView()
	{
		if (functionHeaderOperation!=null)
		{
			// The picker shows the request dates with a 90-day range starting today.
			HotelDatepickerParam data = new HotelDatepickerParam();
			data.checkInDate = m_requestParams.CheckInDate;
			data.checkOutDate = m_requestParams.CheckOutDate;
			data.startDate = DateTimeUtils.getCurrentCalendar();
			data.dateRange = 90;
			functionHeaderOperation.applyDates(data);
		}
	}

	public void setHighStar(boolean isHigh)
	{
		this.isHighStar = isHigh;

	}

	@Override
	public boolean isErrorShow(ElongRequest mIntlReq)
	{
		return isShow;
	}

	@Override
	public void getErrorAction()
	{
		// Retry from the error view: re-request the details and clear the error state; ignored
		// while finishing.
		if (isFinishing())
		{
			return;
		}
		productRequest();
		isShow = false;
	}

	@Override
	public void finish()
	{
		// Only pages opened from the hotel list use the list-to-detail exit animation.
		super.finish();
		if (isFromHotelList)
		{
			// 从列表进入时使用退出动画
			overridePendingTransition(0, R.anim.ih_list_to_detail_exit);
		}
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		finish();
	}


	@Override
	protected void onDestroy()
	{
		// Teardown covers pending detail requests, the local receiver, the recommend helper's
		// async refresh and all countdown timers.
		cancelRunningTasks(HotelAPI.getHotelDetailWithoutProductV6);
		unRegisterReceiver();
		recycleResources();
		if (countDownTimerUtils != null)
		{
			countDownTimerUtils.cancelAll();
		}
		super.onDestroy();
	}

	private void recycleResources()
	{
		if (functionBottomRecommandT != null)
		{
			functionBottomRecommandT.closeAsyncRefreshHotelList();//关闭再逛逛异步刷新开关
		}
	}

	@Override
	public void onTaskTimeoutMessage(final ElongRequest mIntlReq)
	{
		if (mIntlReq == null)
			return;
		if (mIntlReq.getRequestOption() == null)
			return;
		if (isFinishing())
		{
			return;
		}
		// Any timeout switches to the opaque header style.
		setHeaderAlpha1();
		Object tag = mIntlReq.getRequestOption().getTag();
		if (tag != null && tag instanceof Integer)
		{
			int reqCode = (Integer) tag;
			// A timeout on the detail request enables the error view and ends the skeleton.
			if (reqCode == JSONTASK_GETHOTELDETAILBYROOMGROUP)
			{
				isShow = true;
				isDetailApiFinish = true;
				hideSkeleton();
			}
		}
		super.onTaskTimeoutMessage(mIntlReq);
	}

	@Override
	public void onTaskError(ElongRequest mIntlReq, NetFrameworkError mError)
	{
		if (mIntlReq == null)
			return;

		if (mIntlReq.getRequestOption() == null)
			return;
		if (isFinishing())
		{
			return;
		}

		// Only failures of the detail API change the header style.
		if (mIntlReq.getRequestOption().getHusky() == HotelAPI.getHotelDetailWithoutProductV6)
		{
			setHeaderAlpha1();
		}
		Object tag = mIntlReq.getRequestOption().getTag();
		if (tag != null && tag instanceof Integer)
		{
			int reqCode = (Integer) tag;

			switch (reqCode)
			{
			case JSONTASK_GETHOTELDETAILBYROOMGROUP:

				isShow = true;
				isDetailApiFinish = true;
				hideSkeleton();
				break;
			// Product list failures show a retry toast. Other tags fall through to the base
			// handling.
			case JSONTASK_GET_PRODUCE_LIST:
				DialogUtils.showToast(this, "网络请求失败，请重试", true);
				break;
			default:
				break;
			}
		}
		super.onTaskError(mIntlReq, mError);
	}

	private void setHeaderAlpha1()
	{
		// Header used after failed loads: the deep title style, a fully opaque page title and
		// navigation alpha 0.
		if (isFinishing())
		{
			return;
		}
		//设置详情页导航栏
		if (functionTitleAbout != null)
		{
			functionTitleAbout.setDeepTitleStyle();
		}
		if (mPageTitle != null)
		{
			mPageTitle.setAlpha(1f);
		}
		if (functionNavigation != null)
		{
			functionNavigation.setNavigationAlpha(0,0);
		}
	}

	@Override
	public HotelResponseShareInfo getHotelShareInfo() {
		HotelResponseShareInfo shareInfo=null;
		if (functionSkipAbout!=null)
		{
			shareInfo = functionSkipAbout.getShareInfo();
		}
		return shareInfo;
	}

	/**
	 * Routes results by request code. Several branches refresh the red-packet module and
	 * re-request the details, and many clear isNeedInterceptRefresh so the next onResume may
	 * refresh. Code 23 appears twice: with RESULT_OK it scrolls to the top, while with result 34
	 * it passes the earlier branches and reaches the room-expansion branch further down.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// After login, add the favourite. If the user is still logged out, do nothing.
		if (requestCode == ACTIVITY_LOGIN_FOR_FAVORITE) {
			if (!User.getInstance().isLogin()) {
				return;
			}
			if (functionTitleAbout != null)
				functionTitleAbout.addFavorite();
			isNeedInterceptRefresh = false;
			return;
		} else if (requestCode == ACTIVITY_SELECT_CHECKIN_CHECKOUT_DATE) {
			// Date picker results go to the operation helper; a result without data is ignored.
			if (data != null)
				if (functionHeaderOperation != null)
					functionHeaderOperation.handleDatePickerResult(data);
		} else if (requestCode == ACTIVITY_PHOTEO_MANAGEMENT_TO_YU_DING && resultCode == RESULT_OK) {
			if (data != null && data.getExtras() != null && data.getExtras().getString("result") != null) {
				JSONObject obj = JSONObject.parseObject(data.getExtras().getString("result"));
				String isBack = obj.getString("quyuding");
				if ("1".equals(isBack)) {
					if (functionNavigation != null)
						functionNavigation.scrollToTop();
				}
			}
		} else if (requestCode == ACTIVITY_TO_MAP_FOR_YU_DING && resultCode == ACTIVITY_TO_YU_DING) {
			if (functionNavigation != null)
				functionNavigation.scrollToTop();
		} else if (requestCode == ACTIVITY_TO_FACILITIES_AND_KITSINFO && resultCode == ACTIVITY_TO_YU_DING) {
			if (functionNavigation != null)
				functionNavigation.scrollToTop();
		} else if (requestCode == ACTIVITY_LOGIN_FOR_ORDER) {
			// Login for an order: if the user is still logged out, only the intercept flag is
			// cleared. If logged in with RESULT_OK, the red packets and the details are refreshed.
			if (!User.getInstance().isLogin()) {
				isNeedInterceptRefresh = false;
				return;
			}
			if (resultCode == RESULT_OK) {
				if (functionHeaderUser != null) {
					functionHeaderUser.setNeedRedPacketRequest(true);
				}
				productRequest();
			}
		} else if (requestCode == ACTIVITY_ENCOURAGE_COUPON_POP) {
			if (functionHeaderUser != null) {
				functionHeaderUser.setNeedRedPacketRequest(true);
			}
			productRequest();
			isNeedInterceptRefresh = false;
		} else if (requestCode == ACTIVITY_REDPACKAGE_RETURN) {
			if (resultCode == RESULT_OK) {
				if (functionHeaderUser != null) {
					functionHeaderUser.setNeedRedPacketRequest(true);
				}
				productRequest();
			}
		} else if (requestCode == ACTIVITY_TO_LOGIN) {
			// After login, unless isZhiwang is set, the login gift list is requested; the login
			// banner is then hidden.
			if (User.getInstance().isLogin()) {
				if (!isZhiwang&&functionHeaderUser!=null) {
					functionHeaderUser.requestLoginGiftList();
				}
				if (functionHeaderUser != null) {
					functionHeaderUser.hideLoginBanner();
				}
			}
		} else if (requestCode == ACTIVITY_RESULT_PROMORE_LOGIN) {
			// After promote-login, appLoginTipType becomes 1, the encourage coupon is requested
			// again, and both login banners are hidden.
			if (User.getInstance().isLogin()) {
				appLoginTipType = 1;
				if (functionUserQuan!=null){
					functionUserQuan.requestEncourageCoupon();
				}
				if (functionHeaderUser != null) {
					functionHeaderUser.hideLoginBanner();
				}
				if (hotelLoginModule != null) {
					hotelLoginModule.setBottomVisible(false);
				}
			}
		} else if (requestCode == ACTIVITY_RESULT_PROMORE_LOGIN_ASK) {
			if (User.getInstance().isLogin()) {
				if (functionHeaderUser != null) {
					functionHeaderUser.setNeedRedPacketRequest(true);
				}
				productRequest();
				isNeedInterceptRefresh = false;
			}
		} else if (requestCode == ACTIVITY_RESULT_BOOK_SHARE) {
			if (User.getInstance().isLogin()) {
				shareRoomIdKeyMap = HotelUtils.loadShareRoomMap(this);
				if (functionSkipAbout != null) {
					functionSkipAbout.refreshRoomsWithoutShare();
				}
			}
		} else if (requestCode == ACTIVITY_LOGIN_FOR_RECRP_POP || requestCode == ACTIVITY_LOGIN_FOR_HOUR_BOOK) {
			if (functionSkipAbout != null) {
				functionSkipAbout.refreshRoomsWithoutShare();
			}
			if (resultCode == RESULT_OK) {
				isNeedInterceptRefresh = false;
				if (functionHeaderUser != null) {
					functionHeaderUser.setNeedRedPacketRequest(true);
				}
				productRequest();
			}
		}else if (requestCode == 15) {
			if (data != null) {
				data.getIntExtra("position",-1);
			}
		}else if (requestCode == 33) {
			// A result JSON with roomList "1" scrolls back to the top.
			if (data != null) {
				JSONObject jsonObject = com.alibaba.fastjson.JSON
						.parseObject(data
								.getStringExtra("result"));
				if (jsonObject != null && jsonObject.containsKey("roomList")) {
					String isKeep = jsonObject.getString("roomList");
					if (jsonObject.getString("roomList") != null
							&& isKeep.equals("1")) {
						if (functionNavigation != null)
							functionNavigation
							.scrollToTop();
					}
				}
			}
		} else if (requestCode == ACTIVITY_PHOTEO_MANAGEMENT_TO_YU_DING
				&& resultCode == ACTIVITY_PHOTOMANAME_TO_BOOK) {
			// Booking a room type from the photo page: find that room and expand it.
			if (data != null) {
				onResultProcessToExpandRoom(data);
			}
		}else if (requestCode == DetailsFunctionBottomRanking.rankingRequestCode){
			if (functionTitleAbout != null) {
				functionTitleAbout.requestHasFavorite();
			}
		}else if (requestCode == 37){
			// Returned from the recharge web dialog opened for tag 43.
			isNeedInterceptRefresh = false;
			if (functionHeaderUser!=null){
				functionHeaderUser.setNeedRedPacketRequest(true);
			}
				productRequest();
		}
	}

	private void onResultProcessToExpandRoom(Intent intent) {
		// Finds the adapter room type whose mId equals the returned room group's mroom id, records
		// it with its data index plus one, and scrolls there; if several match, the last one wins.
		// A missing extra or room info returns early.
		if (!intent.hasExtra("roomTypeInfo")) {
			return;
		}
		RoomGroup roomGroup = (RoomGroup) intent
				.getSerializableExtra("roomTypeInfo");
		RoomGroupInfo info = roomGroup.getRoomInfo();
		if (info == null)
			return;
		if (m_detailsAdapterV6 != null) {
			if (m_detailsAdapterV6.getData() == null
					|| m_detailsAdapterV6.getData().size() <= 0)
				return;
			for (int i = 0; i < m_detailsAdapterV6.getData().size(); i++) {
				if (m_detailsAdapterV6.getData().get(i) instanceof RoomTypeInfoV6) {
					RoomTypeInfoV6 roomTypeInfoV6 = (RoomTypeInfoV6) (m_detailsAdapterV6
							.getData().get(i));
					if (com.velralio.utils.StringUtils.isNotEmpty(roomTypeInfoV6.getmId())
							&& roomTypeInfoV6.getmId().equals(
									info.getMroomId())) {
						roomInfoWithBook = roomTypeInfoV6;
						posOfRoomForbook = i+1;
						if (functionNavigation != null)
							functionNavigation.scrollToItemFromSheShi(posOfRoomForbook);
					}
				}
			}
		}
	}

	public void onResultOfRoomPopForBook(int requestCode,RoomTypeInfoV6 roomInfoWithBook){
		// requestCode is the adapter position to expand. -1 means nothing was chosen, and rooms
		// that are already expanded are left alone.
		if (requestCode==-1){
			return;
		}
		if (m_detailsAdapterV6==null){
			return;
		}
		if (roomInfoWithBook.isExpanded()){
			return;
		}
		m_detailsAdapterV6.expand(requestCode);
	}

	@Override
	public void back() {
		// The first back with advertising shows the pop-up once and stays on the page. The next
		// call, or any call without advertising, tears down and finishes.
		if (m_hotelDetailsInfo != null
				&& m_hotelDetailsInfo.getAdvertising() != null && !back) {
			if (m_hotelDetailsInfo.getAdvertising().size() > 0
					) {
				hotelBackRoomPopActivity = new HotelBackRoomPopActivity(this,
						(Advertising) m_hotelDetailsInfo.getAdvertising().get(0));
				hotelBackRoomPopActivity.setClippingEnabled(false);
				View parent = getWindow().getDecorView();
				hotelBackRoomPopActivity.showBackRoomPopWindow(parent,
						Gravity.CENTER, 0, 0);
				back = true;
				return;
			}
		}
		if (hotelBackRoomPopActivity != null
				&& hotelBackRoomPopActivity.isShowing()) {
			hotelBackRoomPopActivity.dismissWindow();
		}
		cancelRunningTasks(HotelAPI.getHotelDetailWithoutProductV6);
		if (functionHeaderUser!=null){
			functionHeaderUser.pauseRedPacketModule();
		}
		isNeedInterceptRefresh = false;
		dismissAllDialog();
		if (taskParse != null) {
			taskParse.cancel(true);
			taskParse = null;
		}
		if (taskInfoEvent != null) {
			taskInfoEvent.cancel(true);
			taskInfoEvent = null;
		}
		// From here on, sendMessageDelay and sendEmptyMessageDelay drop their messages because
		// myHandler is null.
		if (myHandler != null) {
			myHandler.removeCallbacksAndMessages(null);
			myHandler = null;
		}
		if (functionSkipAbout != null) {
			functionSkipAbout.release();
		}
		if (functionHeaderImage != null) {
			functionHeaderImage.onDestroy();
		}
		if (functionHeaderOperation!=null){
			functionHeaderOperation.dismissCheckInDateTip();
		}
		if (m_requestParams != null) {
			InfoEvent event = new InfoEvent();
			event.put("hid", m_requestParams.HotelId);
			HotelProjecMarktTools.trackEvent(this, "hotelDetailPage", "back",
					event);
			HotelProjecMarktTools.trackEvent(this, "hotelDetailPage", "back",
					"hid", m_requestParams.HotelId);

		}

		// The result intent is set before finish so the caller receives the dates and the browsed
		// hotel id.
		backProcessRiQi();
		restoreIFDefault();
		finish();
	}

	private void restoreIFDefault() {
		if (!HotelUtils.isEmptyValue(if_default))
			MVTTools.secondaryChannel = if_default;
	}

	private void backProcessRiQi() {
		// Returns the current dates, with a 90-day range from today, and the hotel id when loaded,
		// as RESULT_OK.
		Intent intent = new Intent();
		HotelDatepickerParam param = new HotelDatepickerParam();
		param.checkInDate = m_requestParams.CheckInDate;
		param.checkOutDate = m_requestParams.CheckOutDate;
		param.startDate = DateTimeUtils.getCurrentCalendar();
		param.dateRange = 90;
		param.currentCityType = 0;
		intent.putExtra("HotelDatepickerParam", param);
		if (m_hotelDetailsInfo != null) {
			intent.putExtra("browserHotelId", m_hotelDetailsInfo.getId());
		}
		setResult(RESULT_OK, intent);
	}

	public void gotoSendHongBaoInfoEvent() {
		// Sent once per page, for logged-in users only. An earlier unfinished task is cancelled
		// and replaced, and isSendHongBaoInfo is set when the task finishes.
		if (!isSendHongBaoInfo && User.getInstance().isLogin()) {
			if (taskInfoEvent != null) {
				taskInfoEvent.cancel(true);
				taskInfoEvent = null;
			}
			taskInfoEvent = new MyAsyncTaskInfoEvent(this,
					m_hotelDetailsInfo);
			taskInfoEvent.execute(new Void[0]);
		}
	}

	private void hideSkeleton(){
		// On Lollipop and later with the useTransition extra, the skeleton backdrop hides only
		// when the detail API and the transition have both finished; otherwise it hides at once.
		// Once hidden, isFirstLoad ends and the skeleton itself hides. Example: detail done but
		// transition still running leaves it visible.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			if (getIntent().getBooleanExtra("useTransition",false)){
				if (isDetailApiFinish&&isList2DetailTransFinish){
					findViewById(R.id.hotel_orderde_skeleton_back).setVisibility(View.GONE);
				}
			}else {
				findViewById(R.id.hotel_orderde_skeleton_back).setVisibility(View.GONE);
			}
		}else {
			findViewById(R.id.hotel_orderde_skeleton_back).setVisibility(View.GONE);
		}
		if (findViewById(R.id.hotel_orderde_skeleton_back).getVisibility()==View.GONE){
			if (hotelDetailsSkeleton!=null) {
				isFirstLoad=false;
				hotelDetailsSkeleton.hide();
			}
		}

	}
	public   void processOfHandlerUpdateRp(GetHtRpByRoomTypeV6Resp resp){
		// Applies a per-room-type product response. For roomType 1 the products are linked to
		// their room groups and go to the hour header in hour search, or else to the bottom hour
		// section. Otherwise they replace the products of the room at mPosOfToomTypeForRp.
		if (resp!=null&&resp.getProducts()!=null){
			if (roomType==1){
				List<HotelProductInfoV6Rp> reps = resp.getProducts();
				if (reps.size()>=1) {
					for (int i = 0; i < reps.size(); i++) {
						HotelProductInfoV6Rp rp = reps.get(i);
						if (rp!=null){
							String roomID = HotelProductHelper.getMroomId(rp);
							RoomGroupInfo roomGroupInfo = HotelProductHelper.findRoomGroupByMroomId(roomGroupInfos,roomID);
							rp.setRoomGroupInfo(roomGroupInfo);
						}
					}
					if (isSearchHourRoom()){
						if (functionHeaderHour!=null){
							functionHeaderHour.setProducts(reps);
						}
					}else {
						if (functionBottomHour!=null){
							functionBottomHour.setProducts(reps);
						}
					}
				}
			} else if (mPosOfToomTypeForRp!=-1&&m_detailsAdapterV6!=null){
				RoomTypeInfoV6 realRoomType = m_detailsAdapterV6.getRoomTypeAt(mPosOfToomTypeForRp);
				if (realRoomType!=null&&realRoomType.getProducts()!=null){
					//事件
					InfoEvent event = new InfoEvent();
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("rpMoreNum", resp.getProducts().size());
					event.put("etinf", jsonObject);
					HotelProjecMarktTools.trackEvent(this, "hotelDetailPage", "rpMore", event);
					// When no products are left, the room shows a single placeholder row (mroom id
					// "0-1", index 0) and its total becomes 1.
					if (resp.getProducts().size()==0){
						realRoomType.setRpTotal(1);
						HotelProductInfoV6Rp faRp = new HotelProductInfoV6Rp();
						faRp.setMroomId("0-1");
						faRp.setIndex(0);
						List<HotelProductInfoV6Rp> productInfoV6RpList = new ArrayList<>();
						productInfoV6RpList.add(faRp);
						if (m_detailsAdapterV6!=null){
							m_detailsAdapterV6.updateRoomTypeProducts(realRoomType, mPosOfToomTypeForRp, productInfoV6RpList);
						}
					}else if (resp.getProducts().size()>0){
						// Returned products reuse the room group of the room's current first sub
						// item.
						RoomGroupInfo realRoomGroup =null;
						if (realRoomType.getSubItems()!=null&&realRoomType.getSubItems().size()>=1){
							HotelProductInfoV6Rp realRp = (HotelProductInfoV6Rp) realRoomType.getSubItems().get(0);
							if (realRp!=null){
								realRoomGroup = realRp.getRoomGroupInfo();
							}
						}
						if (realRoomGroup!=null){
							for (int i = 0; i < resp.getProducts().size(); i++) {
								HotelProductInfoV6Rp tempRp = resp.getProducts().get(i);
								if (tempRp!=null)
									tempRp.setRoomGroupInfo(realRoomGroup);
							}
						}

						realRoomType.setRpTotal(resp.getProducts().size());

						// The toasts compare with the room's current product count. Example: 3
						// shown and 3 returned gives the sold-out message, 2 returned gives the
						// partly-updated message, and 5 returned gives none.
						if (resp.getProducts().size()==realRoomType.getProducts().size()){
							DialogUtils.showToast(this, "剩余报价已售完，暂无其他报价", true);
						}else if (resp.getProducts().size()<realRoomType.getProducts().size()){
							DialogUtils.showToast(this, "部分报价已售完，已更新最新报价", true);
						}
						if (m_detailsAdapterV6!=null){
							m_detailsAdapterV6.updateRoomTypeProducts(realRoomType,mPosOfToomTypeForRp,resp.getProducts());
						}
					}
				}
			}
		}
		// Reset on every path through this method, including empty responses.
		mPosOfToomTypeForRp=-1;
	}

	public void sendMessageDelay(Message msg,int delayDuation){
		if (myHandler!=null){
			myHandler.sendMessageDelayed(msg,delayDuation);
		}
	}
	public void sendEmptyMessageDelay(int delayDuation){
		if (myHandler!=null){
			myHandler.sendEmptyMessageDelayed(HANDLER_PROCESS_87,delayDuation);
		}

	}

	public void stopGetPerformance() {
		if (!hasRecordPeformance) {
			hasRecordPeformance = true;
			PerformanceManager.stopMonitoring(performanceHandler, runnable, this, "hotelDetailPage");
		}
	}

	public void scrollToSelectDate()
	{
		if (functionNavigation != null)
		{

			functionNavigation.scrollToCheckRoomFromSheShi();
		}
	}

	private void requestMemHistorys()
	{
		// Member history for this city and the stay dates, with the hotel's countriesBelong when
		// loaded; both dates must be set.
		GetMemBrowseHistoryByCityIdReq req = new GetMemBrowseHistoryByCityIdReq();
		req.setCityId(m_requestParams.CityID);

		req.setCheckInDate(m_requestParams.CheckInDate.getTime());
		req.setCheckOutDate(m_requestParams.CheckOutDate.getTime());
		if (m_hotelDetailsInfo != null)
		{
			req.countriesBelong = m_hotelDetailsInfo.countriesBelong;
		}

		// Asks for at most three history entries; the tag identifies this response when it comes
		// back.
		req.setPageSize(3);
		req.setTag(JSONTASK_GETMEMBROWSEHISTORYBYCITYID);
		requestHttp(req, HotelAPI.getMemBrowseHistory, StringResponse.class, false, Utils.generateUuid(),
				HotelSearchTraceIDConnected.getIdWithHotelHistoryList.getStrEntraceId(),
				HotelSearchTraceIDConnected.getIdWithHotelHistoryList.getStrActivityId(), "HotelHistoryListActivity");
	}

	public String getSearchTraceIdOfSimiliar()
	{
		String searchTraceId = getSimiliarSearchTraceId();
		if (com.velralio.utils.StringUtils.isEmpty(searchTraceId))
		{
			searchTraceId = Utils.generateUuid();
		}
		return searchTraceId;
	}

	public HotelListResponse getHotelDetailsSimiliarResponse()
	{
		return hotSaleHotelsResponse;
	}

	public void saveIFDefault()
	{
		// Saves the current secondary channel for restoreIFDefault, then sets "12125", the same
		// value productRequest sends as ifun for pages opened from the surrounding list.
		if_default = MVTTools.secondaryChannel;
		MVTTools.secondaryChannel = "12125";
	}

	public HotelDetailsResponseNew getHotelDetailsResponseNew()
	{
		return m_hotelDetailsInfo;
	}

	public HotelSearchParam getHotelSearchParams()
	{
		return mSearchParam;
	}

	public HotelKeyword getHotelKeyword()
	{
		return mKeyWordInfo;
	}

	@Override
	public HotelDetailsResponse getHotelDetailResponse()
	{
		// Attaches the current room groups before returning; returns null until details are
		// parsed.
		if (hotelDetailsResponse != null)
		{
			hotelDetailsResponse.setGroupRooms(roomGroups);
		}

		return hotelDetailsResponse;
	}

	public List<RoomGroup> getHotelRoomGroups()
	{

		return roomGroups;
	}

	public ArrayList<RoomGroupInfo> getRoomGroupInfos()
	{

		return roomGroupInfos;
	}

	public String getStrPromoteXieChengUnLogin()
	{
		return strPromoteXieChengUnLogin;
	}

	public String getAppLoginTipType()
	{
		// String form of appLoginTipType: 0 when no login tip is active, 1 after a promote-login.
		return "" + appLoginTipType;
	}

	public int getAppLoginTipTypeInt()
	{
		return appLoginTipType;
	}

	public void setAppLoginTipType(int appLoginTipType)
	{
		this.appLoginTipType = appLoginTipType;
	}

	public static void setIsNeedInterceptRefresh(boolean isNeedInterceptRefresh)
	{
		HotelDetailsActivityNew.isNeedInterceptRefresh = isNeedInterceptRefresh;
	}

	public NewRecallReason getNewRecallReason()
	{
		return newRecallReason;
	}

	public Object getM_refreshParams()
	{
		return m_refreshParams;
	}

	public DetailsFunctionHeaderUser getFunctionHeaderUser()
	{
		return functionHeaderUser;
	}

	public DetailsFunctionHeaderOperation getFunctionHeaderOperation()
	{
		return functionHeaderOperation;
	}

	public DetailsFunctionHeaderFilter getFunctionHeaderFilter()
	{
		return functionHeaderFilter;
	}

	public DetailsFunctionHeaderHour getFunctionHeaderHour()
	{
		return functionHeaderHour;
	}

	public DetailsFunctionHeaderImage getFunctionHeaderImage()
	{
		return functionHeaderImage;
	}

	public HotelDetailsAdapterV6 getM_detailsAdapterV6()
	{
		return m_detailsAdapterV6;
	}

	public DetailsFunctionHeaderRecRP getFunctionHeaderRecommandTitle()
	{
		return functionHeaderRecommandTitle;
	}

	public DetailsFunctionBottomBottom getFunctionBottomBottom()
	{
		return functionBottomBottom;
	}

	public DetailsFunctionNavigationAbout getFunctionNavigation()
	{
		return functionNavigation;
	}

	public TextView getmPageTitle()
	{
		return mPageTitle;
	}

	public ShareRoomIdKeyMap getShareRoomIdKeyMap()
	{
		return shareRoomIdKeyMap;
	}

	public void setShareRoomIdKeyMap(ShareRoomIdKeyMap shareRoomIdKeyMap)
	{
		this.shareRoomIdKeyMap = shareRoomIdKeyMap;
	}

	public boolean isShowExtraEntranceIv()
	{
		return isShowExtraEntranceIv;
	}

	public void setShowExtraEntranceIv(boolean isShowExtraEntranceIv)
	{
		this.isShowExtraEntranceIv = isShowExtraEntranceIv;
	}

	public int getHotelStoreType()
	{
		// Example: request params with 0 and an intent with 1 give 1; onDetailsLoaded drops the
		// big operating tip for store type 1.
		if (m_requestParams != null && m_requestParams.getHotelStoreType() != 0)
		{
			return m_requestParams.getHotelStoreType();
		}
		else
		{
			return this.hotelStoreType;
		}
	}

	public ImageView getmHotelExtraEntranceIv()
	{
		return mHotelExtraEntranceIv;
	}

	public HotelLoginModule getHotelLoginModule()
	{
		return hotelLoginModule;
	}

	public VipPopupWindow getVipPopupWindow()
	{
		return vipPopupWindow;
	}

	public DetailsFunctionBottomSheShi getFunctionBottomSheShi()
	{
		return functionBottomSheShi;
	}

	public boolean getHasSave()
	{
		return hasSave;
	}

	public void setHasSave(boolean hasSave)
	{
		this.hasSave = hasSave;
	}

	public int getM_searchType()
	{
		return m_searchType;
	}

	public int getM_highindex()
	{
		return m_highindex;
	}

	public int getM_lowindex()
	{
		return m_lowindex;
	}

	public HotelFilterSortingItem getmCurSortItem()
	{
		return mCurSortItem;
	}

	public boolean isDetailsA()
	{
		return isDetailsA;
	}

	public boolean isDetailsB()
	{
		return isDetailsB;
	}

	// 设施功能区的顶部位置
	public float getSheShiFunctionTop()
	{
		return functionBottomSheShi != null ? functionBottomSheShi.getFunctionTop() : 0;
	}

	public RelativeLayout getSheShiFunctionBack()
	{
		return functionBottomSheShi != null ? functionBottomSheShi.getBackLayout() : null;
	}

	// 设施功能的阴影
	public View getViewKenOfSheShi()
	{
		return functionBottomSheShi != null ? functionBottomSheShi.getShadowView() : null;
	}

	public LinearLayout getBottomDpingFunctionBack()
	{
		return functionBottomDping != null ? functionBottomDping.getCommentLayout() : null;
	}

	// 相似酒店功能
	public LinearLayout getXiangSiFunctionBack()
	{
		// The similar-hotel section exists only where HotelEnvironmentUtils.init is true.
		if (HotelEnvironmentUtils.init(this) && functionBottomRecommandT != null)
		{
			return functionBottomRecommandT.getThisLayoutBack();
		}
		return null;
	}

	public RecyclerView getM_roomList()
	{
		return m_roomList;
	}

	public LinearLayout getLayoutCheckMoreRoomBack()
	{
		return layoutCheckMoreRoomBack;
	}

	public DetailsFunctionBottomAdmissionPolicy getFunctionBottomAdmissionPolicy()
	{
		return functionBottomAdmissionPolicy;
	}

	public DetailsFunctionHeaderName getFunctionHeaderName()
	{
		return functionHeaderName;
	}

	public DetailsFunctionBottomDping getFunctionBottomDping()
	{
		return functionBottomDping;
	}

	public DetailsFunctionBottomWenda getFunctionBottomWenda()
	{
		return functionBottomWenda;
	}

	public DetailsFunctionBottomHour getFunctionBottomHour()
	{
		return functionBottomHour;
	}

	public DetailsFunctionBottomRanking getFunctionBottomRanking()
	{
		return functionBottomRanking;
	}

	public DetailsFunctionBottomFilter getFunctionBottomFilter()
	{
		return functionBottomFilter;
	}

	public void setNaviType(int naviType)
	{
		this.naviType = naviType;
	}

	public void setmShouldScroll(boolean mShouldScroll)
	{
		this.mShouldScroll = mShouldScroll;
	}

	public void countLastTime()
	{

		// Whole seconds since onResume, sent once; the long division already truncates. Example:
		// 4,750 ms gives 4. pageStartTime goes back to 0, so a second call sends nothing.
		long countEndTime = System.currentTimeMillis();
		long temp = pageStartTime;
		if (temp > 0)
		{
			double seconds = Math.floor((countEndTime - temp) / 1000);
			pageStartTime = 0;
			InfoEvent infoEvent = new InfoEvent();
			JSONObject estime = new JSONObject();
			estime.put("time", seconds);
			infoEvent.put("etinf", estime);
			HotelProjecMarktTools.trackEvent(this, "hotelDetailPage", "monitorDuration", infoEvent);
		}
	}

	public void requestProductOfRoomType(RoomTypeInfoV6 rt, int pos, int roomType)
	{
		// Missing order params, room type or position lead to back().
		if (m_submitParams == null || rt == null || pos == -1)
		{
			back();
			return;
		}

		if (!isFirstLoad)
		{
			showLoading();
		}

		RequestOption requestOption = new RequestOption();

		JSONObject param = new JSONObject();
		param.put("hotelId", m_submitParams.HotelId);
		param.put("mRoomId", rt.getmId());
		param.put("highestDiscountId", m_submitParams.highestDiscountId);

		// The request sends roomType 1 only in hour search, but this.roomType still stores the
		// argument as passed.
		if (isSearchHourRoom())
		{
			if (roomType == 1)
			{
				param.put("roomType", 1);
			}
			else
			{
				param.put("roomType", 0);
			}

		}
		else
		{
			param.put("roomType", 0);
		}
		this.roomType = roomType;
		// Dates are sent as yyyy-MM-dd. The member level is added for logged-in users, and GPS
		// only when a location is known.
		param.put("checkInDate", HotelUtils.formatDate("yyyy-MM-dd", m_submitParams.getArriveDate()));
		param.put("checkOutDate", HotelUtils.formatDate("yyyy-MM-dd", m_submitParams.getLeaveDate()));
		if (User.getInstance().isLogin())
		{
			param.put("memberLevel", User.getInstance().getNewMemelevel());
		}
		param.put("SessionId", HotelSearchUtils.searchCity);
		if (BDLocationManager.getInstance().getLatLng() != null)
		{
			JSONObject guestGPS = new JSONObject();
			guestGPS.put("Latitude", BDLocationManager.getInstance().getLatLng().latitude);
			guestGPS.put("Longtitude", BDLocationManager.getInstance().getLatLng().longitude);
			guestGPS.put("LocationType", 2);
			param.put("GuestGPS", guestGPS);
		}

		// Updates lastLoginState so onResume compares against this request.
		lastLoginState = User.getInstance().isLogin();
		param.put("HasOneByOneProduct", false);
		param.put("SearchTraceID", m_submitParams.SearchTraceID);
		param.put("SearchMVT", MVTTools.getAbTestValue("searchMVT"));
		param.put("debug", false);
		param.put("hotelFilterDatas", getSelectedFilterInfo());
		param.put("IsShieldSupplementProduct", HotelUtils.isMvtTestEnabled());
		param.put("isAroundSale", m_submitParams.IsAroundSale);
		param.put("roomTypeImageList_imageSize", "115");
		param.put("ehActivityId", "1110");
		param.put("controlTag", 32832);
		param.put("userPropertyCtripPromotion", HotelUtils.getCustomerAttribute2());
		param.put(AppConstants.searchEntranceIdKey, m_submitParams.getSearchEntranceId());
		param.put(AppConstants.searchActivityIdKey, m_submitParams.getSearchActivityId());
		// Global hotels also send their InterParams.
		if (isGlobalHotel() && m_requestParams != null)
		{
			if (m_requestParams.getInterParams() != null)
			{
				param.put("interParams", m_requestParams.getInterParams());
			}
		}
		requestOption.setJsonParam(param);
		// The position is stored only once the request is fully built, just before it is sent.
		mPosOfToomTypeForRp = pos;
		requestOption.setTag(JSONTASK_GET_PRODUCE_LIST);
		requestHttp(requestOption, HotelAPI.getHotelProductsByRoomTypeV6, StringResponse.class, true,
				m_submitParams.getSearchTraceID(), m_submitParams.getSearchEntranceId(),
				m_submitParams.getSearchActivityId(),
				"HotelDetailsActivityNew");
	}

	private void mvtHourRoomUpForShow(String hotelId)
	{
		// Tracks the hour-room detail view for a non-blank hotel id.
		if (HotelUtils.isNotBlank(hotelId))
		{
			InfoEvent infoEvent = new InfoEvent();
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("mhotelid", hotelId);
			infoEvent.put("etinf", jsonObject);
			HotelProjecMarktTools.trackEvent(HotelDetailsActivityNew.this, "hotelDetailPage", "zhongdian-xiangqing",
					infoEvent);
		}
	}

	/**
	 * 注册广播
	 */
	private void registerReceiver()
	{
		IntentFilter filter = new IntentFilter("getHongBaoForRefreshWithDetails");
		LocalBroadcastManager.getInstance(this).registerReceiver(forRefreshWithHongB, filter);
	}

	/**
	 * 反注册广播
	 */
	private void unRegisterReceiver()
	{
		if (forRefreshWithHongB != null)
		{
			try
			{
				LocalBroadcastManager.getInstance(this).unregisterReceiver(forRefreshWithHongB);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	@Override
	public void acquireLocalTime(long milis, String timeZone)
	{
		// Stores the time-zone name in the fill-in info, so m_submitParams must exist when the
		// service answers.
		m_submitParams.getHotelFillinInfo().timezone = timeZone;
	}

	private void initBottomRefreshView()
	{
		// Replaces whatever the frame holds with a new progress view that starts hidden.
		FrameLayout pbFrame = (FrameLayout) findViewById(R.id.pb_frame);
		pbFrame.removeAllViews();
		bottomRefreshProgressBarItemView = new BottomRefreshProgressBarItemView(this);
		pbFrame.addView(bottomRefreshProgressBarItemView);
		hideBottomRefreshView(true);
	}

	private void hideBottomRefreshView(boolean immediately)
	{
		// Immediate mode stops and hides now. Otherwise a running increment is stopped and
		// bottomRefreshCallBack hides the view when it ends; if the view is not animating, it
		// hides now.
		if (immediately)
		{
			bottomRefreshProgressBarItemView.stopIncrement(bottomRefreshCallBack);//1、立即重置完成回调2、动画消失
			bottomRefreshProgressBarItemView.setVisibility(View.GONE);
		}
		else
		{
			if (bottomRefreshProgressBarItemView.isIncrementMode())
			{
				bottomRefreshProgressBarItemView.stopIncrement(bottomRefreshCallBack);
			}
			else
			{
				bottomRefreshProgressBarItemView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 开启请求报价
	 */
	private void refreshRoomPrice()
	{
		// Starts a polling round: resets the counter, shows the animated bar, and sends the first
		// poll after 100 ms on a Handler bound to the calling thread's looper.
		hideBottomRefreshView(false);
		bottomRefreshProgressBarItemView.startIncrement(bottomRefreshCallBack);
		bottomRefreshProgressBarItemView.setVisibility(View.VISIBLE);
		refreshRoomPriceCount = 0;
		Handler handler = new Handler();
		handler.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				requestRoomPrice();
			}
		}, 100);

	}
    /**
     * 轮询刷新房价，超过次数后隐藏底部刷新提示
     */
    private void requestRoomPrice() {
        // At most three polls per round. Example: count 0 sends reqSequence 2, count 1 sends 3,
        // count 2 sends -1 to mark the last, and at count 3 the bar hides instead. The same value
        // goes to the submit params' inter info.
        if (refreshRoomPriceCount < 3) {//轮询最多3次
            RequestOption hotelParam = new RequestOption();
            if (refreshRoomPriceCount == 2) {
                ((JSONObject) m_refreshParams).put("reqSequence", -1);//轮询结束，结束参数
                if (m_submitParams.getInterInfo() != null)
                m_submitParams.getInterInfo().setReqSequence(-1);
            } else {
                ((JSONObject) m_refreshParams).put("reqSequence", refreshRoomPriceCount + 2);//轮询序号参数
                if (m_submitParams.getInterInfo() != null)
                    m_submitParams.getInterInfo().setReqSequence(refreshRoomPriceCount + 2);
            }
            hotelParam.setJsonParam((JSONObject) m_refreshParams);
            // The tag routes the response back as a price refresh result, which is separate from
            // the hotel mapping request.
            hotelParam.setTag(JSONTASK_GETHOTELDETAIL_REFRESH_PRICE);
            requestHttp(hotelParam, HotelAPI.getHotelDetailWithoutProductV6, StringResponse.class, false,
                    m_requestParams.getSearchTraceID(),
                    searchEntranceId,
                    searchActivityId,
                    "HotelDetailsActivity");
            refreshRoomPriceCount++;
        } else {
            hideBottomRefreshView(false);
        }

    }

    private void parseRefreshRoomPrice(JSONObject jsonRes) {
        // Handles a tag 41 poll response on the UI thread with the same derivations as
        // MyAsyncTask: new details, the converted response and groups, rebuilt room group infos,
        // hour lists and hidden room types. Only the recommended-rate header and the room list are
        // redrawn. A price that is still not final, a null parse result or a null response
        // triggers the next poll.
        if (jsonRes != null) {
            HotelDetailsResponseNew hotelDetailsInfo = JSON.parseObject(jsonRes.toJSONString(), HotelDetailsResponseNew.class, DETAILS_PARSER);
            if (hotelDetailsInfo != null) {
                m_hotelDetailsInfo = hotelDetailsInfo;
                m_hotelDetailsInfo.setFlagsToMoreBool();
                hotelDetailsResponse = HotelUtilsDetailsTrans.toDetailsResponse(m_hotelDetailsInfo);
                roomGroups = HotelUtilsDetailsTrans.toRoomGroups(m_hotelDetailsInfo);

                //重新绑定房型
                setRoomGroupInfos(m_hotelDetailsInfo.getRoomTypes(), m_hotelDetailsInfo.getEmptyRoom());
                if (isSearchHourRoom()){
                    HotelUtilsDetailsTrans.bindHourRoomTypes(m_hotelDetailsInfo.getHourRoomTypes(),getRoomGroupInfos());

                    if ((m_hotelDetailsInfo.getProducts() != null
                            && m_hotelDetailsInfo.getProducts().size() >= 1)) {//产品不为空

                    }else if (m_hotelDetailsInfo.getPreProducts() != null
                            && m_hotelDetailsInfo.getPreProducts().size() > 0){
                        HotelProductInfoV6 product = m_hotelDetailsInfo.getPreProducts().get(0);
                        RoomGroupInfo info = HotelProductHelper.findRoomGroupByMroomId(roomGroupInfos,HotelProductHelper.getMroomId(product));
                        product.setRoomGroupInfo(info);
                        if (listProductWithHour!=null){
                            listProductWithHour.clear();
                            listProductWithHour.add(product);
                        }
                    }else {
                        if (listRoomWithHour!=null){
                            listRoomWithHour.clear();
                            if (!(m_hotelDetailsInfo.getRoomTypes() == null
                                    || m_hotelDetailsInfo.getRoomTypes().size() < 1)) {//全日房不为空
                                listRoomWithHour.add(m_hotelDetailsInfo.getRoomTypes().get(0));
                            }
                        }
                    }
                }
                m_hotelDetailsInfo.setPrePosition(false);

                // The hidden-room list is replaced only for identify-sign hotels with room types.
                if (m_hotelDetailsInfo != null
                        && m_hotelDetailsInfo.isIdentifySign()
                        && m_hotelDetailsInfo.getRoomTypes() != null
                        && m_hotelDetailsInfo.getRoomTypes().size() > 0) {
                    listUnVisibleRoomTypes = new ArrayList<RoomTypeInfoV6>();
                    for (int i = 0; i < m_hotelDetailsInfo.getRoomTypes().size(); i++) {
                        RoomTypeInfoV6 info = m_hotelDetailsInfo.getRoomTypes().get(i);
                        if (info == null)
                            continue;
                        if (info != null && !info.isVisible()) listUnVisibleRoomTypes.add(info);
                    }
                }
                boolean notFinalPrice = hotelDetailsInfo.notFinalPrice;
                if (functionHeaderRecommandTitle != null) functionHeaderRecommandTitle.updata(
                        m_hotelDetailsInfo);
                setRoomAdapterData();
                Log.e("sub", "refresh --完成-" + refreshRoomPriceCount);
                if (notFinalPrice) {//不是最终价格，重新轮询
                    requestRoomPrice();
                } else {
                    hideBottomRefreshView(false);
                    refreshRoomPriceCount = 0;
                }
            } else {
                Log.e("sub", "refresh --价格-" + refreshRoomPriceCount);
                requestRoomPrice();
            }
        } else {
            Log.e("sub", "refresh --null-" + refreshRoomPriceCount);
            requestRoomPrice();
        }
    }

    /**
     * 去同程 对应的 hotelmapping
     */
    private void mergeTogetherIdConvertTongchengId() {
        // Asks teHotelMapping for this hotel id with hotelSourcesID 1; the tag 42 response passes
        // the mapped id to addBrowseHistory. Nothing is sent before details exist.
        if (m_hotelDetailsInfo != null) {
            RequestOption hotelParam = new RequestOption();
            hotelParam.setTag(JSONTASK_GETHOTELDETAIL_TEHOTELMAPPING);
            JSONObject jsonRequest = new JSONObject();
            jsonRequest.put("hotelID", m_requestParams.HotelId);
            jsonRequest.put("hotelSourcesID", 1);
            hotelParam.setJsonParam(jsonRequest);
            requestHttp(hotelParam, HotelAPI.teHotelMapping, StringResponse.class, false);
        }
    }


    public void addBrowseHistory(Context context, String hotelid) {
        // Records the hotel with the OtherFramework tracker, passing true when countriesBelong is
        // 1.
        if (null == m_hotelDetailsInfo || TextUtils.isEmpty
                (hotelid)) {
            return;
        }
        OtherFramework otherFramework = new OtherFramework();
        otherFramework.trackItem(m_hotelDetailsInfo.countriesBelong == 1, context, hotelid);
    }

    /**
     * 判断是否是海外项目
     *
     * @return
     */
    @SuppressWarnings("deprecation")
    public boolean isGlobalHotel() {
        return HotelProjecMarktTools.isGlobalProject(this);
    }

    /**
     * 是否为港澳台的境外酒店
     *
     * @return
     */
    public boolean isGat() {
        // True only when details are loaded and countriesBelong is 1.
        return null != m_hotelDetailsInfo && m_hotelDetailsInfo.countriesBelong == 1;
    }

    public void setSkeletonImageUrl(String skeleton_titleImage_url) {
        this.skeleton_titleImage_url = skeleton_titleImage_url;
    }

    public String getSkeletonImageUrl() {
        return skeleton_titleImage_url;
    }

    public CountDownTimerUtils getCountDownTimerUtils() {
        return countDownTimerUtils;
    }

    /**
     * 通过ScanCodeUtils的codeFlag判断是否是精简版
     *
     * @return
     */
    public boolean isLiteApp() {
        // Reads the shared ScanCodeUtils singleton flag, so every page in the process sees the
        // same value.
        return ScanCodeUtils.getInstance().codeFlag;
    }

    /**
     * 获取是否是高星级
     *
     * @return
     */
    public boolean isHighStar() {
        return true;
    }

    public boolean isShowCheckInDateTip() {
        return false;
    }


    /**
     * Parses the detail JSON off the UI thread. Room group infos and the hour lists are rebuilt
     * through runOnUiThread, and the remaining results are stored on the activity in
     * onPostExecute. An exception is logged; if it left detailsInfo null, onDetailsLoaded goes
     * back.
     */
    static class MyAsyncTask extends AsyncTask {
        JSONObject requestJson;
        private WeakReference<Context> contextRef;
        private HotelDetailsResponse detailsResponse;
        private HotelDetailsResponseNew detailsInfo;
        private List<RoomGroup> roomGroupList;
        private List<RoomTypeInfoV6> unVisibleRoomTypes;
        private Context context;

        public MyAsyncTask(final Context context, JSONObject requestJson) {
            contextRef = new WeakReference<>(context);
            this.requestJson = requestJson;
            this.context = context;
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return parseDetails();
        }

        protected Void parseDetails(Void... params) {
            try {
                long s = System.currentTimeMillis();
                detailsInfo = JSON.parseObject(requestJson.toJSONString(), HotelDetailsResponseNew.class, DETAILS_PARSER);
                // Countdowns are refreshed only when a context is present; the flags are then
                // expanded to booleans before conversion.
                if (HotelUtils.isContextNotNull(context)) {
                    HotelUtils.refreshDetailsCountdowns(detailsInfo);
                }
                detailsInfo.setFlagsToMoreBool();
                detailsResponse = HotelUtilsDetailsTrans.toDetailsResponse(detailsInfo);
                roomGroupList = HotelUtilsDetailsTrans.toRoomGroups(detailsInfo);
                // The room group infos and hour lists are handed to the UI thread, which shows and
                // reads them, ahead of the remaining results that onPostExecute hands over.
                final HotelDetailsActivityNew activityNew = (HotelDetailsActivityNew) contextRef.get();
                if (activityNew != null) {
                    activityNew.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            activityNew.setRoomGroupInfos(detailsInfo.getRoomTypes(), detailsInfo.getEmptyRoom());
                            HotelUtilsDetailsTrans.bindHourRoomTypes(detailsInfo.getHourRoomTypes(),activityNew.getRoomGroupInfos());

                            // Hour lists: with products, nothing changes. Otherwise the first
                            // pre-product, linked to its room group, fills listProductWithHour, or
                            // the first room type fills listRoomWithHour, which stays empty when
                            // there are none.
                            if ((detailsInfo.getProducts() != null
                                    && detailsInfo.getProducts().size() >= 1)) {//产品不为空

                            }else if (detailsInfo.getPreProducts() != null
                                    && detailsInfo.getPreProducts().size() > 0){
                                HotelProductInfoV6 product = detailsInfo.getPreProducts().get(0);
                                RoomGroupInfo info = HotelProductHelper.findRoomGroupByMroomId(activityNew.roomGroupInfos,HotelProductHelper.getMroomId(product));
                                product.setRoomGroupInfo(info);
                                if (activityNew.listProductWithHour!=null){
                                    activityNew.listProductWithHour.clear();
                                    activityNew.listProductWithHour.add(product);
                                }
                            }else {
                                if (activityNew.listRoomWithHour!=null){
                                    activityNew.listRoomWithHour.clear();
                                    if (!(detailsInfo.getRoomTypes() == null
                                            || detailsInfo.getRoomTypes().size() < 1)) {//全日房不为空
                                        activityNew.listRoomWithHour.add(detailsInfo.getRoomTypes().get(0));
                                    }
                                }
                            }
                        }
                    });
                }
                detailsInfo.setPrePosition(false);
                // For identify-sign hotels, room types with isVisible false are collected for
                // folding; null entries are skipped.
                if (detailsInfo != null
                        && detailsInfo.isIdentifySign()
                        && detailsInfo.getRoomTypes() != null
                        && detailsInfo.getRoomTypes().size() > 0) {
                    unVisibleRoomTypes = new ArrayList<>();
                    for (int i = 0; i < detailsInfo.getRoomTypes().size(); i++) {
                        RoomTypeInfoV6 info = detailsInfo.getRoomTypes().get(i);
                        if (info == null)
                            continue;
                        if (info != null && !info.isVisible())
                            unVisibleRoomTypes.add(info);
                    }
                }
                // Parse time; onRefresh's timing event reads it later through the static field.
                analysistime = System.currentTimeMillis() - s;

            } catch (Exception e) {
                LogWriter.logError("HotelDetailsActivityNew", "", e);
            }
            return null;
        }

        // 运行在UI线程中，在doInBackground()执行完毕后执行
        @Override
        protected void onPostExecute(Object result) {
            onDetailsLoaded((Void)result);
        }

        /**
         * Runs on the UI thread: stores the parsed results, copies order-form data into the submit
         * params and triggers HANDLER_PROCESS_92. A null activity ends quietly. No details, or an
         * exception while applying them, leads to back().
         */
        protected void onDetailsLoaded(Void result) {
            super.onPostExecute(result);
            final HotelDetailsActivityNew activity = (HotelDetailsActivityNew) contextRef.get();
            if (null != activity) {

                if (detailsInfo != null) {
                    try {
                        if (activity.getHotelStoreType() == 1) {
                            detailsInfo.setBigOperatingTip(null);
                        }
                        activity.m_hotelDetailsInfo = detailsInfo;
                        activity.hotelDetailsResponse = detailsResponse;
                        activity.roomGroups = roomGroupList;
                        activity.listUnVisibleRoomTypes = unVisibleRoomTypes;
                        activity.m_hotelDetailsInfo.setPrePosition(false);

                        activity.refreshviewStarttime = System.currentTimeMillis();

                        if (activity.m_submitParams != null) {
                            activity.m_submitParams.getHotelFillinInfo().interHotelInfo = detailsInfo.interHotelInfo;
                            activity.m_submitParams.getHotelFillinInfo().commonPromotion = detailsInfo.getCommonPromotion();
                            activity.m_submitParams.getHotelFillinInfo().modelInfos = detailsInfo.getModelInfos();
                            activity.m_submitParams.getHotelFillinInfo().limitingCondition = detailsInfo.getLimitingCondition();
                            activity.m_submitParams.getHotelFillinInfo().commonParams = detailsInfo.getCommonKV();
                            activity.m_submitParams.setTraceToken(detailsInfo.getTraceToken());
                            // The logged-out booking button is needed only when there is no login
                            // discount text.
                            if (HotelUtils.isEmptyValue(detailsInfo.getLoginDiscountDes())) {
                                activity.m_submitParams.getHotelFillinInfo().isNeedUnloginBtn = true;
                            } else {
                                activity.m_submitParams.getHotelFillinInfo().isNeedUnloginBtn = false;
                            }

                            activity.m_submitParams.getHotelFillinInfo().orderNewOld = detailsInfo.getOrderNewOld();

                        }

                        if (activity.m_hotelDetailsInfo != null)
                            HotelConstants.flagU = !activity.isGlobalHotel() ? activity.m_hotelDetailsInfo.isUseNewVouchCancelRule() : true;
                        if (detailsInfo != null) {
                            //修改成查询后右上角显示收藏按钮
                            activity.isGotoOnRefresh();
                            activity.gotoSendHongBaoInfoEvent();
                            // The hotel-mapping request is sent on the first load only, where
                            // HotelEnvironmentUtils.init is true and countriesBelong is nonzero.
                            if (HotelEnvironmentUtils.init(activity)
                                    && detailsInfo.countriesBelong != 0){
                                if (!(activity).isFirst)
                                    activity. mergeTogetherIdConvertTongchengId();
                            }
                        } else if (detailsInfo == null) {
                            DialogUtils.showResourceDialogWithListener(activity, -1, R.string.ih_hotelsearch_no_results, new TELongDialogInterface.OnClickListener() {
                                @Override
                                public void onClick(int which) {
                                    if (null != activity) {
                                        activity.back();
                                    }
                                }
                            });
                        }
                        if (activity.m_submitParams != null) {

                            activity.m_submitParams.countriesBelong = detailsInfo.countriesBelong;
                            activity.m_submitParams.getHotelFillinInfo().tcHongBaoList = detailsInfo.tcHongBaoList;

                        }
                        activity.dismissAllDialog();
                    } catch (Exception e) {

                        LogWriter.logMessage(e.toString(), "HotelDetailsActivityNew", 0);

                            e.printStackTrace();
                          Log.e("HotelDetailsActivityNew",e.toString());

                        if (null != activity) {
                            activity.back();
                        }

                    }
                } else if (activity != null) {
                    activity.back();

                }
            }
        }
    }

    /**
     * Parses a tag 91 product response off the UI thread; on success each non-null product expands
     * its flags and gets its list index. onPostExecute forwards the result through
     * HANDLER_PROCESS_96 with no delay. Without loaded details the page goes back.
     */
    static class MyAsyncTaskForProducts extends AsyncTask {
        JSONObject responseJson;
        GetHtRpByRoomTypeV6Resp productsResp;
        private WeakReference<Context> contextRef;

        public MyAsyncTaskForProducts(final Context context, JSONObject responseJson) {
            contextRef = new WeakReference<>(context);
            this.responseJson = responseJson;

        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return parseProducts();
        }

        protected Void parseProducts(Void... params) {
            try {
                if (responseJson != null && !responseJson.getBooleanValue("IsError")) {
                    productsResp = com.alibaba.fastjson.JSON.toJavaObject(responseJson, GetHtRpByRoomTypeV6Resp.class);
                    if (productsResp != null && productsResp.getProducts() != null) {
                        // Example: products [p0, null, p2] leave the null entry as it is and index
                        // p0 as 0 and p2 as 2.
                        for (int i = 0; i < productsResp.getProducts().size(); i++) {
                            if (productsResp.getProducts().get(i) != null) {
                                ((HotelProductInfoV6Rp) productsResp.getProducts().get(i)).parseFlags();
                                ((HotelProductInfoV6Rp) productsResp.getProducts().get(i)).setIndex(i);
                            }
                        }
                    }

                }

            } catch (Exception e) {
                LogWriter.logError("HotelDetailsActivityNew", "", e);
            }
            return null;
        }

        // 运行在UI线程中，在doInBackground()执行完毕后执行
        @Override
        protected void onPostExecute(Object result) {
            onProductsParsed((Void)result);
        }

        protected void onProductsParsed(Void aVoid) {
            super.onPostExecute(aVoid);
            HotelDetailsActivityNew activity = (HotelDetailsActivityNew) contextRef.get();
            if (null != activity) {
                if (null != activity.m_hotelDetailsInfo) {
                    try {
                        // Posting instead of calling directly makes processOfHandlerUpdateRp run
                        // in a later message; once back() has nulled the handler, the message is
                        // dropped.
                        Message msg = Message.obtain();
                        msg.what = HANDLER_PROCESS_96;
                        msg.obj = productsResp;
                        activity.sendMessageDelay(msg, 0);
                        activity.dismissAllDialog();
                    } catch (Exception e) {
                        LogWriter.logMessage(e.toString(), "HotelDetailsActivityNew", 0);
                        if (null != activity) {
                            activity.back();
                        }
                    }
                } else {
                    if (null != activity) {
                        activity.back();
                    }
                }

            }
        }
    }

    /**
     * Builds the red-packet statistics event from the detail products off the UI thread;
     * onPostExecute then marks the event as sent.
     */
    static class MyAsyncTaskInfoEvent extends AsyncTask {
        HotelDetailsResponseNew detailsInfo;
        private WeakReference<Context> contextRef;

        public MyAsyncTaskInfoEvent(final Context context, HotelDetailsResponseNew detailsInfo) {
            contextRef = new WeakReference<>(context);
            this.detailsInfo = detailsInfo;

        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return collectHongBaoStats();
        }

        protected Void collectHongBaoStats(Void... params) {
            if (detailsInfo == null) {
                return null;
            }

            try {
                long s = System.currentTimeMillis();
                // Flags from HongbaoUtils default to false when absent.
                Map<String, Boolean> hongbaoFlags = HongbaoUtils.buildHongbaoFlags(detailsInfo.getProducts());
                boolean canYuFuhasAvailable = false;
                boolean canXianFuhasAvailable = false;
                boolean isYuFuhasHongBao = false;
                boolean isXianFuhasHongBao = false;
                if (null != hongbaoFlags) {
                    if (hongbaoFlags.containsKey("isYuFu")) {
                        canYuFuhasAvailable = hongbaoFlags.get("isYuFu");
                    }
                    if (hongbaoFlags.containsKey("isXianFu")) {
                        canXianFuhasAvailable = hongbaoFlags.get("isXianFu");
                    }
                    if (hongbaoFlags.containsKey("isYuFuHongBao")) {
                        isYuFuhasHongBao = hongbaoFlags.get("isYuFuHongBao");
                    }
                    if (hongbaoFlags.containsKey("isXianFuHongBao")) {
                        isXianFuhasHongBao = hongbaoFlags.get("isXianFuHongBao");
                    }
                }

                // true 表示没有红包
                boolean isHasHongbao = false;
                // Where HotelEnvironmentUtils.init is true the tc red-packet list is checked, else
                // recordList.
                if (HotelEnvironmentUtils.init(contextRef.get())) {
                    isHasHongbao = detailsInfo.tcHongBaoList == null || detailsInfo.tcHongBaoList.size() <= 0;
                } else {
                    isHasHongbao = detailsInfo.recordList == null || detailsInfo.recordList.size() <= 0;
                }

                String sHongBao = "无";
                if (!isHasHongbao) {
                    sHongBao = "有";
                }

                InfoEvent event = new InfoEvent();
                JSONObject et = new JSONObject();
                et.put("houtelid", detailsInfo.getId());
                et.put("hongbao", sHongBao);
                // toprp takes the first label when the prepaid flag is set, else the second.
                // topusability takes the usable label when either payment type has a red packet.
                et.put("toprp", canYuFuhasAvailable ? "预付" : "现付");
                et.put("topusability", (!isYuFuhasHongBao && !isXianFuhasHongBao) ? "不可用" : "可用");

                event.put("etinf", et);
                HotelProjecMarktTools.trackEvent(contextRef.get(), "hotelDetailPage", "hongbaotongji", event);

                long e = System.currentTimeMillis();
            } catch (Exception ex) {
                LogWriter.logMessage(ex.toString(), "HotelDetailsActivityNew", 0);
            }
            return null;
        }

        // 运行在UI线程中，在doInBackground()执行完毕后执行
        @Override
        protected void onPostExecute(Object result) {
            onHongBaoStatsDone((Void)result);
        }

        protected void onHongBaoStatsDone(Void aVoid) {
            super.onPostExecute(aVoid);
            HotelDetailsActivityNew activity = (HotelDetailsActivityNew) contextRef.get();
            if (null != activity) {
                activity.isSendHongBaoInfo = true;
            }
        }
    }
}
