/*
 * Log sink contract that takes either raw fields or a ready WebappLog, together with the bridge
 * environment.
 */
package com.qualerel.android.module.webapp.plugin.log;

import com.qualerel.simplebridge.BridgeEnv;

/**
 * 面向用户的log接口
 */
public interface IWebappLogCat {

    public void log(BridgeEnv env, LogCatManger.ELogType type, String summary, String details, String key);

    public void log(BridgeEnv env, WebappLog log);
}
