/*
 * Static conversions between the engine's types and the AMap SDK's. toAMapOption turns a
 * LocationOption into client settings. toLocationInfo and toFailInfo turn one AMap result into the
 * engine's success or failure objects, and isSuccess decides which of the two applies.
 * CompatExecutor calls toAMapOption when it builds or reconfigures the client and calls the other
 * converters inside its callback. The class holds no state, so the methods can be called in any
 * order.
 */
package com.qualerel.location.compat;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.CoordinateConverter;
import com.qualerel.location.CoordConverter;
import com.qualerel.location.engine.LocationOption;
import com.qualerel.location.entity.CoordType;
import com.qualerel.location.entity.FailInfo;
import com.qualerel.location.entity.LbsPoint;
import com.qualerel.location.entity.LocationInfo;
import com.qualerel.location.entity.LocationType;
import com.qualerel.location.entity.LogInfo;

class CompatUtil {
    /**
     * Only the address flag, one-shot versus continuous mode with its interval, the location mode
     * and the HTTP timeout are copied; a null option falls back to defaultAMapOption.
     */
    static AMapLocationClientOption toAMapOption(LocationOption option) {
        if (option == null) {
            return defaultAMapOption();
        }
        AMapLocationClientOption amapOption = new AMapLocationClientOption();
        amapOption.setNeedAddress(option.isNeedAddress());
        // The interval is set only in continuous mode, for example the LocationOption default of
        // 120000 ms; a single fix leaves it unset.
        if (option.isContinuous()) {
            amapOption.setOnceLocation(false).setInterval(option.getInterval());
        } else {
            amapOption.setOnceLocation(true);
        }
        if (option.getLocationMode() != null) {
            amapOption.setLocationMode(
                    toAMapLocationMode(option.getLocationMode()));
        }
        amapOption.setHttpTimeOut(option.getHttpTimeout());
        return amapOption;
    }

    /**
     * A null AMap location yields an empty LocationInfo from the builder instead of an exception.
     */
    static LocationInfo toLocationInfo(AMapLocation aLocationInfo, LogInfo logInfo) {
        LocationInfo.Builder locationInfo = new LocationInfo.Builder();
        if (aLocationInfo == null) {
            return locationInfo.build();
        }
        // GCJ02,转为84坐标
        if (CoordinateConverter.isAMapDataAvailable(aLocationInfo.getLatitude(),
                aLocationInfo.getLongitude())) {
            // Inside AMap's data coverage the raw latitude and longitude are marked GCJ02 and kept
            // as reported, while the converted WGS-84 pair goes to gpsLatitude/gpsLongitude.
            LbsPoint gpsPos = CoordConverter.gcj02ToWgs84(aLocationInfo.getLatitude(),
                    aLocationInfo.getLongitude());
            locationInfo.coordType(CoordType.GCJ02).gpsLatitude(gpsPos.lat).gpsLongitude(
                    gpsPos.lon);
        } else {
            // Outside that coverage no conversion is done, so the gps pair and the plain pair hold
            // the same raw values, marked WGS84.
            locationInfo.coordType(CoordType.WGS84).gpsLatitude(
                    aLocationInfo.getLatitude()).gpsLongitude(
                    aLocationInfo.getLongitude());
        }
        // locationTime is the time of conversion, not of the fix; the engine compares it with the
        // current time to decide whether its cached location is still valid.
        locationInfo.logInfo(logInfo).locationType(toLocationType(
                aLocationInfo.getLocationType())).longitude(
                aLocationInfo.getLongitude()).latitude(aLocationInfo.getLatitude()).radius(
                aLocationInfo.getAccuracy()).country(aLocationInfo.getCountry()).adminAreaLevel1(
                aLocationInfo.getProvince()).locality(aLocationInfo.getCity()).localityCode(
                aLocationInfo.getCityCode()).district(aLocationInfo.getDistrict()).address(
                aLocationInfo.getAddress()).street(aLocationInfo.getStreet()).streetNumber(
                aLocationInfo.getStreetNum()).poiName(aLocationInfo.getPoiName()).aoiName(
                aLocationInfo.getAoiName()).buildingId(aLocationInfo.getBuildingId()).floor(
                aLocationInfo.getFloor()).locationTime(System.currentTimeMillis());

        // When AMap gives no city, the province becomes the locality, replacing the empty value
        // set in the chain above.
        if (TextUtils.isEmpty(aLocationInfo.getCity())) {
            locationInfo.locality(aLocationInfo.getProvince());
        }
        return locationInfo.build();
    }

