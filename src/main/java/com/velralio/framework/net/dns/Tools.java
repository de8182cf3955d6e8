/*
 * String helpers for DNS handling: getHost cuts the host out of an address, replaceHost swaps it
 * for an IP, and shouldBypassDns tells whether a name needs no lookup.
 */
package com.velralio.framework.net.dns;

import android.text.TextUtils;

/**
 * 地址中域名的读取与替换
 */
public class Tools {

    /** 取出地址中的域名（不含端口） */
    public static String getHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        int start = url.indexOf("://");
        start = start < 0 ? 0 : start + 3;
        int end = start;
        while (end < url.length() && "/:?#".indexOf(url.charAt(end)) < 0) {
            end++;
        }
        return url.substring(start, end);
    }

    /** 把地址中的域名 host 换成 ip，只换第一处 */
    public static String replaceHost(String url, String host, String ip) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(host) || ip == null) {
            return url;
        }
        int index = url.indexOf("://" + host);
        if (index < 0) {
            return url;
        }
        index += 3;
        return url.substring(0, index) + ip + url.substring(index + host.length());
    }

    /** 已经是 IP 或本机地址的不再解析 */
    public static boolean shouldBypassDns(String domain) {
        if (TextUtils.isEmpty(domain) || "localhost".equals(domain) || domain.indexOf(':') >= 0) {
            return true;
        }
        for (int i = 0; i < domain.length(); i++) {
            char c = domain.charAt(i);
            if (c != '.' && (c < '0' || c > '9')) {
                return false;
            }
        }
        return true;
    }
}
