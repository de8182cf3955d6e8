/*
 * Callback contract for a request's outcome: onSuccess and onBizError both receive the
 * JsonResponse plus RequestInfo, onError receives ErrorInfo plus RequestInfo, and onCanceled
 * receives only CancelInfo.
 */
package com.qualerel.netframe;

import com.qualerel.netframe.entity.CancelInfo;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;

public interface IRequestListener {

    void onSuccess(JsonResponse data, RequestInfo requestInfo);

    void onBizError(JsonResponse data, RequestInfo requestInfo);

    void onError(ErrorInfo errorInfo, RequestInfo requestInfo);

    void onCanceled(CancelInfo cancelInfo);

}
