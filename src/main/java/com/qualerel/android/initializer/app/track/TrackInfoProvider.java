/*
 * Supplies the tracking library with per-request context: identifiers from the memory cache,
 * client id manager and account, location fields from LocationClient's current place info, and
 * build-type flags. Several values are fixed constants or empty strings here. Every getter reads
 * live state on each call, and this class caches nothing itself.
 */
package com.qualerel.android.initializer.app.track;

import android.content.Context;
import android.text.TextUtils;

import com.qualerel.android.account.AccountManager;
import com.qualerel.android.config.Config;
import com.qualerel.android.global.BuildConfigHelper;
import com.qualerel.android.global.MemoryCache;
import com.qualerel.android.global.sp.GlobalSharedPrefsUtils;
import com.qualerel.android.module.clientid.ClientIdManager;
import com.qualerel.location.LocationClient;
import com.qualerel.location.entity.PlaceInfo;
import com.qualerel.track.ITrackInfoProvider;
import com.qualerel.utils.storage.SharedPreferencesHelper;

public class TrackInfoProvider implements ITrackInfoProvider {
    private final Context context;

    public TrackInfoProvider(Context context) {
        this.context = context;
    }

    @Override
    public String refId() {
        return MemoryCache.Instance.getRefId();
    }

    @Override
    public String wakeRefId() {
        return MemoryCache.Instance.getWakeRefId();
    }

    @Override
    public String subKey() {
        return "1";
    }

    @Override
    public String appKey() {
        return "1";
    }

    @Override
    public String channelKey() {
        return "1";
    }

    @Override
    public String clientId() {
        return ClientIdManager.getClientId();
    }

    /**
     * Reads the global preferences on each call. Only the exact stored string "1" enables this; a
     * missing key falls back to the empty default and so to false.
     */
    @Override
    public boolean enableUnRecommendData() {
        final SharedPreferencesHelper sharedPrefs = GlobalSharedPrefsUtils.getGlobalSharedPrefs(
                context);
        String isAgree = sharedPrefs.getString("lauch_privacy_dialog_show_20190801", "");
        return TextUtils.equals("1", isAgree);
    }

    @Override
    public String externalMemberId() {
        return AccountManager.INSTANCE.memberId();
    }

    @Override
    public boolean isLocalPushEnabled() {
        return false;
    }

    @Override
    public String pushToken() {
        return "";
    }

    @Override
    public String pushType() {
        return "";
    }

    @Override
    public String version() {
        return Config.version;
    }

    /**
     * Whether a fix exists is judged by the place's display name, not by the coordinates. With a
     * name present, a latitude of 31.3 becomes "31.3" via String.valueOf.
     */
    @Override
    public String latitude() {
        PlaceInfo loc = LocationClient.getPlaceInfo();
        if (TextUtils.isEmpty(loc.getShowName())) {
            // 当前无定位信息，需要传给后台一个空字符串而不是 0
            return "";
        }
        return String.valueOf(loc.getLatitude());
    }

    @Override
    public String longitude() {
        PlaceInfo loc = LocationClient.getPlaceInfo();
        if (TextUtils.isEmpty(loc.getShowName())) {
            // 当前无定位信息，需要传给后台一个空字符串而不是 0
            return "";
        }
        return String.valueOf(loc.getLongitude());
    }

    /**
     * Unlike latitude and longitude, this getter and the region getters below do no display-name
     * check, so they pass through whatever the place info holds.
     */
    @Override
    public long positionTime() {
        return LocationClient.getPlaceInfo().getLocationTime();
    }

    @Override
    public String country() {
        return LocationClient.getPlaceInfo().getLocationInfo().getCountry();
    }

    @Override
    public String province() {
        return LocationClient.getPlaceInfo().getLocationInfo().getProvince();
    }

    @Override
    public String city() {
        return LocationClient.getPlaceInfo().getLocationInfo().getCity();
    }

    @Override
    public String county() {
        return LocationClient.getPlaceInfo().getLocationInfo().getDistrict();
    }

    /**
     * A release build yields "" and any other build yields "1". needPageNameVerify below uses the
     * same split and enables verification only for non-release builds.
     */
    @Override
    public String isTest() {
        return BuildConfigHelper.isReleaseBuild() ? "" : "1";
    }


    @Override
    public boolean needPageNameVerify() {
        // 只校验 debug
        return !BuildConfigHelper.isReleaseBuild();
    }

}
