/*
 * Lazily created, process-wide singleton holding the request driver. The driver is fixed to an
 * OkHttpDriver when the instance is built, and this class has no setter for it.
 */
package com.velralio.framework.net.driver;

import com.velralio.framework.net.okhttp.driver.OkHttpDriver;

/**
 * 持有当前使用的请求驱动（默认 okhttp）
 */
public class NetFrameworkManager {
    private static volatile NetFrameworkManager instance;

    private IRequestDriver requestDriver = new OkHttpDriver();

    private NetFrameworkManager() {
    }

    /**
     * Double-checked locking: the volatile field publishes the fully built instance, and the
     * second null check stops two threads from each creating one.
     */
    public static NetFrameworkManager getInstance() {
        if (instance == null) {
            synchronized (NetFrameworkManager.class) {
                if (instance == null) {
                    instance = new NetFrameworkManager();
                }
            }
        }
        return instance;
    }

    public IRequestDriver getRequestDriver() {
        return requestDriver;
    }
}
