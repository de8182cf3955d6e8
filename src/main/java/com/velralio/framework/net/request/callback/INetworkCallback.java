/*
 * Lifecycle callbacks from the network layer for one IRequest: ready, doing, raw response bytes on
 * post, an error carrying a NetFrameworkError, or cancel.
 */
package com.velralio.framework.net.request.callback;

import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.net.request.IRequest;

/**
 * 网络层回调：原始字节形式的结果
 */
public interface INetworkCallback {
    void onReady(IRequest request);

    void onDoing(IRequest request);

    void onPost(IRequest request, byte[] datas);

    void onError(IRequest request, NetFrameworkError error);

    void onCancel(IRequest request);
}
