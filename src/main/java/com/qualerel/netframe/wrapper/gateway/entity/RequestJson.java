/*
 * Wraps the head, body and client info in a single request object, the outer layer of the gateway
 * request JSON.
 */
package com.qualerel.netframe.wrapper.gateway.entity;

import java.util.Map;

/**
 * 网关请求参数的Json对象
 *
 */
public class RequestJson {

    private final RequestObject request;

    public RequestJson(RequestHead head, Map body, Map<String, String> clientInfo) {
        request = new RequestObject(head, body, clientInfo);
    }
}
