/*
 * Puts four routes into the given map: "mine.setting" as an activity and three "home" routes as
 * actions.
 */
package com.qualerel.urlroute.generated.register.router;

import com.qualerel.urlroute.annotation.Visibility;
import com.qualerel.urlroute.interfaces.router.GenRouterEvent;
import com.qualerel.urlroute.interfaces.router.RouterType;

import java.util.HashMap;

/**
 * 请注意：该类需要在{@link com.qualerel.urlroute.generated.RouterRegisterInit} 中被引用，才能完成类的加载和相关注册方法的执行。
 */
public class RouterRegister_a7a7f888b41f2d5f101786dd92b3fcc0 {
    private RouterRegister_a7a7f888b41f2d5f101786dd92b3fcc0() {
    }

    public static void init(HashMap<String, GenRouterEvent> routerMap) {
        routerMap.put("mine.setting", new GenRouterEvent("mine", "setting", "com.qualerel.android.setting.SettingActivity", RouterType.ACTIVITY, Visibility.OUTER));
        routerMap.put("home.main", new GenRouterEvent("home", "main", "com.qualerel.android.action.TCHomeAction", RouterType.ACTION, Visibility.OUTER));
        // "home.initialize" and "home.preload" use Visibility.INNER, while the other two routes
        // here use OUTER. RouterRegister_f0c692c9a44698731c3652b8fd5202cc also puts a "home"
        // route, "home.register"; the paths differ, so neither entry replaces the other.
        routerMap.put("home.initialize", new GenRouterEvent("home", "initialize", "com.qualerel.android.action.HomeInitializeAction", RouterType.ACTION, Visibility.INNER));
        routerMap.put("home.preload", new GenRouterEvent("home", "preload", "com.qualerel.android.action.HomePreloadAction", RouterType.ACTION, Visibility.INNER));
    }
}
