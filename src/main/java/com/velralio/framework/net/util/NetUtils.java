/*
 * Static switches and helpers for the network layer: two global flags, a gateway path list that
 * url checks match against, header-value encoding and a connectivity check. The flags and the list
 * are public, mutable static state shared by every caller.
 */
package com.velralio.framework.net.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 网络层的开关与地址规则
 */
public class NetUtils {
    /** 为 true 时低优先级请求要等普通请求都结束再发 */
    public static boolean throttleEnabled = true;
    /** 为 true 时按网络快慢调整请求（统计里记录） */
    public static boolean slowNetworkOptimizeEnabled = true;
    /**
     * 新网关的地址片段：命中的接口参数不在 ProcessPostBody 里加密，
     * 而是在发送时包成 head/body 的 JSON，整体加密后放进 {ct,v,r} 信封并 gzip。
     */
    public static final List<String> gatewayPaths = new ArrayList<String>();

    public static boolean isThrottleEnabled() {
        return throttleEnabled;
    }

    public static boolean isSlowNetworkOptimizeEnabled() {
        return slowNetworkOptimizeEnabled;
    }

    /**
     * isUnencryptedUrl and needsWrappedBody give the same answer for every url, because both call
     * isGatewayUrl.
     */
    public static boolean isUnencryptedUrl(String url) {
        return isGatewayUrl(url);
    }

    public static boolean needsWrappedBody(String url) {
        return isGatewayUrl(url);
    }

    private static boolean isGatewayUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        for (String path : gatewayPaths) {
            if (!TextUtils.isEmpty(path) && url.contains(path)) {
                return true;
            }
        }
        return false;
    }

    /** http 头只能放 ASCII，其余字符做 URL 编码 */
    public static String encodeHeader(String value) {
        if (value == null) {
            return null;
        }
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // One control character or one character from DEL upward makes the whole value
            // URL-encoded as UTF-8, not just that character. For example, "a b" stays as it is,
            // but "a\tb b" becomes "a%09b+b", since spaces turn into '+'.
            if (c <= '\u001f' || c >= '\u007f') {
                try {
                    return URLEncoder.encode(value, "utf-8");
                } catch (Exception e) {
                    // If encoding throws, an empty string is returned in place of the value.
                    return "";
                }
            }
        }
        return value;
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Returns false for a null context, a missing service or no active network. It also
        // returns false when a network exists but is not connected.
        return info != null && info.isConnected();
    }
}
