/*
 * Appends five GenInterceptor entries to the given list. Only "tag" and "wakeUp" pass true as the
 * third argument; the other three pass false.
 */
package com.qualerel.urlroute.generated.register.interceptor;

import com.qualerel.urlroute.interfaces.interceptor.GenInterceptor;

import java.util.List;

/**
 * 请注意：该类需要在{@link com.qualerel.urlroute.generated.InterceptorDefineInit} 中被引用，才能完成类的加载和相关注册方法的执行。
 */
public class InterceptorDefine_3aa8fedaa779fa1a2986f55a94f46a0e {
    private InterceptorDefine_3aa8fedaa779fa1a2986f55a94f46a0e() {
    }

    public static void init(List<GenInterceptor> interceptorList) {
        // Each target is a plain class-name string, so it has to match an existing class exactly;
        // the compiler does not check it.
        interceptorList.add(new GenInterceptor("tag", "com.qualerel.android.config.intercepts.TagInterceptor", true));
        interceptorList.add(new GenInterceptor("permission", "com.qualerel.android.config.intercepts.PermissionInterceptor", false));
        interceptorList.add(new GenInterceptor("wakeUp", "com.qualerel.android.config.intercepts.WakeUpInterceptor", true));
        interceptorList.add(new GenInterceptor("unlogin", "com.qualerel.android.config.intercepts.NoMemberLoginInterceptor", false));
        interceptorList.add(new GenInterceptor("keycheck", "com.qualerel.android.config.intercepts.KeyCheckInterceptor", false));
    }

}
