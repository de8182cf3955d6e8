/*
 * Receives the engine's outcome for one queued gateway request and forwards it to an
 * IRequestListener on the handler's thread. A raw response is wrapped as a WrapperJsonResponse;
 * one without a parseable header becomes a ParseException error, otherwise it goes to onSuccess or
 * onBizError by its business status. Failures split into onCanceled for cancellation and onError
 * for everything else. The nested ListenerHandler holds the requester, listener and handler and
 * turns each outcome into a posted task.
 */
package com.qualerel.netframe.wrapper.gateway;

import android.os.Handler;

import com.qualerel.net.RealRequest;
import com.qualerel.net.RealResponse;
import com.qualerel.net.exception.ErrorCode;
import com.qualerel.net.exception.HttpException;
import com.qualerel.netframe.IRequestListener;
import com.qualerel.netframe.Requester;
import com.qualerel.netframe.engine.Callback;
import com.qualerel.netframe.entity.CancelInfo;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.netframe.exception.ParseException;
import com.qualerel.netframe.wrapper.gateway.entity.WrapperJsonResponse;

/**
 * 网关请求回调接口
 *
 */
public class GatewayResponseCallback implements Callback {

    private interface ListenerAction {
        void process(IRequestListener listener);
    }

    private static class ListenerHandler {
        private Requester requester;
        private IRequestListener listener;
        private Handler handler;

        private ListenerHandler(Requester mRequester, IRequestListener mListener, Handler mainHandler) {
            this.requester = mRequester;
            this.listener = mListener;
            this.handler = mainHandler;
        }

        private void dispatchResponse(final JsonResponse response) {
            postToListener(new ListenerAction() {
                @Override
                public void process(IRequestListener listener) {
                    RequestInfo requestInfo = new RequestInfo(requester);
                    // RequestInfo is built when the posted task runs on the handler's thread, not
                    // when the response arrives.
                    if (response.isBizSuccess()) {
                        listener.onSuccess(response, requestInfo);
                    } else {
                        listener.onBizError(response, requestInfo);
                    }
                }

            });
        }

        private void dispatchError(final HttpException e) {
            postToListener(new ListenerAction() {

                @Override
                public void process(IRequestListener listener) {
                    listener.onError(new ErrorInfo(e), new RequestInfo(requester));
                }
            });
        }

        private void dispatchCancel() {
            postToListener(new ListenerAction() {

                @Override
                public void process(IRequestListener listener) {
                    // Cancellation passes a fresh CancelInfo and no RequestInfo.
                    listener.onCanceled(new CancelInfo());
                }
            });
        }

        private void postToListener(final ListenerAction action) {
            // With no listener nothing is posted, so the outcome is dropped.
            if (listener != null) {
                Runnable task = new Runnable() {

                    @Override
                    public void run() {
                        action.process(listener);
                    }
                };
                // Listener methods only run through posted tasks, on the handler's looper, which
                // is the main looper when the handler comes from BaseWrapper.
                handler.post(task);
            }
        }
    }

    private Requester requester;

    private ListenerHandler listenerHandler;

    GatewayResponseCallback(Requester requester, IRequestListener listener, Handler mainHandler) {
        this.requester = requester;
        listenerHandler = new ListenerHandler(requester, listener, mainHandler);
    }

    public void onResponse(RealResponse mRealResponse) {
        final JsonResponse response = new WrapperJsonResponse(mRealResponse, requester.getResponseClass());
        // A null header means the body had no response object, had an empty header, or failed to
        // parse; this is reported as a parse error carrying the raw content rather than as a
        // business result.
        if (response.getHeader() == null) {
            ParseException pe = new ParseException(ParseException.ERROR_CODE_PARSER, response.getResponseContent(),
                    "The response string can't be format by json !");
            listenerHandler.dispatchError(pe);
            return;
        }
        listenerHandler.dispatchResponse(response);
    }

    public void onFailure(RealRequest mRealRequest, HttpException exception) {
        // Cancellation is recognized only by ERROR_CANCELED; any other code goes to onError.
        if (exception.getErrorCode() == ErrorCode.ERROR_CANCELED) {
            listenerHandler.dispatchCancel();
            return;
        }

        listenerHandler.dispatchError(exception);
    }
}
