/*
 * Wraps HttpCache.DEFAULT so reads pass straight through, while writes happen only when the
 * response's gateway header parses and reports rspType "0".
 */
package com.qualerel.netframe.wrapper.gateway;

import com.qualerel.net.RealRequest;
import com.qualerel.net.RealResponse;
import com.qualerel.netframe.cache.HttpCache;
import com.qualerel.netframe.entity.ResponseContent;
import com.qualerel.netframe.wrapper.gateway.entity.WrapperJsonResponse;

/**
 * 网关缓存：只缓存业务成功的响应
 */
public class GatewayHttpCache implements HttpCache {

    @Override
    public void write(RealRequest request, RealResponse response) {
        ResponseContent.Header header = WrapperJsonResponse.parseHeader(response);
        // A null header is treated like a business failure, so nothing is stored.
        if (header != null && header.isBizSuccess()) {
            HttpCache.DEFAULT.write(request, response);
        }
    }

    @Override
    public RealResponse read(RealRequest request) {
        return HttpCache.DEFAULT.read(request);
    }
}
