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

public class NewHotelListActivity extends BaseVolleyActivity<IResponse<?>>
        implements AdapterView.OnItemClickListener, HotelFastFilterAdapter.OnHotelFastFilterItemClickListener,
        HotelListHotFilterAdapter.OnHotelListHotFilterItemClickListener, ListAssociateInfoRecyAdapter.OnAssociateItemClickListener,
        IHotelTimeZoneService.IAcquireLocalTime, HotelListAreaFragment.OnHotelAreaSelectedListener,
        HotelListFilterFragment.OnHotelBrandFilterSelectedListener, HotelListSortFragment.OnHotelSortSelectedListener,
        HotelGetRedPackageWindow.HotelGetRedPackageListener, HotelRangeSeekBar.IChangePriceStar, ElongPermissions.PermissionCallbacks {
    public static final String TAG = "NewHotelListActivity";
    private ViewGroup layoutHongBao;
    HotelModuleRedPackageCommon moduleHongBao;
    private Boolean isShowNewCustomerHongbao = false;
    private TextView new_coustomer_text1;
    private TextView new_coustomer_text2;
    private ImageView new_coustomer_btn_close;
    GetTCRedPackageInfoResp redPackageInfo;
    /**
     * Five status code strings. Their meaning is fixed by whichever code indexes this array.
     */
    private static final String[] STAT_CODE_VALUES = {
            "-1", "12", "3", "4", "5"};
    /**
     * HANDLE_ENCOURAGEC_COUPON_DELAY has the same value, 4, as MESSAGE_SHOW_HOTEL_RECOMMEND_POP.
     * They stay apart only because each is handled by a different Handler.
     */
    public final int HANDLE_ENCOURAGEC_COUPON = 3;
    public final int HANDLE_ENCOURAGEC_COUPON_DELAY = 4;
    /**
     * This list is static as well, so its contents outlive a single activity instance.
     */
    public static List<FilterItemResult> unMatchedAreaInfo = new ArrayList<>();
    private static final int JSONTASK_GET_ADS_FORM_ONECITY = 1;
    private static final int JSONTASK_HOTELLISTV4 = 2;
    private static final int JSONTASK_GETLOGINGIFTLIST = 10;
    private static final int JSONTASK_GETVIP = 11;
    private static final int JSONTASK_GET_T_RED_PACKAGE = 34;
    private static final int JSONTASK_GET_ENCOURAGE_COUPON_POP = 32;
    private int redPacketTypeId = -1;
    private final int MESSAGE_SHOW_HOTEL_RECOMMEND_POP = 4;
    /**
     * The start position begins at -10, a negative value that no list position can match.
     */
    private int m_refreshStartPosition = -10;
    boolean isLastRow = false;
    boolean isRefresing = false;
    private boolean m_isHangKongOrMacao = false;
    /**
     * 定位中文城市名称
     **/
    private String cityNameLocation = "";
    private String cityNameLocationId = "";
    private Boolean isShowLoading = true;
    private HotelSearchParam mSearchParam = null;
    private boolean isSearchByMyLocation = false;
    public static final int ACTIVITY_ENCOURAGE_COUPON_POP = 11;
    public boolean isShowExtraEntranceIv = false;
    private boolean isZhiwang = false;
    private List<FilterItemResult> goodsFastFilter;
    private AnimationLayout animation_layout;

    private int lvindex;
    private int currentHotelFilterShowIndex = -1;
    private HotelFilterSortingItem mCurSortItem = null;
    private FilterItemResult itemResult = null;
    private RelativeLayout layoutHeadSearchBack = null;
    private TextView new_coustomer_login;
    /**
     * 是否需要显示新客提示
     **/
    private boolean isCanShowNewCousTomer = true;
    private boolean isShowAdv = false;
    ImageView advDiscount = null;
    private int appLoginTipType = 0;
    private String strPromoteXieChengUnLogin = "";
    private boolean isShowFirstItem = false;
    private boolean isColse = false;
    private List<Boolean> fastFilterSec = new ArrayList<>();
    private ListCityAdvInfo hotelListAdv;
    /**
     * Bottom offsets for the map button, one for when the card is shown and one for when it is
     * hidden.
     */
    private int mapButtonCardDisplayBottom = 153;
    private int mapButtonCardHideBottom = 20;
    public static final int LIST_FEW_COUNT = 3;
    private View loading_footer, notResult_footer;
    private TextView tv_stay;
    private TextView tv_leave;
    private LinearLayout hotellist_datelayout;
    private TextView hotel_specialoffer_checkout;
    private TextView hotel_specialoffer_checkin;
    private VipPopupWindow vipPopupWindow;
    private RelativeLayout new_customer_hongbao;

    private PriceStartObj priceStartObj;
    /**
     * 是否首次加载
     **/
    private boolean isFirstLoad = true;
    private IHotelTimeZoneService iHotelTimeZoneService;
    private HotelFastFilterAdapter mHotelFastFilterAdapter;
    private FrameLayout mFastFilterLayout;
    private HotelStarPriceFragment mHotelStarPriceFragment;
    private RecyclerView mFastFilterRecyclerView;
    private List<IHotelFastFilter> mHotelFastFilterToolData;
    private View desCorrectView;
    private RelativeLayout rl_main;
    private AsyncRefreshHotelListManager asyncRefreshHotelListManager;
    private ImageView iv_hotel_login_bottom;
    private HotelLoginModule hotelLoginModule;
    private HotelOperationModule hotelOperationModule;
    private FilterItemResult businessOrLeisureFilter;
    private boolean isBusinessOrLeisureSelected;
    private boolean isNeedRecordFastFilterShowInfoEvent;
    private TextView currentCityName;
    private RelativeLayout currentCityChangeLayout;
    private ImageView currentCityChangeClose;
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

    private boolean isShow = false;
    /**
     * This flag is static, so it is shared by every instance of this activity. The broadcast
     * receiver above resets it to false.
     */
    public static boolean isNeedInterceptRefresh = false;

    private TextView tv_city_select;
    private ListView mListView;

    private PriceRangeInfoListResponse priceRangeInfoListResponse;
    private List<FilterItemResult> showItemList;
    private ImageView hotel_fivediscount_close;
    private HotelListAdapter m_baseAdapter;
    private ImageView mClearHotelKeywordIv;
    private FrameLayout mHotelFilterLayout;
    private EditText mHotelKeywordTv;
    private ViewStub mHotelFilterViewStub;
    private ImageView mHotelExtraEntranceIv;
    private ImageView mHotelListCityBG;
    private RelativeLayout mHotelsV;
    private View mHotelListCityBGZhanWei;
    private FrameLayout mMapV;
    private TextView mHotelLocationTv;
    private ImageView mHotelLocationRdIv;
    private LinearLayout mhotelLocationLayout;
    private LinearLayout mDestinationErrorHeaderLayout;
    private MaxHeightListView mDestinationCorrectListV;
    private TextView mDestinationErrorTipV;
    private DestinationCorrectInfoAdapter mDestinationCorrectHeaderAdapter;
    private HotelPromotionControl mHotelPromotionControl;
    private HotelFastFilterSecondControl hotelFastFilterSecondControl;
    private HotelFastFilterThirdControl hotelFastFilterThirdControl;
    /**
     * The price range index defaults to the full span: low at 0 and high at the constant default.
     */
    private int m_highindex = HotelConstants.DEFAULT_HIGH_INDEX;
    private int m_lowindex = 0;
    private HotelListAreaFragment mHotelAreaFragment;
    private HotelListFilterFragment mHotelbrandFragment;
    /**
     * 标记当前activity是在前台还是在后台
     **/
    private boolean isCurrentRunningForeground = true;
    /**
     * Receiving this broadcast drops the cached hotels, requests the list again together with red
     * packets, and clears the static interception flag.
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
    private View listHeaderView;
    private TextView hotel_list_activity_float_slide_label;
    private List<Object> objFilterList;
    /**
     * 头部无结果界面
     **/
    private RelativeLayout mNoResultHeaderView;
    private ImageView returnTop;
    private RelativeLayout hotel_list_content;
    private List<FilterItemResult> filterListNew;

    private int main_color;
    private List<FilterItemResult> leftInfos;
    private HotelListAssociateInfoModule associateInfoModule;
    private boolean isGlobal;
    private String searchActivityId;
    public String searchEntranceId;
    private boolean isClickMePosition;
    private HotelListSkeleton2 hotelListSkeleton;
    private PriceRangeData mPriceRangeData;
    private static final int JSONTASK_GET_EQUITY_TIPS = 90;
    private HotelListSortFragment mSortFragment;

    private int tempH;
    private int mStartY;
    private List<FilterItemResult> searchRangeFilterList;
    private boolean canShowSearchRange = false;
    private boolean mapSearchClick;
    private int textNormalColor;

    private static final int JSONTASK_GET_PROMOTE_XIECHENG_UNLOGIN = 37;
    private boolean districtFilterSelected = false;
    private boolean lastLoginState = false;
    private boolean isGat;
    private int preferenceType;
    private boolean notShowXinKeTag;
    private boolean isHeaderHide;
    private boolean isShowHongBao;
    private HotelListBookedView listBookedView;
    private CouponPopupResp encouragePopupResp;
    private String traceToken;
    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener;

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
            // Only message codes 3, 4, 0 and 1 do anything here; any other code just falls through
            // to the default Handler behaviour.
            switch (msg.what) {
                // The delayed variant gives up instead of retrying: with no list response yet, or
                // with the extra entrance icon showing, no popup appears.
                case HANDLE_ENCOURAGEC_COUPON_DELAY:
                    if (newResult != null && !isShowExtraEntranceIv) {
                        showEncourageCouponPop();
                    }
                    break;
                // While newResult is still null, this message reposts itself every 200 ms until a
                // list response arrives, so the coupon popup is never shown before the list data
                // exists.
                case HANDLE_ENCOURAGEC_COUPON:
                    if (newResult == null) {
                        Message message = new Message();
                        message.what = HANDLE_ENCOURAGEC_COUPON;
                        transJsonHandler.sendMessageDelayed(message, 200);
                    } else {
                        // The popup is skipped only when the tip type is 1 and the extra entrance
                        // icon is showing; any other tip type shows it regardless of the icon.
                        if (newResult.getEnHanceCouponTipType() != 1 || !isShowExtraEntranceIv) {
                            showEncourageCouponPop();
                        }
                    }
                    break;
                case 0:
                    // The skeleton is swapped for the real content once, on the first refresh;
                    // nulling it stops later refreshes from calling showNormalContent again.
                    if (isFirstLoad && hotelListSkeleton != null) {
                        isFirstLoad = false;
                        hotelListSkeleton.showNormalContent();
                        hotelListSkeleton = null;
                    }
                    // Messages can still arrive after the activity is gone, so UI work is guarded
                    // by isAlive(); removing the loading footer in case 1 runs either way.
                    if (isAlive()) {
                        onRefresh();
                    }
                    break;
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
     * This callback returns false, so the Handler still runs its own handleMessage after the popup
     * logic.
     */
    private Handler nearbyViewHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_SHOW_HOTEL_RECOMMEND_POP:
                    // The recommend popup is shown only if it has been created and the activity is
                    // still alive when the delayed message arrives.
                    if (recommendPop != null && isAlive()) {
                        recommendPop.showPopup();
                    }
                    break;
            }
            return false;
        }
    });
    private HotelKeyword mKeyWordInfo = null;
    private Boolean bNeedShowLocation = false;
    private HotelListRecommendPop recommendPop = null;
    private final int RP_LOCATION = 1;
    private final int RP_LOCATION_MAP = 2;
    private TalentRecommend talentRecommendSimple;

    /**
     * Pages in the next batch of hotels. It returns early when hasMoreItems() is false, so extra
     * scroll triggers after the last page send no request.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (!hasMoreItems()) {
                return;
            }
            if (loading_footer != null) {
                loading_footer.setVisibility(View.VISIBLE);
            }
            // The next page carries the trace token of the previous response, so it assumes a
            // search response has already been received.
            mSearchParam.traceToken = mSearchResponse.getTraceToken();
            // The search parameters are converted to JSON fresh for each page, so changes made to
            // mSearchParam since the last page are picked up.
            m_refreshParams = JSON.toJSON(mSearchParam);
            ((JSONObject) m_refreshParams).a("searchMVT", MVTTools.getAbTestValue("searchMVT"));
            preRefresh(m_refreshParams);
            RequestOption option = new RequestOption();
            option.setJsonParam((JSONObject) m_refreshParams);
            option.setTag(JSONTASK_HOTELLISTV4);

            // Only the boolean argument differs between the two calls; it depends on whether the
            // activity is in the foreground (front).
            if (front) {
                requestHttp(option, HotelAPI.hotelListV4, StringResponse.class, false, mSearchParam.getSearchTraceID(), searchEntranceId, searchActivityId, "NewHotelListActivity");
            } else {
                requestHttp(option, HotelAPI.hotelListV4, StringResponse.class, true, mSearchParam.getSearchTraceID(), searchEntranceId, searchActivityId, "NewHotelListActivity");
            }

            // isLastRow is cleared right after the request goes out, so the next scroll to the
            // bottom can trigger another page.
            isLastRow = false;
            isShowCurrentCityChange = false;
            // The entrance and activity ids are filled from the shared trace source only when none
            // are set yet, and they are copied into mSearchParam. They take effect from the
            // following request, not the one just sent.
            if (StringUtils.isEmpty(searchEntranceId)) {
                searchEntranceId = HotelSearchTraceIDConnected.getIdWithOtherLianJie.getStrEntraceId();
                searchActivityId = HotelSearchTraceIDConnected.getIdWithOtherLianJie.getStrActivityId();
                mSearchParam.setSearchEntranceId(searchEntranceId);
                mSearchParam.setSearchActivityId(searchActivityId);
            }
        }

    };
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
     * Fades out the floating slide label and hides it when the fade ends. The earlier animation is
     * cleared first so the fade-out always starts from the beginning.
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

    private List<HotelSearchChildDataInfo> mAreaInfos;

    private HotelListResponse newResult;
    public boolean front = true;
    private HotelListResponse mSearchResponse;


    public NewHotelListActivity() {
    }


    /**
     * The local time zone defaults to "8" until a time is acquired.
     */
    private String mLocalTimeZone = "8";

    private boolean hasRecordPeformance = false;
    private boolean isNeedRefreshMap = false;
    private String mapSearchRangeType = "";
    private String mapSearchRangePopTitle = "";
    private boolean isRecordPerformanceMvt = true;

    private Handler performanceHandler = new Handler();

    // 列表页性能数据只记录一次
    private Runnable runnable = new Runnable() {

        @Override
        public void run() {
            if (!hasRecordPeformance) {
                hasRecordPeformance = true;
                PerformanceManager.stopMonitoring(performanceHandler, runnable, NewHotelListActivity.this, "hotelListPage");
            }

        }
    };

    boolean isAlreadyShowNoResultTips = false;
}
