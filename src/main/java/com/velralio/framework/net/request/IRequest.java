/*
 * One network call as a driver exposes it: execute, retry and two cancel forms, state queries, and
 * access to its callback and option.
 */
package com.velralio.framework.net.request;

import com.velralio.framework.net.request.callback.INetworkCallback;

/**
 * 网络层的一次请求
 */
public interface IRequest {
    int getId();

    void execute();

    void retry();

    void cancel();

    void cancelNow();

    boolean isProcess();

    boolean isInNetworkProcess();

    INetworkCallback getIResponseCallback();

    BaseRequestOption getReqOption();
}
