/*
 * Routes error logging to whatever crash service CrashService resolves; if none is registered,
 * that service does nothing.
 */
package com.velralio.base.service;

/**
 * 所有RemoteService的基类
 */
public class BaseRemoteService {
    public static void logError(String tag, Exception ex) {
        CrashService.getCrashService().logErrorException(tag, ex);
    }
}
