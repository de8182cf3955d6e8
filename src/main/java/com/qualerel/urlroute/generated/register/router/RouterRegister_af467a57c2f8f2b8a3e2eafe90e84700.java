/*
 * Puts five "account" routes into the given map: four activities and one action, "account.logout".
 */
package com.qualerel.urlroute.generated.register.router;

import com.qualerel.urlroute.annotation.Visibility;
import com.qualerel.urlroute.interfaces.router.GenRouterEvent;
import com.qualerel.urlroute.interfaces.router.RouterType;

import java.util.HashMap;

/**
 * 请注意：该类需要在{@link com.qualerel.urlroute.generated.RouterRegisterInit} 中被引用，才能完成类的加载和相关注册方法的执行。
 */
public class RouterRegister_af467a57c2f8f2b8a3e2eafe90e84700 {
    private RouterRegister_af467a57c2f8f2b8a3e2eafe90e84700() {
    }

    public static void init(HashMap<String, GenRouterEvent> routerMap) {
        // "account.wxBindMobile" and "account.interceptLogin" are INNER, while login, register and
        // logout are OUTER. None of these routes passes a GenRouterInterceptor, whereas
        // "web.login" names the "login" interceptor.
        routerMap.put("account.wxBindMobile", new GenRouterEvent("account", "wxBindMobile", "com.qualerel.android.account.WeChatBindMobileActivity", RouterType.ACTIVITY, Visibility.INNER));
        routerMap.put("account.login", new GenRouterEvent("account", "login", "com.qualerel.android.account.LoginActivity", RouterType.ACTIVITY, Visibility.OUTER));
        routerMap.put("account.interceptLogin", new GenRouterEvent("account", "interceptLogin", "com.qualerel.android.account.LoginInterceptorActivity", RouterType.ACTIVITY, Visibility.INNER));
        routerMap.put("account.register", new GenRouterEvent("account", "register", "com.qualerel.android.account.RegisterActivity", RouterType.ACTIVITY, Visibility.OUTER));
        routerMap.put("account.logout", new GenRouterEvent("account", "logout", "com.qualerel.android.account.router.LogoutAction", RouterType.ACTION, Visibility.OUTER));
    }
}
