/*
 * Lets a caller override only onSuccess, because onBizError, onError and onCanceled default to
 * doing nothing, so those outcomes are dropped unless overridden.
 */
package com.qualerel.netframe;

import com.qualerel.netframe.entity.CancelInfo;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;

public abstract class IRequestCallback implements IRequestListener {

    @Override
    public void onBizError(JsonResponse data, RequestInfo requestInfo) {

    }

    @Override
    public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {

    }

    @Override
    public void onCanceled(CancelInfo cancelInfo) {

    }

}
