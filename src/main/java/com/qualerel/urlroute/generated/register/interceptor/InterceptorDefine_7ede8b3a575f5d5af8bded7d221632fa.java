/*
 * Appends three GenInterceptor entries, each with false as the third argument.
 * InterceptorDefineInit calls this register last, so these entries end the list.
 */
package com.qualerel.urlroute.generated.register.interceptor;

import com.qualerel.urlroute.interfaces.interceptor.GenInterceptor;

import java.util.List;

/**
 * 请注意：该类需要在{@link com.qualerel.urlroute.generated.InterceptorDefineInit} 中被引用，才能完成类的加载和相关注册方法的执行。
 */
public class InterceptorDefine_7ede8b3a575f5d5af8bded7d221632fa {
    private InterceptorDefine_7ede8b3a575f5d5af8bded7d221632fa() {
    }

    public static void init(List<GenInterceptor> interceptorList) {
        interceptorList.add(new GenInterceptor("init", "com.qualerel.android.initializer.app.InitializerInterceptor", false));
        interceptorList.add(new GenInterceptor("wakeUpTrack", "com.qualerel.android.module.launch.util.WakeTrackInterceptor", false));
        // "privacy" is the name that route "obtain.mac" passes to GenRouterInterceptor.
        interceptorList.add(new GenInterceptor("privacy", "com.qualerel.android.module.launch.PrivacyInterceptor", false));
    }

}
