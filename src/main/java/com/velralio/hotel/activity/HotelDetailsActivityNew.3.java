package com.velralio.hotel.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.HotelSearchTraceIDConnected;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionBottomTRecommand;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionHeaderImage;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionHeaderName;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionHeaderOperation;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionHeaderRecRP;
import com.velralio.hotel.activity.hoteldetail.DetailsFunctionUserQuan;
import com.velralio.hotel.activity.hoteldetail.HotelDetailsSkeleton;
import com.velralio.hotel.adapter.HotelDetailsAdapterV6;
import com.velralio.hotel.base.BaseVolleyActivity;
import com.velralio.hotel.constans.HotelAPI;
import com.velralio.hotel.constans.HotelConstants;
import com.velralio.hotel.engine.IHotelTimeZoneService;
import com.velralio.hotel.entity.FilterItemResult;
import com.velralio.hotel.entity.HotelDetailsResponseNew;
import com.velralio.hotel.entity.HotelFilterData;
import com.velralio.hotel.entity.HotelFilterSortingItem;
import com.velralio.hotel.entity.HotelInfoRequestParam;
import com.velralio.hotel.entity.HotelKeyword;
import com.velralio.hotel.entity.HotelOrderSubmitParam;
import com.velralio.hotel.entity.HotelRankListInfo;
import com.velralio.hotel.entity.HotelSearchChildDataInfo;
import com.velralio.hotel.entity.HotelSearchParam;
import com.velralio.hotel.entity.NewRecallReason;
import com.velralio.hotel.entity.ShareRoomIdKeyMap;
import com.velralio.hotel.hotelcommon.HotelOperationModule;
import com.velralio.hotel.performance.Shunt.ShuntConstant;
import com.velralio.hotel.utils.ABTUtils;
import com.velralio.hotel.utils.CountDownTimerUtils;
import com.velralio.hotel.utils.HotelEnvironmentUtils;
import com.velralio.hotel.utils.HotelSearchUtils;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.hotel.utils.SharedPreferencesUtils;
import com.velralio.hotel.utils.StringUtils;
import com.velralio.hotel.utils.UtilHotelDetailsAbout;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.MVTTools;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class HotelDetailsActivityNew extends BaseVolleyActivity<IResponse<?>> implements View.OnClickListener, IHotelTimeZoneService.IAcquireLocalTime {

    HotelDetailsAdapterV6 m_detailsAdapterV6;
    protected Object m_refreshParams;

    private boolean isFromSuround;
    private String searchEntranceId;
    private String searchActivityId;
    public boolean districtFilterSelected;
    private HotelSearchChildDataInfo areaInfo;
    private boolean isFromHotelList;
    private boolean showAllPrice;
    private List<HotelFilterData> hotelFilterDatas;

    private ShareRoomIdKeyMap shareRoomIdKeyMap;
    private HotelDetailsSkeleton hotelDetailsSkeleton;
    private String skeleton_titleImage_url;

    private boolean lastLoginState;
    private boolean isSearchHourRoom;
    private String trafficInfo;
    private NewRecallReason newRecallReason;
    private int hotelStoreType;

    boolean back;
    CountDownTimerUtils countDownTimerUtils;
    DetailsFunctionBottomTRecommand functionBottomRecommandT;
    DetailsFunctionHeaderImage functionHeaderImage;
    DetailsFunctionHeaderName functionHeaderName;
    DetailsFunctionHeaderOperation functionHeaderOperation;
    DetailsFunctionHeaderRecRP functionHeaderRecommandTitle;
    DetailsFunctionUserQuan functionUserQuan;
    private HotelRankListInfo hotelRankListInfo;
    private String hoteldetailsfirstif;
    private ArrayList<FilterItemResult> leftInfos;
    private HotelFilterSortingItem mCurSortItem;
    private HotelKeyword mKeyWordInfo;
    private HotelSearchParam mSearchParam;
    private int m_highindex;
    private HotelDetailsResponseNew m_hotelDetailsInfo;
    private int m_lowindex;
    private HotelInfoRequestParam m_requestParams;
    private int m_searchType;
    private HotelOrderSubmitParam m_submitParams;
    private boolean showCheckInDateTip;
    public List<FilterItemResult> selectedRoomtypeFilterlist;
    private long hotelgetdatastarttime;
    private boolean isSearchByMyLocation;
    private boolean isFromShowRecommend;
    private String strPromoteXieChengUnLogin;
    private boolean isFirstLoad;

    private void initData() {
        hoteldetailsfirstif = MVTTools.getSecondaryChannel();
        Intent args = this.getIntent();

        //---周围酒店详情标识---
        isFromSuround = args.getBooleanExtra("isFromSuround", false);
        isFromHotelList = args.getBooleanExtra("isFromHotelList", false);

        // The global shunt default is replaced only when the intent carries a non-empty id.
        // Otherwise the previous static value stays.
        String shuntId = args.getStringExtra(ShuntConstant.shuntFromKey);
        if (!TextUtils.isEmpty(shuntId)) {
            ShuntConstant.shuntDefaultValue = shuntId;
        }

        //---初始化请求参数---
        this.initRequestParamsAbout(args);
        this.initSubmitParamsAbout(args);
        if (getIntent().getSerializableExtra("HotelRankListInfo") != null) {
            Serializable s = getIntent().getSerializableExtra("HotelRankListInfo");
            // The rank info may arrive as a JSON string or as the object itself. Any other type
            // leaves the field null.
            if (s instanceof String) {
                hotelRankListInfo = JSONObject.parseObject((String) s, HotelRankListInfo.class);
            } else if (s instanceof HotelRankListInfo) {
                hotelRankListInfo = (HotelRankListInfo) s;
            }
        }
        m_submitParams.orderEntrance = args.getIntExtra("orderEntrance", 0);
        String ch = args.getStringExtra("orderH5channel");

        String activitytype = args.getStringExtra("orderH5activitytype");

        String activityid = args.getStringExtra("orderH5activityid");

        // The channel id is set only if the submit params already have a Header, since none is
        // created here.
        if (!HotelUtils.isEmptyValue(ch) && m_submitParams.Header != null) {
            m_submitParams.Header.ChannelId = ch;
        }
        if (!HotelUtils.isEmptyValue(activitytype)) {
            // activitytype must be a numeric string. Integer.valueOf throws NumberFormatException
            // on anything else, and this line is not inside a try.
            m_submitParams.promotionType = Integer.valueOf(activitytype);
        }
        if (!HotelUtils.isEmptyValue(activityid)) {
            // This runs after orderEntrance was read from the intent, so a non-empty
            // orderH5activityid overrides that value. The 1005 check below sees the overridden
            // number.
            m_submitParams.orderEntrance = Integer.valueOf(activityid);
        }
        hotelStoreType = args.getIntExtra("hotelStoreType", 0);
        // The one-by-one product flag is set to true or false on every call, so it always matches
        // the final orderEntrance.
        if (m_submitParams.orderEntrance == 1005) {
            m_requestParams.setHasOneByOneProduct(true);
        } else {
            m_requestParams.setHasOneByOneProduct(false);
        }
        m_requestParams.HasHongbao = args.getBooleanExtra("hasHongbao", false);
        showCheckInDateTip = args.getBooleanExtra("showCheckInDateTip", true);

        districtFilterSelected = args.getBooleanExtra("districtFilterSelected", false);
        m_requestParams.IsShieldSupplementProduct = HotelUtils.isMvtTestEnabled();
        m_requestParams.CurrencySupport = true;//支持多币种
        m_requestParams.roomTypeImageList_imageSize = "115";
        m_requestParams.controlTag = 32832L;
        // Both city fields of the submit params copy the request's CityID, so
        // initRequestParamsAbout must run before this.
        m_submitParams.cityId = m_requestParams.CityID;
        m_submitParams.CityID = m_requestParams.CityID;
        //---酒店详情获取搜索结果参数KeywordInfo---
        try {
            mKeyWordInfo = (HotelKeyword) getIntent().getSerializableExtra("keywordinfo");
            m_hotelDetailsInfo = (HotelDetailsResponseNew) args.getSerializableExtra("hotelDetailsData");
        } catch (Exception e) {
            LogWriter.logError("HotelDetailsActivity", "", e);
            back();
            return;
        }
        // A null list becomes an empty one. getSelectedRoomtypeFilterlist and
        // getSelectedFilterInfo iterate it, and the first of these has no null check.
        selectedRoomtypeFilterlist = (ArrayList<FilterItemResult>) args.getSerializableExtra("selectedRoomtypeFilterlist");
        if (selectedRoomtypeFilterlist == null) {
            selectedRoomtypeFilterlist = new ArrayList<FilterItemResult>();
        }
        leftInfos = (ArrayList<FilterItemResult>) args.getSerializableExtra("selectedFilterInfo");
        if (leftInfos != null) {
            // An empty result leaves the comment keywords on the request params unchanged.
            String commentKeywords = getLeftInfosString(leftInfos);
            if (!TextUtils.isEmpty(commentKeywords)) {
                m_requestParams.setCommentKeywords(commentKeywords);
            }

        }
        this.recordHotelDetailInfo();

        isSearchHourRoom = args.getBooleanExtra("isSearchHourRoom", false);
        isSearchByMyLocation = args.getBooleanExtra("isSearchByMyLocation", false);

        trafficInfo = args.getStringExtra("trafficInfo");

        if (args.getSerializableExtra("newRecallReason") != null) {
            newRecallReason = (NewRecallReason) args.getSerializableExtra("newRecallReason");
        }
        // The start time is set before refreshData and again afterwards. productRequest also
        // resets it, so the last assignment is the one that holds.
        hotelgetdatastarttime = System.currentTimeMillis();
        refreshData();

        // The coupon request is fired only if this component already exists at this point.
        if (functionUserQuan != null) {
            functionUserQuan.requestEncourageCoupon();
        }

        hotelgetdatastarttime = System.currentTimeMillis();
        skeleton_titleImage_url = args.getStringExtra("skeleton_titleImage_url");
        // The skeleton is built from whatever detail data came in the intent, which may be null,
        // together with the title-image url.
        hotelDetailsSkeleton = new HotelDetailsSkeleton(this, m_hotelDetailsInfo, m_requestParams, skeleton_titleImage_url);
        hotelDetailsSkeleton.load();
        countDownTimerUtils = new CountDownTimerUtils();
        requestHttpTimeZone();
    }

    /**
     * Builds a comma-separated list of filter names. Groups always come out in the order 1031,
     * 1041, 1040, 1015, 1011, whatever the input order, and names keep their input order within a
     * group. Other typeIds are dropped. Example: [1011 "A", 1031 "B", 1031 "C"] gives "B,C,A". A
     * null or empty list gives "".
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
                // The last name is appended without a separator, so there is never a trailing
                // comma.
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

    public void refreshData() {
        // The request params are turned into a JSONObject and given the fixed request flags. If
        // the conversion yields null, m_refreshParams keeps its old value, and productRequest
        // rebuilds it when it is null.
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
     * m_detailsAdapterV6 must be non-null here. Unlike the header title, it is not checked.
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

    public void productRequest(boolean isShowloading) {
        // Any detail request still running is cancelled first, so an older response cannot arrive
        // after this one.
        cancelRunningTasks(HotelAPI.getHotelDetailWithoutProduct);
        shareRoomIdKeyMap = HotelUtils.loadShareRoomMap(this);
        // The login state is recorded at request time so it can later be compared against the
        // current one.
        lastLoginState = User.getInstance().isLogin();
        // Every put below casts m_refreshParams to JSONObject, so it must be non-null here.
        if (m_refreshParams == null) {
            resetRefreshParams();
        }
        ((JSONObject) m_refreshParams).put("searchMVT", MVTTools.getAbTestValue("searchMVT"));

        // isNewRoomSeq is true only when the picked value is exactly "1".
        String actNo = MVTTools.pickSecondArg("15", "3", "1");
        ((JSONObject) m_refreshParams).put("isNewRoomSeq", actNo.equals("1"));

        // The ifun marker is added only for pages opened from the surrounding-hotels entry.
        if (isFromSuround) {
            ((JSONObject) m_refreshParams).put("ifun", "12125");
        }

        if (!TextUtils.isEmpty(m_requestParams.hotelFilterFlag)) {
            ((JSONObject) m_refreshParams).put("HotelFilterFlag", m_requestParams.hotelFilterFlag);
            // The filter flag is sent with one request only. Clearing it here means the next
            // refresh goes out without HotelFilterFlag unless a caller sets it again.
            m_requestParams.hotelFilterFlag = "";
        }

        // imageMode is 1 only when the hotel-image setting is on and the device is on a mobile
        // network. Otherwise it is 0.
        if (SharedPreferencesUtils.isHotelImageEnabled(this)
                && HotelUtils.isMobileNetworkConnected(this)) {
            ((JSONObject) m_refreshParams).put("imageMode", 1);
        } else {
            ((JSONObject) m_refreshParams).put("imageMode", 0);
        }

        ((JSONObject) m_refreshParams).put("hotelRankListInfo",
                JSON.toJSON(hotelRankListInfo));

        Map<String, String> abConfigMap = new HashMap<>();
        // The expNo depends on what HotelEnvironmentUtils.init returns. The version comes from the
        // AB group, and both are sent as a one-element list.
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
        // The timer is restarted right before each request so the elapsed time covers only this
        // fetch.
        hotelgetdatastarttime = System.currentTimeMillis();
        RequestOption requestOption = new RequestOption();
        requestOption.setJsonParam((JSONObject) m_refreshParams);
        // Serializing and re-parsing gives the cache a separate copy of the request JSON. Later
        // puts into m_refreshParams do not change the cached config, and changes to the cache do
        // not leak back.
        HotelConstants.cachedJsonConfig = JSONObject.parseObject(requestOption.getJsonParam().toJSONString());
        requestOption.setTag(0);
        // No loading view on the first load, even when isShowloading is true.
        if (!isFirstLoad && isShowloading) {
            showLoading();
        }
        // The first request goes out with whatever searchEntranceId and searchActivityId hold at
        // this point. The ids are only filled in below, after this call, so they apply from the
        // next request on.
        requestHttp(requestOption, HotelAPI.getHotelDetailWithoutProductV6, StringResponse.class, false, m_requestParams.getSearchTraceID(), searchEntranceId, searchActivityId, "HotelDetailsActivity");
        // The ids are taken once, when still empty, and then copied into both the request and the
        // submit params. Every later refresh reuses the same pair.
        if (StringUtils.isEmpty(searchEntranceId)) {
            searchEntranceId = HotelSearchTraceIDConnected.getIdWithOtherLianJie.getStrEntraceId();
            searchActivityId = HotelSearchTraceIDConnected.getIdWithOtherLianJie.getStrActivityId();
            m_requestParams.setSearchEntranceId(searchEntranceId);
            m_requestParams.setSearchActivityId(searchActivityId);
            m_submitParams.setSearchEntranceId(searchEntranceId);
            m_submitParams.setSearchActivityId(searchActivityId);
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("abTestValue", ABTUtils.getAbGroupFor(this, isGlobalHotel(), isLiteApp()));
        jsonObject.put("hotelId", m_submitParams.HotelId);
        jsonObject.put("checkInDate", m_submitParams.ArriveDate);
        jsonObject.put("checkOutDate", m_submitParams.LeaveDate);
        jsonObject.put("searchEntraceId", m_submitParams.getSearchEntranceId());
        UtilHotelDetailsAbout.trackDetailPageEvent(this, jsonObject, "hotelDetail_search");
    }

    /**
     * The same list instance is cleared and refilled on every call. A list returned earlier
     * changes along with it. Null entries are skipped, and only typeId and filterId are copied.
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
     * Entries with filterId -1 are removed from the field itself, not from a copy. The stored
     * selection shrinks for every later caller.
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

    private void initDataAfter() {
        Intent args = this.getIntent();
        isFromShowRecommend = args.getBooleanExtra("isFromShowRecommend", false);

        Serializable areaserial = args.getSerializableExtra("hotelfilterinfo_area");
        if (areaserial instanceof HotelSearchChildDataInfo) {
            areaInfo = (HotelSearchChildDataInfo) areaserial;
        }

        m_searchType = args.getIntExtra("search_type", 0);

        // With no extras, the index range defaults to 0 (low) and 4 (high).
        m_highindex = args.getIntExtra("highindex", 4);
        m_lowindex = args.getIntExtra("lowindex", 0);
        if (args.hasExtra("curSortType")) {
            try {
                // A bad sort extra finishes the activity, but the rest of this method still runs.
                mCurSortItem = (HotelFilterSortingItem) args.getSerializableExtra("curSortType");
            } catch (Exception e) {
                LogWriter.logError("HotelDetailsActivity", "", e);
                finish();
            }
        }
        if (args.getSerializableExtra("HotelSearchParamToTalentRecommend") != null) {
            Serializable s = args.getSerializableExtra("HotelSearchParamToTalentRecommend");
            // As with the rank info, a JSON string or the object itself are both accepted.
            if (s instanceof String) {
                mSearchParam = JSONObject.parseObject((String) s, HotelSearchParam.class);
            } else if (s instanceof HotelSearchParam) {
                mSearchParam = (HotelSearchParam) s;
            }
        }
        // With no usable search param, a blank one is created that carries only the city id and
        // name from the request params, when those exist.
        if (null == mSearchParam) {
            mSearchParam = new HotelSearchParam();
            if (null != m_requestParams) {
                mSearchParam.CityID = m_requestParams.CityID;
                mSearchParam.CityName = m_requestParams.CityName;
            }
        }

        strPromoteXieChengUnLogin = args.getStringExtra("strPromoteXieChengUnLogin");

        // The same unlogged-in promotion text is passed to the adapter and to both recommend
        // components. Each is updated only if it exists.
        if (m_detailsAdapterV6 != null) {
            m_detailsAdapterV6.setPromotionDialogContent(strPromoteXieChengUnLogin);
        }
        if (functionHeaderRecommandTitle != null) {
            functionHeaderRecommandTitle.setLoginHint(strPromoteXieChengUnLogin);
        }
        if (functionBottomRecommandT != null) {
            functionBottomRecommandT.setStrPromoteXieChengTips(strPromoteXieChengUnLogin);
        }
        this.getHistoryHotelIds();
        shareRoomIdKeyMap = HotelUtils.loadShareRoomMap(HotelDetailsActivityNew.this);
    }

}
