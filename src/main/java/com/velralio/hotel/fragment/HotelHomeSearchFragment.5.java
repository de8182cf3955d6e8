package com.velralio.hotel.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.AppConstants;
import com.dp.android.elong.ElongValidator;
import com.dp.android.elong.HotelSearchTraceIDConnected;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.hotel.R;
import com.velralio.base.BaseApplication;
import com.velralio.base.utils.LogUtil;
import com.velralio.entity.CityInfo;
import com.velralio.framework.net.util.NetUtils;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.hotel.activity.NewHotelListActivity;
import com.velralio.hotel.base.DialogUtils;
import com.velralio.hotel.base.PluginBaseNetFragment;
import com.velralio.hotel.constans.HotelConstants;
import com.velralio.hotel.engine.IHotelTimeZoneService;
import com.velralio.hotel.entity.FilterItemResult;
import com.velralio.hotel.entity.GPSPoint;
import com.velralio.hotel.entity.GlobalHotelCityInfo;
import com.velralio.hotel.entity.GlobalHotelListBackData;
import com.velralio.hotel.entity.GlobalOldEntity.IHotelSugDataTypeEntity;
import com.velralio.hotel.entity.HotelKeyword;
import com.velralio.hotel.entity.HotelSearchChildDataInfo;
import com.velralio.hotel.entity.HotelSearchParam;
import com.velralio.hotel.entity.MappingResult;
import com.velralio.hotel.entity.PriceRangeData;
import com.velralio.hotel.entity.RegionResult;
import com.velralio.hotel.interfaces.OnCitySelectChangeCallBack;
import com.velralio.hotel.interfaces.OnGoToListListener;
import com.velralio.hotel.interfaces.OnKeyWordOrListCallBack;
import com.velralio.hotel.interfaces.onCheckInOutTImeInterface;
import com.velralio.hotel.performance.statistics.PerformanceManager;
import com.velralio.hotel.utils.CityUtils;
import com.velralio.hotel.utils.HotelSearchUtils;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.myelong.usermanager.User;
import com.velralio.utils.BDLocationManager;
import com.velralio.utils.CalendarUtils;
import com.velralio.utils.MVTTools;
import com.velralio.utils.permissions.ElongPermissions;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * 酒店首页搜索：选择城市、关键字、星级与价格后跳转酒店列表
 */
