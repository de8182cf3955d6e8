/*
 * Template for one synchronous HTTP exchange, generic over a client library's request, response
 * and header types. Subclasses supply four converters and the raw call, and executed chains them.
 * The request converter and the request-header converter build the library request, get sends it,
 * and the response converter and the response-header converter produce a RealResponse. Any
 * IOException along that path becomes an HttpException.
 */
package com.qualerel.net.impl;

import android.text.TextUtils;

import com.qualerel.net.HttpTask;
import com.qualerel.net.RealRequest;
import com.qualerel.net.RealResponse;
import com.qualerel.net.convert.RequestConvert;
import com.qualerel.net.convert.RequestHeaderConvert;
import com.qualerel.net.convert.ResponseConvert;
import com.qualerel.net.convert.ResponseHeaderConvert;
import com.qualerel.net.exception.ErrorCode;
import com.qualerel.net.exception.HttpException;

import java.io.IOException;

public abstract class BaseHttpTask<REQ, RSP, REQ_HEAD, RSP_HEAD> implements HttpTask {


    protected abstract RequestHeaderConvert<REQ_HEAD> reqHeaderConvert();


    protected abstract RequestConvert<REQ, REQ_HEAD> reqConvert();


    protected abstract ResponseHeaderConvert<RSP_HEAD> rspHeaderConvert();


    protected abstract ResponseConvert<RSP, RSP_HEAD> rspConvert();


    protected abstract RSP get(REQ request) throws IOException;


    @Override
    public RealResponse executed(RealRequest request) throws HttpException {
        try {
            // Request
            REQ baseRequest = reqConvert().getRequest(request, reqHeaderConvert());
            // Response
            RSP baseResponse = get(baseRequest);
            RealResponse rsp = rspConvert().getResponse(baseResponse, rspHeaderConvert());
            return rsp;
        } catch (IOException e) {
            // Only a localized message exactly equal to "Canceled" counts as cancellation;
            // TextUtils.equals treats a null message as unequal, so that case maps to ERROR_IO.
            int errCode = TextUtils.equals("Canceled", e.getLocalizedMessage()) ? ErrorCode.ERROR_CANCELED : ErrorCode.ERROR_IO;
            throw new HttpException(errCode, e.getMessage(), e);
        }
    }
}
