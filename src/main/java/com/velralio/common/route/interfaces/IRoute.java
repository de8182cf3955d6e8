/*
 * Describes one registration: route path, optional A/B key and name, and its config.
 */
package com.velralio.common.route.interfaces;

public interface IRoute {

    IRouteConfig getConfig();

    String getRoute();

    String getAbKey();

    String getAbName();
}
