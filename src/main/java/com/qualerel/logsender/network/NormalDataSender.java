/*
 * Posts a string payload to the URL fixed at construction, using a background engine created once
 * per sender and shared by all its requests. The listener gets success or failure with null
 * arguments, so callers learn only whether the request completed.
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

/**
 * <p>
 * desc: 用于发送数据
 * </p>
 */
public class NormalDataSender implements IDataSender {

    private String url;

    private NetEngine engine;

    public NormalDataSender(String url) {
        this.url = url;
        engine = ChainContext.getBasicEngine().createEngine(ChainContext.Type.BACKGROUND);
    }

    @Override
    public void sendData(Object o, IRequestListener listener) {
        // Non-String data throws ClassCastException before anything is sent.
        sendRequest((String) o, listener);
    }

    /**
     * 网络请求
     *
     * @param body 请求数据
     * @param listener 请求回调
     */
    public void sendRequest(String body, IRequestListener listener) {
        RealHeaders headers = new RealHeaders();

        // Each request gets a fresh, empty header set, and the body goes unchanged into the POST
        // builder.
        RealRequest request = Requester.buildPostRequest(url, headers, body);
        engine.newRequestHolder(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(RealRequest request, HttpException e) {

                        listener.onError(null, null);
                    }

                    @Override
                    public void onResponse(RealResponse response) {

                        listener.onSuccess(null, null);
                    }
                });
    }

}
