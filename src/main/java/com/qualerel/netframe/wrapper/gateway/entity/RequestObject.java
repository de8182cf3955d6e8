/*
 * Pairs the head with a copy of the body, adding client info under clientInfo and overriding any
 * caller entry of that name.
 */
package com.qualerel.netframe.wrapper.gateway.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * 网关请求参数的实体对象
 *
 */
public class RequestObject {

    private final RequestHead header;

    private final Map body;

    public RequestObject(RequestHead header, Map mBody, Map<String, String> clientInfo) {
        this.header = header;
        this.body = new HashMap();
        this.body.putAll(mBody);
        this.body.put("clientInfo", clientInfo);
    }
}
