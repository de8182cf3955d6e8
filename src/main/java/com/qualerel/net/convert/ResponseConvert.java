/*
 * Turns a client-library response into a RealResponse and hands the headers to the given
 * converter; reading may throw IOException.
 */
package com.qualerel.net.convert;

import com.qualerel.net.RealResponse;

import java.io.IOException;

public abstract class ResponseConvert<Response, Header> {
    public abstract RealResponse getResponse(Response response, ResponseHeaderConvert<Header> headerConvert) throws IOException;
}
