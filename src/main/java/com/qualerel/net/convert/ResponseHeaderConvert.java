/*
 * Turns client-library response headers into RealHeaders; the conversion may throw IOException.
 */
package com.qualerel.net.convert;

import com.qualerel.net.RealHeaders;

import java.io.IOException;

public abstract class ResponseHeaderConvert<Header> {
    public abstract RealHeaders getResponseHeaders(Header header) throws IOException;
}
