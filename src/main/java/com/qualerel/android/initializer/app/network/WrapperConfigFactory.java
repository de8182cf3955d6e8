/*
 * Builds the gateway WrapperConfig from a fixed request account and a ClientInfo. The ClientInfo's
 * toMap reports the app version, ids, push info, network type, device maker and model, and OS
 * version.
 */
package com.qualerel.android.initializer.app.network;

import android.app.Application;
import android.os.Build;

import com.qualerel.android.config.Config;
import com.qualerel.android.global.MemoryCache;
import com.qualerel.android.module.clientid.ClientIdManager;
import com.qualerel.android.module.trace.utils.NetworkTypeUtil;
import com.qualerel.netframe.chain.gateway.WrapperConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * 网关请求配置：请求帐号与随请求发送的客户端信息
 */
public class WrapperConfigFactory {

    private static final String GATEWAY_VERSION = "1.0";
    private static final String ACCOUNT_ID = "android-travel";
    private static final String SIGN_KEY = "YOUR_ACCOUNT_SIGN_KEY";

    private WrapperConfigFactory() {
    }

    public static WrapperConfig createConfig(final Application application) {
        // The account arguments go in the order gateway version, account id, sign key.
        WrapperConfig.RequestAccount account = new WrapperConfig.RequestAccount(GATEWAY_VERSION, ACCOUNT_ID, SIGN_KEY);
        return new WrapperConfig(account, new WrapperConfig.ClientInfo() {
            @Override
            public Map<String, String> toMap() {
                MemoryCache cache = MemoryCache.Instance;
                Map<String, String> info = new HashMap<>();
                info.put("versionNumber", Config.version);
                info.put("versionType", "android");
                // Values come straight from MemoryCache and ClientIdManager and are stored as-is,
                // including nulls, which HashMap accepts.
                info.put("refId", cache.getRefId());
                info.put("deviceId", ClientIdManager.getDeviceId());
                info.put("clientId", cache.clientId);
                info.put("pushInfo", cache.pushInfo);
                info.put("networkType", NetworkTypeUtil.getNetworkType(application));
                info.put("manufacturer", Build.MANUFACTURER);
                info.put("device", Build.MODEL);
                info.put("systemVersion", Build.VERSION.RELEASE);
                return info;
            }
        });
    }
}
