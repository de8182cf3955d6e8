package com.velralio.hotel.fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.RouteConfig;
import com.velralio.android.hotel.R;
import com.velralio.base.BaseApplication;
import com.velralio.base.utils.ToastUtil;
import com.velralio.common.route.RouteCenter;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.activity.NewHotelListActivity;
import com.velralio.hotel.base.PluginBaseNetFragment;
import com.velralio.hotel.constans.HotelAPI;
import com.velralio.hotel.engine.IHotelTimeZoneService;
import com.velralio.hotel.entity.FilterItemResult;
import com.velralio.hotel.entity.GlobalHotelCityInfo;
import com.velralio.hotel.entity.GlobalOldEntity.GlobalHotelSearchFilterEntity;
import com.velralio.hotel.entity.GlobalOldEntity.IHotelListV2Req;
import com.velralio.hotel.entity.GlobalOldEntity.IHotelRoomPerson;
import com.velralio.hotel.entity.GlobalOldEntity.IHotelSugDataTypeEntity;
import com.velralio.hotel.entity.HotelKeyword;
import com.velralio.hotel.entity.HotelSearchChildDataInfo;
import com.velralio.hotel.entity.HotelSearchParam;
import com.velralio.hotel.entity.MappingResult;
import com.velralio.hotel.entity.PriceRangeData;
import com.velralio.hotel.interfaces.OnGoToListListener;
import com.velralio.hotel.performance.statistics.PerformanceManager;
import com.velralio.hotel.utils.ABTUtils;
import com.velralio.hotel.utils.CityUtils;
import com.velralio.hotel.utils.HomeTimeUtils;
import com.velralio.hotel.utils.HotelSearchUtils;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.BDLocationManager;
import com.velralio.utils.DateTimeUtils;
import com.velralio.utils.HotelMergeUtils;
import com.velralio.utils.MVTTools;
import com.velralio.utils.permissions.ElongPermissions;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 依赖于Netmiddle的sdk的网络请求框架
 * 注意需要处理好Fragment的生命周期问题，以避免出现HandlerLeak，或者OnActivity空指针等异常
 */
