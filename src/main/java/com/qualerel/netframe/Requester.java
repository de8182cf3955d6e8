/*
 * Holds one request's endpoint, payload and expected response class under a random id, and turns
 * them into a RealRequest by handing itself to a RealBuilder. The static helpers build plain GET
 * and JSON POST requests without a Requester. Instances come only from Factory.create, since the
 * constructor is private.
 */
package com.qualerel.netframe;

import com.qualerel.net.RealHeaders;
import com.qualerel.net.RealRequest;
import com.qualerel.net.RealRequestBody;
import com.qualerel.netframe.engine.RealBuilder;

import java.util.UUID;

public class Requester {

    public static class Factory {
        public static Requester create(IService service,Object payload,Class<?> responseClass) {
            return new Requester(service,payload,responseClass);
        }
    }

    public static RealRequest buildGetRequest(String url, RealHeaders headers) {
        return new RealRequest.Builder()
                .url(url).headers(headers).get().build();
    }

    public static RealRequest buildGetRequest(String url) {
        return buildGetRequest(url, null);
    }

    public static RealRequest buildPostRequest(String url, RealHeaders headers, Object payload) {
        return new RealRequest.Builder()
                .url(url).headers(headers)
                .post(RealRequestBody.create("application/json", payload == null ? "" : payload.toString()))
                .build();
    }

    private final IService service;
    private final Object payload;
    private final String requestId;
    private final Class<?> responseClass;

    private RealBuilder builder;

    private Requester(IService service,Object payload,Class<?> responseClass) {
        this.service = service;
        this.payload = payload;
        this.responseClass = responseClass;
        // Generated once per instance and never changed, so repeated buildRequest calls see the
        // same id.
        this.requestId = UUID.randomUUID().toString();
    }

    public void setBuilder(RealBuilder builder) {
        this.builder = builder;
    }

    public RealRequest buildRequest() {
        RealBuilder builder = this.builder;
        // With no builder set, the shared default is used for this call only and not stored, so a
        // later setBuilder still takes effect.
        if(builder == null) {
            builder = RealBuilder.getDefault();
        }
        return builder.build(this);
    }

    public IService getService() {
        return service;
    }

    public Object getPayload() {
        return payload;
    }

    public String getRequestId() {
        return requestId;
    }

    public Class<?> getResponseClass() {
        return responseClass;
    }
}
