/*
 * Appends two GenInterceptor entries: "te_deepLink_inner" with true and "te_deepLink_of" with
 * false as the third argument. InterceptorDefineInit calls this register first, so these two open
 * the list.
 */
package com.qualerel.urlroute.generated.register.interceptor;

import com.qualerel.urlroute.interfaces.interceptor.GenInterceptor;

import java.util.List;

/**
 * 请注意：该类需要在{@link com.qualerel.urlroute.generated.InterceptorDefineInit} 中被引用，才能完成类的加载和相关注册方法的执行。
 */
public class InterceptorDefine_642f4d1fbdc8cdaef71313fcc9013104 {
    private InterceptorDefine_642f4d1fbdc8cdaef71313fcc9013104() {
    }

    public static void init(List<GenInterceptor> interceptorList) {
        interceptorList.add(new GenInterceptor("te_deepLink_inner", "com.dp.android.elong.DeepLinkIFInterceptor", true));
        interceptorList.add(new GenInterceptor("te_deepLink_of", "com.dp.android.elong.DeepLinkOFInterceptor", false));
    }

}
