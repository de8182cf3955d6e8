/*
 * Entry point for a business request. The option is processed before the request object is built
 * from it and the callback, and then the request is started and returned to the caller.
 */
package com.velralio.framework.netmid;

import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.IResponseCallback;

/**
 * 业务请求入口：按 IHusky 处理参数（地址、加密、头），再交给网络层执行。
 */
public class RequestExecutor {
    public static ElongRequest execute(RequestOption option, IResponseCallback callback) {
        option.process();
        ElongRequest request = new ElongRequest(option, callback);
        request.execute();
        return request;
    }
}
