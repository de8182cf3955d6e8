package com.velralio.hotel.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.velralio.android.hotel.R;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.hotel.activity.hotellist.HotelListMvtModule;
import com.velralio.hotel.adapter.HotelFastFilterAdapter;
import com.velralio.hotel.adapter.HotelListHotFilterAdapter;
import com.velralio.hotel.adapter.ListAssociateInfoRecyAdapter;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.constans.HotelConstants;
import com.velralio.hotel.engine.IHotelTimeZoneService;
import com.velralio.hotel.entity.HotelListResponse;
import com.velralio.hotel.entity.HotelSearchParam;
import com.velralio.hotel.entity.PriceRangeData;
import com.velralio.hotel.fragment.HotelListAreaFragment;
import com.velralio.hotel.fragment.HotelListFilterFragment;
import com.velralio.hotel.fragment.HotelListSortFragment;
import com.velralio.hotel.ui.AnimationLayout;
import com.velralio.hotel.ui.CheckableFlowLayout;
import com.velralio.hotel.ui.HotelGetRedPackageWindow;
import com.velralio.hotel.ui.HotelRangeSeekBar;
import com.velralio.hotel.ui.VipPopupWindow;
import com.velralio.hotel.utils.HotelIhotelTogetherABUtils;
import com.velralio.hotel.utils.HotelSearchUtils;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.hotel.utils.StatusBarUtil;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.permissions.ElongPermissions;

