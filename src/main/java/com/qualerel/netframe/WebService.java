/*
 * Builds a gateway service whose URL and headers are both resolved from the parameter's action.
 * The wrapper config must be bound first, or getWrapperEngine throws; with no controller bound,
 * the URL or headers passed on are null.
 */
package com.qualerel.netframe;

import com.qualerel.netframe.chain.ChainContext;
import com.qualerel.netframe.serv.gateway.GatewayService;
import com.qualerel.netframe.serv.gateway.IParameter;

public class WebService extends GatewayService {

    public WebService(IParameter parameter) {
        super(ChainContext.getWrapperEngine().resolveUrl(parameter.action()),
                ChainContext.getWrapperEngine().resolveHeaders(parameter.action()),
                parameter.serviceName()
                , parameter.cacheOptions());
    }
}
