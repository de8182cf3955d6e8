package com.velralio.hotel.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.Utils;
import com.velralio.android.hotel.R;
import com.velralio.countly.bean.InfoEvent;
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
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionHeaderOperation;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionHeaderOther;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionHeaderRecRP;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionHeaderUser;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionNavigationAbout;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionSkipAbout;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionTitleAbout;
import com.velralio.hotel.adapter.HotelDetailsAdapterV6;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.constans.HotelConstants;
import com.velralio.hotel.engine.IHotelTimeZoneService;
import com.velralio.hotel.entity.HotelDetailsResponseNew;
import com.velralio.hotel.entity.HotelInfoRequestParam;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import com.velralio.hotel.entity.HotelProductInfoV6;
import com.velralio.hotel.entity.InterParams;
import com.velralio.hotel.entity.RoomTypeInfoV6;
import com.velralio.hotel.ui.CheckableFlowLayout;
import com.velralio.hotel.ui.VipPopupWindow;
import com.velralio.hotel.utils.ABTUtils;
import com.velralio.hotel.utils.HotelEnvironmentUtils;
import com.velralio.hotel.utils.HotelProjecMarktTools;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.utils.StringUtils;

import java.io.Serializable;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * 酒店详情activity
 */
public class HotelDetailsActivityNew extends BaseVolleyActivity<IResponse<?>> implements View.OnClickListener,
        IHotelTimeZoneService.IAcquireLocalTime {
    private String searchEntranceId;
    private String searchActivityId;
    private String searchTraceID;
    private String searchTraceIDOfSimilar;
    private boolean isSearchHourRoom;
    private View m_headerView;
    private LinearLayout layoutCheckMoreRoomBack;
    private TextView txtCheckMoreRoom, txtCheckMoreRoomShouQi;
    private ImageView iv_hotel_login_bottom;
    HotelDetailsAdapterV6 m_detailsAdapterV6;

    private HotelInfoRequestParam m_requestParams;
    private HotelDetailsResponseNew m_hotelDetailsInfo;
    private HotelOrderSubmitParam m_submitParams;
    private ImageView mHotelExtraEntranceIv;
    private VipPopupWindow vipPopupWindow;
    private View m_footerView;
    private boolean isFullProduct;
    DetailsFunctionHeaderUser functionHeaderUser;// 酒店详情header及hotel基础信息
    DetailsFunctionHeaderOperation functionHeaderOperation;// 酒店详情header 收藏对比
    DetailsFunctionHeaderOther functionHeaderOther;// 酒店详情header 其他信息
    DetailsFunctionHeaderFilter functionHeaderFilter;// 酒店详情header 筛选
    DetailsFunctionHeaderHour functionHeaderHour;// 钟点房搜索条件
    private View m_headerView_bottom;
    DetailsFunctionBottomAdmissionPolicy functionBottomAdmissionPolicy;// 酒店详情footer 入住政策
    DetailsFunctionBottomHour functionBottomHour;// 酒店详情body 钟点房
    DetailsFunctionHeaderRecRP functionHeaderRecommandTitle;// 酒店详情推荐标签
    DetailsFunctionBottomFilter functionBottomFilter;// 酒店详情body 房型筛选 footerview
    DetailsFunctionNavigationAbout functionNavigation;// 酒店详情body 折叠导航
    DetailsFunctionBottomSheShi functionBottomSheShi;// 酒店详情body 设施联动
    DetailsFunctionBottomRanking functionBottomRanking;// 酒店详情body 排名
    DetailsFunctionBottomHistory functionBottomHistory;// 酒店详情body 历史最低价
    DetailsFunctionBottomTRecommand functionBottomRecommandT;// 酒店详情body
    // t惠相邻酒店
    DetailsFunctionBottomWenda functionBottomWenda;// 酒店详情body 问答
    DetailsFunctionBottomDping functionBottomDping;// 酒店详情body 点评
    DetailsFunctionTitleAbout functionTitleAbout;// 酒店详情body title
    DetailsFunctionBottomBottom functionBottomBottom;// 酒店详情 底部
    DetailsFunctionSkipAbout functionSkipAbout;

    /**
     * 根据页面传参情况，设置ordersubmitParams实体值
     *
     * @param intent
     */
    private void initSubmitParamsAbout(Intent intent) {
        // On the first call the request params are only loaded, and no submit params are built.
        // The method returns early, so it must be called again to fill m_submitParams. finish() is
        // called only if loading still gives null.
        if (m_requestParams == null) {
            // 如果没有页面传递过来的参数，需要初始化请求酒店详情参数
            initRequestParamsAbout(intent);
            if (m_requestParams == null) {
                // 参数仍为空则关闭页面
                finish();
            }
            return;
        }
        m_submitParams = new HotelOrderSubmitParam();
        m_submitParams.pageOpenEvent = m_requestParams.pageOpenEvent;
        m_submitParams.CityName = m_requestParams.CityName;
        m_submitParams.ArriveDate = m_requestParams.CheckInDate;
        m_submitParams.LeaveDate = m_requestParams.CheckOutDate;
        m_submitParams.HotelId = m_requestParams.HotelId;
        m_submitParams.IsAroundSale = m_requestParams.IsAroundSale;
        m_submitParams.setSearchEntranceId(m_requestParams.getSearchEntranceId());
        m_submitParams.setSearchActivityId(m_requestParams.getSearchActivityId());
        // An id from the intent overrides the one in the params. If both are empty, a new id is
        // generated, so the submit params always get a non-empty trace id from here.
        if (!StringUtils.isEmpty(searchTraceID)) {
            m_requestParams.setSearchTraceID(searchTraceID);
        }
        if (StringUtils.isEmpty(m_requestParams.SearchTraceID)) {
            m_requestParams.refreshSearchTraceID();
        }
        m_submitParams.setSearchTraceID(m_requestParams.SearchTraceID);
        // This title refresh runs only on the path that built submit params. It passes the current
        // details response, which may still be null.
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
            return functionBottomFilter.getConditionView();
        }
        return null;
    }

    public CheckableFlowLayout getFastFilterFlowLayout() {
        if (functionBottomFilter != null) {
            return functionBottomFilter.getFlowLayout();
        }
        return null;
    }

    private void initRequestParamsAbout(Intent intent) {
        // The extra may arrive either as the serialized object or as a JSON string parsed with
        // fastjson. Any other type, or a missing extra, falls through to building params from a
        // hotel id.
        Serializable serializable = intent.getSerializableExtra("HotelInfoRequestParam");
        if (serializable instanceof HotelInfoRequestParam) {
            m_requestParams = (HotelInfoRequestParam) serializable;
        } else if (serializable instanceof String) {
            m_requestParams = JSONObject.parseObject((String) serializable, HotelInfoRequestParam.class);
        }

        if (m_requestParams == null) {
            m_requestParams = new HotelInfoRequestParam();
            // The lowercase "hotelId" key is tried first and "HotelId" second. If neither holds a
            // value, HotelId stays unset, but m_requestParams is still non-null.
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
            // This initializes the dates before the time zone is set, which prevents a null
            // dereference on the setTimeZone calls. The check further down covers the other
            // branch, where params were built fresh.
            if (m_requestParams.CheckInDate == null || m_requestParams.CheckOutDate == null) {
                m_requestParams.initCheckInDateAndOutDate();
            }
            // Both dates are pinned to GMT+08:00 before the day-difference check below. This makes
            // day fields compare in that zone whatever the device zone is. It runs only for params
            // passed in the intent, not for ones built from a bare hotel id.
            m_requestParams.CheckInDate.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
            m_requestParams.CheckOutDate.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        }

        // These read getIntent(), not the intent parameter. They differ whenever this method is
        // called with a newer intent.
        searchEntranceId = getIntent().getStringExtra(AppConstants.searchEntranceIdKey);
        searchActivityId = getIntent().getStringExtra(AppConstants.searchActivityIdKey);
        searchTraceID = getIntent().getStringExtra(AppConstants.searchTraceIdKey);
        // 为相似酒店词条生成TraceId
        searchTraceIDOfSimilar = Utils.generateUuid();

        if (m_requestParams != null) {
            // The intent value wins and is written into the params. If the intent has none, the
            // field takes the value carried in the params, so both hold the same id afterwards.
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

            // A stay of zero nights is widened to one night by moving checkout forward a day. For
            // example, a check-in and check-out both on the 5th become a check-out on the 6th.
            if (HotelUtils.daysFieldDiff(m_requestParams.CheckInDate, m_requestParams.CheckOutDate) == 0) {
                m_requestParams.CheckOutDate.add(Calendar.DATE, 1);
            }

            // Global hotels get InterParams with 2 adults. Domestic ones have it cleared, so
            // values carried over from the intent are dropped.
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
        InfoEvent ev = new InfoEvent();
        JSONObject ex = new JSONObject();
        ex.put("hotelid", m_requestParams.getHotelId());
        ex.put("hotelcity", m_requestParams.CityName);
        ev.put("etinf", ex);
        HotelProjecMarktTools.trackEvent(this, "hotelDetailPage", "show-hoteldetail", ev);
    }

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

        // m_footerView is dereferenced without a null check, unlike the adapter step above.
        // getListFooter() must return a view here. initRecommendPosition and initFunctionAfter
        // also rely on it.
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
        // The recommend view is moved only when every product kind has no available item and the K
        // flag is on. Any single available product, or the flag being off, leaves isFullProduct
        // false and the footer layout unchanged.
        if (isFullForCommonProduct() && isFullForHourProduct() && isFullForMoreProduct() && ABTUtils.isAbFlagK(this)) {
            isFullProduct = true;
            // The footer is cast to LinearLayout. A footer layout with any other root type throws
            // ClassCastException here.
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
            // indexOfChild is always below getChildCount(), so this guards nothing for a found
            // child. A missing quanBack gives -1, which passes the check. The recommend view is
            // then left out of the layout.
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
        // A null response or null lists count as fully booked. An empty response therefore yields
        // true in all three checks.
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
        // This builds m_headerView_bottom, and the filter, other and recommend-title modules below
        // are bound to it. That means it must run before they are created.
        getListHeaderBottom();
        if (m_detailsAdapterV6 != null) {
            if (m_headerView_bottom != null) {
                m_detailsAdapterV6.addHeaderView(m_headerView_bottom);
            }
        }
        // ！！需要最后初始化最顶层视图
        if (functionHeaderUser == null) {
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
        // The hour-room header calls m_hotelDetailsInfo.getId() directly. It requires the details
        // response to be present when an hour-room search is active.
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

        // Historical lowest price is shown only for domestic hotels. It also needs price filtering
        // off and the full app.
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
            // The ask entry is hidden for global hotels.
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
        // Java groups this as (!isFullProduct && functionNavigation == null) || isLiteApp(). In
        // the lite app the navigation is rebuilt on every call, even when one already exists.
        // Otherwise it is built only once, and only when the hotel is not fully booked.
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
        // Sizes and check-room anchors are set on every call whenever a navigation exists, even if
        // it was not recreated.
        if (functionNavigation != null) {
            functionNavigation.setHeaderCheckRoom(m_headerView_bottom);
            functionNavigation.setFooterCheckRoom(m_footerView);
            functionNavigation.setViewWidth(HotelUtils.getScreenWidth());
            functionNavigation.setViewHeight(HotelUtils.getContentHeight(this));
        }
    }

}
