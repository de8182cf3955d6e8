/*
 * Puts thirteen routes from several modules into the given map. Eleven are INNER; only
 * "launch.load" and "launcher.direct" are OUTER. The three CALL routes in this file are the only
 * ones of that type across all the route registers.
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
public class RouterRegister_f0c692c9a44698731c3652b8fd5202cc {
    private RouterRegister_f0c692c9a44698731c3652b8fd5202cc() {
    }

    public static void init(HashMap<String, GenRouterEvent> routerMap) {
        // "initializer.privacy" and "initializer.app" below share one module and are kept apart
        // only by their paths, so changing a path changes the key callers must use.
        routerMap.put("initializer.privacy", new GenRouterEvent("initializer", "privacy", "com.qualerel.android.initializer.app.PrivacyInitAction", RouterType.ACTION, Visibility.INNER));
        // RouterType is set per route, not per module: "download.start" is a CALL, while
        // "download.pause" below is an ACTION, even though both targets sit in the same package.
        routerMap.put("download.start", new GenRouterEvent("download", "start", "com.qualerel.android.module.upgrade.bridge.DownloadStartBridge", RouterType.CALL, Visibility.INNER));
        routerMap.put("initializer.bugly", new GenRouterEvent("initializer", "bugly", "com.qualerel.android.initializer.BuglyInitAction", RouterType.ACTION, Visibility.INNER));
        routerMap.put("home.register", new GenRouterEvent("home", "register", "com.qualerel.android.module.homepage.action.HomeRegisterAction", RouterType.ACTION, Visibility.INNER));
        routerMap.put("app.upgrade", new GenRouterEvent("app", "upgrade", "com.qualerel.android.module.upgrade.bridge.UpgradeBridge", RouterType.CALL, Visibility.INNER));
        routerMap.put("launch.load", new GenRouterEvent("launch", "load", "com.qualerel.android.LoadingActivity", RouterType.ACTIVITY, Visibility.OUTER));
        routerMap.put("hotfix.pull", new GenRouterEvent("hotfix", "pull", "com.qualerel.android.module.hitfix.HotFixPullAction", RouterType.ACTION, Visibility.INNER));
        routerMap.put("launcher.direct", new GenRouterEvent("launcher", "direct", "com.qualerel.android.initializer.load.DirectLauncherAction", RouterType.ACTION, Visibility.OUTER));
        routerMap.put("download.pause", new GenRouterEvent("download", "pause", "com.qualerel.android.module.upgrade.bridge.DownloadPauseBridge", RouterType.ACTION, Visibility.INNER));
        routerMap.put("policy.webSslError", new GenRouterEvent("policy", "webSslError", "com.qualerel.android.module.webapp.WebSSLErrorProcessAction", RouterType.ACTION, Visibility.INNER));
        routerMap.put("initializer.app", new GenRouterEvent("initializer", "app", "com.qualerel.android.initializer.app.AppInitAction", RouterType.ACTION, Visibility.INNER));
        // This is the only route in the file with a GenRouterInterceptor. Its name "privacy"
        // matches the interceptor registered last by
        // InterceptorDefine_7ede8b3a575f5d5af8bded7d221632fa, and its second argument is an empty
        // string.
        routerMap.put("obtain.mac", new GenRouterEvent("obtain", "mac", "com.qualerel.android.initializer.app.network.ObtainMacCall", RouterType.CALL, Visibility.INNER, new GenRouterInterceptor("privacy", "")));
        // The stored RouterType comes from the argument given here, not from the class name: this
        // target ends in Bridge like the CALL routes above, yet it is registered as an ACTION.
        routerMap.put("app.install", new GenRouterEvent("app", "install", "com.qualerel.android.module.install.bridge.AppInstallBridge", RouterType.ACTION, Visibility.INNER));
    }
}
