/*
 * Describes one endpoint (URL, request type, headers and cache options), which a Requester exposes
 * through getService to the builder.
 */
package com.qualerel.netframe;

import com.qualerel.net.RealHeaders;
import com.qualerel.netframe.cache.CacheOptions;
import com.qualerel.netframe.serv.RequestType;

public interface IService {

    String url();

    RequestType requestType();

    RealHeaders headers();

    CacheOptions cacheOptions();
}
