/*
 * Builds an OkHttp request from a RealRequest: the body text with its declared media type, the
 * rewritten URL, the converted headers and the method.
 */
package com.qualerel.net.impl.okhttp.convert;

import com.qualerel.net.BackendHost;
import com.qualerel.net.RealHeaders;
import com.qualerel.net.RealRequest;
import com.qualerel.net.RealRequestBody;
import com.qualerel.net.convert.RequestConvert;
import com.qualerel.net.convert.RequestHeaderConvert;

import okhttp3.CacheControl;
import okhttp3.MediaType;

public class OKHttpRequestConvert extends RequestConvert<okhttp3.Request, okhttp3.Headers> {
    @Override
    public okhttp3.Request getRequest(RealRequest request, RequestHeaderConvert<okhttp3.Headers> headerConvert) {
        RealRequestBody body = request.body();
        RealHeaders headers = request.headers();

        okhttp3.RequestBody requestBody = null;
        // A null body means none is sent; OkHttp's method() throws IllegalArgumentException when
        // POST-like methods lack a body or GET/HEAD carry one.
        if (body != null) {
            requestBody = okhttp3.RequestBody.create(MediaType.parse(body.type()), body.string());
        }
        return new okhttp3.Request.Builder().cacheControl(CacheControl.FORCE_NETWORK)
                .url(BackendHost.rewrite(request.url()))
                .headers(headerConvert.getRequestHeaders(headers))
                .method(request.method(), requestBody).build();
    }
}
