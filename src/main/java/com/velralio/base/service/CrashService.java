/*
 * Resolves the crash reporting service from ServiceCenter, or hands back a stub that does nothing.
 * The first lookup that finds a registered service caches it and sets serviceFound, after which
 * the registry is no longer consulted.
 */
package com.velralio.base.service;

import com.velralio.base.interfaces.ICrashService;

/**
 * 崩溃上报服务
 */
public class CrashService {

    private CrashService() {
    }

    private volatile static ICrashService crashService;
    private volatile static boolean serviceFound = false;

    public static ICrashService getCrashService() {
        if (!serviceFound || crashService == null) {
            ICrashService found = (ICrashService) ServiceCenter.getService("ELong_SDK_Crash");
            if (found != null) {
                crashService = found;
                serviceFound = true;
            } else {
                // Leaving serviceFound false makes the next call retry the lookup and replace this
                // stub.
                serviceFound = false;
                // 提供一份默认实现
                crashService = new ICrashService() {
                    @Override
                    public void logNormalException(String s, Exception e) {

                    }

                    @Override
                    public void logErrorException(String methodName, Exception e) {

                    }

                    @Override
                    public void setRobustPatchVersion(String s) {

                    }

                    @Override
                    public void sendLog2Server(String s, String s1, Object o, String s2) {

                    }

                    @Override
                    public void logRequestTypeException(String extras1, Exception exception) {

                    }

                    // Both timestamp getters return 0 here, which callers receive in place of a
                    // real time.
                    @Override
                    public long getAppStartTimeStamp() {
                        return 0;
                    }

                    @Override
                    public long getAppBackgroudTimeStamp() {
                        return 0;
                    }
                };
            }
        }
        return crashService;
    }
}
