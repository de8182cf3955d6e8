/*
 * Static configuration: flags, a retry count, the API base URL that GlobalsInit.initApp copies
 * into AppConstants, and helpers. The helpers read the ref id from MemoryCache and map the app's
 * package name to a HotelType key; getPackageName2 depends on GlobalsInit having stored the
 * context.
 */
package com.android.te.proxy.impl;

import com.velralio.utils.HotelType;
import com.velralio.utils.StringUtils;
import com.qualerel.android.global.MemoryCache;

public final class PConfig {
    public static boolean debugEnabled;
    /**
     * TE酒店业务API域名
     */
    public static String apiBaseUrl = "http://api.travel.example/";
    public static int retryCount = 3;
    public static boolean cacheEnabled = true;
    public static boolean testEnabled = false;


    public static String getRefId() {
        String refId = MemoryCache.Instance.getRefId();
        return refId;
    }

    /**
     * Returns 0 when the package name is empty, the matching key when it equals one of four
     * HotelType values, and -1 for any other name.
     */
    public static int getHotelTypeKey() {
        String packageName2 = getPackageName2();
        if (StringUtils.isEmpty(packageName2)) {
            return 0;
        }
        if (packageName2.equals(HotelType.TongCheng.getValue())) {
            return HotelType.TongCheng.getKey();
        } else if (packageName2.equals(HotelType.ELONGHOTEL.getValue())) {
            return HotelType.ELONGHOTEL.getKey();
        } else if (packageName2.equals(HotelType.ELONGTRAVEL.getValue())) {
            return HotelType.ELONGTRAVEL.getKey();
        } else if (packageName2.equals(HotelType.TongCheng_Google.getValue())) {
            return HotelType.TongCheng_Google.getKey();
        }
        return -1;

    }

    /**
     * 获取applicationId
     *
     * @return applicationId String
     */
    public static String getPackageName2() {
        // Throws NullPointerException if called before GlobalsInit has set the app context.
        return GlobalsInit.getAppContext().getApplicationContext().getPackageName();
    }
}
