/*
 * Rewrites H5 page URLs between the production and test hosts, replacing every occurrence of one
 * host string with the other; the switch comes from a stored preference in one method and from the
 * build debug config in the other.
 */
package com.velralio.hotel.debug;

import com.dp.android.elong.IConfig;
import com.velralio.common.utils.CommonPrefUtil;

public class HotelH5DebugHelper {
    
    public static String prodH5Host = "https://m.hotelapp.example";
    
    public static String testH5Host = "http://m.t.hotelapp.example";
    
    public static String replaceH5HostByPref(String h5Url) {
        // Preference HOTEL_H5_DEBUG, false if unset; because both host strings carry their scheme,
        // the swap also changes https to http and back, and a null h5Url throws.
        if (CommonPrefUtil.getBoolean("HOTEL_H5_DEBUG", Boolean.valueOf(false)).booleanValue()) {
            if (h5Url.contains(prodH5Host)) {
                return h5Url.replace(prodH5Host, testH5Host);
            }
        } else {
            if (h5Url.contains(testH5Host)) {
                return h5Url.replace(testH5Host, prodH5Host);
            }
        }
        return h5Url;
    }
    
    public static String replaceH5HostByConfig(String h5Url) {
        if (IConfig.isDebugEnabled()) {
            if (h5Url.contains(prodH5Host)) {
                return h5Url.replace(prodH5Host, testH5Host);
            }
        } else {
            if (h5Url.contains(testH5Host)) {
                return h5Url.replace(testH5Host, prodH5Host);
            }
        }
        return h5Url;
    }
    
}
