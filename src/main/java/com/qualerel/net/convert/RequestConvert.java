/*
 * Turns a RealRequest into a client-library request and hands the headers to the given converter.
 */
package com.qualerel.net.convert;

import com.qualerel.net.RealRequest;

public abstract class RequestConvert<Request, Header> {
    public abstract Request getRequest(RealRequest request, RequestHeaderConvert<Header> headerConvert);
}
