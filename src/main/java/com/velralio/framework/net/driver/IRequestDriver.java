/*
 * Pluggable transport: initialize receives a Context, and getRequest turns a request option plus a
 * callback into an executable IRequest.
 */
package com.velralio.framework.net.driver;

import android.content.Context;

import com.velralio.framework.net.request.BaseRequestOption;
import com.velralio.framework.net.request.IRequest;
import com.velralio.framework.net.request.callback.INetworkCallback;

/**
 * 请求驱动：把请求参数封装成可执行的 IRequest
 */
public interface IRequestDriver {
    IRequest getRequest(BaseRequestOption requestOption, INetworkCallback callback);

    void initialize(Context context);
}