public class HotelHomeSearchFragment extends PluginBaseNetFragment<IResponse<?>>
        implements Handler.Callback, View.OnClickListener, IHotelTimeZoneService.IAcquireLocalTime,
        ElongPermissions.PermissionCallbacks {
    private View view;
    private String traceToken;
    private HotelKeyword mKeyWordData = new HotelKeyword();// 关键字数据
    private PriceRangeData mPriceRangeData;

    private String selectCityId;
    private String selectCityName;

    public OnKeyWordOrListCallBack onKeyWordOrListCallBack;
    public OnCitySelectChangeCallBack onCitySelectChangeCallBack;
    public OnGoToListListener onGoToListListener;
    private onCheckInOutTImeInterface onCheckInOutTImeInterface;

    private TextView hotelsearch_general_hotelname;
    private TextView hotelsearch_general_price;

    private int m_lowindex;
    private int m_highindex;
    public HotelSearchParam mSearchParam = null;
    private boolean isDestinationFormNearBy = false;
    private String[] starCodeValues = new String[]{"-1", "12", "3", "4",
            "5"}; // 星级查询条件对应值

    private int traveTypeId = 0;
    private boolean isGlobal = false;
    private boolean isGat = false;

    /**
     * Builds the nearby search: the current location point, a 5000 radius and IsAroundSale true,
     * then opens the hotel list.
     */
    private void goToNeatByHotelListActivity(String cityID, MappingResult result) {
        LogUtil.debug("BaseFragment", "----goToNeatByHotelListActivity----");
        if (onGoToListListener != null) {
            onGoToListListener.goToListCallBack();
        }
        PerformanceManager.setEnabled(false);
        Bundle mBundle = new Bundle();
        mBundle.putBoolean("isGlobal", isGlobal);
        mBundle.putBoolean("isGat", isGat);
        if (result != null) {
            mBundle.putString("timeZone", result.getTimeZone());
            mBundle.putLong("currentTime", result.getCurrentTime());
        }
        String selectcityname = selectCityName;
        // With no chosen city, the located city name fills in, except for Hong Kong/Macau
        // searches, which keep the empty name.
        if (TextUtils.isEmpty(selectcityname) && !isGat) {
            selectcityname = CityUtils.resolveCityName(BaseApplication.getContext(), isGlobal,
                    BDLocationManager.getInstance().getLocationCity());
        }

        // Old keyword fields are cleared before the current keyword is applied, so nothing from an
        // earlier search leaks into this one.
        mSearchParam.clearKeywordPara();
        mSearchParam.setKeywordPara(mKeyWordData);
        mSearchParam.CityName = selectcityname;
        mSearchParam.CityID = cityID;
        mSearchParam.traceToken = traceToken;
        if (!isGlobal && !isGat) {// 国内价格区间
            // Domestic searches read priceSteps and global or Hong Kong/Macau searches read
            // priceStepsExtended; m_lowindex must be valid for whichever table applies.
            mSearchParam.LowestPrice = HotelConstants.priceSteps[m_lowindex];
        } else {
            mSearchParam.LowestPrice = HotelConstants.priceStepsExtended[m_lowindex];
        }
        // An index equal to priceUnlimitedIndex means no upper bound, so HighestPrice is sent as 0
        // rather than a table value.
        if (m_highindex == HotelConstants.priceUnlimitedIndex) { // 不限价时传0
            mSearchParam.HighestPrice = 0;
        } else {
            if (!isGlobal && !isGat) {// 国内以国内的价格区间来定
                // An index past the end of the domestic table leaves HighestPrice at whatever it
                // held before; this bound check only guards the array access.
                if (m_highindex < HotelConstants.priceSteps.length) {
                    mSearchParam.HighestPrice = HotelConstants.priceSteps[m_highindex];
                }
            } else {// 国际以国际的价格区间来定
                if (m_highindex < HotelConstants.priceStepsExtended.length) {
                    mSearchParam.HighestPrice = HotelConstants.priceStepsExtended[m_highindex];
                }
            }
        }
        // 设置搜索类型，区分按区域搜还是按关键字搜
        if (mKeyWordData.hasAreaFilterTag()) {
            mSearchParam.SearchType = 0;
        } else {
            mSearchParam.SearchType = 1;
        }
        mSearchParam.IsAroundSale = true;

        mSearchParam.setSearchEntranceId(HotelSearchTraceIDConnected.getIdWithHomeToSearch.getStrEntraceId());
        mSearchParam.setSearchActivityId(HotelSearchTraceIDConnected.getIdWithHomeToSearch.getStrActivityId());
        boolean isXg = false;
        // The city name decides whether the located point is converted as Hong Kong/Macau, so an
        // empty name is treated as neither.
        if (!TextUtils.isEmpty(selectcityname)) {
            isXg = selectcityname.contains("香港") || selectcityname.contains("澳门");
        }
        GPSPoint mlocationPoint = HotelUtils.latLngToGps(BDLocationManager.getInstance().getLocationPoint(), isXg);
        mSearchParam.Latitude = mlocationPoint.getLatitude();
        mSearchParam.Longitude = mlocationPoint.getLongitude();
        mSearchParam.IsPositioning = true;
        mSearchParam.MutilpleFilter = 1460;
        mSearchParam.Radius = 5000;
        mSearchParam.pageOpenEvent = AppConstants.hotelNearbyModule;
        // Writes lowindex/highindex into the bundle and sets StarCode on mSearchParam, so it has
        // to run before mSearchParam is serialized below.
        assumblePriceStarParam(mBundle);
        if (User.getInstance().isLogin()) {
            mSearchParam.MemberLevel = User.getInstance().getNewMemelevel();
        } else {
            mSearchParam.MemberLevel = 0;
        }
        Gson gson = new Gson();
        if (mKeyWordData != null) {
            if (!HotelUtils.isEmptyValue(mKeyWordData.getName())) {
                mBundle.putString("keywordinfo", gson.toJson(mKeyWordData));
                if (mKeyWordData.isFilter()) {
                    if (mKeyWordData.getTag() != null) {
                        FilterItemResult item = JSONObject.parseObject(mKeyWordData
                                .getTag().toString(), FilterItemResult.class);
                        if (item != null) {
                            HotelSearchChildDataInfo filterChildInfo = new HotelSearchChildDataInfo();
                            filterChildInfo.setName(item.getFilterName());
                            filterChildInfo.setTag(item.getSelf());
                            // A filter shown at position 3 goes to the list page as a one-item
                            // list under the left filter key; all others go as a single area
                            // filter.
                            if (item.showPosition == 3) {
                                ArrayList<HotelSearchChildDataInfo> secondChildDataInfoList = new ArrayList<HotelSearchChildDataInfo>();
                                secondChildDataInfoList.add(filterChildInfo);
                                mBundle.putString(
                                        "hotelfilterinfo_left",
                                        new Gson()
                                                .toJson(secondChildDataInfoList));
                            } else {
                                mBundle.putString("hotelfilterinfo_area", new Gson().toJson(filterChildInfo));
                            }
                        }
                    }
                }
            }
        }

        if (traveTypeId > 0) {
            // Travel type 3 is passed only as the fromHour flag; other positive types are passed
            // by id and 0 passes nothing.
            if (traveTypeId == 3) {
                mBundle.putString("fromHour", "true");
            } else {
                mBundle.putInt("TraveTypeId", traveTypeId);
            }
        }

        // Serialized after every field above is set; fields changed after this line do not reach
        // the list page.
        mBundle.putString("HotelSearchParam", gson.toJson(mSearchParam));

        String orderH5channel = mBundle.getString("orderH5channel");
        if (!HotelUtils.isEmptyValue(orderH5channel)) {
            mBundle.putString("orderH5channel", orderH5channel);
        }

        mBundle.putBoolean("extra_indexfrom", true);
        mBundle.putBoolean("isSearchByMyLocation", isDestinationFormNearBy);

        // 把价格范围bean传到列表页去
        mBundle.putString("pricerange", new Gson().toJson(mPriceRangeData));

        MVTTools.setCurrentChannel("hotelgeneral");
        Intent mIntent = new Intent(getActivity(),
                NewHotelListActivity.class);
        mIntent.putExtras(mBundle);
        // 20005 is the request code that onActivityResult routes back through
        // onKeyWordOrListCallBack.
        startActivityForResult(mIntent, 20005);
    }

    /**
     * Builds the city-based search into the given bundle; any exception is logged and the bundle
     * may be left without HotelSearchParam.
     */
    private void assmbleParams(Bundle bundle) {
        try {
            mSearchParam.setSearchEntranceId(HotelSearchTraceIDConnected.getIdWithHomeToSearch.getStrEntraceId());
            mSearchParam.setSearchActivityId(HotelSearchTraceIDConnected.getIdWithHomeToSearch.getStrActivityId());
            mSearchParam.IsAroundSale = false;
            mSearchParam.CityName = selectCityName;
            mSearchParam.CityID = selectCityId;
            mSearchParam.traceToken = traceToken;

            // 关键字类型为6或3时，带上区域名称和对应的区域类型
            if (6 == mKeyWordData.getType()) {
                mSearchParam.AreaName = mKeyWordData.getName();
                mSearchParam.AreaType = AppConstants.statusCodeOne;
            } else if (3 == mKeyWordData.getType()) {
                mSearchParam.AreaName = mKeyWordData.getName();
                mSearchParam.AreaType = AppConstants.statusCodeThree;
            } else {
                mSearchParam.AreaName = "";
                mSearchParam.AreaType = "";
            }

            // 没有关键字时清空区域id，否则传入关键字的id（类型5除外）
            if (HotelUtils.isEmptyValue(mKeyWordData.getName())) {
                mSearchParam.AreaId = "";
                mSearchParam.AreaType = AppConstants.statusCodeZero;
            } else {
                // Type 5 keywords never send their id as AreaId.
                if (mKeyWordData.getType() == 5) {
                    mSearchParam.AreaId = "";
                } else {
                    mSearchParam.AreaId = mKeyWordData.getId();
                }
            }

            mSearchParam.MutilpleFilter = 1460;
            assumblePriceStarParam(bundle);
            mSearchParam.IsSearchAgain = true;
            mSearchParam.SearchType = 0;
            mSearchParam.clearKeywordPara();
            mSearchParam.setKeywordPara(mKeyWordData);
            if (User.getInstance().isLogin()) {
                mSearchParam.MemberLevel = User.getInstance()
                        .getNewMemelevel();
            } else {
                mSearchParam.MemberLevel = 0;
            }
            mSearchParam.pageOpenEvent = AppConstants.hotelGeneralModule;
            bundle.putString("HotelSearchParam",
                    new Gson().toJson(mSearchParam));
        } catch (Exception e) {
            LogWriter.logError("BaseFragment", "error SEARCH_TYPE_GENARY>>", e);
        }
    }

    /**
     * Joins starCodeValues for each set star flag from index 1 up, for example flags 2 and 4 set
     * give "3,5"; none set gives "-1". Index 0 is never read, and the flag arrays must not be
     * longer than starCodeValues.
     */
    private void assumblePriceStarParam(Bundle bundle) {
        bundle.putInt("lowindex", m_lowindex);
        bundle.putInt("highindex", m_highindex);
        // 构造星级条件
        String starLabels = "";
        for (int i = 1; i < (!isGlobal && !isGat ? HotelSearchUtils.starStateFlags.length
                : HotelSearchUtils.starStateFlagsAlt.length); i++) {
            if ((!isGlobal && !isGat ? HotelSearchUtils.starStateFlags[i]
                    : HotelSearchUtils.starStateFlagsAlt[i]) == true) {
                if (starLabels.equals("")) {
                    starLabels += starCodeValues[i];
                } else {
                    starLabels += "," + starCodeValues[i];
                }
            }
        }
        if (HotelUtils.isEmptyValue(starLabels)) {
            mSearchParam.StarCode = "-1";
        } else {
            mSearchParam.StarCode = starLabels;
        }
    }

    @Override
    public void onOptionsMenuClosed(Menu menu) {
        super.onOptionsMenuClosed(menu);
    }

    // 点击搜索按钮了，配置好信息，跳下一页
    public void goToSearch() {

        // The checks below only show a dialog or toast and return from checkSearchParam; the
        // search below still runs whatever they find.
        checkSearchParam();

        if (isDestinationFormNearBy) {
            searchNearBy();
        } else {
            submitForDomesticHotel();
        }
    }

    private void checkSearchParam() {
        String cityname = selectCityName;
        if (HotelUtils.isEmptyValue(cityname) && view.getContext() != null) {
            DialogUtils
                    .showDialog(
                            view.getContext(),
                            null,
                            view.getResources()
                                    .getString(
                                            R.string.ih_hotel_search_input_cityname_empty));
            return;
        }
        // false表示不含有敏感词汇
        if (ElongValidator.inCommaList(cityname,
                view.getResources().getString(R.string.ih_limitwords))) {
            DialogUtils
                    .showToast(
                            getActivity(),
                            view.getResources()
                                    .getString(
                                            R.string.ih_hotel_search_input_cityname_limitword),
                            true);
            return;
        }

        // 入住日期距今超过180天时提示
        if (CalendarUtils.getDaysBetween(Calendar.getInstance(),
                mSearchParam.CheckInDate) > 180) {
            DialogUtils.showToast(
                    getActivity(),
                    String.format(
                            view.getResources().getString(
                                    R.string.ih_flightsearch_warning_60days),
                            view.getResources().getString(
                                    R.string.ih_hotel_customer_service_telephone_show)),
                    true);
            return;
        }

        // The stay length limit falls back to 20 nights when pageSizeDefault is not positive.
        int maxScopeValue = AppConstants.pageSizeDefault > 0 ? AppConstants.pageSizeDefault : 20;
        // 入住与离店间隔超过上限时提示
        if (CalendarUtils.getDaysBetween(mSearchParam.CheckInDate,
                mSearchParam.CheckOutDate) > maxScopeValue) {
            DialogUtils.showToast(
                    getActivity(),
                    String.format(
                            view.getResources().getString(R.string.ih_date_warning_days),
                            maxScopeValue,
                            getString(R.string.ih_hotel_customer_service_telephone_show)),
                    true);
            return;
        }

        // No network shows a dialog but does not stop the search.
        if (!NetUtils.isNetworkAvailable(getActivity())) {
            DialogUtils.showNetworkUnavailableDialog(getActivity());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 20002 and 20005 go to the keyword/list callback whatever the result code; city (20001),
        // price/star (20006) and old global list (20007) results are used only when the result is
        // RESULT_OK.
        if (requestCode == 20002) {
            if (onKeyWordOrListCallBack != null) {
                onKeyWordOrListCallBack.keyWordOrListChange(requestCode,
                        resultCode, data);
            }
        } else if (requestCode == 20003) {
            onCheckInOutDateSelected(data);
        } else if (requestCode == 20005) {
            if (onKeyWordOrListCallBack != null) {
                onKeyWordOrListCallBack.keyWordOrListChange(requestCode,
                        resultCode, data);
            }
        } else if (resultCode == Activity.RESULT_OK
                && requestCode == 20001) {
            if (onCitySelectChangeCallBack != null) {
                onCitySelectChangeCallBack.citySelectChange(requestCode,
                        resultCode, data);
            }
        } else if (resultCode == Activity.RESULT_OK
                && requestCode == 20006) {
            onBackPriceAndStarSelect(data);
        } else if (resultCode == Activity.RESULT_OK
                && requestCode == 20007) {
            setGlobalHotelListBackHomeData(data);
        }
    }

    public void handleKeyWordOrListChange(int requestCode, int resultCode,
                                          Intent data) {
        // data is dereferenced at once, so callers must pass a non-null Intent.
        traceToken = data.getStringExtra(HotelConstants.traceTokenKey);
        if (requestCode == 20005) {
            onBackFromHotelList(resultCode, data);
        } else if (requestCode == 20002) {
            onHotelKeywordSugSelected(resultCode, data);
            onCheckInOutDateSelected(data);
            // 关键字要求直达列表时，清空价格并直接搜索
            if (mKeyWordData != null && mKeyWordData.isDirect2List()) {
                hotelsearch_general_price.setText("");
                setStarPriceHint();
                goToSearch();
            }
        }
    }

    public void handleCitySelectResult(int resultCode, Intent data) {
        if (null != data) {
            String cityInfoStr = data.getStringExtra("cityInfo");
            String regionResultStr = data.getStringExtra("regionResult");
            // A result carrying a keyword object takes the keyword branch, where the city is
            // reapplied only when its id differs from the current one.
            boolean isKeywordList = data.hasExtra("keyword_object");
            if (cityInfoStr != null && !isKeywordList) {
                CityInfo cityInfo = new Gson().fromJson(cityInfoStr,
                        CityInfo.class);
                if (cityInfo != null) {
                    traceToken = cityInfo
                            .getTraceToken();
                    onCitySelected(data);
                }
            }
            // A region result also resets the city; its traceToken replaces any one taken from
            // cityInfo above.
            if (regionResultStr != null) {
                RegionResult regionResult = new Gson().fromJson(
                        regionResultStr, RegionResult.class);
                if (regionResult != null) {
                    traceToken = regionResult.getSugActInfo();
                    onCitySelected(data);
                }
            }
            if (isKeywordList) {// 带关键字返回的处理
                if (cityInfoStr != null) {
                    CityInfo cityInfo = new Gson().fromJson(
                            cityInfoStr, CityInfo.class);
                    if (cityInfo != null) {
                        // getId is called without a null check, so a keyword result must carry a
                        // city id.
                        if (!cityInfo.getId().equals(selectCityId))
                            onCitySelected(data);
                    }
                }
                traceToken = data.getStringExtra(HotelConstants.traceTokenKey);
                onHotelKeywordSugSelected(resultCode, data);
                onCheckInOutDateSelected(data);

                // 关键字要求直达列表时，清空价格并直接搜索
                if (mKeyWordData != null && mKeyWordData.isDirect2List()) {
                    hotelsearch_general_price.setText("");
                    setStarPriceHint();
                    goToSearch();
                }
            }
        }
    }

    public void setGlobalHotelListBackHomeData(Intent data) {
        if (data != null) {
            Bundle bundle = data.getExtras();

            // The Hong Kong/Macau, global and nearby flags are set before the star and price text
            // is refreshed, because that text depends on them.
            isGat = data.getBooleanExtra("isGat", false);
            isGlobal = data.getBooleanExtra("isGlobal", false);
            isDestinationFormNearBy = data.getBooleanExtra(
                    "isDestinationFormNearBy", false);
            setStarAndPriceText();

            // The back data is read from the extras, so the Intent must carry extras that include
            // backSearchData.
            String backSearchDataStr = bundle.getString("backSearchData");
            onBackFromOldGlobalHotelList(new Gson().fromJson(backSearchDataStr, GlobalHotelListBackData.class));
        }
    }

    /**
     * 从旧版国际酒店列表返回后，用返回的数据重置城市、日期、关键字、星级和价格
     */
    private void onBackFromOldGlobalHotelList(GlobalHotelListBackData backData) {
        // Price, star and keyword state is cleared first, then rebuilt from the returned data;
        // backData must not be null.
        clearPriceStar();
        clearPriceStarKewWordHistory();
        setClearPriceView();
        Calendar checkinDate = backData.checkinDate;
        Calendar checkoutDate = backData.checkoutDate;
        boolean[] currStarStates = backData.currStarStates;
        int highestPrice = backData.highestPrice;
        int lowestPrice = backData.lowestPrice;
        GlobalHotelCityInfo globalHotelCityInfo = backData.globalHotelCityInfo;
        IHotelSugDataTypeEntity suggest = backData.suggest;
        if (globalHotelCityInfo != null) {
            selectCityId = globalHotelCityInfo.getChinaCityId();
            selectCityName = globalHotelCityInfo.getChinaCityName();
        }

        if (mSearchParam == null) {
            mSearchParam = new HotelSearchParam();
        }

        // 搜索条件改变的处理
        if (!TextUtils.isEmpty(selectCityName)) {
            if (isDestinationFormNearBy) {
                showGlobalNearByLocationInfo();
            } else {
                showCityPostionInfo(selectCityName);
            }
            mSearchParam.CityName = selectCityName;
            mSearchParam.CityID = selectCityId;
            onCityChange();
            // 存储城市选择，下次进入时使用
            HotelSearchUtils.saveCitySelection(isGlobal, BaseApplication.getContext(),
                    selectCityName, selectCityId, isDestinationFormNearBy, isGat);
        } else {
            // With no returned city, the previous search's city is kept.
            if (mSearchParam != null) {
                selectCityName = mSearchParam.getCityName();
                selectCityId = mSearchParam.getCityID();
            }
        }

        // 更新价格
        HotelUtils.updatePriceRanges(isGlobal, isGat, BaseApplication.getContext(), selectCityId);

        // 返回的日期晚于当前日期时，设置新的日期
        if (checkinDate != null && checkoutDate != null) {
            // New dates are taken only when the returned check-in or check-out is later than the
            // current one.
            if (CalendarUtils.getDaysBetween(mSearchParam.CheckInDate, checkinDate) > 0
                    || CalendarUtils.getDaysBetween(mSearchParam.CheckOutDate, checkoutDate) > 0) {

                // 换成东八区，保留原来的年月日
                if (null != checkinDate) {
                    int year = checkinDate.get(Calendar.YEAR);
                    int month = checkinDate.get(Calendar.MONTH);
                    int date = checkinDate.get(Calendar.DATE);
                    checkinDate.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
                    checkinDate.set(Calendar.YEAR, year);
                    checkinDate.set(Calendar.MONTH, month);
                    checkinDate.set(Calendar.DATE, date);
                    // Time of day is cleared from check-in only when it is after today; a check-in
                    // of today keeps its time.
                    if (CalendarUtils.getDaysBetween(CalendarUtils.getToday(),
                            checkinDate) > 0) {
                        // 去掉checkinDate时分秒的数值
                        HotelUtils.clearTimeOfDay(checkinDate);
                    }
                    mSearchParam.CheckInDate = checkinDate;
                }
                if (null != checkoutDate) {
                    int year = checkoutDate.get(Calendar.YEAR);
                    int month = checkoutDate.get(Calendar.MONTH);
                    int date = checkoutDate.get(Calendar.DATE);
                    checkoutDate.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
                    checkoutDate.set(Calendar.YEAR, year);
                    checkoutDate.set(Calendar.MONTH, month);
                    checkoutDate.set(Calendar.DATE, date);
                    HotelUtils.clearTimeOfDay(checkoutDate);
                    mSearchParam.CheckOutDate = checkoutDate;
                }

                PretreatmentDateForListBack();
                setTotalCheckInDays();

                if (onCheckInOutTImeInterface != null) {
                    onCheckInOutTImeInterface.checkTimeChange(mSearchParam.CheckInDate,
                            mSearchParam.CheckOutDate);
                }
            }
        }

        // 单独要对suggest里面需要的参数进行重新构造
        if (suggest != null) {
            if (mKeyWordData == null) {
                mKeyWordData = new HotelKeyword();
            }
            mKeyWordData.setName(suggest.composedName);
            FilterItemResult filterItemResult = new FilterItemResult();
            // When the suggestion has both a location and a brand, the brand wins as filterId;
            // typeId is always toIListDataType.
            if (suggest.locationID != 0) {
                filterItemResult.filterId = suggest.locationID;
            }
            if (suggest.hotelTypeBrand != 0) {
                filterItemResult.filterId = suggest.hotelTypeBrand;
                filterItemResult.typeId = suggest.toIListDataType;
            }
            filterItemResult.typeId = suggest.toIListDataType;
            mKeyWordData.setTag(filterItemResult);
            mKeyWordData.setFilter(true); // 过滤tag
            mKeyWordData.setiHotelSugDataTypeEntity(suggest);
        }

        mSearchParam.LowestPrice = lowestPrice;
        mSearchParam.HighestPrice = highestPrice;
        // Prices are matched against priceStepsExtended; a price not in the table leaves the
        // previous index in place.
        for (int i = 0; i < HotelConstants.priceStepsExtended.length; i++) {
            if (lowestPrice == HotelConstants.priceStepsExtended[i]) {
                m_lowindex = i;
            }
            if (highestPrice == HotelConstants.priceStepsExtended[i]) {
                m_highindex = i;
            }
        }
        checkPriceIsAvailable();

        if (currStarStates != null) {
            // The returned star states replace the shared alternate star flags array.
            HotelSearchUtils.starStateFlagsAlt = currStarStates;
        }

        // 保存关键字
        HotelSearchUtils.saveKeywordInfo(isGlobal, BaseApplication.getContext(),
                mKeyWordData, selectCityName);

        hotelsearch_general_hotelname.setText(mKeyWordData.getName());

        setClearHotelNameView();
        // 保存星级价格区间
        HotelSearchUtils.saveStarPriceRange(isGlobal, isGat, m_lowindex, m_highindex,
                mPriceRangeData);
        // Labels always come from the extended price table, even when the domestic star flags are
        // shown.
        showStarPriceText((!isGlobal && !isGat) ? HotelSearchUtils.starStateFlags
                : HotelSearchUtils.starStateFlagsAlt, HotelConstants.priceStepsExtended[m_lowindex],
                HotelConstants.priceStepsExtended[m_highindex]);
        setClearPriceView();
    }

}