public class NewHotelListActivity extends BaseVolleyActivity<IResponse<?>>
        implements AdapterView.OnItemClickListener, HotelFastFilterAdapter.OnHotelFastFilterItemClickListener,
        HotelListHotFilterAdapter.OnHotelListHotFilterItemClickListener, ListAssociateInfoRecyAdapter.OnAssociateItemClickListener,
        IHotelTimeZoneService.IAcquireLocalTime, HotelListAreaFragment.OnHotelAreaSelectedListener, HotelListFilterFragment.OnHotelBrandFilterSelectedListener,
        HotelListSortFragment.OnHotelSortSelectedListener, HotelGetRedPackageWindow.HotelGetRedPackageListener,
        HotelRangeSeekBar.IChangePriceStar, ElongPermissions.PermissionCallbacks {

    private ListView mListView;
    private boolean isShowFirstItem;
    private AnimationLayout animation_layout;
    private int mStartY;
    private boolean isHeaderHide;
    private EditText mHotelKeywordTv;
    private TextView tv_city_select;  //城市
    private TextView tv_stay;//入住
    private TextView tv_leave;//离店
    // 入住离店日期
    private TextView hotel_specialoffer_checkin;
    private TextView hotel_specialoffer_checkout;
    private ImageView mClearHotelKeywordIv;
    private View listHeaderView;
    private LinearLayout mhotelLocationLayout;
    private TextView mHotelLocationTv;
    private ImageView mHotelLocationRdIv;
    private ImageView iv_hotel_login_bottom;

    private ImageView mHotelExtraEntranceIv;// 额外入口
    private VipPopupWindow vipPopupWindow;

    private int m_refreshStartPosition;
    boolean isLastRow = false;
    private View loading_footer;
    private View notResult_footer;
    boolean isRefresing = false;
    boolean isAlreadyShowNoResultTips;
    private FrameLayout mMapV;

    private RelativeLayout hotel_list_content;

    private LinearLayout hotellist_datelayout;
    private ImageView returnTop;
    private int lvindex;

    private PriceRangeData mPriceRangeData;
    private int m_lowindex;
    private int m_highindex;

    private HotelSearchParam mSearchParam;
    private HotelListResponse mSearchResponse;
    // 是否显示定位栏
    private Boolean bNeedShowLocation;

    private TextView hotel_list_activity_float_slide_label;
    private RelativeLayout rl_main;

    private int main_color;
    private int tempH;   // 头部隐藏时的位移距离
    private RelativeLayout layoutHeadSearchBack;
    private ImageView mHotelListCityBG;
    private View mHotelListCityBGZhanWei;

    private CheckableFlowLayout hotel_list_no_result_tag_folow;
    private TextView hotel_list_noresult_delete_all;
    private TextView hotel_list_noresult_text;

    private RelativeLayout mHotelsV;

    private RelativeLayout mNoResultHeaderView;

    private ViewStub mHotelFilterViewStub;

    private RelativeLayout new_customer_hongbao;
    private boolean isCanShowNewCousTomer;

    private RelativeLayout currentCityChangeLayout;

    private boolean isGlobal;
    private boolean isGat;

    private Boolean isShowNewCustomerHongbao;

    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener;

    private Handler handler;
    public boolean front;
    // 是否显示城市切换
    private boolean isShowCurrentCityChange;

    // 价格区间无效时重置为不限
    private void checkPriceIsAvailable() {
        // Domestic cities use the priceSteps table; global and isGat searches use the extended
        // table, so the upper bound checked must match the table that will be indexed.
        if (!isGlobal && !isGat) {
            // An inverted, empty or out-of-bounds index pair resets to the full range (0 to the
            // max index) and drops the stored range data, so later lookups into the price step
            // arrays stay in bounds.
            if (m_highindex <= m_lowindex || m_lowindex < 0 || m_highindex > HotelConstants.priceStepsMaxIndex) {
                m_lowindex = 0;
                m_highindex = HotelConstants.priceStepsMaxIndex;
                mPriceRangeData = null;
            }
        } else {
            if (m_highindex <= m_lowindex || m_lowindex < 0 || m_highindex > HotelConstants.priceStepsExtendedMaxIndex) {
                m_lowindex = 0;
                m_highindex = HotelConstants.priceStepsExtendedMaxIndex;
                mPriceRangeData = null;
            }
        }
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.ih_new_map_hotel_list);
    }

    public void initView() {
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
                int pendingHeight = 0;
                // bNeedShowLocation and isShowNewCustomerHongbao are boxed Booleans and are
                // unboxed here, so both must be set before the first layout pass.
                if (bNeedShowLocation || mSearchParam.isPinMode)
                {
                    pendingHeight += mhotelLocationLayout.getHeight();
                }
                // Banners count only while visible, so hiding them on scroll shrinks the padding
                // on the next layout pass.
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
        // When dark status bar text cannot be set, a translucent black bar is used so light text
        // stays readable.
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

        if (isGlobal || isGat) {
            // m_lowindex and m_highindex index straight into these arrays, so they must already be
            // within the table chosen by isGlobal/isGat; checkPriceIsAvailable enforces that.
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
                        mStartY = (int) event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Positive means a downward drag; more than 10 pixels down re-shows a
                        // hidden header.
                        int moveTop = (int) event.getY() - mStartY;
                        if (moveTop > 10) {
                            if (isHeaderHide) {
                                // 下拉显示输入框
                                showHeader();
                                showHeaderBanners();
                            }
                        } else {// 上拉隐藏输入框
                            // Touches can arrive before an adapter is set; returning false leaves
                            // the event to the list's own handling.
                            if (mListView == null) {
                                return false;
                            }
                            if (mListView.getAdapter() == null) {
                                return false;
                            }
                            int count = mListView.getAdapter().getCount();
                            // The header hides only after an upward drag at least as long as the
                            // content panel is tall, and only for lists with more than 10 entries,
                            // so short lists never lose the search bar.
                            if (hotel_list_content.getHeight() <= moveTop * -1
                                    && count > 10 && !isHeaderHide) {
                                hideHeader();
                                hideHeaderBanners();
                            }
                        }
                        break;
                }
                // Always false so the ListView still scrolls; this listener only observes the
                // gesture.
                return false;
            }
        });

        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                if (firstVisibleItem == 0) {
                    isShowFirstItem = true;
                } else {
                    isShowFirstItem = false;
                }

                // Marks the list for loading more once the last visible item reaches the end
                // offset by m_refreshStartPosition; the actual request is sent from
                // onScrollStateChanged.
                if (hasMoreItems()) {
                    // totalItemCount is 0 while data is being bound, which would otherwise look
                    // like reaching the bottom.
                    if (totalItemCount > 0) {//过滤掉list绑定数据时的current
                        // 滑动到接近底部时准备加载更多
                        if (firstVisibleItem > 0
                                && (firstVisibleItem + visibleItemCount) >= (m_refreshStartPosition + totalItemCount)) {
                            // isRefresing keeps one load in flight at a time; the footer for no
                            // results is removed so the loading footer shows instead.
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
                    // Set once per result set so the end-of-list state is recorded only the first
                    // time the bottom is reached.
                    isAlreadyShowNoResultTips = true;
                }
                // 返回顶部
                if (10 < firstVisibleItem + visibleItemCount) {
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
                    // The flag is raised before the message is posted so further scroll events
                    // cannot queue a second load.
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
                        // lvindex holds the last visible position when the drag started; moving
                        // down more than one row while idle hides the header.
                        if (lvindex < lastVisiblePosition - 1 && !isHeaderHide) {
                            hideHeader();
                            hideHeaderBanners();
                        }

                        // While idle the extra entrance sticks out 15dp past the right edge; while
                        // dragging it is pushed out to 40dp, tucking it mostly away.
                        if (mHotelExtraEntranceIv.getVisibility() == View.VISIBLE)
                        {
                            ((RelativeLayout.LayoutParams) mHotelExtraEntranceIv.getLayoutParams()).setMargins(0, 0, -HotelUtils.dipToPx(NewHotelListActivity.this, 15.0f), HotelUtils.dipToPx(NewHotelListActivity.this, 210.0f));
                            mHotelExtraEntranceIv.requestLayout();
                        }

                        // Exposure tracking runs only when scrolling stops, covering the rows then
                        // on screen.
                        HotelListMvtModule.trackVisibleItems(NewHotelListActivity.this, mSearchResponse, view.getFirstVisiblePosition(), view.getLastVisiblePosition());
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

        // The header must be added before an adapter is set for it to appear on older Android
        // versions; it carries the padding computed above.
        mListView.addHeaderView(listHeaderView);
        loading_footer = getLayoutInflater().inflate(R.layout.ih_hotel_listview_footer, null);
        mListView.addFooterView(loading_footer);
    }

    /**
     * 显示日历等标签信息
     * **/
    private void showHeaderBanners() {
        // Banners reappear only if their own show flags allow it; the red packet also needs the
        // user to be logged out.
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
        // Each banner is hidden only when its show flag is set; these fields are assumed
        // initialised because no null checks are made here.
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
        isHeaderHide = false;
        // Animates the content panel's top margin from -tempH back to 0; tempH is whatever the
        // last hideHeader measured.
        ValueAnimator var = ObjectAnimator.ofInt(-tempH, 0);
        var.setDuration(100);
        var.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) hotel_list_content.getLayoutParams();

                params.topMargin = (Integer) animation.getAnimatedValue();

                hotel_list_content.requestLayout();
            }
        });
        var.start();
        // The status bar colour follows whether the city background image is showing.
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
        // Offset is the search bar height plus the placeholder height when visible, e.g. 48 + 60 =
        // 108 pixels slides the panel fully up.
        tempH = layoutHeadSearchBack.getHeight() + topTitleHeaderHeight ;
        // Moving topMargin to a negative value slides the header out over 100 ms instead of
        // changing visibility, so the layout below keeps its place.
        ValueAnimator var = ObjectAnimator.ofInt(0, -tempH);
        var.setDuration(100);
        var.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) hotel_list_content.getLayoutParams();
                params.topMargin = (Integer) animation.getAnimatedValue();
                hotel_list_content.requestLayout();
            }
        });
        var.start();
    }

    // 列表显示无房间title
    private void initHotelListNoResultView() {

        // Inflated without a parent; it is attached later as a list header when a search returns
        // nothing.
        mNoResultHeaderView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.ih_hotel_list_no_result_header, null);

        hotel_list_no_result_tag_folow = (CheckableFlowLayout) mNoResultHeaderView.findViewById(R.id.hotel_list_no_result_tag_folow);
        hotel_list_noresult_delete_all = (TextView) mNoResultHeaderView.findViewById(R.id.hotel_list_noresult_delete_all);
        hotel_list_noresult_text = (TextView) mNoResultHeaderView.findViewById(R.id.hotel_list_noresult_text);

    }
}
