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
    public void onTaskPost(ElongRequest paramRequestOption, IResponse<?> paramIResponse) {
        // A null response is reported as a cancellation.
        if (paramIResponse != null) {
            T response = (T)paramIResponse;

            // On success only onSuccess runs; onResponse is called just on error paths.
            if (!response.isIsError())
                onSuccess(response);
            else {
                onFailure(response.getErrorMessage());
                onResponse(response);
            }
        } else {
            onFailure("canceled");
            onResponse(null);
        }
    }

    @Override
    public void onTaskCancel(ElongRequest paramRequestOption) {
        // Unlike onTaskPost, cancellation here does not call onResponse.
        onFailure("canceled");
    }

    @Override
    public void onTaskDoing(ElongRequest paramRequestOption) {

    }

    @Override
    public void onTaskReady(ElongRequest paramRequestOption) {

    }

    @Override
    public void onTaskTimeoutMessage(ElongRequest paramRequestOption) {
        onFailure("timeout");
    }

    @Override
    public void onTaskError(ElongRequest paramRequestOption, NetFrameworkError paramNetFrameworkError) {
        if (paramNetFrameworkError != null)
            onFailure("" + paramNetFrameworkError.getMessage());
        else
            onFailure("error");

        onResponse(null);
    }
}
