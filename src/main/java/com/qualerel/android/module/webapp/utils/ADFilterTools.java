/*
 * Static URL checks and shared tables. It holds parallel key and value lists filled in pairs, a
 * map from scheme-and-host to the first URL seen for it, and regex tests for IP hosts, a trusted
 * domain list and a wider allowed list. Writes to the lists and the map all go through one lock.
 */
package com.qualerel.android.module.webapp.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 校验域名白名单
 */
public class ADFilterTools {
    public static ArrayList<String> keys = new ArrayList<String>();
    public static ArrayList<String> values = new ArrayList<String>();

    public static HashMap<String, String> hostMap = new HashMap<String, String>();
    public static final byte[] lock = new byte[0];

    /**
     * keys and values stay aligned by index because both adds happen under the same lock.
     */
    public static void addPair(String adkey, String fillstring) {
        synchronized (lock) {
            keys.add(adkey);
            values.add(fillstring);
        }
    }

    public static void cacheHost(String url) {
        synchronized (lock) {
            String[] t = url.split("/");
            if (t.length >= 3) {
                if (!hostMap.containsKey(t[0] + "//" + t[2]))
                    hostMap.put(t[0] + "//" + t[2], url);
            }
        }
    }

    public static boolean isIpUrl(String url) {
        if (TextUtils.isEmpty(url))
            return false;
        String ipUrlRegex = "^http(s|)://(\\d+)\\.(\\d+)\\.(\\d+)\\.(\\d+).*";
        Pattern p = Pattern.compile(ipUrlRegex, Pattern.CASE_INSENSITIVE);
        return p.matcher(url).matches();
    }

    public static boolean isTrustedUrl(String url) {
        if (TextUtils.isEmpty(url))
            return false;
        if (url.startsWith("file"))
            return true;
        // Subdomains at any depth match. The host must end the URL or be followed by '/' or '?',
        // so a URL with a port does not match.
        String regex = "^http(|s)://(?:[a-zA-Z0-9_-]+\\.)*(site-a\\.example|site-b\\.example|site-c\\.example|site-d\\.example|site-e\\.example|site-f\\.example|site-g\\.example)([/?].*|)";
        Pattern p = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(url);
        m.matches();
        return m.matches();
    }

    public static boolean isAllowedUrl(String url) {
        // Empty URLs and URLs not starting with http pass without any domain check.
        if (TextUtils.isEmpty(url))
            return true;
        if (!url.startsWith("http"))
            return true;
        String regex = "^http(s|)://(?:[a-zA-Z0-9_-]+\\.)*(site-a\\.example|site-b\\.example|site-c\\.example|site-d\\.example|upaiyun\\.com|site-e\\.example|site-f\\.example|qiniucdn\\.com|baidu\\.com|site-g\\.example|qnssl\\.com|qq\\.com|amap\\.com|myqcloud\\.com|autonavi\\.com|google\\.cn|apple\\.com|fraudmetrix\\.cn)([/?].*|)";
        Pattern p = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        return p.matcher(url).matches();
    }

}
