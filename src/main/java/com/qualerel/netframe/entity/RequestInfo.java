/*
 * Read-only view over a Requester that exposes its payload, its gateway action name and its
 * request id.
 */
package com.qualerel.netframe.entity;

import com.qualerel.netframe.IService;
import com.qualerel.netframe.Requester;
import com.qualerel.netframe.serv.gateway.GatewayService;

/**
 * @apiNote 请求参数封装
 */
public class RequestInfo {

    private final Requester mRequest;

    public RequestInfo(Requester request) {
        this.mRequest = request;
    }

    @SuppressWarnings("unchecked")
    public <T> T getRequestContent() {
        // Unchecked cast of the payload; a wrong T fails at the caller's assignment.
        return (T) mRequest.getPayload();
    }

    public Requester getRequester() {
        return mRequest;
    }

    public String getServiceName() {
        IService service = mRequest.getService();
        // Returns null for any service that is not a GatewayService.
        return service instanceof GatewayService ?
                ((GatewayService) service).getAction() : null;
    }

    public String getRequestKey() {
        return mRequest.getRequestId();
    }
}
