/*
 * Sends a collector payload as a fire-and-forget GET. sendData casts the object to a String, and
 * sendRequest builds a request with empty headers and enqueues it on a background engine created
 * once per sender. The caller learns only whether the request completed, because the listener gets
 * onError or onSuccess with two null arguments and no response data.
 */
package com.qualerel.logsender.network;

import com.qualerel.net.RealHeaders;
import com.qualerel.net.RealRequest;
import com.qualerel.net.RealResponse;
import com.qualerel.net.exception.HttpException;
import com.qualerel.netframe.IRequestListener;
import com.qualerel.netframe.Requester;
import com.qualerel.netframe.chain.ChainContext;
import com.qualerel.netframe.engine.Callback;
import com.qualerel.netframe.engine.NetEngine;
import com.qualerel.utils.LogCat;

/**
 * <p>
 * desc   : 用于采集器发送网络请求
 * </p>
 */
public class CollectorDataSender implements IDataSender {

    private NetEngine engine;

    public CollectorDataSender() {
        // One background engine per sender instance, reused by every later request.
        engine = ChainContext.getBasicEngine().createEngine(ChainContext.Type.BACKGROUND);
    }

    @Override
    public void sendData(Object o, IRequestListener listener) {
        // Any argument that is not a String throws ClassCastException here, before a request is
        // built.
        sendRequest((String) o, listener);
    }

    /**
     * 网络请求
     *
     * @param body     数据
     * @param listener 请求回调
     */
    public void sendRequest(String body, IRequestListener listener) {
        RealHeaders headers = new RealHeaders();
        // The payload string goes into the GET builder together with the fresh, empty header set.
        RealRequest request = Requester.buildGetRequest(body, headers);
        engine.newRequestHolder(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(RealRequest request, HttpException e) {
                        // A null exception message is logged as the text "null", so the debug call
                        // always gets a string.
                        LogCat.debug("Collector send fail", e.getMessage() == null ? "null" : e.getMessage());
                        listener.onError(null, null);
                    }

                    @Override
                    public void onResponse(RealResponse response) {
                        LogCat.debug("Collector send success", String.valueOf(response.code()));
                        listener.onSuccess(null, null);
                    }
                });
    }

}
