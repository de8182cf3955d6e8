/*
 * Returns fixed build settings as constants: a release build flag, an app tag, a server address
 * and a port.
 */
package com.qualerel.android.global;

public class BuildConfigHelper {

    private BuildConfigHelper(){}

    // 是否是debug
    public static boolean isDebugBuild(){
        return false;
    }

    // 是否是release
    public static boolean isReleaseBuild(){
        return true;
    }

    public static String getAppTag(){
        return "tc";
    }

    public static String getServerUrl(){
        return "http://api.example";
    }

    /**
     * MemoryCache.getRefId falls back to this value when no referral id is set.
     */
    public static String getServerPort(){
        return "8888";
    }
}
