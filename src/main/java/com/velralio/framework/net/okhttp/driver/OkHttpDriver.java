/*
 * Creates one OkRequest for each getRequest call, with an id from a shared AtomicInteger, so ids
 * start at 1 and are unique within one driver instance, even across threads. initialize does
 * nothing, so getRequest needs no setup call first.
 */
package com.velralio.framework.net.okhttp.driver;

import android.content.Context;

import com.velralio.framework.net.driver.IRequestDriver;
import com.velralio.framework.net.okhttp.request.OkRequest;
import com.velralio.framework.net.request.BaseRequestOption;
import com.velralio.framework.net.request.IRequest;
import com.velralio.framework.net.request.callback.INetworkCallback;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * <p>@Description 将请求封装成IRequest 同时生成Id</p>
 */
public class OkHttpDriver implements IRequestDriver{
    private AtomicInteger requestIdCounter = new AtomicInteger();


    @Override
    public IRequest getRequest(BaseRequestOption requestOption, INetworkCallback callback) {
        return new OkRequest(requestIdCounter.incrementAndGet(), requestOption, callback);
    }

    @Override
    public void initialize(Context context) {

    }
}
