/*
 * Resolves the A/B test service from ServiceCenter on demand, falling back to a local stub when
 * none is registered.
 */
package com.velralio.base.service;

import com.velralio.base.interfaces.IAbtService;

/**
 * AB测试服务
 */
public class AbtService {

    private AbtService() {
    }

    private volatile static IAbtService abtService;
    private volatile static boolean serviceFound = false;

    /**
     * While no service is found, every call queries the registry again and builds a new stub that
     * answers "Z" for any key, so a later registration is still picked up.
     */
    public static IAbtService getAbtService() {
        if (!serviceFound || abtService == null) {
            IAbtService found = (IAbtService) ServiceCenter.getService("ELong_SDK_Abt");
            if (found != null) {
                abtService = found;
                serviceFound = true;
            } else {
                serviceFound = false;
                abtService = new IAbtService() {
                    @Override
                    public String getABResultName(String key) {
                        return "Z";
                    }
                };
            }
        }
        return abtService;
    }
}
