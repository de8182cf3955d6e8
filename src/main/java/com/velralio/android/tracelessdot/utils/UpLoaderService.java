/*
 * Sends a request through NetService and reports the outcome to an optional listener as a task id.
 * Before sending it sets the response class, defaulting to BaseResponse, points the shared
 * uploadMvtLog endpoint at the configured server URL and attaches the husky.
 */
package com.velralio.android.tracelessdot.utils;

import com.velralio.android.tracelessdot.config.SaviorConstants;
import com.velralio.android.tracelessdot.net.IMvtHusky;
import com.velralio.android.tracelessdot.net.LogsReq;
import com.velralio.base.http.BaseRequest;
import com.velralio.base.http.ResponseCallBack;
import com.velralio.base.service.NetService;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.response.BaseResponse;
import com.velralio.framework.netmid.response.IResponse;

public class UpLoaderService {
    /**
     * 上传数据的执行方法
     *
     * @param request
     * @param husky
     * @param cls
     * @param postListener
     */
    @SuppressWarnings("unchecked")
    public static void execute2(final BaseRequest request, IHusky husky, Class<? extends IResponse<?>> cls,
            final onTaskPostListener postListener) {
        if (cls != null) {
            request.setBeanClass(cls);
        } else {
            request.setBeanClass(BaseResponse.class);
        }
        // This changes the uploadMvtLog constant itself, so the URL applies to every later use of
        // it, not only this request.
        IMvtHusky.uploadMvtLog.setUrl(SaviorConstants.serverUrl);
        request.setHusky(husky);
        ResponseCallBack<BaseResponse> callback = new ResponseCallBack<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                if (postListener != null) {
                    // Sent on every success before the checks, so a successful log upload reports
                    // -1 followed by the request's id.
                    postListener.onTaskPost(-1L);
                }
                try {
                    if ((response != null) && !response.isIsError()){
                        // A husky that is null or not an IMvtHusky throws here and the catch drops
                        // it, leaving only the -1.
                        IMvtHusky h = ((IMvtHusky) request.getHusky());
                        switch (h) {
                            case uploadMvtLog:
                                LogsReq logsReq = (LogsReq) request;
                                if (postListener != null) {
                                    postListener.onTaskPost(logsReq.getId());
                                }
                                break;
                            default:
                                break;
                        }
                    }
                } catch (Exception ex) {
                    // do nothing
                }

            }

            @Override
            public void onFailure(String err) {
                if (postListener != null) {
                    postListener.onTaskPost(-1L);
                }
            }
        };
        NetService.getNetService().execute(request, callback);
    }

    /**
     * Receives -1 when a request finishes without a confirmed id, or a LogsReq id after a
     * successful log upload.
     */
    public interface onTaskPostListener {
        public void onTaskPost(long taskId);
    }
}
