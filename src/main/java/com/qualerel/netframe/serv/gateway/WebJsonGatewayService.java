/*
 * Gateway service whose protected constructor passes only nulls, so the URL, headers and action
 * are null and the cache options are NO_CACHE.
 */
package com.qualerel.netframe.serv.gateway;

public class WebJsonGatewayService extends GatewayService {

    protected WebJsonGatewayService() {
        super(null, null, null, null);
    }
}
