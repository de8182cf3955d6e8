/*
 * Puts three routes under module "hotel" into the given map: two activities and one action, all
 * OUTER.
 */
package com.qualerel.urlroute.generated.register.router;

import com.qualerel.urlroute.annotation.Visibility;
import com.qualerel.urlroute.interfaces.router.GenRouterEvent;
import com.qualerel.urlroute.interfaces.router.RouterType;

import java.util.HashMap;

/**
 * 请注意：该类需要在{@link com.qualerel.urlroute.generated.RouterRegisterInit} 中被引用，才能完成类的加载和相关注册方法的执行。
 */
public class RouterRegister_d6b44bfa29a8da245189cae28f5045bf {
    private RouterRegister_d6b44bfa29a8da245189cae28f5045bf() {
    }

    public static void init(HashMap<String, GenRouterEvent> routerMap) {
        // These keys share the "hotel" prefix with the routes in
        // RouterRegister_84d95e8ebb25389c8c2e1d5b12c9621e but use other paths.
        // RouterInitRegisterInit runs this register before that one, and that order decides no
        // overwrite here.
        routerMap.put("hotel.elongWebview", new GenRouterEvent("hotel", "elongWebview", "com.velralio.activity.others.WebViewActivity", RouterType.ACTIVITY, Visibility.OUTER));
        routerMap.put("hotel.elongLogin", new GenRouterEvent("hotel", "elongLogin", "com.velralio.activity.others.LoginActivity", RouterType.ACTIVITY, Visibility.OUTER));
        routerMap.put("hotel.appAction", new GenRouterEvent("hotel", "appAction", "com.velralio.utils.ApplicationAction", RouterType.ACTION, Visibility.OUTER));
    }
}
