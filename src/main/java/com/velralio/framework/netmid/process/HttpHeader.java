package com.velralio.framework.netmid.process;

import android.os.Build;
import android.text.TextUtils;

import com.velralio.framework.netmid.NetConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 每个请求都带的公共头，取自 NetConfig 的 SessionClientProxy
 */
public class HttpHeader {
    /**
     * Builds a new map on every call, so changes in the session client show up on the next
     * request. Device fields come from the platform build info, and SaviorTraceId is added only
     * when it is non-empty. The session fields are added only when a client is set, and their
     * values are whatever the client returns.
     */
    public static Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("ClientType", "3");
        headers.put("OsVersion", "android_" + Build.VERSION.RELEASE);
        headers.put("PhoneModel", Build.MODEL);
        headers.put("PhoneBrand", Build.BRAND);
        String saviorTraceId = NetConfig.getSaviorTraceId();
        if (!TextUtils.isEmpty(saviorTraceId)) {
            headers.put("SaviorTraceId", saviorTraceId);
        }
        SessionClientProxy client = NetConfig.getSessionClient();
        // Without a client, the session, device id, location, channel and member headers are all
        // absent.
        if (client != null) {
            headers.put("SessionToken", client.getSession());
            headers.put("DeviceId", client.getDeviceId());
            // Coordinates are sent as Java's default double text; for example, 39.9 becomes
            // "39.9".
            headers.put("Latitude", String.valueOf(client.getLatitude()));
            headers.put("Longitude", String.valueOf(client.getLongitude()));
            headers.put("Coorsys", client.getCoorsys());
            headers.put("Positioning", client.getPositioning());
            headers.put("Channel", client.getChannel());
            headers.put("InnerFrom", client.getInnerFrom());
            headers.put("OuterFrom", client.getOuterFrom());
            headers.put("ChannelId", client.getChanneldId());
            headers.put("MvtInfo", client.getMvtInfo());
            headers.put("RefId", client.getRefId());
            headers.put("Dimension", client.getDimension());
            headers.put("MemberId", client.getMemberId());
            headers.put("Version", client.getAppVersion());
            headers.put("CloudType", client.getCloudType());
            headers.put("UserTraceId", client.getUserTraceId());
            headers.put("IMEI", client.getIMEI());
        }
        return headers;
    }
}
