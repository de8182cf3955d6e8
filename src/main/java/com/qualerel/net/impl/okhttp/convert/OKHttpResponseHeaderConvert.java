/*
 * Copies OkHttp response headers into a new RealHeaders and keeps every value of repeated headers;
 * null input gives an empty result.
 */
package com.qualerel.net.impl.okhttp.convert;

import com.qualerel.net.RealHeaders;
import com.qualerel.net.convert.ResponseHeaderConvert;

import java.io.IOException;
import java.util.List;
import java.util.Set;

import okhttp3.Headers;

public class OKHttpResponseHeaderConvert extends ResponseHeaderConvert<Headers> {


    @Override
    public RealHeaders getResponseHeaders(Headers headers) throws IOException {
        RealHeaders realHeaders = new RealHeaders();
        if (headers == null) {
            return realHeaders;
        }
        Set<String> headerNames = headers.names();
        if (headerNames == null) {
            return realHeaders;
        }

        // names() holds each name once regardless of case, and values() returns all entries for
        // it; for example, two Set-Cookie lines become two addHeader calls.
        for (String headerName : headerNames) {
            List<String> strings = headers.values(headerName);
            if (strings == null) {
                continue;
            }
            for (String headerValue : strings) {
                realHeaders.addHeader(headerName, headerValue);
            }
        }
        return realHeaders;
    }
}
