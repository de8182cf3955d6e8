/*
 * Puts a single route, "qrCode.main", into the given map as an OUTER ACTION. The key keeps the
 * camel case of the module, and HashMap lookups on it are case-sensitive.
 */
package com.qualerel.urlroute.generated.register.router;

import com.qualerel.urlroute.annotation.Visibility;
import com.qualerel.urlroute.interfaces.router.GenRouterEvent;
import com.qualerel.urlroute.interfaces.router.RouterType;

import java.util.HashMap;

/**
 * 请注意：该类需要在{@link com.qualerel.urlroute.generated.RouterRegisterInit} 中被引用，才能完成类的加载和相关注册方法的执行。
 */
public class RouterRegister_713b1520e75cf93f5e02f4ad02e2ea81 {
    private RouterRegister_713b1520e75cf93f5e02f4ad02e2ea81() {
    }

    public static void init(HashMap<String, GenRouterEvent> routerMap) {
        routerMap.put("qrCode.main", new GenRouterEvent("qrCode", "main", "com.qualerel.android.module.qrcode.CaptureAction", RouterType.ACTION, Visibility.OUTER));
    }
}
