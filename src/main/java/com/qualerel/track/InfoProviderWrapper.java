/*
 * Null-safe front for an ITrackInfoProvider: with no provider, each string getter returns an empty
 * string and each flag reports off; otherwise the provider's value is passed through unchanged,
 * null included. The four WithFallback location getters use the provider's value when it is
 * non-empty and otherwise read the same field from the private preferences file track2_pre.
 * getCityStatus reports whether the city would come from that file.
 */
package com.qualerel.track;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * 包装基本信息提供器，返回合理的默认空值
 */
class InfoProviderWrapper {
    private ITrackInfoProvider infoProvider;

    InfoProviderWrapper(ITrackInfoProvider provider) {
        infoProvider = provider;
    }

    /**
     * 测试标记
     */
    String getTestFlag() {
        return infoProvider == null ? "" : infoProvider.isTest();
    }

    /**
     * app标记
     */
    String getAppKey() {
        return infoProvider == null ? "" : infoProvider.appKey();
    }

    /**
     * 渠道标记
     */
    String getSubKey() {
        return infoProvider == null ? "" : infoProvider.subKey();
    }

    /**
     * 渠道标记
     */
    String getChannelKey() {
        return infoProvider == null ? "" : infoProvider.channelKey();
    }

    /**
     * 入口标记
     */
    String getRefId() {
        return infoProvider == null ? "" : infoProvider.refId();
    }

    /**
     * 唤端标记
     */
    String getWakeRefId() {
        return infoProvider == null ? "" : infoProvider.wakeRefId();
    }

    /**
     * 客户端标记
     */
    String getClientId() {
        return infoProvider == null ? "" : infoProvider.clientId();
    }

    /**
     * 用户标记
     */
    String getExternalMemberId() {
        return infoProvider == null ? "" : infoProvider.externalMemberId();
    }

    /**
     * 版本号
     */
    String getVersion() {
        return infoProvider == null ? "" : infoProvider.version();
    }

    /**
     * 推送标记
     */
    String getPushType() {
        return infoProvider == null ? "" : infoProvider.pushType();
    }

    /*
     * 推送token
     */
    String getPushToken() {
        return infoProvider == null ? "" : infoProvider.pushToken();
    }

    /**
     * 是否打开本地push服务
     */
    String getLocalPushFlag() {
        // A missing provider counts as disabled; the result is the text "1" or "0", which NTrack
        // writes as the itv field.
        boolean localPushFlag = infoProvider != null && infoProvider.isLocalPushEnabled();
        return localPushFlag ? "1" : "0";
    }

    /*
     * 获取坐标纬度
     */
    String getLatitude() {
        return infoProvider == null ? "" : infoProvider.latitude();
    }

    /*
     * 获取坐标经度
     */
    String getLongitude() {
        return infoProvider == null ? "" : infoProvider.longitude();
    }

    /*
     * 获取国家
     */
    String getCountry() {
        return infoProvider == null ? "" : infoProvider.country();
    }

    /*
     * 获取国家
     */
    String getCountryWithFallback(Context context) {
        // Like province, city and county below, country falls back to its stored value under its
        // own track2_ key when the provider gives none.
        return resolveWithFallback(context, getCountry(), "track2_country");
    }

    /*
     * 获取省份
     */
    String getProvince() {
        return infoProvider == null ? "" : infoProvider.province();
    }

    /*
     * 获取省份
     */
    String getProvinceWithFallback(Context context) {
        return resolveWithFallback(context, getProvince(), "track2_province");
    }

    /*
     * 获取城市
     */
    String getCity() {
        return infoProvider == null ? "" : infoProvider.city();
    }

    /*
    * 获取城市 若获取不到采用缓存位置
    */

    String getCityWithFallback(Context context) {
        return resolveWithFallback(context, getCity(), "track2_city");
    }

    /*
     * 获取区县
     */
    String getCounty() {
        return infoProvider == null ? "" : infoProvider.county();
    }

    /*
     * 获取区县
     */
    String getCountyWithFallback(Context context) {
        return resolveWithFallback(context, getCounty(), "track2_county");
    }

    /**
     * 获取定位状态
     *
     * @return 1、定位模块获取不到城市，采用缓存数据，缓存数据可能有误 2、其他情况
     */
    String getCityStatus(Context context) {
        // Reads the provider directly, not through the fallback. Example: provider city "" with a
        // stored track2_city gives "1"; provider city "" with nothing stored gives "2"; any
        // non-empty provider city gives "2".
        String city = infoProvider == null ? "" : infoProvider.city();
        if (TextUtils.isEmpty(city)) {
            return TextUtils.isEmpty(getPrefValue(context, "track2_city")) ? "2" : "1";
        } else {
            return "2";
        }
    }

    /*
     * 是否需要页面名称合法性验证
     */
    boolean shouldVerifyPageName() {
        // Off when no provider is set, in which case NTrack skips the verification request on page
        // enter.
        return infoProvider != null && infoProvider.needPageNameVerify();
    }


    // 合并先前存储的位置信息，补齐为空的位置信息。
    private static String resolveWithFallback(Context context, String current, String prefKey) {
        // TextUtils.isEmpty treats both null and "" as missing, so a provider returning null also
        // falls back.
        if (TextUtils.isEmpty(current)) {
            return getPrefValue(context, prefKey);
        }

        return current;
    }

    /**
     * 位置信息的持久化存储的key
     */
    private static String getPrefValue(Context context, String key) {
        // The preferences are opened on every call; a missing key yields "", which leads NTrack's
        // putIfNotEmpty to omit the field.
        SharedPreferences pre = context.getSharedPreferences("track2_pre", Context.MODE_PRIVATE);
        return pre.getString(key, "");
    }

    public boolean isUnRecommendEnabled() {
        // Gates the reading of the MAC address and telephony identifiers in NTrack.sendStartData;
        // off when no provider is set.
        return infoProvider != null && infoProvider.enableUnRecommendData();
    }
}
