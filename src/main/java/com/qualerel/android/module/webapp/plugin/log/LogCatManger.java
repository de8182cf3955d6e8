/*
 * Singleton that hands each WebappLog to every registered IWebappLogCat in list order, and does
 * nothing when none are registered. ELogType labels the kind of entry with a display description.
 */
package com.qualerel.android.module.webapp.plugin.log;

import com.qualerel.simplebridge.BridgeEnv;

import java.util.ArrayList;

/**
 * 管理用户可见log 管理器
 */
public class LogCatManger {

    private static LogCatManger instance;
    private ArrayList<IWebappLogCat> listeners = new ArrayList<>();

    /**
     * Synchronized so that concurrent first calls create a single instance.
     */
    public static synchronized LogCatManger getInstance() {
        if (instance == null)
            instance = new LogCatManger();
        return instance;
    }

    public void log(BridgeEnv env, WebappLog log) {
        if (listeners.size() > 0) {
            dispatchLog(env, log);
        }
    }

    public void dispatchLog(BridgeEnv env, WebappLog log) {
        // Each sink receives the same WebappLog object and the same env.
        for (IWebappLogCat cat : listeners) {
            cat.log(env, log);
        }
    }

    public enum ELogType {
        _h5_call("bridge请求"), _h5_callback("bridge回调"),
        _h5_trace("跟踪请求"), _h5_err_trace("异常跟踪请求"),
        _h5_get_data("接口请求"), _show_url("链接打印");

        private String desc;

        ELogType(String desc) {
            this.desc = desc;
        }

        public String getDesc() {
            return desc;
        }
    }

}
