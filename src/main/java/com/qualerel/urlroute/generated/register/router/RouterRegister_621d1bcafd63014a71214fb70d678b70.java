/*
 * Puts eight routes of module "web" into the given map, each keyed as module + "." + path; for
 * example, "web" and "close" give "web.close". Each GenRouterEvent also carries a target class
 * name as a string, a RouterType of ACTION or ACTIVITY, and a Visibility.
 */
package com.qualerel.urlroute.generated.register.router;

import com.qualerel.urlroute.annotation.Visibility;
import com.qualerel.urlroute.interfaces.router.GenRouterEvent;
import com.qualerel.urlroute.interfaces.router.GenRouterInterceptor;
import com.qualerel.urlroute.interfaces.router.RouterType;

import java.util.HashMap;

/**
 * 请注意：该类需要在{@link com.qualerel.urlroute.generated.RouterRegisterInit} 中被引用，才能完成类的加载和相关注册方法的执行。
 */
public class RouterRegister_621d1bcafd63014a71214fb70d678b70 {
    private RouterRegister_621d1bcafd63014a71214fb70d678b70() {
    }

    public static void init(HashMap<String, GenRouterEvent> routerMap) {
        routerMap.put("web.close", new GenRouterEvent("web", "close", "com.qualerel.android.module.webapp.iaction.WebCloseAction", RouterType.ACTION, Visibility.OUTER));
        // Only "web.static" and "web.modal" in this file use Visibility.INNER; the other six
        // routes use OUTER.
        routerMap.put("web.static", new GenRouterEvent("web", "static", "com.qualerel.android.module.webapp.activity.StaticWebViewActivity", RouterType.ACTIVITY, Visibility.INNER));
        routerMap.put("web.clean", new GenRouterEvent("web", "clean", "com.qualerel.android.module.webapp.iaction.WebCleanCache", RouterType.ACTION, Visibility.OUTER));
        routerMap.put("web.afterLogin", new GenRouterEvent("web", "afterLogin", "com.qualerel.android.module.webapp.iaction.WebAfertLoginAction", RouterType.ACTION, Visibility.OUTER));
        routerMap.put("web.test", new GenRouterEvent("web", "test", "com.qualerel.android.module.webapp.iaction.WebTestAction", RouterType.ACTION, Visibility.OUTER));
        routerMap.put("web.main", new GenRouterEvent("web", "main", "com.qualerel.android.module.webapp.WebViewActivity", RouterType.ACTIVITY, Visibility.OUTER));
        routerMap.put("web.modal", new GenRouterEvent("web", "modal", "com.qualerel.android.module.webapp.activity.ModalWebViewActivity", RouterType.ACTIVITY, Visibility.INNER));
        // This is the only route in the file with a sixth argument, a GenRouterInterceptor. Its
        // name "login" matches the interceptor that
        // InterceptorDefine_18e342df82c74491445c3c0cfb6cdb7f registers, and its second argument is
        // an empty string.
        routerMap.put("web.login", new GenRouterEvent("web", "login", "com.qualerel.android.module.webapp.WebappLoginAction", RouterType.ACTION, Visibility.OUTER, new GenRouterInterceptor("login", "")));
    }
}
