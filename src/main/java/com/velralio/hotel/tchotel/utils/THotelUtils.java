/*
 * Builds a URL query by appending encoded key=value pairs, with encode() turning a null value into
 * an empty one.
 */
package com.velralio.hotel.tchotel.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 酒店页面跳转工具。
 */
public class THotelUtils {

    /**
     * 把参数拼到地址后面（值经 UTF-8 编码）。地址已带“?”时直接接参数，已有参数时用“&”连接。
     * 例：{a=1} 与 "tctclient://hotel/home?" 得到 "tctclient://hotel/home?a=1"。
     */
    public static String fillParams(Map<String, String> params, String url) {
        if (url == null) {
            url = "";
        }
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder builder = new StringBuilder(url);
        boolean hasQuery = url.contains("?");
        boolean needSeparator = hasQuery && !url.endsWith("?") && !url.endsWith("&");
        if (!hasQuery) {
            builder.append('?');
        }
        // Pairs follow the map's iteration order, which is insertion order for a LinkedHashMap.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (needSeparator) {
                builder.append('&');
            }
            // Only values are encoded; keys are appended exactly as given.
            builder.append(entry.getKey()).append('=').append(encode(entry.getValue()));
            needSeparator = true;
        }
        return builder.toString();
    }

    private static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // The JVM must support UTF-8, so this branch returns the raw value only if that
            // guarantee fails.
            return value;
        }
    }
}
