/*
 * Registry entry holding configs keyed by A/B group, or one under defaultAbKey, plus the
 * experiment name that chooses among them.
 */
package com.velralio.common.route.entity;

import com.velralio.common.route.interfaces.IRouteConfig;

import java.util.HashMap;
import java.util.Map;

public class Route {

    public static String defaultAbKey = "defaultABKey";

    public String abName;
    public Map<String, IRouteConfig> configs = new HashMap<>();
}
