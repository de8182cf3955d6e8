/*
 * Describes a route target by its action and module package, plus a key map and key list.
 */
package com.velralio.common.route.interfaces;

import java.util.Map;

public interface IRouteConfig {

    /**
     * 获取目标Activity
     */
    String getAction();

    /**
     * 获取所在模块
     */
    String getPackageName();

    Map<String,String> getKeyMap();
    String[] getKeys();
}
