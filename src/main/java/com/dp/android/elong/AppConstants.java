package com.dp.android.elong;

import com.android.te.proxy.impl.PConfig;

/**
 * 全局常量与服务端开关。
 * 接口地址在 Utils.setApiBaseUrl 时由 apiBaseUrl 拼出；开关由 Utils.applySwitchInfos 按服务端下发设置。
 */
public class AppConstants {
    /** API 基础地址，GlobalsInit.initApp 时取 PConfig.apiBaseUrl */
    public static String apiBaseUrl = PConfig.apiBaseUrl;
    /** 公共服务地址（上传图片等） */
    public static String SERVER_URL = PConfig.apiBaseUrl;
    /** 酒店落地页(h5)地址 */
    public static String B = PConfig.apiBaseUrl + "hotel/h5/";
    public static String globalHotelApiUrl = apiBaseUrl + "globalHotel/";
    public static String flightServiceUrl = apiBaseUrl + "jsonservice/flight.aspx";
    public static String myElongServiceUrl = apiBaseUrl + "jsonservice/MyElong.aspx";
    public static String otherServiceUrl = apiBaseUrl + "jsonservice/OtherService.aspx";
    public static String globalFlightServiceUrl = apiBaseUrl + "jsonservice/GlobalFlight.aspx";
    public static String trainServiceUrl = apiBaseUrl + "jsonservice/Train.aspx";
    public static String grouponServiceUrl = apiBaseUrl + "jsonservice/Groupon.aspx";
    public static String tuanApiUrl = apiBaseUrl + "tuan/";
    public static String pushServiceUrl = apiBaseUrl + "jsonservice/Push.aspx";
    public static String giftCardServiceUrl = apiBaseUrl + "jsonservice/GiftCard.aspx";
    public static String myTrainApiUrl = apiBaseUrl + "mytrain/";
    public static String omsTrainApiUrl = apiBaseUrl + "omsTrain/";
    public static String myElongApiUrl = apiBaseUrl + "myelong/";
    public static String mToolsApiUrl = apiBaseUrl + "mtools/";
    public static String advApiUrl = apiBaseUrl + "adv/";
    public static String userApiUrl = apiBaseUrl + "user/";
    public static String authorizeServiceUrl = apiBaseUrl + "jsonservice/Authorize.aspx";
    public static String takeTaxiApiUrl = apiBaseUrl + "mtools/takeTaxi/";
    public static String myElongTakeTaxiApiUrl = apiBaseUrl + "myelong/takeTaxi/";
    public static String hotelApiUrlAlt = apiBaseUrl + "hotel/";
    public static String rentCarApiUrl = apiBaseUrl + "mtools/rentCar/";
    public static String hotelApiUrl = apiBaseUrl + "hotel/";
    public static String oms12306ApiUrl = apiBaseUrl + "omsTrain/oms12306/";
    public static String iFlightApiUrl = apiBaseUrl + "iflight/";
    public static String flightApiUrl = apiBaseUrl + "flight/";
    public static String apartmentApiUrl = apiBaseUrl + "apartment/";
    public static String globalHotelV2ApiUrl = apiBaseUrl + "globalHotelv2/";
    public static String busOrderApiUrl = apiBaseUrl + "Bus/order/";
    public static String sceneryApiUrl = apiBaseUrl + "scenery/";

    // 服务端开关
    public static boolean isHttpsOnForAndroidPCI;
    public static boolean checkHttps;
    public static boolean isMonitor;
    public static boolean registNewForAndroid;
    public static boolean orderSuccessShareHongBao;
    public static boolean hongkongWifiAdv;
    public static boolean ihotelFcode;
    public static boolean exchangeRateSwitchOff;
    public static boolean urgentHotel;
    public static boolean urgentGroupon;
    public static boolean urgentFlight;
    public static boolean urgentTrain;
    public static boolean urgentMyElong;
    public static boolean urgentApp;
    public static boolean isNewApartmentAvailable;
    public static boolean isApartmentAvailable;
    public static boolean isNAPriceSortAvailable;
    public static boolean cashDefaultUnchecked;
    public static boolean isCheckedCashDefault;
    public static boolean isCheckedHalfReturnCashDefault;
    public static boolean supplierNameSwitch;
    public static boolean clockHotelSwitchOff;
    public static boolean isNewGroup;
    public static boolean snowFlower;
    public static boolean flightDiscount;
    public static boolean flightDeliveryFee;
    public static boolean isNewWithdraw;
    public static boolean pointMall;
    public static boolean elongActivity;
    public static boolean shareWenAn;
    public static boolean urlForWeixinCardPack;
    public static boolean mixSug;
    public static boolean homeRecommend;
    public static boolean hotelOrderListToRN;
    public static boolean hotelInfoToRN;
    public static boolean coordinateAdjustSwitchOff;

    public static boolean isTestEnvironment;
    public static boolean isNeedRefresh;
    public static boolean needRefreshDetail;
    public static boolean isTabBarVisible = true;
    public static boolean isWeixinEnabled;
    public static boolean isPushEnabled;
    public static boolean showSupplierName;
    public static String wechatAppId;
    /** 列表/日历的默认天数(服务端下发)，0 表示未下发 */
    public static int pageSizeDefault;
    /** 日期选择最多天数(服务端下发)，0 表示未下发 */
    public static int bE;

    /** 接口请求中带的 Key */
    public static String secretKey = "";
    public static String KEY = secretKey;
    /** 下单时的标签 */
    public static String makeOrderLabel = "hotelOrder";

    // 页面来源(pageOpenEvent)
    public static String hotelModule = "hotel";
    public static String hotelGeneralModule = "hotelGeneral";
    public static String hotelNearbyModule = "hotelNearby";
    public static String offPriceModule = "hotelOffPrice";
    public static String i = "hotelHomeSearch";

    // 区域类型(AreaType)
    public static final String statusCodeZero = "0";
    public static final String statusCodeOne = "1";
    public static final String statusCodeTwo = "2";
    public static final String statusCodeThree = "3";

    // Intent 参数名
    public static final String ENTRANCE_ID = "entranceId";
    public static final String ACTIVITY_ID = "activityId";
    public static final String SEARCH_ENTRANCE_ID = "searchEntranceId";
    public static final String SEARCH_ACTIVITY_ID = "searchActivityId";
    public static final String searchEntranceIdKey = SEARCH_ENTRANCE_ID;
    public static final String searchActivityIdKey = SEARCH_ACTIVITY_ID;
    public static final String searchTraceIdKey = "searchTraceId";

    // 广播
    public static final String BROADCAST_ACTION_LOGIN = "com.dp.android.elong.action.LOGIN";
    public static final String broadcastWithMvtKey = "com.dp.android.elong.action.MVT";
}
