package com.qualerel.android.module.launch;

import android.text.TextUtils;

import com.qualerel.android.global.sp.GlobalSharedPrefsUtils;
import com.qualerel.urlroute.core.interceptor.Interceptor;
import com.qualerel.urlroute.core.invoke.Invoker;
import com.qualerel.urlroute.core.model.BridgeData;

/**
 * 隐私协议弹框拦截器
 */
public class PrivacyInterceptor extends Interceptor {
    @Override
    public int intercept(Invoker invoker, BridgeData bridgeData) {
        // Routing continues (PASS) only once this preference equals "1". Any other value, including
        // unset, returns INTERRUPT.
        String isShowPrivacy = GlobalSharedPrefsUtils.getGlobalSharedPrefs(invoker.getContext()).getString("lauch_privacy_dialog_show_20190801", "");
        return TextUtils.equals(isShowPrivacy, "1") ? STATUS_INTERCEPTOR_PASS : STATUS_INTERCEPTOR_INTERRUPT;
    }
}
