/*
 * Sends Requesters either synchronously, returning the JsonResponse or throwing HttpException, or
 * with an IRequestListener that receives the outcome; pending work is cancelled by request id or
 * all at once.
 */
package com.qualerel.netframe;

import com.qualerel.net.exception.HttpException;
import com.qualerel.netframe.entity.JsonResponse;

public interface TaskWrapper {

    JsonResponse sendRequest(Requester request) throws HttpException;

    String sendRequest(Requester request, IRequestListener listener);

    void cancelRequest(String requestId);

    void destroyRequests();
}
