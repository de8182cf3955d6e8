/*
 * Appends one GenInterceptor named "login" to the given list; route "web.login" passes the same
 * name to GenRouterInterceptor.
 */
package com.qualerel.urlroute.generated.register.interceptor;

import com.qualerel.urlroute.interfaces.interceptor.GenInterceptor;

import java.util.List;

/**
 * 请注意：该类需要在{@link com.qualerel.urlroute.generated.InterceptorDefineInit} 中被引用，才能完成类的加载和相关注册方法的执行。
 */
public class InterceptorDefine_18e342df82c74491445c3c0cfb6cdb7f {
    private InterceptorDefine_18e342df82c74491445c3c0cfb6cdb7f() {
    }

    public static void init(List<GenInterceptor> interceptorList) {
        // The target class is given only as a string, so the compiler does not catch a rename or
        // move of that class.
        interceptorList.add(new GenInterceptor("login", "com.qualerel.android.account.router.LoginInterceptor", false));
    }

}