public class HotelHomeSearchFragment extends PluginBaseNetFragment<IResponse<?>> implements Handler.Callback,
        View.OnClickListener, IHotelTimeZoneService.IAcquireLocalTime, ElongPermissions.PermissionCallbacks {

    private TextView hotelsearch_general_hotelname;
    private View view;
    private PriceRangeData mPriceRangeData;
    public OnGoToListListener onGoToListListener;
    private String selectCityId;
    private String selectCityName;

    /**
     * 记住搜索框选择价格,星级和关键字
     */
    private HotelKeyword mKeyWordData = new HotelKeyword();

    public HotelSearchParam mSearchParam = null; // 搜索的基本参数

    private boolean isDestinationFormNearBy = false;  //用来标识是否是从附近而来
    private int traveTypeId = 0;

    private boolean isGlobal = false;
    private boolean isGat;

    private boolean isNewSearchUI = true;

    /**
     * Chooses the city, check-in handling and location text for the search box from the cached
     * search state. The cache is kept apart for international ("ihotel_search_city") and domestic
     * ("new_hotel_search_city") searches. mSearchParam and hotelsearch_general_hotelname must
     * already be set before this runs. val allows a cached city that matches the located city to
     * be turned into a nearby search.
     */
    public void setDefaultCity(boolean val) {
        //默认城市信息,国内和国外
        String cityName;
        String cityId;
        String cityLocation;
        String address;
        String checkInDate;
        if (isGlobal) {
            SharedPreferences shareForGlobal = BaseApplication.getContext().getSharedPreferences("ihotel_search_city", Context.MODE_PRIVATE);
            cityName = shareForGlobal.getString("ihotel_search_general_city", null);
            // A cached name holding the "current position" text is replaced with the "my nearby
            // hotels" label, so both spellings are handled the same way below.
            cityName = compatibleNearByCityName(cityName);
            cityId = shareForGlobal.getString("ihotel_search_general_cityid", "");
            cityLocation = shareForGlobal.getString("ihotelsearch_general_address_detail", "");
            address = "";
            isDestinationFormNearBy = shareForGlobal.getBoolean("ihotel_selectCityNameIsNearBy", false);
            checkInDate = shareForGlobal.getString("ihotel_search_general_checkin_date", null);
        } else {
            SharedPreferences shareForDomestic = BaseApplication.getContext().getSharedPreferences("new_hotel_search_city", Context.MODE_PRIVATE);
            cityName = shareForDomestic.getString("hotelsearch_general_city", null);
            cityName = compatibleNearByCityName(cityName);
            cityId = shareForDomestic.getString("hotelsearch_general_cityid", "");
            // The new and old search UIs keep the location detail under different keys, so the key
            // has to match the layout that will show it.
            if (isNewSearchUI) {
                cityLocation = shareForDomestic.getString("hotelsearch_general_address_detail_new", "");
            } else {
                cityLocation = shareForDomestic.getString("hotelsearch_general_address_detail", "");
            }
            address = shareForDomestic.getString("hotelsearch_general_address_poi", "");
            isDestinationFormNearBy = shareForDomestic.getBoolean("selectCityNameIsNearBy", false);
            checkInDate = shareForDomestic.getString("hotelsearch_general_checkin_date", null);
            isGat = shareForDomestic.getBoolean("isGat", false);
            // The GAT flag read from the domestic cache is also copied into the shared
            // HotelMergeUtils state, so code reading it there sees the same value.
            HotelMergeUtils.isGat = isGat;
        }
        //没有缓存城市时使用定位城市或默认城市
        if (!HotelUtils.i(cityName) && !HotelUtils.i(cityId)) {
            // The located city is taken when the j() check on the location manager is true for
            // international searches or false for domestic ones. Otherwise selectCityName and
            // selectCityId keep whatever they held before.
            if (isGlobal && BDLocationManager.a().j()) {
                selectCityName = CityUtils.c();
                selectCityId = CityUtils.b();
            } else if (!isGlobal && !BDLocationManager.a().j()) {
                selectCityName = CityUtils.c();
                selectCityId = CityUtils.b();
            }
            // If no city was chosen, the hard-coded fallback is used, with a separate default for
            // domestic and international searches.
            if (!isGlobal && (TextUtils.isEmpty(selectCityName) || TextUtils.isEmpty(selectCityId))) {
                selectCityName = "北京";
                selectCityId = "0101";
            }
            if (isGlobal && (TextUtils.isEmpty(selectCityName) || TextUtils.isEmpty(selectCityId))) {
                selectCityId = "110020517";
                selectCityName = "曼谷及周边";
            }
        } else {
            //补全缓存城市的名称或id
            if (TextUtils.isEmpty(cityName)) {
                cityName = CityUtils.a(isGlobal, isGat, cityId);
            }
            if (TextUtils.isEmpty(cityId)) {
                cityId = CityUtils.a(BaseApplication.getContext(), isGlobal, cityName);
            }
            //缓存城市与定位城市相同时按附近处理
            String newLocationCityId = CityUtils.b();
            // The cached city becomes a nearby search only when val is true, the ABT check passes,
            // and both ids are present and equal. The new state is then written back to the cache.
            if (val && ABTUtils.i(getActivity()) && HotelUtils.i(cityId)
                    && HotelUtils.i(newLocationCityId) && cityId.equals(newLocationCityId)) {
                isDestinationFormNearBy = true;
                cityName = CityUtils.c();
                cityId = CityUtils.b();
                HotelSearchUtils.a(isGlobal, BaseApplication.getContext(), cityName, cityId, isDestinationFormNearBy, isGat);
            }
        }
        setStarAndPriceText();
        Calendar nowTime = null;
        // An unreadable or missing check-in date falls back to now, so the comparison below always
        // has a date to work with.
        if (HotelUtils.i(checkInDate)) {
            nowTime = HotelUtils.d("", checkInDate);
        }
        if (nowTime == null) {
            nowTime = DateTimeUtils.a();
        }
        int r = HomeTimeUtils.a(nowTime, DateTimeUtils.a());
        // When the cached check-in date is already in the past, the search switches to the located
        // city, but only if both its name and id can be resolved. In that case the saved price,
        // star and keyword choices are cleared and the new city and dates are saved. Without a
        // located city, the cached city is kept.
        if (r == -1) {  //入住时间小于当前时间
            String newCityName = CityUtils.c();
            String newCityId = "";
            if (HotelUtils.i(newCityName)) {
                newCityId = CityUtils.a(BaseApplication.getContext(), isGlobal, newCityName);
            }
            if (HotelUtils.i(newCityName) && HotelUtils.i(newCityId)) { //有定位城市信息时改用定位城市
                cityName = newCityName;
                cityId = newCityId;
                isDestinationFormNearBy = false;
                clearPriceStarKewWordHistory();
                mKeyWordData.clear();
                hotelsearch_general_hotelname.setText("");
                setClearHotelNameView();
                HotelSearchUtils.a(isGlobal, BaseApplication.getContext(), cityName, cityId, isDestinationFormNearBy, isGat);
                HotelSearchUtils.a(mSearchParam.CheckInDate, mSearchParam.CheckOutDate);
            }
        }
        // Empty values do not overwrite a city already chosen, so the defaults set above survive a
        // missing cache.
        if (HotelUtils.i(cityName)) {
            selectCityName = cityName;
        }
        if (HotelUtils.i(cityId)) {
            selectCityId = cityId;
        }
        mSearchParam.CityName = selectCityName;
        mSearchParam.CityID = selectCityId;
        // A nearby search shows the detailed location: the cached detail for international
        // searches, or the POI address, detail and city name for domestic ones. Otherwise only the
        // city name is shown.
        if (isDestinationFormNearBy) {  //如果是附近，显示到具体到某个省市及附近
            if (isGlobal) {
                showCityPostionInfo(cityLocation);
            } else {
                showNearbyPostionInfo(address, cityLocation, mSearchParam.CityName);
            }
        } else {
            showCityPostionInfo(mSearchParam.CityName);
        }

    }

    private String compatibleNearByCityName(String cityName) {
        // Uses view for resources, so view must already be inflated when this is called.
        if (!HotelUtils.a((Object) cityName) && cityName.contains(view.getResources().getString(R.string.ih_hotel_city_current_position))) {
            cityName = view.getResources().getString(R.string.ih_hotelsearch_my_near_hotel);
        }
        return cityName;
    }

    /**
     * 附近搜索特殊处理逻辑
     */
    private void searchNearBy() {
        // While the location is not ready, the location is refreshed and a toast is shown instead
        // of searching.
        if (!BDLocationManager.a().c()) {
            ToastUtil.a(getActivity(), "正在重新定位您的位置");
            refreshLocation();
        } else {
            searchHotelNearby();
        }
    }

    private void setGeneralCheckOutDate(Calendar date) {
        Calendar currentDate = DateTimeUtils.a();
        TextView tomorrow = (TextView) view.findViewById(R.id.hotelsearch_general_checkoutdata_istoday);
        // For a one-night stay that HomeTimeUtils treats as current, the check-out label reads
        // "今天中午" (today at noon). Otherwise it shows the formatted date.
        if (HomeTimeUtils.a(currentDate, mSearchParam.CheckInDate, mSearchParam.CheckOutDate)
                && DateTimeUtils.a(mSearchParam.CheckInDate, mSearchParam.CheckOutDate) == 1) {
            if (tomorrow != null) {
                tomorrow.setText("今天中午");
            }
        }
        else if (tomorrow != null) {
            tomorrow.setText(DateTimeUtils.a(date, false));
        }
    }

    private void setGeneralCheckInDate(Calendar date) {
        TextView today = (TextView) view.findViewById(R.id.hotelsearch_general_checkindata_istoday);
        showMorningTip();
        // today is not null-checked here, unlike the check-out label, so this method relies on the
        // check-in view being present in the layout.
        today.setText(com.velralio.hotel.utils.DateTimeUtils.a(0, date, true));
    }

    private void submitForDomesticHotel() {
        try {
            // International and GAT cities first go through a mapping request. Domestic cities
            // open the list right away, with no mapping result.
            if (isGlobal || isGat) {
                creatMappingRequest(selectCityId, "region", selectCityId, "0", false);
            } else {
                goToHotelListActivity(null);
            }
        } catch (Resources.NotFoundException e) {
            ToastUtil.a(getActivity(), "加载失败");
        }
    }

    private void goToHotelListActivity(MappingResult result) {
        if (onGoToListListener != null) {
            onGoToListListener.goToListCallBack();
        }
        PerformanceManager.a(false);  //增加首页统计
        Bundle bundle = new Bundle();
        bundle.putString("pageOpenEvent", AppConstants.i);
        bundle.putBoolean("isGlobal", isGlobal);
        bundle.putBoolean("isGat", isGat);
        HotelMergeUtils.isGlobal = isGlobal;
        HotelMergeUtils.isGat = isGat;
        bundle.putBoolean("isFromHomePage", true);
        bundle.putInt("search_type", 0);
        // The time zone and server time are passed only when a mapping result exists. The domestic
        // path passes null and leaves them out.
        if (result != null) {
            bundle.putString("timeZone", result.getTimeZone());
            bundle.putLong("currentTime", result.getCurrentTime());
        }
        if (mKeyWordData != null) {
            bundle.putString("keywordinfo", new Gson().toJson(mKeyWordData));
            // A filter keyword is turned into a preset filter. showPosition 3 goes to the left
            // filter panel as a one-item list; any other position goes to the area filter as a
            // single object.
            if (mKeyWordData.isFilter() && mKeyWordData.getTag() != null) {
                FilterItemResult filterItemResult = JSONObject.b(mKeyWordData.getTag().toString(), FilterItemResult.class);
                if (filterItemResult != null) {
                    HotelSearchChildDataInfo searchChildDataInfo = new HotelSearchChildDataInfo();
                    searchChildDataInfo.setName(filterItemResult.getFilterName());
                    searchChildDataInfo.setTag(filterItemResult.getSelf());
                    if (filterItemResult.showPosition == 3) {
                        ArrayList<HotelSearchChildDataInfo> dataInfos = new ArrayList<HotelSearchChildDataInfo>();
                        dataInfos.add(searchChildDataInfo);
                        bundle.putString("hotelfilterinfo_left", new Gson().toJson(dataInfos));
                    } else {
                        bundle.putString("hotelfilterinfo_area", new Gson().toJson(searchChildDataInfo));
                    }
                }
            }
        }
        assmbleParams(bundle); // h5 订单渠道号
        // assmbleParams may put an H5 order channel into the bundle. It is read back and stored
        // again only when it is not empty.
        String h5Channel = bundle.getString("orderH5channel");
        if (!HotelUtils.a((Object) h5Channel)) {
            bundle.putString("orderH5channel", h5Channel);
        }
        bundle.putBoolean("extra_indexfrom", true);
        bundle.putBoolean("isSearchByMyLocation", isDestinationFormNearBy);
        bundle.putString("pricerange", new Gson().toJson(mPriceRangeData));
        // traveTypeId 3 is sent as the "fromHour" flag instead of as a TraveTypeId. A value of 0
        // or less sends neither.
        if (traveTypeId > 0) {
            if (traveTypeId == 3) {
                bundle.putString("fromHour", "true");
            } else {
                bundle.putInt("TraveTypeId", traveTypeId);
            }
        }
        //MVT统计
        MVTTools.d("hotelgeneral");
        Intent intent = new Intent(getActivity(), NewHotelListActivity.class);
        intent.putExtras(bundle);
        // Request code 20005 marks the result coming back from the domestic list. The
        // international list uses 20007.
        startActivityForResult(intent, 20005);
    }

    private GlobalHotelSearchFilterEntity globalSearchParam;

    private void goToOldGlobalHotelList(String regionId) {
        globalSearchParam = new GlobalHotelSearchFilterEntity();
        if (!TextUtils.isEmpty(regionId)) {
            // regionId must be numeric. Integer.parseInt throws NumberFormatException on any other
            // non-empty text.
            globalSearchParam.regionId = Integer.parseInt(regionId);
        }
        globalSearchParam.globalCityName = mSearchParam.CityName;
        globalSearchParam.checkInDate = mSearchParam.CheckInDate;
        globalSearchParam.checkOutDate = mSearchParam.CheckOutDate;
        globalSearchParam.lowestPrice = mSearchParam.LowestPrice;
        globalSearchParam.highestPrice = mSearchParam.HighestPrice;
        List<Integer> globalHotelStarLevelList = getGlobalHotelStarLevel();
        if (globalHotelStarLevelList != null && globalHotelStarLevelList.size() > 0) {
            globalSearchParam.starLevels = globalHotelStarLevelList;
        }
        globalSearchParam.rankType = 0;
        globalSearchParam.otaFilter = 0;
        List<IHotelRoomPerson> roomInfos = new ArrayList<IHotelRoomPerson>();
        // The old international list always starts with one room. The arguments are 2, an empty
        // string and 0.
        IHotelRoomPerson roomInfo = new IHotelRoomPerson(2, "", 0);
        roomInfos.add(roomInfo);
        globalSearchParam.roomInfos = roomInfos;
        globalSearchParam.pageIndex = 0;
        if (globalSearchParam.poiInfo != null) {
            globalSearchParam.poiInfo.isGAT = isGat ? 1 : 0;
        }
        if (isDestinationFormNearBy) {
            // Nearby searches send the current coordinates with a radius of 5.0.
            // BDLocationManager.a().q must hold a location at this point.
            globalSearchParam.latlngInfo = new IHotelListV2Req.IHotelLatLngInfo();
            globalSearchParam.latlngInfo.latiude = BDLocationManager.a().q.getLatitude();
            globalSearchParam.latlngInfo.longitude = BDLocationManager.a().q.getLongitude();
            globalSearchParam.latlngInfo.radius = 5.0;
        }
        Bundle bundle = new Bundle();
        Gson gson = new Gson();
        bundle.putString("com.velralio.globalhotel.entity.GlobalHotelSearchFilterEntity", gson.toJson(globalSearchParam));
        GlobalHotelCityInfo queyCityInfo = convertGlobalCityInfo(regionId);
        IHotelSugDataTypeEntity hotelSugDataTypeEntity = setDataForSwitch(queyCityInfo);
        // Keyword types 3 and 6 set locationType to "1". Any other type, or no keyword, sets it to
        // "0".
        bundle.putString("locationType", mKeyWordData != null && (mKeyWordData.getType() == 3 || mKeyWordData.getType() == 6) ? "1" : "0");
        if (hotelSugDataTypeEntity != null) {
            bundle.putString("IHotelSugDataTypeEntity", gson.toJson(hotelSugDataTypeEntity));
        }
        bundle.putBoolean("extra_indexfrom", true);
        bundle.putBoolean("isFromHomePage", true);
        bundle.putInt("isGat", isGat ? 1 : 0);
        bundle.putBoolean("isFromNewGlobal", true);
        bundle.putBoolean("isDestinationFormNearBy", isDestinationFormNearBy);
        //MVT统计
        MVTTools.d("globalhotel");
        RouteCenter.a(getActivity(), RouteConfig.GlobalHotelListActivity.getRoutePath(), bundle, 20007);
    }

    private GlobalHotelCityInfo convertGlobalCityInfo(String cityId) {
        GlobalHotelCityInfo czi = new GlobalHotelCityInfo();
        czi.setChinaCityId(cityId);
        czi.setCityNum(cityId);
        czi.setChinaCityName(selectCityName);
        czi.setComposedName(mKeyWordData.getName());
        if (mKeyWordData.isFilter() && mKeyWordData.getTag() != null) {
            // The parsed filter result is used without a null check, unlike in
            // goToHotelListActivity.
            FilterItemResult filterItemResult = JSONObject.b(mKeyWordData.getTag().toString(), FilterItemResult.class);
            czi.setComposedId(filterItemResult.getFilterId());
        }
        // Sug type rules: a hotel-type keyword gives 2, keyword types 99 and 812 give 3, and
        // everything else gives 0.
        if (mKeyWordData.isHotelType()) {
            czi.setComposedSugType(2);
        } else if (!(mKeyWordData.getType() == 99 || mKeyWordData.getType() == 812)) {
            czi.setComposedSugType(0);
        } else {
            czi.setComposedSugType(3);
        }

        return czi;
    }

    /**
     * Maps the StarCode text to international star levels. Any "-1" means no limit and returns an
     * empty list. "12" maps to 2, and "3", "4" and "5" map to themselves. For example, "12,4"
     * gives [2, 4]. Matching is by substring, so StarCode must not be null.
     */
    private List<Integer> getGlobalHotelStarLevel() {
        List<Integer> hotelLevels = new ArrayList<Integer>();
        String starLevel = mSearchParam.StarCode;
        if (starLevel.contains("-1")) {
            return hotelLevels;
        }
        if (starLevel.contains("12")) {
            hotelLevels.add(2);
        }
        if (starLevel.contains("3")) {
            hotelLevels.add(3);
        }
        if (starLevel.contains("4")) {
            hotelLevels.add(4);
        }
        if (starLevel.contains("5")) {
            hotelLevels.add(5);
        }

        return hotelLevels;
    }

    private void requestHotelFilterInfoPreference() {
        // The filter preference request is sent only for a logged-in user, with an empty JSON
        // body.
        if (User.getInstance().isLogin()) {
            RequestOption requestOption = new RequestOption();
            requestOption.setJsonParam(new JSONObject());
            requestHttp(requestOption, HotelAPI.getHotelFilterInfoPreference, StringResponse.class, false);
        }
    }

    /**
     * 附近搜索：国际或港澳台走映射请求，国内直接进入附近酒店列表
     */
    private void searchHotelNearby() {
        // With no selected city id, nothing happens.
        if (!TextUtils.isEmpty(selectCityId)) {
            if (isGlobal || isGat) {
                // For region mapping, the selected city id is used as both the city id and the
                // region id.
                String regioid = selectCityId;
                creatMappingRequest(selectCityId, "region", regioid, "0", false);
            } else {
                goToNeatByHotelListActivity(selectCityId, null);
            }
        }
    }

}
