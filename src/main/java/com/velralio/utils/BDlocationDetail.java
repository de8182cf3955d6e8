/*
 * Builds display address strings from a location fix by joining its address parts in a fixed
 * order. A shared helper drops empty parts and parts already written. The district-and-POI form
 * falls back to the full form, which falls back to the fix's own address string.
 */
package com.velralio.utils;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.Poi;

/**
 * 由定位结果拼出展示用的详细地址
 */
public class BDlocationDetail {
    /**
     * Eagerly built and stateless; each method works only on its argument.
     */
    private static final BDlocationDetail instance = new BDlocationDetail();

    public static BDlocationDetail getInstance() {
        return instance;
    }

    /** 省 市 区 街道 门牌号，相同的省市（直辖市）只写一次 */
    public String getAddressDetail(BDLocation location) {
        if (location == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        append(sb, location.getProvince());
        append(sb, location.getCity());
        append(sb, location.getDistrict());
        append(sb, location.getStreet());
        append(sb, location.getStreetNumber());
        return sb.length() > 0 ? sb.toString() : (location.getAddrStr() == null ? "" : location.getAddrStr());
    }

    /** 区 街道 门牌号，再加上最近的地点名 */
    public String getTongchengAddressDetail(BDLocation location) {
        if (location == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        append(sb, location.getDistrict());
        append(sb, location.getStreet());
        append(sb, location.getStreetNumber());
        if (location.getPoiList() != null && !location.getPoiList().isEmpty()) {
            Poi poi = location.getPoiList().get(0);
            append(sb, poi.getName());
        }
        return sb.length() > 0 ? sb.toString() : getAddressDetail(location);
    }

    private static void append(StringBuilder sb, String part) {
        // Containment is checked against the whole text so far, so a city equal to its province,
        // such as 北京市 twice, is written once; any part that occurs inside earlier text is likewise
        // skipped.
        if (!TextUtils.isEmpty(part) && sb.indexOf(part) < 0) {
            sb.append(part);
        }
    }
}
