/*
 * Declares a static lock object and a static instance slot next to an inner worker class that has
 * no members.
 */
package com.velralio.mobile.plugin.platform;

/**
 * 插件加载平台
 */
public class EPluginLoadPlatform {

    private static Object lock = new Object();
    private static EPluginLoadPlatform instance;

    public class EPluginPlatformWorker {

    }

}
