/*
 * Collects the device, screen, app and location data sent with ad requests into one object of
 * string fields. build fills the fields in one pass: screen metrics from WindowUtils, identifiers
 * from ADClientInfoUtil's shared provider, coordinates and place names from MemoryCache's cached
 * location, and device ids and carrier from system services. Values that cannot be read are left
 * null or set to an empty string, depending on the field, as noted below.
 */
package com.qualerel.android.global.entity;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.View;

import com.qualerel.android.global.ADClientInfoUtil;
import com.qualerel.android.global.MemoryCache;
import com.qualerel.android.utils.MacAddressFetcher;
import com.qualerel.location.entity.LocationInfo;
import com.qualerel.location.entity.PlaceInfo;
import com.qualerel.utils.DeviceUtils;
import com.qualerel.utils.ui.WindowUtils;

public class AdClientInfo {

    public String screenWidth;

    public String screenHeight;

    public String screenDensity;

    public String imageOnScreenHeight;

    public String imei;

    public String packageName;

    public String appName;

    public String make;

    public String country;

    public String region;

    public String city;

    public String province;

    public String lng;

    public String lat;

    /**
     * 移动运营商(三个数字)+SIM卡运营商(三个数字), 例如联通的 46001
     * 电信：46003，移动：46000
     * 在 SIM 状态不好时，为空
     */
    public String carrier;

    /**
     * 对应于设备的 mac 地址
     */
    public String mac;

    public String userAgent;

    public String oaid;

    public String cityId;

    /**
     * 渠道ID
     */
    public String merchantChannelId;

    public String adid;

    /**
     * 设备类型：0：其他，1：pc，2：移动web，3：android，4：ios，5：windows phone
     */
    public String deviceType;

    public static AdClientInfo build(Context context) {
        AdClientInfo adClientInfo = new AdClientInfo();
        adClientInfo.screenWidth = String.valueOf(WindowUtils.getScreenWidth(context));
        adClientInfo.screenHeight = String.valueOf(WindowUtils.getScreenHeight(context));
        adClientInfo.screenDensity = String.valueOf(WindowUtils.getScreenDensityDpi(context));
        // Only an Activity has a content view; for other contexts imageOnScreenHeight stays null.
        if (context instanceof Activity) {
            View view = (((Activity) context).findViewById(android.R.id.content));
            if (null != view) {
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                // Bottom edge of the content view on screen, found as top y plus height; for
                // example, a top of 72 and a height of 2000 give "2072".
                int bottomYOfView = location[1] + view.getHeight();
                adClientInfo.imageOnScreenHeight = String.valueOf(bottomYOfView);
            }
        }
        // With the default provider, all four of these values are null.
        ADClientInfoUtil.IADClientInfoExpand clientInfoExpand = ADClientInfoUtil.getInstance().getClientInfoExpand();
        adClientInfo.adid = clientInfoExpand.getAdid();
        adClientInfo.userAgent = clientInfoExpand.getUserAgent();
        adClientInfo.oaid = clientInfoExpand.getOaid();
        adClientInfo.merchantChannelId = clientInfoExpand.getMerchantChannelId();

        PlaceInfo placeInfo = MemoryCache.Instance.getLocationPlace();
        LocationInfo locationInfo = placeInfo.getLocationInfo();
        // Exactly 0,0 is treated as no fix and sent as empty strings; a single zero coordinate,
        // such as lng 121.5 with lat 0, is still sent.
        if (0 == locationInfo.getLongitude() && 0 == locationInfo.getLatitude()) {
            adClientInfo.lng = "";
            adClientInfo.lat = "";
        }else {
            adClientInfo.lng = String.valueOf(locationInfo.getLongitude());
            adClientInfo.lat = String.valueOf(locationInfo.getLatitude());
        }
        adClientInfo.country = placeInfo.getCountryName();
        adClientInfo.city = placeInfo.getCityName();
        adClientInfo.province = placeInfo.getProvinceName();
        // Region comes from the raw location's district, not from the place's district name.
        adClientInfo.region = locationInfo.getDistrict();
        adClientInfo.cityId = placeInfo.getCityId();

        adClientInfo.imei = DeviceUtils.getImei(context);
        adClientInfo.make = Build.MANUFACTURER;
        adClientInfo.packageName = "com.example.travelapp";
        adClientInfo.appName = "示例出行";
        // Device type "3" means Android according to the field comment; the package and app name
        // are also fixed strings.
        adClientInfo.deviceType = "3";

        adClientInfo.mac = MacAddressFetcher.getMacAddress(context);

        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager != null) {
            // carrier holds the SIM operator code only when the SIM is ready, is "" otherwise, and
            // stays null if the telephony service is absent.
            boolean valid = manager.getSimState() == TelephonyManager.SIM_STATE_READY;
            adClientInfo.carrier = valid ? manager.getSimOperator() : "";
        }

        return adClientInfo;
    }
}
