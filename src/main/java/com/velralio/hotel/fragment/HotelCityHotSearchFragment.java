/*
 * Shows a city's hot-search keywords in a list and turns a tap into either a hotel detail page or
 * a keyword result returned to the host activity. On view creation it requests the region
 * hot-search list for the city id given in the arguments, or reuses an earlier response, and binds
 * the items to a keyword adapter whose clicks come back through onKeywordFilterClick. A hotel item
 * (type 1036) opens the domestic detail page directly; for global or GAT cities it first sends a
 * sug-mapping request, and the response picks the detail page. Other items are packed into a
 * HotelKeyword, saved to search history and returned with city data through setResult before the
 * activity finishes. The network task callbacks drive the loading view and the retry flag.
 */
package com.velralio.hotel.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.RouteConfig;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.hotel.R;
import com.velralio.base.BaseApplication;
import com.velralio.common.route.RouteCenter;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.entity.CityInfo;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.adapter.HotelKeywordFilterAdapter;
import com.velralio.hotel.base.DialogUtils;
import com.velralio.hotel.base.PluginBaseNetFragment;
import com.velralio.hotel.constans.HotelAPI;
import com.velralio.hotel.constans.HotelConstants;
import com.velralio.hotel.entity.FilterItemResult;
import com.velralio.hotel.entity.GetRegionHotSearchResp;
import com.velralio.hotel.entity.HotelInfoRequestParam;
import com.velralio.hotel.entity.HotelKeyword;
import com.velralio.hotel.entity.MappingEntity;
import com.velralio.hotel.entity.MappingItem;
import com.velralio.hotel.entity.MappingResult;
import com.velralio.hotel.entity.RegionResult;
import com.velralio.hotel.request.GetRegionHotSearchReq;
import com.velralio.hotel.utils.DateTimeUtils;
import com.velralio.hotel.utils.HotelIhotelTogetherABUtils;
import com.velralio.hotel.utils.HotelProjecMarktTools;
import com.velralio.hotel.utils.HotelSearchUtils;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.hotel.utils.UtilHotelDetailsAbout;
import com.velralio.lib.ui.view.calendar.HotelDatepickerParam;
import com.velralio.utils.HotelMergeUtils;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class HotelCityHotSearchFragment extends PluginBaseNetFragment<IResponse<?>> implements HotelKeywordFilterAdapter.KeywordFilterListener {

    /**
     * Request code for both the detail activity and the global detail route; onActivityResult acts
     * on it only after a type 1036 item was clicked.
     */
    public static final int REQUEST_CODE_HOT_SEARCH_HOTEL_DETAIL = 1;

    /**
     * Set as the hotel filter flag on every returned keyword, and on detail requests that carry no
     * sugActInfo.
     */
    private final static String HOTEL_FILTER_FLAG = "hotkeyword";

    private String hotSearchCityId;
    private String hotSearchCityName;
    private boolean isGat;

    private boolean isGlobal;
    /**
     * When true, the keyword and date extras in the result are sent as Gson JSON strings instead
     * of the objects themselves.
     */
    private boolean extraIndexFrom;

    /**
     * Read from the "CITY_SHOW_TYPE" argument; 3 sends the result back as hotel-list region data,
     * and any other value sends city info.
     */
    private int isFrom;

    private HotelKeywordFilterAdapter keywordFilterAdapter;

    private RecyclerView hotSearchRecy;

    /**
     * Cached hot-search response; while it is non-null, a recreated view rebinds from it instead
     * of fetching again.
     */
    private GetRegionHotSearchResp regionHotSearchResp;

    public String searchEntranceId;

    private String searchActivityId;

    private static final String TAG = "HotelCityHotSearchFragment";

    /**
     * Stays -1 until a hotel item is clicked; TYPE_FILTER_HOT_HOTEL then makes onActivityResult
     * build the keyword result once the detail page closes.
     */
    public int currentType = -1;

    private final static int TYPE_FILTER_HOT_HOTEL = 1889;

    private HotelKeyword hotelKeyword;

    private CityInfo cityInfo;

    private FilterItemResult selectFiler;

    private HotelDatepickerParam hotelDateParam;

    /**
     * Set only when the hot-search request fails or times out, read by the base class through
     * isErrorShow, and cleared again on retry.
     */
    private boolean isShowError;

    private View loadingView;

    private View contentView;

    /**
     * Trace token of the last clicked item, copied onto cityInfo in the home-page result.
     */
    private String traceToken;

    @Override
    protected void initContentView() {
    }

    public static HotelCityHotSearchFragment newInstance() {
        return new HotelCityHotSearchFragment();
    }

    @Override
    public void setArguments(Bundle args) {
        // Fields are filled as soon as arguments are set, so they are ready before onCreateView.
        // Missing keys give "", false or 0, and an empty city id later stops the request and shows
        // a dialog.
        super.setArguments(args);
        if (args != null) {
            hotSearchCityId = args.getString("hotSearchCityId", "");
            hotSearchCityName = args.getString("hotSearchCityName", "");
            isGat = args.getBoolean("isGat", false);
            isGlobal = args.getBoolean("isGlobal", false);
            extraIndexFrom = args.getBoolean("extra_indexfrom", false);
            isFrom = args.getInt("CITY_SHOW_TYPE", 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout is kept across view recreation, but initView and initHotSearchData
        // still run each time.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.ih_hotel_city_hot_search, container, false);
        }
        initView(contentView);
        initHotSearchData();
        return contentView;
    }

    private void initView(View rootView) {
        hotSearchRecy = rootView.findViewById(R.id.hotel_city_hot_search_recy);
        loadingView = rootView.findViewById(R.id.loading_wheel_layout);
    }

    @Override
    public void onTaskReady(ElongRequest mElongRequest) {
        // Runs for both the hot-search and the sug-mapping request, so the loading wheel also
        // covers the mapping lookup.
        loadingView.setVisibility(View.VISIBLE);
        super.onTaskReady(mElongRequest);
    }

    @Override
    public void onTaskError(ElongRequest mElongRequest, NetFrameworkError e) {
        loadingView.setVisibility(View.GONE);
        // The flag is set before the base handler runs, so any isErrorShow query made during that
        // call already reflects this failure.
        setIsShowErrorAction(mElongRequest);
        super.onTaskError(mElongRequest, e);
    }

    @Override
    public void onTaskTimeoutMessage(ElongRequest mElongRequest) {
        setIsShowErrorAction(mElongRequest);
        loadingView.setVisibility(View.GONE);
        super.onTaskTimeoutMessage(mElongRequest);
    }

    @Override
    public boolean isErrorShow(ElongRequest request) {
        return isShowError;
    }

    @Override
    public void getErrorAction() {
        // The retry action refetches the hot-search list and then clears the error flag.
        requestFilterInfo();
        isShowError = false;
    }

    @Override
    public String getErrorMsgText() {
        return getString(R.string.ih_net_error_try_later);
    }

    private void setIsShowErrorAction(final ElongRequest request) {
        if (request != null && request.getRequestOption() != null) {
            IHusky param = request.getRequestOption().getHusky();
            if (param == null) {
                return;
            }
            // Compared by identity with the enum constant, so a failed sug-mapping request leaves
            // the flag unchanged.
            if (HotelAPI.getRegionHotSearch == param) {
                isShowError = true;
            }
        }
    }

    private void initHotSearchData() {
        if (regionHotSearchResp == null) {
            requestFilterInfo();
        } else {
            parseFilterInfoAndInitView();
        }
    }

    private void requestFilterInfo() {
        // Without a city id, no request is sent and the list stays empty behind the dialog.
        if (HotelUtils.isEmptyValue(hotSearchCityId)) {
            DialogUtils.showDialog(getActivity(),
                    "", getString(R.string.ih_hotel_keyword_no_city_info_tip));
            return;
        }
        GetRegionHotSearchReq mRequest = new GetRegionHotSearchReq();
        mRequest.setCityId(hotSearchCityId);
        // Asks for a raw StringResponse so that onTaskPost can parse the JSON itself.
        requestHttp(mRequest, HotelAPI.getRegionHotSearch, StringResponse.class, false);
    }

    @Override
    public void onTaskPost(ElongRequest mElongRequest, IResponse<?> mIResponse) {
        // The loading wheel is hidden first, so it also goes away for null or unparsable
        // responses.
        loadingView.setVisibility(View.GONE);
        super.onTaskPost(mElongRequest, mIResponse);
        if (mIResponse == null) {
            return;
        }
        JSONObject json;
        try {
            String jsonStr = ((StringResponse) mIResponse).getContent();
            // Both requests in this class ask for StringResponse, so the cast holds; a parse
            // failure is logged and the response is dropped.
            json = (JSONObject) JSONObject.parse(jsonStr);
        } catch (Exception e) {
            LogWriter.logError(TAG, "", e);
            return;
        }
        if (mElongRequest == null) {
            return;
        }
        // The request's husky is read back as the HotelAPI enum to tell the two responses apart;
        // checkJSONResponse from the base class gates both.
        HotelAPI husky = (HotelAPI) mElongRequest.getRequestOption().getHusky();
        if (checkJSONResponse(json)) {
            switch (husky) {
                case getRegionHotSearch:
                    regionHotSearchResp = JSON.toJavaObject(json, GetRegionHotSearchResp.class);
                    parseFilterInfoAndInitView();
                    break;
                case getSugMapping:
                    // The type is read from the request's own JSON parameter, the first
                    // mappingList entry, which creatMappingRequest sets to "hotel".
                    String type = mElongRequest.getRequestOption().getJsonParam()
                            .getJSONArray("mappingList").getJSONObject(0).getString("type");
                    String responseString = json.toJSONString();
                    MappingEntity mappingEntity = JSONObject.parseObject(responseString, MappingEntity.class);
                    Map<String, MappingResult> mappingResultMap = mappingEntity.getMappingMap();
                    if (type.equals("hotel")) {
                        if (null != mappingResultMap) {
                            MappingResult hotel = mappingResultMap.get("hotel");
                            // Only a valid hotel mapping navigates; a missing map or an invalid
                            // entry falls through to the unknown-error toast.
                            if (HotelUtils.isMappingValid(hotel)) {
                                gotoGlobalHotelDetailPage(hotel);
                                return;
                            }
                        }
                        DialogUtils.showToast(getActivity(), getResources().getString(R.string.ih_unknown_error), true);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void parseFilterInfoAndInitView() {
        try {
            if (regionHotSearchResp == null) {
                return;
            }
            // The adapter is built only when there are hot items, so an empty list leaves the
            // RecyclerView without an adapter. Any exception while binding is logged rather than
            // thrown.
            if (regionHotSearchResp == null || regionHotSearchResp.getHotItems() == null || regionHotSearchResp.getHotItems().isEmpty()) {
                return;
            }
            keywordFilterAdapter = new HotelKeywordFilterAdapter(getActivity(), regionHotSearchResp.getHotItems());
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
            hotSearchRecy.setLayoutManager(layoutManager);
            hotSearchRecy.setAdapter(keywordFilterAdapter);
            keywordFilterAdapter.setDisplayType(1);
            keywordFilterAdapter.setKeywordFilterListener(this);
        } catch (Exception e) {
            LogWriter.logException(TAG, 1, e);
        }
    }

    @Override
    public void onKeywordFilterClick(FilterItemResult filterItemResult) {
        if (filterItemResult == null) {
            return;
        }
        // Kept so that backWithResultToHomePage can stamp it on cityInfo.
        traceToken = filterItemResult.getTraceToken();
        // Hotel items are tracked later, in onActivityResult after the detail page returns; every
        // other item is tracked right away.
        if (1036 == filterItemResult.getTypeId()) {
            currentType = TYPE_FILTER_HOT_HOTEL;
        } else {
            setSearchMvtInfo(filterItemResult.getTraceToken(), "keyword_hot");
        }
        executeSelect(filterItemResult);
    }

    public void executeSelect(Object parameter) {
        if (parameter == null) {
            return;
        }
        if (isWindowLocked()) // 防抖
            return;
        if (parameter instanceof FilterItemResult) {
            if (hotelKeyword != null) {
                hotelKeyword = null;
            }
            // A fresh keyword is made for each selection so that values from an earlier tap are
            // not carried over.
            hotelKeyword = new HotelKeyword();
            selectFiler = (FilterItemResult) parameter;
            if (1036 == selectFiler.getTypeId()) {
                // Domestic cities open the detail page at once with hmt 0, since isGat is false in
                // this branch. Global or GAT cities first map the id through a request with the
                // current city id and flag "0".
                if (!isGlobal && !isGat) {
                    gotoHotelDetailPage(selectFiler.getFilterId() + "", selectFiler.getTraceToken(), isGat ? 1 : 0, 0, null);
                } else {
                    creatMappingRequest(selectFiler.getFilterId() + "", "hotel", hotSearchCityId, "0", false);
                }
            } else {
                backLastActivity();
            }
        }
    }

    /**
     * Builds a one-item mappingList; onTaskPost relies on item 0 to learn the requested type.
     */
    private void creatMappingRequest(String id, String type, String regionId, String flag, boolean domesticGAT) {
        List<MappingItem> mappingList = new ArrayList<>();
        MappingItem mappingItem = new MappingItem();
        mappingItem.originId = id;
        mappingItem.type = type;
        mappingItem.regionId = regionId;
        mappingItem.flag = flag;
        mappingItem.domesticGAT = domesticGAT;
        mappingList.add(mappingItem);
        RequestOption requestOption = new RequestOption();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("mappingList", mappingList);
        requestOption.setJsonParam(jsonObject);
        requestHttp(requestOption, HotelAPI.getSugMapping, StringResponse.class, false);
    }

    private void gotoGlobalHotelDetailPage(MappingResult mappingResult) {
        String oldHotelId = mappingResult.getOldId();
        String newHotelId = mappingResult.getNewId();
        String countryCode = mappingResult.getCountryCode();
        long currentTime = mappingResult.getCurrentTime();
        String timeZone = mappingResult.getTimeZone();

        // Whitelisted countries open the in-app detail page with the new id and the server time
        // and zone. All others open the global route with the old id and default dates, e.g. dates
        // of 1 and 2 March become "…-03-01" and "…-03-02" in yyyy-MM-dd.
        if (HotelIhotelTogetherABUtils.checkCityWhiteList(countryCode)) {
            if (hotelKeyword != null) {
                gotoHotelDetailPage(newHotelId, hotelKeyword.getSugActInfo(), isGat ? 1 : 0, currentTime, timeZone);
            }
        } else {
            Calendar[] searchDate = DateTimeUtils.getDefaultSearchDates(isGlobal);
            Bundle mBundle = new Bundle();
            mBundle.putString("extra_indexfrom", ("true"));
            mBundle.putString("hotelId", oldHotelId);
            if (null != searchDate) {
                SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd");
                mBundle.putString("checkInDate", mFormat.format(searchDate[0].getTime()));
                mBundle.putString("checkOutDate", mFormat.format(searchDate[1].getTime()));
            }
            mBundle.putBoolean("isFromOther", true);
            // CITY_SHOW_TYPE 3 opens the global page and finishes the host activity at once.
            // Otherwise the page opens for a result.
            if (isFrom == 3) {
                RouteCenter.openRoute(this, RouteConfig.GlobalHotelRestructDetailsActivity.getRoutePath(), mBundle);
                getActivity().finish();
            } else {
                RouteCenter.openRoute(this, RouteConfig.GlobalHotelRestructDetailsActivity.getRoutePath(), mBundle, REQUEST_CODE_HOT_SEARCH_HOTEL_DETAIL);
            }
        }
    }

    private void gotoHotelDetailPage(String hotelId, String sugActInfo, int hmt,
                                     long currentTime, String timeZone) {
        // These static flags are shared state, set here before the detail activity starts.
        HotelMergeUtils.isGlobal = this.isGlobal;
        HotelMergeUtils.isGat = hmt != 0;
        Intent hotelIntent = UtilHotelDetailsAbout.createDetailsIntent(getActivity());
        hotelIntent.putExtra("type", 1);
        hotelIntent.putExtra("isGlobal", this.isGlobal);
        hotelIntent.putExtra("isGat", hmt != 0);
        // Time and zone go out together and only when both are set; the domestic path passes 0 and
        // null, so neither is added.
        if (currentTime != 0 && !TextUtils.isEmpty(timeZone)) {
            hotelIntent.putExtra("currentTime", currentTime);
            hotelIntent.putExtra("timeZone", timeZone);
        }
        HotelInfoRequestParam requestParam = new HotelInfoRequestParam();
        requestParam.HotelId = hotelId;
        requestParam.setSearchEntranceId(searchEntranceId);
        requestParam.setSearchActivityId(searchActivityId);

        Calendar[] searchDate = DateTimeUtils.getDefaultSearchDates(isGlobal);
        if (null != searchDate) {
            requestParam.CheckInDate = searchDate[0];
            requestParam.CheckOutDate = searchDate[1];
        }
        requestParam.sugActInfo = sugActInfo;
        // An empty sugActInfo, as on the domestic path where the trace token is passed, marks the
        // request with the "hotkeyword" flag.
        if (TextUtils.isEmpty(sugActInfo)) {
            requestParam.hotelFilterFlag = HOTEL_FILTER_FLAG;
        }
        hotelIntent.putExtra("showCheckInDateTip", false);
        hotelIntent.putExtra("HotelInfoRequestParam", JSON.toJSONString(requestParam));
        // Started from the host activity, so the result arrives in the activity's onActivityResult
        // with code 1; this fragment sees it only if the activity passes it on.
        getActivity().startActivityForResult(hotelIntent, REQUEST_CODE_HOT_SEARCH_HOTEL_DETAIL);
    }

    /**
     * Needs selectFiler and hotelKeyword from executeSelect. Maps the item onto a keyword type:
     * take-to-area items become filter info with showPosition 4, 1036 becomes 9, 11 becomes
     * unknown, 1008 becomes 19, and any other item becomes filter info with showPosition 3.
     */
    private void backLastActivity() {
        if (selectFiler.isTake2Area()) {
            selectFiler.showPosition = 4;
            hotelKeyword.setType(HotelKeyword.TYPE_FILTERINFO);
            hotelKeyword.setFilter(true);
        } else if (selectFiler.typeId == 1036) {
            hotelKeyword.setType(9);
        } else if (selectFiler.typeId == 11) {
            hotelKeyword.setType(HotelKeyword.TYPE_UNKNOWN);
        } else if (selectFiler.typeId == 1008) {
            hotelKeyword.setType(19);
        } else {
            selectFiler.showPosition = 3;
            hotelKeyword.setType(HotelKeyword.TYPE_FILTERINFO);
            hotelKeyword.setFilter(true);
        }

        hotelKeyword.setNewFilterType(selectFiler.getTypeId());
        hotelKeyword.setId(selectFiler.filterId + "");
        hotelKeyword.setHotelFilterFlag(HOTEL_FILTER_FLAG);
        hotelKeyword.setName(selectFiler.filterName);
        hotelKeyword.setTag(selectFiler);
        // Keyword history is saved before the city info is built, under the current city id and
        // global flag.
        HotelSearchUtils.saveKeywordSearchHistory(getActivity(), hotelKeyword, hotSearchCityId, isGlobal);
        cityInfo = createCityInfo();

        // With CITY_SHOW_TYPE 3 the result goes back as region data for a hotel list; otherwise as
        // city info for the home page.
        if (isFrom == 3) {
            backWithResultToHotelList(null);
        } else {
            backWithResultToHomePage();
        }
    }

    public String getKeyWordExtraString() {
        String extraString = null;
        if (hotelKeyword != null) {
            Gson gjson = new Gson();
            extraString = gjson.toJson(hotelKeyword);
        }
        return extraString;
    }

    private void myBack() {
        getActivity().finish();
        if (Integer.valueOf(Build.VERSION.SDK_INT) > 4) {
            // Replaces the default exit with a slide-out animation after finish.
            getActivity().overridePendingTransition(0, R.anim.ih_push_right_out);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reached after a hotel item's detail page closes; the dates chosen there go into the
        // returned keyword result, and tracking then uses the selected item's trace token.
        if (requestCode == REQUEST_CODE_HOT_SEARCH_HOTEL_DETAIL && TYPE_FILTER_HOT_HOTEL == currentType) {
            hotelDateParam = (HotelDatepickerParam) data.getSerializableExtra("HotelDatepickerParam");
            backLastActivity();
            setSearchMvtInfo(selectFiler.getTraceToken(), "keyword_hot");
        }
    }

    public void setSearchMvtInfo(String searchInfo, String pageName) {
        InfoEvent infoevent = new InfoEvent();
        JSONObject json = new JSONObject();
        json.put("search_info", searchInfo);
        infoevent.put("etinf", json);
        HotelProjecMarktTools.trackEvent("destPage", pageName, infoevent);
    }

    /**
     * The only caller shown passes null, so the time-zone and current-time extras are skipped
     * there. Returns nothing when cityInfo is unset.
     */
    private void backWithResultToHotelList(MappingResult mappingResult) {
        if (cityInfo == null) {
            return;
        }
        Intent mIntent = new Intent();
        if (!extraIndexFrom) {
            mIntent.putExtra("keyword_object", hotelKeyword);
            mIntent.putExtra("HotelDatepickerParam", hotelDateParam);
        } else {
            mIntent.putExtra("keyword_object", getKeyWordExtraString());
            mIntent.putExtra("HotelDatepickerParam", new Gson().toJson(hotelDateParam));
        }
        mIntent.putExtra(HotelConstants.traceTokenKey, selectFiler.getTraceToken());
        // buildHotelListParams also saves the city to history as a side effect.
        mIntent.putExtra("regionResponseData", JSON.toJSONString(buildHotelListParams()));
        if (mappingResult != null) {
            mIntent.putExtra("timeZone", mappingResult.getTimeZone());
            mIntent.putExtra("currentTime", mappingResult.getCurrentTime());
        }
        // Both flags come from cityInfo, which createCityInfo built from this fragment's own
        // isGlobal and isGat.
        mIntent.putExtra("isGlobal", cityInfo.getHotelType() != 0);
        mIntent.putExtra("isGat", cityInfo.getIsGAT() != 0);
        HotelMergeUtils.isGlobal = cityInfo.getHotelType() != 0;
        HotelMergeUtils.isGat = cityInfo.getIsGAT() != 0;
        getActivity().setResult(Activity.RESULT_OK, mIntent);
        myBack();
    }

    private void backWithResultToHomePage() {
        if (cityInfo == null) {
            return;
        }
        Intent mIntent = new Intent();
        if (!extraIndexFrom) {
            mIntent.putExtra("keyword_object", hotelKeyword);
            mIntent.putExtra("HotelDatepickerParam", hotelDateParam);
        } else {
            mIntent.putExtra("keyword_object", getKeyWordExtraString());
            mIntent.putExtra("HotelDatepickerParam", new Gson().toJson(hotelDateParam));
        }
        mIntent.putExtra(HotelConstants.traceTokenKey, selectFiler.getTraceToken());
        cityInfo.setFromNearby(false);
        // Called only to save the city history; the returned RegionResult is not used here.
        buildHotelListParams();
        cityInfo.setTraceToken(traceToken);
        mIntent.putExtra("cityInfo", JSON.toJSONString(cityInfo));
        mIntent.putExtra("isGlobal", cityInfo.getHotelType() != 0);
        mIntent.putExtra("isGat", cityInfo.getIsGAT() != 0);
        HotelMergeUtils.isGlobal = cityInfo.getHotelType() != 0;
        HotelMergeUtils.isGat = cityInfo.getIsGAT() != 0;
        getActivity().setResult(Activity.RESULT_OK, mIntent);
        myBack();
    }

    private CityInfo createCityInfo() {
        // Only name, id, hotel type and GAT flag are set, so the time zone and country code later
        // copied into RegionResult keep CityInfo's defaults.
        CityInfo selectCityInfo = new CityInfo();
        selectCityInfo.setName(this.hotSearchCityName);
        selectCityInfo.setId(this.hotSearchCityId);
        selectCityInfo.setHotelType(isGlobal ? 1 : 0);
        selectCityInfo.setIsGAT(isGat ? 1 : 0);
        return selectCityInfo;
    }

    private RegionResult buildHotelListParams() {
        RegionResult paramsResult = new RegionResult();
        paramsResult.setComposedName(this.cityInfo.getName());
        paramsResult.setRegionNameCn(this.cityInfo.getName());
        paramsResult.setRegionId(this.cityInfo.getId());
        paramsResult.setCityTimeZone(this.cityInfo.getCityTimeZone());
        paramsResult.setHotelType(this.cityInfo.getHotelType());
        paramsResult.setSugOrigin(this.cityInfo.getHotelType());
        paramsResult.setCountryCode(this.cityInfo.getCountryCode());
        paramsResult.setCityName(this.cityInfo.getName());
        paramsResult.setCityId(this.cityInfo.getId());
        // hmt is 1 for a GAT city or when containsHotelKeyword matches the city name; e.g. a city
        // built with isGat true gives hmt 1.
        if (cityInfo.getIsGAT() == 1 || HotelUtils.containsHotelKeyword(cityInfo.getName())) {
            paramsResult.setHmt(1);
        } else {
            paramsResult.setHmt(0);
        }
        paramsResult.setRegionType(0);
        // sugOrigin equals the hotel type (0 for domestic, 1 for global), so the city history
        // entry is saved under that origin.
        HotelSearchUtils.saveCityHistory(BaseApplication.getContext(), paramsResult.getSugOrigin(), JSON.toJSONString(paramsResult));
        return paramsResult;
    }
}
