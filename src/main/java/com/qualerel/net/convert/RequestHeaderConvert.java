/*
 * Turns RealHeaders into the header type that a client library expects.
 */
package com.qualerel.net.convert;

import com.qualerel.net.RealHeaders;

public abstract class RequestHeaderConvert<Header> {
    public abstract Header getRequestHeaders(RealHeaders realHeaders);
}
