/*
 * Holds one lazily created instance whose map of router events is filled a single time by calling,
 * through reflection, a static init(HashMap) method on the class named in
 * Constant.routerRegisterInitClassName; getEvent then only reads that map.
 */
package com.qualerel.urlroute.core;

import com.qualerel.urlroute.interfaces.Constant;
import com.qualerel.urlroute.interfaces.router.GenRouterEvent;

import java.util.HashMap;

/**
 * 获取用户注册的事件
 */
public class BridgeManager {

    private HashMap<String, GenRouterEvent> events = new HashMap<>();

    private BridgeManager() {
        loadEvents(events);
    }

    public static BridgeManager getInstance() {
        return Singleton.instance;
    }

    public GenRouterEvent getEvent(String module, String target) {
        // The key joins module and target with a dot, e.g. module "user" and target "login" look
        // up "user.login"; an unregistered key returns null.
        return events.get(module + "." + target);
    }

    /**
     * 填充事件
     *
     * @param events 事件集合
     */
    private void loadEvents(HashMap<String, GenRouterEvent> events) {
        try {
            // 通过反射得到 init 方法，并执行，传递 events 参数
            Class.forName(Constant.routerRegisterInitClassName)
                    .getMethod("init", HashMap.class)
                    .invoke(null, events);
        } catch (Exception e) {
            // The failure is only printed, so the map keeps whatever init had added before it,
            // possibly nothing.
            e.printStackTrace();
        }
    }

    private static class Singleton {

        static final BridgeManager instance = new BridgeManager();
    }
}
