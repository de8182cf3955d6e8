package com.qualerel.net.impl.okhttp.convert;

import com.qualerel.net.RealHeaders;
import com.qualerel.net.convert.RequestHeaderConvert;

import java.util.List;

import okhttp3.Headers;

/**
 * Copies RealHeaders into OkHttp Headers and adds each value of a multi-valued header as its own
 * entry.
 */
public class OKHttpRequestHeaderConvert extends RequestHeaderConvert<Headers> {


    @Override
    public Headers getRequestHeaders(RealHeaders headers) {
        Headers.Builder builder = new Headers.Builder();
        for (String key : headers.keys()) {
            List<String> list = headers.getHeaders(key);
            // Keys with no value list are dropped rather than sent empty.
            if (list == null) {
                continue;
            }
            for (String sub : list) {
                // Headers.Builder.add throws IllegalArgumentException on names or values with
                // illegal characters.
                builder.add(key, sub);
            }
        }
        return builder.build();
    }
}
