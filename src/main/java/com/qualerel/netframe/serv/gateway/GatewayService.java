/*
 * Service description for gateway calls. The request type is always POST, and an action string is
 * kept alongside the URL, headers and cache options that BaseService holds.
 */
package com.qualerel.netframe.serv.gateway;

import com.qualerel.net.RealHeaders;
import com.qualerel.netframe.cache.CacheOptions;
import com.qualerel.netframe.serv.BaseService;
import com.qualerel.netframe.serv.RequestType;

public class GatewayService extends BaseService {

    private final String action;

    public GatewayService(String url, RealHeaders headers, String action, CacheOptions cacheOptions) {
        // A null cacheOptions is turned into NO_CACHE by BaseService.
        super(url, headers, RequestType.POST, cacheOptions);
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
