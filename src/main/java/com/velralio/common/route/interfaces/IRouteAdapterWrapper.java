/*
 * Route config that supplies the adapter used to turn request strings into extras.
 */
package com.velralio.common.route.interfaces;

public interface IRouteAdapterWrapper extends IRouteConfig {

    IRouteAdapter getAdapter();
}
