/*
 * Name-keyed registry of library services that the getters in this package query, plus startup of
 * the component classes listed by ServiceSource.
 */
package com.velralio.base.service;

import com.velralio.base.config.ServiceSource;
import com.velralio.base.interfaces.ILibAppLike;
import com.velralio.base.interfaces.ILibService;

import java.util.HashMap;
import java.util.Map;

public class ServiceCenter {
    public static Map<String, ILibService> services = new HashMap<>();

    // 初始化组件服务
    public static void initServices() {
        for (String appLikeName : ServiceSource.getApplikeClassNames()) {
            initAppLike(appLikeName);
        }
    }

    public static void registerService(String serviceName, ILibService libService) {
        // A second registration under the same name replaces the first.
        services.put(serviceName, libService);
    }

    public static ILibService getService(String serviceName) {
        // Returns null for an unknown name, which the getters treat as not yet registered.
        return services.get(serviceName);
    }

    /**
     * Creates the class by name through its no-arg constructor and calls onCreate; any failure is
     * printed and skipped, so the remaining classes still start.
     */
    private static void initAppLike(String namePath) {
        try {
            Class runClass = Class.forName(namePath);
            ILibAppLike appLike = (ILibAppLike) runClass.newInstance();
            appLike.onCreate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
