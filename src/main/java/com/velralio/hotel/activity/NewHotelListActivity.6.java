package com.velralio.hotel.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.hotel.R;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.hotel.activity.hotellist.HotelListAssociateInfoModule;
import com.velralio.hotel.activity.hotellist.HotelListMvtModule;
import com.velralio.hotel.activity.hotellist.HotelListRequest;
import com.velralio.hotel.adapter.HotelFastFilterAdapter;
import com.velralio.hotel.adapter.HotelListAdapter;
import com.velralio.hotel.adapter.HotelListHotFilterAdapter;
import com.velralio.hotel.adapter.ListAssociateInfoRecyAdapter;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.constans.HotelConstants;
import com.velralio.hotel.engine.AsyncRefreshHotelListManager;
import com.velralio.hotel.engine.IHotelTimeZoneService;
import com.velralio.hotel.entity.BigOperatingTip;
import com.velralio.hotel.entity.BigOperatingTipCacheInfo;
import com.velralio.hotel.entity.HotelListItem;
import com.velralio.hotel.entity.HotelListResponse;
import com.velralio.hotel.entity.HotelSearchParam;
import com.velralio.hotel.entity.ListCityAdvInfo;
import com.velralio.hotel.fragment.HotelListAreaFragment;
import com.velralio.hotel.fragment.HotelListFilterFragment;
import com.velralio.hotel.fragment.HotelListSortFragment;
import com.velralio.hotel.hotelcommon.HotelLoginModule;
import com.velralio.hotel.hotelcommon.HotelModuleRedPackageCommon;
import com.velralio.hotel.hotelcommon.HotelOperationModule;
import com.velralio.hotel.tchotel.redpackage.GetTCRedPackageInfoResp;
import com.velralio.hotel.tchotel.utils.SpUtils;
import com.velralio.hotel.ui.BottomRefreshProgressBarItemView;
import com.velralio.hotel.ui.HotelGetRedPackageWindow;
import com.velralio.hotel.ui.HotelRangeSeekBar;
import com.velralio.hotel.utils.DateTimeUtils;
import com.velralio.hotel.utils.HotelSearchUtils;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.hotel.utils.ListCityAdvInfoCache;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.permissions.ElongPermissions;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class NewHotelListActivity extends BaseVolleyActivity<IResponse<?>> implements
        AdapterView.OnItemClickListener, HotelFastFilterAdapter.OnHotelFastFilterItemClickListener,
        HotelListHotFilterAdapter.OnHotelListHotFilterItemClickListener, ListAssociateInfoRecyAdapter.OnAssociateItemClickListener,
        IHotelTimeZoneService.IAcquireLocalTime, HotelListAreaFragment.OnHotelAreaSelectedListener,
        HotelListFilterFragment.OnHotelBrandFilterSelectedListener, HotelListSortFragment.OnHotelSortSelectedListener,
        HotelGetRedPackageWindow.HotelGetRedPackageListener, HotelRangeSeekBar.IChangePriceStar, ElongPermissions.PermissionCallbacks {

    private TextView hotel_list_activity_float_slide_label;

    /**
     * 页面大运营入口模块
     */
    private HotelOperationModule hotelOperationModule;
    /**
     * 5折房推荐所需数据
     */
    private ListCityAdvInfo hotelListAdv;
    /**
     * 城市切换浮层
     */
    private RelativeLayout currentCityChangeLayout;
    /**
     * listView的headerView
     */
    private View listHeaderView;
    /**
     * 向上滑动时是否隐藏追加在HotelList上的View的标识
     */
    private boolean isHeaderHide;
    private FrameLayout mHotelFilterLayout;
    private boolean isGlobal;
    private boolean isGat;
    /**
     * 搜索参数类
     */
    private HotelSearchParam mSearchParam;

    private HotelListResponse newResult;

    boolean isRefresing;

    /**
     * 是否在当前页面
     */
    public boolean front;
    /**
     * listView的adapter
     */
    private HotelListAdapter m_baseAdapter;

    private HotelListResponse mSearchResponse;
    private HotelListAssociateInfoModule associateInfoModule;

    private String mLocalTimeZone;// 本地查询时获取的拼接TimeZone的字符串

    /**
     * 红包无网络无数据提示 或 使用吊起 只提示一条，不多次显示
     */
    boolean isAlreadyShowNoResultTips;
    /**
     * 是否显示城市换位
     */
    private boolean isShowCurrentCityChange;
    private boolean isShowHongBao;
    /**
     * 红包拆分模块
     */
    HotelModuleRedPackageCommon moduleHongBao;
    private ViewGroup layoutHongBao;
    GetTCRedPackageInfoResp redPackageInfo;

    private ImageView iv_hotel_login_bottom;

    private HotelLoginModule hotelLoginModule;

    /**
     * 刷新地图列表
     */
    private boolean isNeedRefreshMap;
    private boolean isShowAdv;

    // 异步刷新酒店列表
    private AsyncRefreshHotelListManager asyncRefreshHotelListManager;
    private Handler handlerFloatSlideLable;
    BottomRefreshProgressBarItemView bottomRefreshProgressBarItemView;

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

                // When the red-packet banner is visible it takes the place of the operation bar. A
                // type 16 operating tip also re-runs the advertisement check, which resets
                // isShowAdv.
                if (isShowHongBao) {
                    findViewById(R.id.hotel_operation_info).setVisibility(View.GONE);
                    if (mSearchResponse != null && mSearchResponse.getBigOperatingTip() != null && mSearchResponse.getBigOperatingTip().getType() == 16) {
                        processAdvBannerResult();
                    }
                }
                // Runs whether or not the banner is visible, because the banner layout changes the
                // height above the associate info container.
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

    private void initModuleHongBao() {
        if (newResult != null) {
            moduleHongBao = new HotelModuleRedPackageCommon(listHeaderView, this, 0,
                    isGlobal, isGat, newResult.useExclusiveDiscount);
        } else {
            moduleHongBao = new HotelModuleRedPackageCommon(listHeaderView, this, 0,
                    isGlobal, isGat, false);
        }
        moduleHongBao.bindViews(false);
        // Bit 1 of booleanFlag enables the module; when the bit is clear the module keeps its
        // default enabled state.
        if ((mSearchParam.booleanFlag & 1) == 1) {
            moduleHongBao.setEnabled(true);
        }
        moduleHongBao.setClickListener();
        // The module refreshes itself by requesting red packets again with the current search
        // parameters; the reply arrives through processOfGetRedPackage.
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
        // The server date becomes the check-in date and check-out is set to the next day, e.g. a
        // server date of the 5th gives a stay from the 5th to the 6th. The new dates are then
        // saved and the list is requested again.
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
        setCheckInOutData(mSearchParam);
        HotelSearchUtils.saveSearchDates(mSearchParam.CheckInDate, mSearchParam.CheckOutDate);
        productRequest();

    }

    private void processAdvBannerResult() {
        // Reset first so that a missing advertisement, an empty activity id or a cache veto all
        // leave the advertisement hidden.
        isShowAdv = false;
        if (hotelListAdv == null) {
            return;
        }
        ListCityAdvInfoCache cache = new ListCityAdvInfoCache();
        // 活动ID不为空且缓存判断需要展示时才展示
        if (!com.velralio.utils.StringUtils.isEmpty(hotelListAdv.getActivityId())
                && cache.shouldShow(hotelListAdv.getActivityId())) {
            showListAvd(hotelListAdv);
        }
    }

    @Override
    public void onRefresh() {

        // newResult and its HotelList are created when absent, so the later steps can read the
        // list and call getHotelList().isEmpty() without a null check.
        if (newResult == null) {
            newResult = new HotelListResponse();
        }
        if (newResult.HotelList == null) {
            newResult.HotelList = new ArrayList<>();
        }

        // On later loads the new result is merged into the existing response by cloning, and the
        // refreshing flag is cleared; the first load simply adopts newResult as the response.
        if (mSearchResponse != null) {
            cloneSearchResponse();
            isRefresing = false;
        } else {
            mSearchResponse = newResult;
        }

        // With price filtering enabled, talent recommendations from the response are cleared
        // before the list is rendered, so they never show next to a price-filtered list.
        if (HotelConstants.priceFilterEnabled && mSearchResponse != null && mSearchResponse.talentRecommends.size() > 0) {
            mSearchResponse.talentRecommends.clear();
        }

        HotelListMvtModule.reportSearchInfo(this, mSearchResponse, "list_hotellist");

        HotelSearchUtils.markBrowsedHotels(this,
                mSearchResponse.SurroundRecomHotels);
        HotelSearchUtils.markBrowsedHotels(this, mSearchResponse.HotelList);
        refreshListView();
        if (front) {
            isNeedRefreshMap = true;
        }
        {
            // The flag bits from the response replace those in the search parameters;
            // initModuleHongBao later tests bit 1 of this value to enable the red-packet module.
            mSearchParam.booleanFlag = mSearchResponse.booleanFlag;
            if (com.velralio.utils.StringUtils.isNotEmpty(mSearchResponse.SessionId)) {
                HotelSearchUtils.searchCity = mSearchResponse.SessionId;
            }
            // Page index 0 is the first page of a new search; later pages only append items, so
            // the total-count toast, header restore and scroll report run once per search.
            if (mSearchParam.getPageIndex() == 0) {
                // 底部也增加一个bar
                showBottomLoginPhoto();
                if (front) {
                    // The toast sits above the bottom login bar: the bar's layout height plus
                    // 24dp, e.g. a 150px bar at 3x density gives 150 + 72 = 222px.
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
        showSimpleRecommend();

        //刷新顶部已订酒店列表通知模块
        showBookedListInfo();

        //刷新快速选房新模块
        handFastFilterInfos();

        refreshNewCustomerHongbaoView();

        showHotelExtradiscountEntrance();

        showAssociateInfo();

        // The red-packet banner and the five-discount banner show only while this page is in
        // front, and the red-packet banner also needs a logged-in user. Type 16 in the big
        // operating tip hides the five-discount banner even when an advertisement is due.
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

        isAlreadyShowNoResultTips = false;
        {
            if (isShowCurrentCityChange) {
                currentCityChangeLayout.setVisibility(View.VISIBLE);
            } else {
                currentCityChangeLayout.setVisibility(View.GONE);
            }
        }
        if (!mSearchParam.isPinMode) {
            refreshLocationBar();
        }

        showPopMessage(newResult.getMileageImgUrl());

        //底部增加一个异步刷新酒店列表的一段动画
        addAsyncRefreshHotelList();

        // Red packets are requested only for the first page of a search that returned hotels, so
        // paging does not fetch them again.
        if(mSearchParam.getPageIndex() == 0 && !newResult.getHotelList().isEmpty()){
            HotelListRequest.requestRedPackets(this, mSearchParam, isGlobal, isGat);
        }
    }


    /**
     * 初始化底部菊花控件
     */
    private void initBottomRefreshView(){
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
        // A forced hide stops the increment animation and hides the view at once. Otherwise, if
        // the animation is running, it is only stopped and the view stays visible until the end
        // callback fires.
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

    BottomRefreshProgressBarItemView.EndListenerCallBack bottomRefreshCallBack;

    /**
     * 添加异步刷新酒店列表数据
     */
    private void addAsyncRefreshHotelList(){
        // With no hotels on the current response there is nothing to refresh asynchronously.
        if(mSearchResponse == null || mSearchResponse.getHotelList() == null || mSearchResponse.getHotelList().isEmpty()){//第一页没有酒店数据
            return;
        }
        initAsyncRefreshHotelList();
        List<String> asyncHotelIdList = getAsyncRefreshHotelListIds();
        if(asyncHotelIdList != null && asyncHotelIdList.size() > 0 && mSearchParam != null){
            // The bottom progress animation starts only on the first page; later pages just add
            // their ids to the running manager.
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
        // Collects only the hotels on the newest page whose refreshStatus is 1. The result is
        // never null and is empty when there is no data.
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
        if (asyncRefreshHotelListManager == null){
            asyncRefreshHotelListManager = new AsyncRefreshHotelListManager();
        }

        if (mSearchResponse != null && mSearchParam != null){
            asyncRefreshHotelListManager.setSearchCondition(mSearchParam.CheckInDate,mSearchParam.CheckOutDate,mSearchParam.CityID,mSearchResponse.asyncReqStep,
                    mSearchParam.CityName);
        }

        // The callback is replaced on every call. The progress bar is hidden only when the refresh
        // has ended for price type 0; prices are pushed into the adapter on every callback.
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
        if(asyncRefreshHotelListManager != null){
            asyncRefreshHotelListManager.stop();
            // Dropping the manager makes the next page build a new one through
            // initAsyncRefreshHotelList.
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
        if (!isGlobal) {
            return;
        }
        // Converts the 0-based position to a 1-based count; for example, position 9 out of 120
        // hotels shows "10/120".
        lastVisibleItemPosition = lastVisibleItemPosition + 1;
        int totalHotelCount = 0;
        if (mSearchResponse != null) {
            totalHotelCount = mSearchResponse.HotelCount;
        }
        // The label is hidden when there is no count, when the position is past the total, or
        // while the filter layer covers the list.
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
            // Each update restarts a 2-second delayed message, so the label's handler acts only
            // after scrolling has been idle for 2 seconds.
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

    private void sendFloatSlideLabelStopMsg() {
        clearFloatSlideLabelMsg();
        // handlerFloatSlideLable must not be null here; clearFloatSlideLabelMsg checks for null
        // but this line does not.
        Message msg = handlerFloatSlideLable.obtainMessage();
        handlerFloatSlideLable.sendMessageDelayed(msg, 2000);
    }

    private void showBottomLoginPhoto() {
        if (newResult != null) {
            if (hotelLoginModule == null) {
                hotelLoginModule = new HotelLoginModule(this, 0);
                // Request codes 30 and 31 are shared with the operation module's login parameters,
                // so both login entries return through the same result codes.
                hotelLoginModule.setRequestCodes(30, 31);
            }
            hotelLoginModule.showBanner(newResult.getPromoteLoginBannerList(), front);
        }
    }

    /**
     * 设置运营位bar
     */
    private void setOperationBar() {
        if (isShowHongBao) {
            findViewById(R.id.hotel_operation_info).setVisibility(View.GONE);
            return;
        }
        if (mSearchResponse != null && listHeaderView != null) {
            BigOperatingTip bigOperatingTip = mSearchResponse.getBigOperatingTip();
            if (bigOperatingTip != null) {
                //大运营位入口
                int type = bigOperatingTip.getType();
                // The operation module is built once, and its show cache is recorded only when it
                // is first built; later refreshes only update the tip and do not count another
                // showing.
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
                    hotelOperationModule.setLoginParams(30, 31);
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
     * With a null argument the tip comes from mSearchResponse, which must then be non-null.
     * Records a showing of the tip in the local cache and writes the whole list back.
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
                // An existing entry with the same activity id has its show count increased by one.
                // When the tip asks for a cache-time update, the count is set back to 1 and the
                // time is renewed. New ids are appended with a count of 1.
                for (BigOperatingTipCacheInfo tCacheInfo : listLocalCacheIds) {
                    if (tCacheInfo != null && !HotelUtils.isEmptyValue((Object) tCacheInfo.getActivityId())) {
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
            // The whole list is saved as JSON under one key each time, replacing the previous
            // value.
            SpUtils.putString("BigOperatingTipCacheInfo", JSON.toJSONString(listLocalCacheIds));
        }
    }

    public class operationClickEventInterfeace implements HotelOperationModule.OperationClickEventInterfeace {

        @Override
        public void onOperationClickEvent(int clickFlag) {
            // Only click flags 1 and 5 open the VIP equity popup; other flags are ignored here.
            if (clickFlag == 1
                    || clickFlag == 5) {

                showVipEquityPopupWindow();
            }
        }

    }

    public class refreshHotelListInterfeace implements HotelOperationModule.RefreshHotelListInterfeace {

        @Override
        public void refreshHotelList(String discount) {
            // An empty discount string does not trigger a promotion refresh.
            if (!TextUtils.isEmpty(discount)) {
                refreshUserPropertyCtripPromotion(discount);
            }
        }
    }

}
