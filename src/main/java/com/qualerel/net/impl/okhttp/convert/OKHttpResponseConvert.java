/*
 * Turns an OkHttp response into a RealResponse that holds the whole body as text, its charset, the
 * status code and the converted headers.
 */
package com.qualerel.net.impl.okhttp.convert;

import com.qualerel.net.RealResponse;
import com.qualerel.net.RealResponseBody;
import com.qualerel.net.convert.ResponseConvert;
import com.qualerel.net.convert.ResponseHeaderConvert;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.internal.Util;

public class OKHttpResponseConvert extends ResponseConvert<okhttp3.Response, Headers> {


    @Override
    public RealResponse getResponse(okhttp3.Response response, ResponseHeaderConvert<okhttp3.Headers> headerConvert) throws IOException {
        okhttp3.ResponseBody body = response.body();
        // string() reads the whole body into memory and closes it, decoding with the Content-Type
        // charset or UTF-8.
        RealResponseBody realBody = new RealResponseBody(body.string());

        MediaType type = body.contentType();
        // Without a Content-Type, the charset is left as RealResponseBody sets it; a Content-Type
        // with no charset parameter yields UTF-8.
        if (type != null) {
            realBody.setCharset(type.charset(Util.UTF_8));
        }
        RealResponse realResponse = new RealResponse.Builder()
                .headers(headerConvert.getResponseHeaders(response.headers()))
                .response(realBody).code(response.code()).build();
        return realResponse;
    }
}
