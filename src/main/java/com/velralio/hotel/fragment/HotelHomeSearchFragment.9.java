package com.velralio.hotel.fragment;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.android.hotel.R;
import com.velralio.base.BaseApplication;
import com.velralio.common.image.ImageLoader;
import com.velralio.common.image.interfaces.ImageLoadingCallBack;
import com.velralio.common.utils.AppInfoUtil;
import com.velralio.countly.bean.InfoEvent;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.hotel.base.DialogUtils;
import com.velralio.hotel.base.PluginBaseNetFragment;
import com.velralio.hotel.constans.HotelAPI;
import com.velralio.hotel.constans.HotelConstants;
import com.velralio.hotel.engine.IHotelTimeZoneService;
import com.velralio.hotel.entity.GlobalHotelCityInfo;
import com.velralio.hotel.entity.GlobalOldEntity.IHotelSugDataTypeEntity;
import com.velralio.hotel.entity.HotelKeyword;
import com.velralio.hotel.entity.HotelSearchParam;
import com.velralio.hotel.entity.MappingItem;
import com.velralio.hotel.entity.PriceRangeData;
import com.velralio.hotel.request.HotelAdvsReq;
import com.velralio.hotel.tchotel.homepage.entity.HomePagePushCacheInfo;
import com.velralio.hotel.tchotel.utils.SpUtils;
import com.velralio.hotel.utils.HotelInitUtils;
import com.velralio.hotel.utils.HotelProjecMarktTools;
import com.velralio.hotel.utils.HotelUtils;
import com.velralio.hotel.utils.StringUtils;
import com.velralio.utils.MVTTools;
import com.velralio.utils.permissions.AppSettingsDialog;
import com.velralio.utils.permissions.ElongPermissions;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HotelHomeSearchFragment extends PluginBaseNetFragment<IResponse<?>> implements Handler.Callback, View.OnClickListener, IHotelTimeZoneService.IAcquireLocalTime, ElongPermissions.PermissionCallbacks {


    /* 查询 规格数据 */
    private PriceRangeData mPriceRangeData;
    private int m_highindex;
    private int m_lowindex;
    private String selectCityId;

    // 关键字对象
    private HotelKeyword mKeyWordData = new HotelKeyword();
    // 查询关键字转化的HotelSearchParam
    public HotelSearchParam mSearchParam = null;

    /* 定位前的loading Or 定位失败提示 */
    private boolean isStateFailShowToast = false;

    /* 是否来自于我的位置，当前列表位置 */
    private boolean isDestinationFormNearBy = false;
    /* 国际酒店相关参数 */
    private boolean isGlobal = false;
    /* GAT相关参数 */
    private boolean isGat = false;

    int mRequestCode = 0;

    Intent mResultIntent;

    boolean isClickLocation = false;

    private boolean isClickNearbyMyPosition = false;

    @Override
    protected void initContentView() {
    }

    @Override
    protected void onTabRestart() {
    }

    public void clickLocationBtn() {
        // The location button stays disabled until the location result re-enables it, so repeated
        // taps cannot start overlapping requests.
        view.findViewById(R.id.hotelsearch_location_layout).setEnabled(false);
        hotelsearch_location_iv.setVisibility(View.VISIBLE);
        hotelsearch_location_progressbar.setVisibility(View.VISIBLE);
        // A location started by the user shows a message if it fails.
        isStateFailShowToast = true;
        isClickNearbyMyPosition = true;
        refreshLocation();
        MVTTools.setCategory("hotelgeneral");
        HotelProjecMarktTools.recordClickEvent("hotelSearchPage", "mylocation");
    }

    public boolean hasLocationPermission() {
        return ElongPermissions.hasPermissions(getActivity(),
                new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION
                }
        );
    }

    public void reqLocationPermission() {
        //如果有权限就定位，没有就去申请
        if (!hasLocationPermission()) {
            ElongPermissions.requestPermissions(getActivity(), "\u8bf7\u6c42\u83b7\u53d6\u5730\u5740\u6743\u9650",
                    2,
                    new String[]{
                            Manifest.permission.ACCESS_FINE_LOCATION
                    });
        } else {
            clickLocationBtn();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to ElongPermissions, which calls back onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        ElongPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    public void reqReadAndWritePermission(){
        // Holiday names are cached only when both read and write permissions are held; otherwise
        // both are requested together.
        if (!hasReadPermission() || !hasWritePermission()){
            ElongPermissions.requestPermissions(getActivity(), "\u8bf7\u6c42\u83b7\u53d6\u8bfb\u53d6\u6743\u9650", 4,
                    new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    }
            );
        }else{
            HotelInitUtils.cacheHolidayNames();
        }
    }

    public boolean hasWritePermission(){
        return ElongPermissions.hasPermissions(getActivity(),
                new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                }
        );
    }

    public boolean hasReadPermission(){
        return ElongPermissions.hasPermissions(getActivity(),
                new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE
                }
        );
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Request code 2 is the location request made in reqLocationPermission; code 4 is the
        // storage request made in reqReadAndWritePermission. The codes must stay in step with
        // those calls.
        if (requestCode == 2){
            Log.v("gxt", "\u83b7\u53d6\u4f4d\u7f6e\u6743\u9650\u6210\u529f");
            clickLocationBtn();
        }else if (requestCode == 4){
            Log.v("gxt", "\u83b7\u53d6\u8bfb\u53d6\u6743\u9650\u6210\u529f");
            HotelInitUtils.cacheHolidayNames();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == 2){
            // The settings dialog appears only for a permanently denied location permission; a
            // storage denial is silently ignored.
            if (ElongPermissions.somePermissionPermanentlyDenied(this, perms)) {
                new AppSettingsDialog.Builder(this).setRationale("\u60a8\u5df2\u5173\u95ed\u4e86\u5b9a\u4f4d \u8bbf\u95ee\u6743\u9650\uff0c\u4e3a\u4e86\u4fdd\u8bc1\u529f\u80fd\u7684\u6b63\u786e\u4f7f\u7528\uff0c\u8bf7\u524d\u5f80\u7cfb\u7edf\u8bbe\u7f6e\u9875\u9762\u5f00\u542f")
                        .setTitle("\u5e94\u7528\u9700\u8981\u6388\u6743").setThemeResId(android.R.style.Theme_DeviceDefault_Light_Dialog)
                        .setNegativeButton(android.R.string.cancel).setPositiveButton(android.R.string.ok).build().show();
            }
        }
    }

    private void checkPriceIsAvailable() {
        // Zero means no upper price index has been chosen yet, so it defaults to the last step of
        // the active scale.
        if (m_highindex == 0) {
            if (isGlobal || isGat) {
                m_highindex = HotelConstants.priceStepsExtendedLastIndex;
            } else {
                m_highindex = HotelConstants.priceStepsLastIndex;
            }

        }
        // Global and GAT searches use the extended price scale; domestic searches use the shorter
        // one.
        if (isGlobal || isGat) {
            // An empty or inverted range, a negative low index, or a high index past the scale
            // resets to the full range with no price filter. mSearchParam must be non-null here.
            if (m_highindex <= m_lowindex || m_lowindex < 0 || m_highindex > HotelConstants.priceStepsExtendedLastIndex) {
                m_lowindex = 0;
                m_highindex = HotelConstants.priceStepsExtendedLastIndex;
                mPriceRangeData = null;
                mSearchParam.LowestPrice = 0;
                mSearchParam.HighestPrice = 0;
            }
        } else {
            if (m_highindex <= m_lowindex || m_lowindex < 0 || m_highindex > HotelConstants.priceStepsLastIndex) {
                m_lowindex = 0;
                m_highindex = HotelConstants.priceStepsLastIndex;
                mPriceRangeData = null;
                mSearchParam.LowestPrice = 0;
                mSearchParam.HighestPrice = 0;
            }
        }
    }

    public List<HomePagePushCacheInfo> getHomePagePushCacheInfo() {
        String cacheInfo = SpUtils.getString4("homeAdvsInfoNew", null);
        // Returns null both when nothing is cached and when the cached JSON fails to parse;
        // callers must handle null.
        if (!TextUtils.isEmpty(cacheInfo)) {
            try {
                return JSON.parseArray(cacheInfo, HomePagePushCacheInfo.class);
            } catch (Exception e) {
                Log.e("HomeAdvsInfo", "", e);
            }
        }
        return null;
    }

    public void isClearHomeAdvCacheByVersion(String version) {
        // An empty version leaves the cache and stored version untouched.
        if (StringUtils.isEmpty(version)) {
            return;
        }
        String homeAdvsVersion = SpUtils.getString4("homeAdvsVersion", null);
        if (StringUtils.isNotEmpty(homeAdvsVersion)) {
            if (!homeAdvsVersion.equals(version)) {
                SpUtils.putString("homeAdvsInfoNew", "");
                SpUtils.putString("homeAdvsVersion", version);
            }
        } else {
            SpUtils.putString("homeAdvsInfoNew", "");
            SpUtils.putString("homeAdvsVersion", version);
            SpUtils.putString("homeAdvsClearTime", "" + System.currentTimeMillis());
        }
    }

    public void isClearHomeAdvCacheBy7() {
        // Runs before the age check, so the "homeAdvsInfoList" key is emptied on every call
        // whenever "homeAdvsInfoNew" holds data.
        clearHomeAdvCacheOld();
        String advsClearTime = SpUtils.getString4("homeAdvsClearTime", null);
        if (StringUtils.isNotEmpty(advsClearTime)) {
            // Throws NumberFormatException if the stored value is not a plain number; every write
            // in this class stores System.currentTimeMillis() as a string.
            long clearTime = Long.parseLong(advsClearTime);
            // The window is 604,800,000 ms; the int product stays under Integer.MAX_VALUE, so it
            // does not overflow before the long comparison.
            if (System.currentTimeMillis() - clearTime >= 7 * 24 * 60 * 60 * 1000) {
                clearHomeAdvCacheBy7();
            }
        } else {
            SpUtils.putString("homeAdvsClearTime", "" + System.currentTimeMillis());
            clearHomeAdvCacheBy7();
        }
    }

    public void clearHomeAdvCacheBy7() {
        List<HomePagePushCacheInfo> pages = getHomePagePushCacheInfo();
        List<HomePagePushCacheInfo> resultList = new ArrayList<HomePagePushCacheInfo>();
        if (null != pages && pages.size() >= 1) {
            for (int i = 0; i < pages.size(); i++) {
                HomePagePushCacheInfo info = pages.get(i);
                // Only entries with frequency type 1 survive the weekly prune; all others are
                // dropped.
                if (info.getFrequencyType() == 1) {
                    resultList.add(info);
                }
            }
            pages.clear();
            pages.addAll(resultList);
            // An empty survivor list is stored as "" rather than "[]", so getHomePagePushCacheInfo
            // returns null instead of an empty list.
            if (pages.size() >= 1) {
                SpUtils.putString("homeAdvsInfoNew", JSON.toJSONString(pages));
            } else {
                SpUtils.putString("homeAdvsInfoNew", "");
            }
        }
        // The clear time is reset even when there was no cache to prune, so the next prune is
        // seven days from now.
        SpUtils.putString("homeAdvsClearTime", "" + System.currentTimeMillis());
    }

    public void clearHomeAdvCacheOld() {
        try {
            String cacheInfo = SpUtils.getString4("homeAdvsInfoNew", null);
            if (!TextUtils.isEmpty(cacheInfo)) {
                SpUtils.putString("homeAdvsInfoList", "");
            }
        } catch (Exception e) {
            LogWriter.logException(e, 0);
        }
    }

    private ImageView hotelsearch_location_iv;
    private ProgressBar hotelsearch_location_progressbar;

    public void showNoSupportGAT() {
        DialogUtils.showMessageDialog(getActivity(), "\u6682\u4e0d\u652f\u6301\u9884\u8ba2\u5f53\u524d\u5730\u70b9\u7684\u9152\u5e97");
    }

    private static String getCurrentTimeZone() {
        Calendar cal = Calendar.getInstance();
        int offset = cal.getTimeZone().getRawOffset();
        String zoneString = "GMT";
        // Negative offsets already carry their own minus sign, so only zero and positive offsets
        // need a "+".
        if (offset >= 0) {
            zoneString += "+";
        }
        // Integer division drops the minutes. For example, +5:30 (19,800,000 ms) gives "GMT+5",
        // and -3:30 gives "GMT-3". The raw offset also ignores daylight saving.
        zoneString += offset / 3600 / 1000;
        return zoneString;
    }

    public boolean isLiteHongKongMacauTaiWan(BDLocation bdLocation) {
        boolean isReturn = false;
        Context mContext = getActivity();
        if (bdLocation != null) {
            // Only the lite package name refuses the location; every other package returns false
            // without showing the dialog.
            if (AppInfoUtil.getPackageName(mContext).equals(
                    "com.velralio.app.lite")
                    && HotelUtils.containsHotelKeyword(bdLocation.getCity())) {
                isReturn = true;
                showNoSupportGAT();
            }
        }
        return isReturn;
    }

    private IHotelTimeZoneService iHotelTimeZoneService;

    private void recordMvtInfoEvent(String pageName, InfoEvent infoEvent) {
        MVTTools.setCategory("hotelgeneral");
        HotelProjecMarktTools.recordInfoEvent("homePage", pageName, infoEvent);
    }

    @Override
    public void acquireLocalTime(long localtime, String timezone) {
        // The time-zone callback may arrive before search parameters exist; in that case it is
        // ignored.
        if (mSearchParam == null) {
            return;
        }
        // The checkout date is fixed after the check-in date, because its correction is based on
        // the corrected check-in date.
        mSearchParam.CheckInDate = iHotelTimeZoneService.getFixedCheckinDate(mSearchParam.CheckInDate);
        mSearchParam.CheckOutDate = iHotelTimeZoneService.getFixedCheckoutDate(mSearchParam.CheckInDate, mSearchParam.CheckOutDate);
        setCheckInDateAndView();
        setCheckOutDateAndView();
        showMorningTip();
    }

    private View view;

    /**
     * 用以使地图和全球切换城市进行数据保存
     */
    public IHotelSugDataTypeEntity setDataForSwitch(GlobalHotelCityInfo info) {
        //这里进行判断是否已经存在，已经存在直接修改，如果不存在进行设置默认值
        IHotelSugDataTypeEntity iHotelSugData = mKeyWordData.getiHotelSugDataTypeEntity();
        // With no existing entry, a new one is built from the city info; if the composed name is
        // null, it stays at its defaults.
        if (iHotelSugData == null) {
            iHotelSugData = new IHotelSugDataTypeEntity();
            if (info.getComposedName() != null) {
                iHotelSugData.composedName = info.getComposedName();
                // Sug type 2 maps to list type 1 with no location id. Any other type maps to list
                // type 2 and keeps the composed id.
                if (info.getComposedSugType() == 2) {
                    iHotelSugData.toIListDataType = 1;
                    iHotelSugData.flag = "0";
                    iHotelSugData.locationID = 0;
                } else {
                    iHotelSugData.toIListDataType = 2;
                    iHotelSugData.flag = "1";
                    iHotelSugData.locationID = info.getComposedId();
                }
            }
        } else {
            // An existing entry keeps its type and name; only the city ids of its city info are
            // updated, and only when that city info exists.
            if (iHotelSugData.cityInfo != null) {
                iHotelSugData.cityInfo.setChinaCityId(info.getChinaCityId());
                iHotelSugData.cityInfo.setCityNum(info.getCityNum());
            }
        }
        return iHotelSugData;
    }

    private void creatMappingRequest(String originId, String type, String regionId, String flag, boolean isDomesticGAT) {
        List<MappingItem> mappingItemList = new ArrayList<>();
        MappingItem mappingItem = new MappingItem();
        mappingItem.originId = originId;
        mappingItem.type = type;
        mappingItem.regionId = regionId;
        mappingItem.flag = flag;
        mappingItem.domesticGAT = isDomesticGAT;
        mappingItemList.add(mappingItem);
        RequestOption option = new RequestOption();
        JSONObject object = new JSONObject();
        // The server receives a one-element "mappingList" array that wraps this single mapping.
        object.put("mappingList", mappingItemList);
        option.setJsonParam(object);
        requestHttp(option, HotelAPI.getSugMapping, StringResponse.class, false);
    }

    public void setActivityResultData(int requestCode, Intent data) {
        mRequestCode = requestCode;
        mResultIntent = data;
    }

    public void setLocation(boolean isClickLocation) {
        this.isClickLocation = isClickLocation;
    }

    public void resetNearByState() {
        isDestinationFormNearBy = false;
        // Global and domestic searches keep the nearby flag in separate preference files, under
        // different keys.
        if (isGlobal) {
            SharedPreferences sharedPreferences = BaseApplication.getContext().getSharedPreferences("ihotel_search_city", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putBoolean("ihotel_selectCityNameIsNearBy", false);
            // commit() writes synchronously, so the flag is stored before setDefaultCity reads the
            // city state.
            edit.commit();
        } else {
            SharedPreferences sharedPreferences = BaseApplication.getContext().getSharedPreferences("new_hotel_search_city", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putBoolean("selectCityNameIsNearBy", false);
            edit.commit();
        }
        setDefaultCity(false);
    }

    private void reqHotelAdvInfos() {
        // No request is made until a city has been selected.
        if (HotelUtils.isEmptyValue((Object) selectCityId)) {
            return;
        }
        if (isNewSearchUI && !isGlobal) {
            // 同一城市10分钟内不重复请求
            if (HotelUtils.isNotBlank(lastAdvReqCity) && lastAdvReqCity.equals(selectCityId) && lastAdvReqTime != 0 &&
                    System.currentTimeMillis() - lastAdvReqTime > 0 && System.currentTimeMillis() - lastAdvReqTime < 10 * 60 * 1000) {
                return;
            }
            // The label is hidden before the request so an image from the previous city is not
            // shown while the new one loads.
            if (null != view && null != view.findViewById(R.id.hotelsearch_atmosphere_label))
                view.findViewById(R.id.hotelsearch_atmosphere_label).setVisibility(View.GONE);
            HotelAdvsReq req = new HotelAdvsReq();
            req.city = selectCityId;
            requestHttp(req, HotelAPI.getHotelAdvInfos, StringResponse.class, false);
            // City and time are recorded when the request is sent, not when it succeeds, so a
            // failed request still blocks retries for that city for 10 minutes.
            lastAdvReqCity = selectCityId;
            lastAdvReqTime = System.currentTimeMillis();
        }
    }

    private long lastAdvReqTime;
    private boolean isNewSearchUI = true;
    private String lastAdvReqCity = "";

    private void handHotelAdvInfosResult(String filterImgUrl) {
        ImageView atmosphereLabel = null;
        if (null != view)
            atmosphereLabel = (ImageView) view.findViewById(R.id.hotelsearch_atmosphere_label);
        // When the price filter is enabled, the label is always hidden, whatever URL is passed.
        if (HotelConstants.priceFilterEnabled) {
            if (atmosphereLabel != null)
                atmosphereLabel.setVisibility(View.GONE);
            return;
        }
        if (atmosphereLabel == null)
            return;
        if (HotelUtils.isNotBlank(filterImgUrl)) {
            final ImageView label = atmosphereLabel;
            ImageLoader.displayImageWithCallback(filterImgUrl, atmosphereLabel, new ImageLoadingCallBack() {
                @Override
                public void onLoadingStarted(String url) {

                }

                @Override
                public void onLoadingFailed(String url) {
                    // The label is shown only after the image has loaded, and hidden again if
                    // loading fails.
                    if (label != null)
                        label.setVisibility(View.GONE);
                }

                @Override
                public void onLoadingComplete(Object bitmap) {
                    if (label != null)
                        label.setVisibility(View.VISIBLE);
                }
            });
        } else {
            atmosphereLabel.setVisibility(View.GONE);
        }
    }

    /**
     * Region type 5 through 10 maps to 999. Global searches, and any unlisted region type, map to
     * 10.
     */
    private int getKeyWordTypeByRegionTypeNew(boolean isGlobal, int regionType) {
        if (isGlobal) {
            return 10;
        } else {
            if (regionType == 1) {
                return 6;
            } else if (regionType == 3) {
                return 3;
            } else if (regionType == 12) {
                return 5;
            } else if (regionType == 13) {
                return 13;
            } else if (regionType == 2) {
                return 4;
            } else if (regionType == 4) {
                return 9;
            } else if (regionType >= 5 && regionType <= 10) {
                return 999;
            } else {
                return 10;
            }
        }
    }

    /**
     * Only keyword types 10, 5 and 13 need hotel filter info built.
     */
    private boolean isNeedBuildHotelFilterInfo(int keyWordSearchType) {
        return 10 == keyWordSearchType
                || 5 == keyWordSearchType
                || 13 == keyWordSearchType;
    }

}
