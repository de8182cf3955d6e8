/*
 * OkHttp interceptor that passes each request on through chain.proceed exactly as received, so its
 * method, headers and body reach the next interceptor unchanged.
 */
package com.velralio.framework.net.okhttp.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ParamIntercepter implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // 构建的新请求未被使用，继续执行原请求
        request.newBuilder()
                .method(request.method(), request.body())
                .build();
        return chain.proceed(request);

    }
}
