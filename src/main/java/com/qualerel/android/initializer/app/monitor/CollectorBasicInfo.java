/*
 * Gives the collector device, account, location and session values, read again on each call.
 * Device and account values come from ClientIdManager and AccountManager, and location values come
 * from the place cached in MemoryCache. The session comes from Track. The platform fields are
 * fixed strings or Build constants.
 */
package com.qualerel.android.initializer.app.monitor;

import android.os.Build;

import com.qualerel.android.account.AccountManager;
import com.qualerel.android.component.application.TongChengApplication;
import com.qualerel.android.global.MemoryCache;
import com.qualerel.android.module.clientid.ClientIdManager;
import com.qualerel.collector.entity.IBasicInfo;
import com.qualerel.track.Track;

public class CollectorBasicInfo implements IBasicInfo {
    @Override
    public String deviceId() {
        return ClientIdManager.getDeviceId();
    }

    @Override
    public String memberId() {
        return AccountManager.INSTANCE.memberId();
    }

    @Override
    public String nationId() {
        // The location getters call the cached place directly, so they rely on MemoryCache
        // returning a non-null PlaceInfo.
        return MemoryCache.Instance.getLocationPlace().getCountryId();
    }

    @Override
    public String cityId() {
        return MemoryCache.Instance.getLocationPlace().getCityId();
    }

    @Override
    public double longitude() {
        return MemoryCache.Instance.getLocationPlace().getLongitude();
    }

    @Override
    public double latitude() {
        return MemoryCache.Instance.getLocationPlace().getLatitude();
    }

    @Override
    public String sessionId() {
        return Track.getInstance(TongChengApplication.getApplication().getApplicationContext()).getSessionId();
    }

    @Override
    public String signature() {
        return null;
    }

    @Override
    public String token() {
        return null;
    }

    @Override
    public String dataSource() {
        return "ta";
    }

    @Override
    public String mobilePlatform() {
        return "a";
    }

    @Override
    public String version() {
        return "1";
    }

    @Override
    public String manufacturer() {
        return Build.MANUFACTURER;
    }

    @Override
    public String deviceModel() {
        return Build.MODEL;
    }
}
