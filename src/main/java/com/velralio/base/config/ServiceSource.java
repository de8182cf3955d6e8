/*
 * Lists the fully qualified class names of module initializer classes, as plain strings in a fixed
 * order.
 */
package com.velralio.base.config;

import java.util.ArrayList;
import java.util.List;

/******************************************
 * 功能描述：所有Applike Model;
 *****************************************/
public class ServiceSource {

    /**
     * Builds a new list on each call, so callers may modify the result without affecting later
     * calls.
     */
    public static List<String> getApplikeClassNames() {
        List<String> names = new ArrayList<>();
        // 加固
        names.add("com.velralio.lib.packer.applike.LibAppLike");
        //捕获全局异常
        names.add("com.velralio.lib.crash.applike.LibAppLike");
        //获取当前位置信息
        names.add("com.velralio.lib.location.applike.LibAppLike");
        // Entry without a label; like the others it is only a string, so a rename of the class is
        // not caught by the compiler.
        names.add("com.velralio.lib.mvt.applike.LibAppLike");
        //app保活相关
        names.add("com.velralio.lib.savior.applike.LibAppLike");
        //账户信息
        names.add("com.velralio.lib.usermanager.applike.LibAppLike");
        //组件管理
        names.add("com.velralio.lib.compservice.applike.LibAppLike");
        //walleApm
        names.add("com.velralio.lib.walleapm.applike.LibAppLike");
        //ABTest
        names.add("com.velralio.lib.abt.applike.LibAppLike");
        //监控
        names.add("com.velralio.lib.monitor.applike.LibAppLike");
        //网络
        names.add("com.velralio.lib.net.applike.LibAppLike");
        //风控
        names.add("com.velralio.lib.security.applike.LibAppLike");
        //统一埋点sdk
        names.add("com.qualerel.track.lib.applike.LibAppLike");
        // Appended last; the list is returned in insertion order.
        names.add("com.velralio.lib.awareness.applike.LibAppLike");
        return names;
    }
}
