/*
 * Converts a Requester's service description into a RealRequest. The DEFAULT implementation
 * returns null whenever the requester, its service, the request type or the URL is missing. It
 * also returns null when the type is neither POST nor GET, so callers cannot tell these cases
 * apart from the result.
 */
package com.qualerel.netframe.engine;

import com.qualerel.net.RealRequest;
import com.qualerel.net.RealRequestBody;
import com.qualerel.netframe.IService;
import com.qualerel.netframe.Requester;
import com.qualerel.netframe.serv.RequestType;

public abstract class RealBuilder {

    public abstract RealRequest build(Requester requester);

    /**
     * Shared stateless instance, also returned by getDefault.
     */
    static RealBuilder DEFAULT = new RealBuilder() {

        @Override
        public RealRequest build(Requester requester) {
            if (requester == null) {
                return null;
            }
            IService service = requester.getService();
            if (service == null) {
                return null;
            }
            // 请求方式
            RequestType requestType = service.requestType();
            if (requestType == null) {
                return null;
            }
            // 服务地址
            String url = service.url();
            if (url == null) {
                return null;
            }
            // 创建Builder
            RealRequest.Builder builder = new RealRequest.Builder();
            builder.url(url);
            // 请求头
            builder.headers(service.headers());
            // 根据请求方式进行创建
            switch (requestType) {
                case POST: {
                    Object reqObj = requester.getPayload();
                    // The POST body is the payload's toString, sent as application/json. A
                    // JsonBean payload serializes itself to JSON this way, and a null payload
                    // becomes an empty body.
                    String reqBody = reqObj == null ? "" : reqObj.toString();
                    return builder.post(
                            RealRequestBody.create("application/json", reqBody)
                    ).build();
                }

                case GET:
                    return builder.get().build();
                default:
                    return null;
            }
        }
    };

    public static RealBuilder getDefault() {
        return DEFAULT;
    }
}