    /**
     * Codes not listed, including 0, become UNKNOWN; 2, 4 and 7 all collapse into NETWORK.
     */
    private static LocationType toLocationType(int type) {
        switch (type) {
            case 1:
                return LocationType.GPS;
            case 2:
            case 4:
            case 7:
                return LocationType.NETWORK;
            case 5:
                return LocationType.WIFI;
            case 6:
                return LocationType.CELL;
            case 8:
                return LocationType.OFFLINE;
            default:
                return LocationType.UNKNOWN;
        }
    }

    /**
     * The numeric AMap code is kept as a string next to the category, so callers can still tell
     * apart codes that share a category. For example, 13 gives code "13" with type NET_ERROR, and
     * a code outside every list, such as 17, gives UNKNOWN.
     */
    static FailInfo toFailInfo(int errorCode, LogInfo logInfo) {
        FailInfo failInfo = new FailInfo();
        failInfo.setLogInfo(logInfo);
        failInfo.setCode(String.valueOf(errorCode));
        // 按高德错误码归类失败类型
        if (errorCode == 3
                || errorCode == 4
                || errorCode == 5
                || errorCode == 13) {
            failInfo.setType(FailInfo.NET_ERROR);
        } else if (errorCode == 12) {
            failInfo.setType(FailInfo.NO_PERMISSION);
        } else if (errorCode == 2
                || errorCode == 6
                || errorCode == 11
                || errorCode == 14
                || errorCode == 15
                || errorCode == 16
                || errorCode == 18
                || errorCode == 19) {
            failInfo.setType(FailInfo.LOCATION_ERROR);
        } else if (errorCode == 7
                || errorCode == 10) {
            failInfo.setType(FailInfo.CONFIG_ERROR);
        } else if (errorCode == 1
                || errorCode == 8
                || errorCode == 9) {
            failInfo.setType(FailInfo.LOGIC_ERROR);
        } else {
            failInfo.setType(FailInfo.UNKNOWN);
        }
        return failInfo;
    }

    /**
     * Used by toAMapOption for a null option. It requests one high-accuracy fix with address and
     * mock locations refused, and leaves the interval and HTTP timeout at the AMap option's own
     * defaults.
     */
    static AMapLocationClientOption defaultAMapOption() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(true);
        option.setOnceLocation(true);
        option.setMockEnable(false);
        return option;
    }

    static AMapLocationClientOption.AMapLocationMode toAMapLocationMode(
            LocationOption.LocationMode locationMode) {
        // Both a null mode and any mode not matched below fall back to Hight_Accuracy, so the
        // result is never null.
        if (locationMode == null) {
            return AMapLocationClientOption.AMapLocationMode.Hight_Accuracy;
        }
        if (LocationOption.LocationMode.HIGH_ACCURACY.equals(locationMode)) {
            return AMapLocationClientOption.AMapLocationMode.Hight_Accuracy;
        } else if (LocationOption.LocationMode.BATTERY_SAVING.equals(locationMode)) {
            return AMapLocationClientOption.AMapLocationMode.Battery_Saving;
        } else if (LocationOption.LocationMode.DEVICE_ONLY.equals(locationMode)) {
            return AMapLocationClientOption.AMapLocationMode.Device_Sensors;
        }
        return AMapLocationClientOption.AMapLocationMode.Hight_Accuracy;
    }

    /**
     * Zero is the only success code; CompatExecutor uses this check to split its results.
     */
    static boolean isSuccess(int errorCode) {
        return errorCode == 0;
    }
}
