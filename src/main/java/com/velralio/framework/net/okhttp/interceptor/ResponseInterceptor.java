/*
 * OkHttp interceptor whose intercept returns null without calling proceed on the chain.
 */
package com.velralio.framework.net.okhttp.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class ResponseInterceptor implements Interceptor{
    @Override
    public Response intercept(Chain chain) throws IOException {
        return null;
    }
}
