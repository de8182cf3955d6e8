/*
 * Maps network task events onto ResponseCallBack's onSuccess, onFailure and onResponse. A response
 * without its error flag goes to onSuccess. Error responses, null results, cancels, timeouts and
 * task errors go to onFailure with a message.
 */
package com.velralio.common.http;

import com.velralio.base.http.ResponseCallBack;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.BaseResponse;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.IResponseCallback;

/**
 * 响应回调
 */
public abstract class ElongReponseCallBack<T extends BaseResponse> extends ResponseCallBack<T> implements
        IResponseCallback {

    @SuppressWarnings("unchecked")
    @Override
    public void onTaskPost(ElongRequest request, IResponse<?> taskResponse) {
        if (taskResponse != null) {
            T response = (T)taskResponse;

            // onResponse runs only on failure paths, never after onSuccess.
            if (!response.isIsError())
                onSuccess(response);
            else {
                onFailure(response.getErrorMessage());
                onResponse(response);
            }
        } else {
            // A null response is reported as a cancel, and onResponse then receives null.
            onFailure("canceled");
            onResponse(null);
        }
    }

    @Override
    public void onTaskCancel(ElongRequest request) {
        // Cancel and timeout call only onFailure, without onResponse.
        onFailure("canceled");
    }

    @Override
    public void onTaskDoing(ElongRequest request) {

    }

    @Override
    public void onTaskReady(ElongRequest request) {

    }

    @Override
    public void onTaskTimeoutMessage(ElongRequest request) {
        onFailure("timeout");
    }

    @Override
    public void onTaskError(ElongRequest request, NetFrameworkError error) {
        // A null error still reports failure, with the text "error".
        if (error != null)
            onFailure("" + error.getMessage());
        else
            onFailure("error");

        onResponse(null);
    }
}
