package com.velralio.hotel.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.velralio.android.hotel.R;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionHeaderFilter;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionHeaderImage;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionHeaderName;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionHeaderOperation;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionHeaderUser;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionNavigationAbout;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionSkipAbout;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionTitleAbout;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionUserQuan;
import com.velralio.hotel.adapter.HotelDetailsAdapterV6;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.base.PluginBaseActivity;
import com.velralio.hotel.engine.IHotelTimeZoneService;
import com.velralio.hotel.entity.FilterItemResult;
import com.velralio.hotel.entity.GetHtRpByRoomTypeV6Resp;
import com.velralio.hotel.entity.HotelDetailsResponseNew;
import com.velralio.hotel.entity.HotelInfoRequestParam;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import com.velralio.hotel.entity.HotelProductInfoV6;
import com.velralio.hotel.entity.RoomGroup;
import com.velralio.hotel.entity.RoomGroupInfo;
import com.velralio.hotel.entity.RoomTypeInfoV6;
import com.velralio.hotel.entity.Share.CallPromotionShareListener;
import com.velralio.hotel.performance.statistics.PerformanceManager;
import com.velralio.hotel.performance.statistics.TimeDiffInfo;
import com.velralio.hotel.ui.BottomRefreshProgressBarItemView;
import com.velralio.hotel.utils.ABTUtils;
import com.velralio.hotel.utils.HotelProjecMarktTools;
import com.velralio.hotel.utils.ReflectUtils;
import com.velralio.hotel.utils.StatusBarUtil;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HotelDetailsActivityNew extends BaseVolleyActivity<IResponse<?>>
        implements View.OnClickListener, IHotelTimeZoneService.IAcquireLocalTime {

    public final int HANDLE_ENCOURAGEC_COUPON = 14;
    public final int HANDLE_ENCOURAGEC_COUPON_DELAY = 15;
    private RecyclerView m_roomList;
    private TextView mPageTitle;

    // 传递过来的参数
    private HotelInfoRequestParam m_requestParams;
    private HotelOrderSubmitParam m_submitParams;
    private View m_headerView;
    HotelDetailsAdapterV6 m_detailsAdapterV6;
    private HotelDetailsResponseNew m_hotelDetailsInfo;

    DetailsFunctionHeaderImage functionHeaderImage;
    DetailsFunctionHeaderName functionHeaderName;
    DetailsFunctionHeaderOperation functionHeaderOperation;
    DetailsFunctionHeaderFilter functionHeaderFilter;
    DetailsFunctionHeaderUser functionHeaderUser;
    DetailsFunctionUserQuan functionUserQuan;
    DetailsFunctionTitleAbout functionTitleAbout;
    DetailsFunctionSkipAbout functionSkipAbout;
    DetailsFunctionNavigationAbout functionNavigation;

    BottomRefreshProgressBarItemView bottomRefreshProgressBarItemView;

    private boolean isFromSuround = false; // 是否是从周边的列表中跳转过来

    public List<FilterItemResult> selectedRoomtypeFilterlist = new ArrayList<FilterItemResult>();

    private List<RoomGroup> roomGroups = new ArrayList<RoomGroup>();

    private long oncreatetime = 0l, hotelgetdatatime = 0l,
            refreshviewStarttime = 0l, hotelgetdatastarttime = 0l;

    private boolean isSearchByMyLocation = false;
    private boolean isFromShowRecommend = false;

    /**
     * The condition tests getProducts() for null but getPreProducts() for size; when getProducts()
     * is non-null the size check still runs on getPreProducts().
     */
    private String strPromoteXieChengUnLogin = "";

    private int appLoginTipType = 0;

    private boolean isSendHongBaoInfo = false;
    private boolean isHighStar = false;

    private boolean isClick = false;
    private boolean isZhiwang = false;
    private RoomTypeInfoV6 roomInfoWithBook;
    //Is a query hotel  hour room
    private boolean isSearchHourRoom = false;
    private boolean isShow = false;
    private boolean isFirst = false;
    private boolean isAskedRecommend = false;
    private boolean isAskedHistory = false;

    private boolean hasSave = false;
    private boolean isMVT = false;
    ArrayList<RoomGroupInfo> roomGroupInfos = new ArrayList<RoomGroupInfo>();
    private String if_default = "";
    private LinearLayout layoutCheckMoreRoomBack = null;
    private TextView txtCheckMoreRoom = null;
    private TextView txtCheckMoreRoomShouQi = null;
    private boolean isRoomExpand = true;
    private int countRoom = 0;

    private boolean hasrecordstarttime = false;
    private long refreshviewtime = 0L;


    public boolean isShowExtraEntranceIv = false;

    private long pageStartTime = 0;

    private boolean isDetailsA = false; // 二次展开的方案
    private boolean isDetailsB = false; // 浮层的方案

    private int mPosOfToomTypeForRp = -1;
    private int posOfRoomForbook = -1;
    private boolean isFirstOpenRoom = false;
    private boolean isFirstLoad = true;

    private int roomStyle = 0;
    private int roomType = 0;

    private List<MultiItemEntity> listRoomWithHour = new ArrayList<>();
    private List<HotelProductInfoV6> listProductWithHour = new ArrayList<>();

    private boolean isExpandAllWithHour = true;

    private boolean isGlobal = true; // 标记是国际还是国内
    public IHotelTimeZoneService iHotelTimeZoneService;

    private boolean hasRecordPeformance = false;
    private boolean isDetailApiFinish = false;
    private boolean isList2DetailTransFinish = true;
    private boolean isRecordPerformanceMvt = true;

    // 酒店详情滚动信息
    boolean mShouldScroll = false;
    private int naviType = 0;
    int mToPosition = 0;

    /**
     * toString joins the ids with commas and no spaces, e.g. ["12","34"] gives "12,34"; an empty
     * list gives "".
     */
    List<String> HistoryhotelIdList = new ArrayList<String>() {
        private static final long serialVersionUID = 1L;

        public String toString() {
            Iterator<String> it = iterator();
            if (!it.hasNext()) {
                return "";
            }

            StringBuilder sb = new StringBuilder();
            for (; ; ) {
                String str = it.next();
                sb.append(str);
                if (!it.hasNext()) {
                    return sb.toString();
                }
                sb.append(',');
            }
        }
    };
    private Handler performanceHandler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The flag makes page performance be recorded once even if this runnable is posted
            // again; the handler and runnable are passed in so the recorder can reschedule or
            // remove it.
            if (!hasRecordPeformance) {
                hasRecordPeformance = true;
                PerformanceManager.recordPagePerformance(performanceHandler, runnable
                        , HotelDetailsActivityNew.this, "hotelDetailPage");
            }
        }
    };

    static class MyHandler extends Handler {
        WeakReference<HotelDetailsActivityNew> activityReference;

        public MyHandler(HotelDetailsActivityNew activity) {
            activityReference = new WeakReference<>(activity);
        }
    }

    private MyHandler myHandler = new MyHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            // The outer activity is read through the weak reference so a queued message cannot run
            // against a finished or collected page.
            PluginBaseActivity activity = activityReference.get();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                case 14:
                    // Message 14 keeps re-posting itself every 200 ms until the details response
                    // is set, so the coupon is never shown before m_hotelDetailsInfo exists.
                    if (m_hotelDetailsInfo == null) {
                        // 详情数据未返回，稍后重试
                        Message retryMessage = new Message();
                        retryMessage.what = 14;
                        myHandler.sendMessageDelayed(retryMessage, 200L);
                    } else if ((m_hotelDetailsInfo.getEnHanceType() != 1 || !isShowExtraEntranceIv)
                            && functionUserQuan != null) {
                        functionUserQuan.showEncourageCoupon();
                    }
                    break;
                case 15:
                    // Unlike message 14, message 15 does not retry: if details are still null the
                    // coupon is simply skipped.
                    if (m_hotelDetailsInfo != null && !isShowExtraEntranceIv && functionUserQuan != null) {
                        functionUserQuan.showEncourageCoupon();
                    }
                    break;
                case 87:
                    if (functionSkipAbout != null) {
                        functionSkipAbout.showDelayedPopup();
                    }
                    break;
                case 88:
                case 89:
                    break;
                case 91:
                    // The flag is cleared before scrolling so a repeated message 91 does not
                    // navigate twice.
                    if (mShouldScroll) {
                        mShouldScroll = false;
                        if (naviType == 0) {
                            if (functionNavigation != null) {
                                functionNavigation.navigateToRooms();
                            }
                        } else if (naviType == 2) {
                            if (functionNavigation != null) {
                                functionNavigation.navigateToComments();
                            }
                        } else if (naviType == 4) {
                            if (functionNavigation != null) {
                                functionNavigation.navigateToFacilities();
                            }
                        } else if (naviType == 3) {
                            if (functionNavigation != null) {
                                functionNavigation.navigateToPolicies();
                            }
                        } else if (naviType == 5) {
                            if (functionNavigation != null) {
                                functionNavigation.navigateToSurroundings();
                            }
                        } else if (naviType == 6) {
                            if (functionNavigation != null) {
                                int position = msg.arg1;
                                // Navigation to an explicit position ignores position 0 and
                                // negatives.
                                if (position > 0) {
                                    functionNavigation.navigateToPosition(position);
                                }
                            }
                        } else if (naviType == 7) {
                            if (functionNavigation != null) {
                                functionNavigation.navigateToRecommend();
                            }
                        } else if (naviType == 8 && functionNavigation != null) {
                            functionNavigation.navigateToQuestions();
                        }
                    }
                    break;
                case 92:
                    // The late function modules are built only once, on the first details
                    // response; later refreshes reuse them.
                    if (functionHeaderFilter == null) {
                        initAfter();
                    }
                    onRefresh();
                    // The flag is set before the skeleton is hidden so that hideSkeleton sees the
                    // details call as finished.
                    isDetailApiFinish = true;
                    hideSkeleton();
                    break;
                case 93:
                    if (functionHeaderImage != null) {
                        functionHeaderImage.setGoHotelPhoto(true);
                        functionHeaderImage.setToutouRestore();
                    }
                    break;
                case 94:
                    if (m_detailsAdapterV6 != null && roomInfoWithBook != null
                            && roomInfoWithBook.getProducts() != null
                            && !roomInfoWithBook.isExpanded()) {
                        m_detailsAdapterV6.expandRoom(posOfRoomForbook);
                    }
                    break;
                case 95:
                    if (m_detailsAdapterV6 != null && (isDetailsA || isDetailsB)
                            && m_hotelDetailsInfo != null
                            && (m_hotelDetailsInfo.getProducts() == null
                            || m_hotelDetailsInfo.getPreProducts().size() <= 0)) {
                        isFirstOpenRoom = true;
                        m_detailsAdapterV6.expandRoom(1);
                    }
                    // fall through
                case 96:
                    if (msg.obj != null && msg.obj instanceof GetHtRpByRoomTypeV6Resp) {
                        processOfHandlerUpdateRp((GetHtRpByRoomTypeV6Resp) msg.obj);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private BroadcastReceiver forRefreshWithHongB = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (functionHeaderUser != null) {
                functionHeaderUser.refreshUserInfo(true);
            }
            // A coupon broadcast refreshes user info first and then reloads products.
            productRequest(true);
        }
    };

    BottomRefreshProgressBarItemView.EndListenerCallBack bottomRefreshCallBack =
            new BottomRefreshProgressBarItemView.EndListenerCallBack() {
                @Override
                public void endCallBack(BottomRefreshProgressBarItemView view) {
                    // Once the bottom loading view finishes its end animation it is removed from
                    // layout.
                    bottomRefreshProgressBarItemView.setVisibility(View.GONE);
                }
            };

    /**
     * Volatile so counter updates made off the main thread are seen by the UI thread.
     */
    private volatile int refreshRoomPriceCount = 0;

    @Override
    public void onCreate(Bundle bundle) {
        // The load start is marked before super.onCreate so the base class setup is included in
        // the measured time.
        TimeDiffInfo.markPageLoadStart();
        long onStartToOnCreateTime = System.currentTimeMillis();
        super.onCreate(bundle);
        // Cleared here so the list page does not keep blocking its refresh while details are open.
        NewHotelListActivity.isNeedInterceptRefresh = false;
        initData();
        // oncreatetime covers super.onCreate plus initData, measured in milliseconds.
        oncreatetime = System.currentTimeMillis() - onStartToOnCreateTime;
        registerReceiver();
        finishScanCodeActivity();
    }

    /**
     * When launched with "codeflag", every running activity whose component name contains
     * "WebViewActivity" is finished, found by reflecting into the activity thread's record map.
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
                    // Each record is handled in its own try so one unreadable record does not stop
                    // the rest from being checked.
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

    @Override
    protected void initLocalData(Bundle savedInstanceState) {
        super.initLocalData(savedInstanceState);
        boolean isGlobal = getIntent().getBooleanExtra("isGlobal", false);
        boolean isGat = getIntent().getBooleanExtra("isGat", false);
        // Either the global or the Gat extra marks the page as non-domestic; both default to false
        // when absent.
        this.isGlobal = isGlobal || isGat;

        HotelProjecMarktTools.setProjectMark(this, this.isGlobal);
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        setContentView(R.layout.ih_activity_hotel_details_new);
        // The full-screen status bar is set up right after setContentView so the header is laid
        // out under the translucent bar.
        initFullScreen();
        initViewPre();
    }

    private void initViewPre() {
        m_roomList = (RecyclerView) findViewById(R.id.hotel_detail_rooms_list);
        m_headerView = getListHeader();

        ArrayList<MultiItemEntity> mListMultiItem = new ArrayList<>();
        // The adapter is created before the details response arrives, so m_hotelDetailsInfo is
        // null here and the list starts empty.
        m_detailsAdapterV6 = new HotelDetailsAdapterV6(this, isGlobalHotel(), m_hotelDetailsInfo, mListMultiItem, m_submitParams);

        isDetailsA = ABTUtils.isAbEnabledFor(this, isGlobalHotel(), isLiteApp());
        isDetailsB = ABTUtils.isAbFlagCFor(this, isGlobalHotel(), isLiteApp());

        // Global hotels always use the second-expand room layout, whatever the A/B result.
        if (isGlobalHotel()) {
            isDetailsA = true;
        }
        m_detailsAdapterV6.setRoomFoldable(isDetailsA);
        m_detailsAdapterV6.setRoomPopEnabled(isDetailsB);

        // Global hotels never show the room subtitle; domestic ones follow the A/B switch.
        if (isGlobalHotel()) {
            m_detailsAdapterV6.setShowSubtitle(false);
        } else {
            m_detailsAdapterV6.setShowSubtitle(ABTUtils.isAbEnabled(this));
        }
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
        // The shared header's back button is hidden on this page.
        backBt.setVisibility(View.GONE);
        setHighStar(true);

        initFunctionBefore();
        // 底部的loadingview
        initBottomRefreshView();
    }

    private void requestHttpTimeZone() {
        if (iHotelTimeZoneService == null) {
            iHotelTimeZoneService = new IHotelTimeZoneService(this);
        }

        // Without request params no time-zone lookup is started, though the service is still
        // created.
        if (m_requestParams == null) {
            return;
        }

        iHotelTimeZoneService.start(this, m_requestParams.CityID);
    }

    /**
     * Each header module is created only when null, so calling this again does not rebuild or
     * re-bind them; the user and coupon modules get no initUI or initListener here.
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

    @Override
    public void initFullScreen() {
        StatusBarUtil.setFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);
        // When dark status bar text cannot be applied, a translucent dark bar is used instead so
        // white text stays readable.
        if (!StatusBarUtil.setDarkStatusBarText(this, true)) {
            // 半透明黑色 0x55000000
            StatusBarUtil.setStatusBarColor(this, 1426063360);
        }
    }

}
