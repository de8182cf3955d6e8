/*
 * Posts trend request bodies to a fixed URL. sendData accepts only TrendReqBody data, wraps it
 * with client info from the provider, serializes it to JSON, URL-encodes the result and enqueues a
 * POST on a background engine. The listener hears only success or failure, with null arguments.
 */
package com.qualerel.logsender.network;

import com.qualerel.lib.core.encode.json.JsonHelper;
import com.qualerel.net.RealHeaders;
import com.qualerel.net.RealRequest;
import com.qualerel.net.RealResponse;
import com.qualerel.net.exception.HttpException;
import com.qualerel.netframe.IRequestListener;
import com.qualerel.netframe.Requester;
import com.qualerel.netframe.chain.ChainContext;
import com.qualerel.netframe.engine.Callback;
import com.qualerel.netframe.engine.NetEngine;
import com.qualerel.trend.TrendProvider;
import com.qualerel.trend.entity.TrendClientInfo;
import com.qualerel.trend.entity.TrendData;
import com.qualerel.trend.entity.TrendReq;
import com.qualerel.trend.entity.reqbody.TrendReqBody;

import java.net.URLEncoder;

/**
 * 通过网络发送数据
 * <p/>
 */
public class TCDataSender implements IDataSender {

    private String url;

    private TrendProvider provider;

    private NetEngine engine;

    public TCDataSender(String url, TrendProvider provider) {
        this.url = url;
        this.provider = provider;
        engine = ChainContext.getBasicEngine().createEngine(ChainContext.Type.BACKGROUND);
    }

    @Override
    public void sendData(Object data, final IRequestListener listener) {
        // Data of any other type, including null, is dropped without sending a request and without
        // calling the listener.
        if (data instanceof TrendReqBody) {
            RealHeaders headers = new RealHeaders();

            RealRequest request = Requester.buildPostRequest(url, headers,
                    encodeBody((TrendReqBody) data, provider));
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

    /**
     * The body is nested inside TrendData, together with client info built from the provider, and
     * TrendData is nested inside TrendReq. The whole TrendReq is what JsonHelper turns into JSON.
     */
    private static String encodeBody(TrendReqBody body, TrendProvider provider) {
        TrendData data = TrendData.newInstance(
                TrendClientInfo.newInstance(provider), body);

        TrendReq req = TrendReq.newInstance(data);
        String jsonStr = JsonHelper.getInstance().toJson(req);

        // The JSON text is URL-encoded before it becomes the POST body string.
        return URLEncoder.encode(jsonStr);
    }

}
