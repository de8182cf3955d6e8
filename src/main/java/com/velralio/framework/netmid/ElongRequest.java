/*
 * Bridges one business request to the network layer. The constructor asks the current driver for
 * an IRequest with this object as its callback, and execute, retry and cancel forward to that
 * request. The driver's callbacks come back here and are turned into IResponseCallback calls.
 * inProgress is set on onDoing and cleared on post, error, cancel or retry, so isInProgress is
 * true only from onDoing until the call ends and while the request still reports processing.
 * Response bytes are decoded as UTF-8 and parsed into the option's bean class before onTaskPost.
 */
package com.velralio.framework.netmid;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.framework.net.driver.NetFrameworkManager;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.net.request.IRequest;
import com.velralio.framework.net.request.callback.INetworkCallback;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.BaseResponse;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.IResponseCallback;
import com.velralio.framework.netmid.response.JSONObjectResponse;

/**
 * 业务层的一次请求：把网络层的字节结果解析成 RequestOption 指定的响应类，再交给 IResponseCallback。
 */
public class ElongRequest implements INetworkCallback {
    private final RequestOption requestOption;
    private final IResponseCallback callback;
    private final IRequest request;
    /** 是否由这个请求驱动 loading 框 */
    private boolean requestFlag;
    /** 网络调用已经开始 */
    private volatile boolean inProgress;

    public ElongRequest(RequestOption requestOption, IResponseCallback callback) {
        this.requestOption = requestOption;
        this.callback = callback;
        // requestOption and callback are assigned first, so both are set before this object is
        // handed to the driver as its callback.
        this.request = NetFrameworkManager.getInstance().getRequestDriver().getRequest(requestOption, this);
    }

    public void execute() {
        request.execute();
    }

    public void retry() {
        // Cleared before retrying, so isInProgress stays false until the driver reports doing
        // again.
        inProgress = false;
        request.retry();
    }

    public void cancel() {
        request.cancel();
    }

    public boolean isProcessing() {
        return request.isProcess();
    }

    public boolean isInProgress() {
        return inProgress && request.isProcess();
    }

    public RequestOption getRequestOption() {
        return requestOption;
    }

    public void setRequestFlag(boolean requestFlag) {
        this.requestFlag = requestFlag;
    }

    public boolean getRequestFlag() {
        return requestFlag;
    }

    @Override
    public void onReady(IRequest request) {
        if (callback != null) {
            callback.onTaskReady(this);
        }
    }

    @Override
    public void onDoing(IRequest request) {
        inProgress = true;
        if (callback != null) {
            callback.onTaskDoing(this);
        }
    }

    @Override
    public void onPost(IRequest request, byte[] datas) {
        inProgress = false;
        IResponse<?> response;
        try {
            response = parse(datas);
        } catch (Exception e) {
            // A parse failure goes through the error path with code -2, so the caller gets
            // onTaskError instead of onTaskPost.
            onError(request, new NetFrameworkError("response parse error: " + e.getMessage(), -2));
            return;
        }
        if (callback != null) {
            callback.onTaskPost(this, response);
        }
    }

    @Override
    public void onError(IRequest request, NetFrameworkError error) {
        inProgress = false;
        if (callback == null) {
            return;
        }
        // Code 102 goes to onTaskTimeoutMessage; every other code, and a null error, goes to
        // onTaskError.
        if (error != null && error.getErrorCode() == 102) {
            callback.onTaskTimeoutMessage(this);
        } else {
            callback.onTaskError(this, error);
        }
    }

    @Override
    public void onCancel(IRequest request) {
        inProgress = false;
        if (callback != null) {
            callback.onTaskCancel(this);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private IResponse<?> parse(byte[] datas) throws Exception {
        String content = new String(datas, "utf-8");
        Class beanClass = requestOption.getBeanClass();
        if (beanClass == null) {
            // When the option names no bean class, the content is read into a plain BaseResponse.
            beanClass = BaseResponse.class;
        }
        // JSONObjectResponse subtypes get the parsed JSONObject as their content instead of the
        // raw string. Text that is not valid JSON makes parseObject throw, and onPost turns that
        // into a -2 error.
        if (JSONObjectResponse.class.isAssignableFrom(beanClass)) {
            IResponse response = (IResponse) beanClass.newInstance();
            response.setContent(JSON.parseObject(content));
            return response;
        }
        IResponse response = null;
        // Only BaseResponse subtypes whose trimmed text starts with '{' are bound field by field.
        // For example, content "[1,2]" or "ok" skips binding and gets a fresh instance on which
        // only setContent is called.
        if (BaseResponse.class.isAssignableFrom(beanClass) && content.trim().startsWith("{")) {
            response = (IResponse) JSONObject.parseObject(content, beanClass);
        }
        if (response == null) {
            // newInstance needs an accessible no-argument constructor; if it throws, onPost
            // reports the failure as a -2 error.
            response = (IResponse) beanClass.newInstance();
        }
        response.setContent(content);
        return response;
    }
}
