/*
 * Decides whether a link must not be opened: null or empty links and three fixed login-redirect
 * prefixes count as blocked.
 */
package com.qualerel.android.module.jump.core;

import android.text.TextUtils;

/**
 * 拦截的Link
 */
public final class BlockLinks {

    /**
     * 判断link是否在黑名单里
     */
    public static boolean isBlockedLink(String link) {
        if (TextUtils.isEmpty(link)) {
            return true;
        }
        if (isLoginRedirectUrl(link)) {
            return true;
        }
        return false;
    }

    /**
     * 登录后启动
     */
    public static boolean isLoginRedirectUrl(String link) {
        // Expects a non-null link; isBlockedLink checks for emptiness before calling it.
        return link.startsWith("http://shouji.app.example/internal/login")
                || link.startsWith("tctclient://web/loginrefresh")
                || link.startsWith("tctspeed://web/loginrefresh");
    }
}
