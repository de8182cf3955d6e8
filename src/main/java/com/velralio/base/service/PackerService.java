/*
 * Resolves the packaging channel service from ServiceCenter, caching it once found and otherwise
 * returning a stub with a fixed channel name.
 */
package com.velralio.base.service;

import com.velralio.base.interfaces.IPackerService;

/**
 * 打包渠道服务
 *
 */
public class PackerService {
    private PackerService() {

    }

    private volatile static IPackerService packerService;
    private volatile static boolean serviceFound = false;

    public static IPackerService getPackerService() {
        if (!serviceFound || packerService == null) {
            IPackerService found = (IPackerService) ServiceCenter.getService("ELong_SDK_Packer");
            if (found != null) {
                packerService = found;
                serviceFound = true;
            } else {
                serviceFound = false;
                // 提供一份默认实现
                packerService = new IPackerService() {
                    // Any caller before registration receives this constant channel string, and a
                    // new stub object is made on each such call.
                    @Override
                    public String getAppChannel() {
                        return "melong";
                    }
                };
            }
        }
        return packerService;
    }
}
