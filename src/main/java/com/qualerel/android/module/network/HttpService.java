/*
 * Sends network requests for one Context through the foreground TaskWrapper and ties them to a
 * shared LoadingDialog. Each request is recorded for bulk cancel and reported to tracing. With a
 * DialogConfig, it also shows the dialog and wraps the listener, so that success, an error or a
 * cancel removes the request's key. The dialog closes once no dialog request is left, and a manual
 * cancel of the dialog aborts every cancelable request registered with it.
 */
package com.qualerel.android.module.network;

import android.content.Context;

import com.qualerel.android.component.activity.BaseActivity;
import com.qualerel.android.core.R;
import com.qualerel.android.module.trace.TraceClient;
import com.qualerel.android.module.trace.monitor.RequestPageMonitor;
import com.qualerel.android.module.trace.utils.NetworkTypeUtil;
import com.qualerel.android.widget.dialog.LoadingDialog;
import com.qualerel.netframe.IRequestListener;
import com.qualerel.netframe.Requester;
import com.qualerel.netframe.TaskWrapper;
import com.qualerel.netframe.WrapperFactory;
import com.qualerel.netframe.entity.CancelInfo;
import com.qualerel.netframe.entity.ErrorInfo;
import com.qualerel.netframe.entity.JsonResponse;
import com.qualerel.netframe.entity.RequestInfo;
import com.qualerel.netframe.serv.gateway.GatewayService;
import com.qualerel.utils.LogCat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 网络服务封装
 */
public class HttpService {
    //网络服务实例
    private TaskWrapper taskWrapper;
    //保存通过加载框显示正在加载的请求，请求结束即删除
    private Map<String, Boolean> dialogRequestStates;
    /**
     * Keys of cancelable dialog requests, which are the ones a manual dialog cancel aborts;
     * dialogRequestStates instead tracks every dialog request still running.
     */
    private List<String> dialogRequestKeys;
    //保存所有的请求，用于生命周期结束时清除所有的挂起的请求
    private List<String> pendingRequestKeys;
    private final String defaultLoadingText;
    private LoadingDialog loadingDialog;
    private Context context;

    public HttpService(Context context) {
        this.context = context;
        pendingRequestKeys =  new ArrayList<>();
        // One dialog is reused by every request of this service, so overlapping requests share it.
        loadingDialog = new LoadingDialog(context) {
            @Override
            protected void onManualCancel() {
                super.onManualCancel();
                for (String key : dialogRequestKeys) {    // 加载框取消，取消所有对应的请求
                    dialogRequestStates.remove(key);
                    cancelRequest(key);
                }
                dialogRequestKeys.clear();
            }
        };
        loadingDialog.setCanceledOnTouchOutside(false);
        dialogRequestStates = Collections.synchronizedMap(new HashMap<String, Boolean>());
        dialogRequestKeys = Collections.synchronizedList(new ArrayList<String>());

        defaultLoadingText = context.getString(R.string.loading_public_default);// 默认

        taskWrapper = WrapperFactory.foregroundWrapper();
    }

    /**
     * Returns the request id, or null when requester is null. Without a config, the listener is
     * used as is. With a config, the dialog is shown first and the listener is wrapped, so the
     * dialog state is updated before the caller's callback runs.
     */
    public String sendRequest(Requester requester, DialogConfig config, IRequestListener listener) {
        if (null == requester) {
            return null;
        } else {

            String requestKey = requester.getRequestId();
            pendingRequestKeys.add(requestKey);
            // Assumes the requester's service is a GatewayService; any other type throws
            // ClassCastException here, before the request is sent.
            trackRequest(((GatewayService) requester.getService()).getAction());
            if (config == null) {
                taskWrapper.sendRequest(requester, listener);
            } else {
                dialogRequestStates.put(requestKey, config.isCancelable());
                showLoading(config, requestKey);
                taskWrapper.sendRequest(requester, new DefaultLoadingListener(listener, requestKey));
            }
            return requestKey;
        }

    }

    //取消单个请求
    public void cancelRequest(String requestKey) {
        taskWrapper.cancelRequest(requestKey);
    }

    //取消所有网络请求
    public void cancelAllRequests() {
        // Cancels every key sent since the last call, then empties the list so the next call
        // starts fresh.
        if (this.pendingRequestKeys != null && !this.pendingRequestKeys.isEmpty()) {
            for (String key : pendingRequestKeys) {
                taskWrapper.cancelRequest(key);
            }
            pendingRequestKeys.clear();

        }
    }

    //加载框显示
    public void showLoading(DialogConfig config, String requestKey) {
        int text = config.getLoadingMessage();
        // A message id of zero or less means none and uses the default text read in the
        // constructor; any other id is resolved from resources.
        loadingDialog.setLoadingText(text <= 0 ? defaultLoadingText : context.getResources().getString(text));
        if (config.isCancelable()) {
            dialogRequestKeys.add(requestKey);// 请求被加到加载框管理
        } else {
            // A non-cancelable request drops the earlier cancelable keys from manual-cancel
            // tracking, because the dialog is set non-cancelable in both branches below.
            dialogRequestKeys.clear();
        }

        // An already visible dialog is only tightened here: a non-cancelable request turns cancel
        // off and calls showFlag, while a cancelable one keeps the current setting, so one
        // blocking request keeps the dialog blocking.
        if (loadingDialog.isShowing()) {//加载框已显示
            if (!config.isCancelable()) {
                loadingDialog.setCancelable(false);
                loadingDialog.showFlag();
            }
        } else {
            loadingDialog.setCancelable(config.isCancelable());
            loadingDialog.show();
        }
    }
    //加载框关闭
    public void dismissLoading(String requestKey) {
    	  //无对应请求直接关闭
        if (requestKey == null) {
            loadingDialog.dismiss();
        }else {
        	  //从加载框管理列表中删除请求
            dialogRequestStates.remove(requestKey);
            // Closes only when no dialog request is left. With A and B running, A finishing leaves
            // {B} and the dialog stays open; B finishing empties the map and closes it.
            if (loadingDialog != null && dialogRequestStates.isEmpty()) {
                loadingDialog.dismiss();
            }
		}

    }

    /**
     * Reports only when the context is a BaseActivity, using its track page name, the action and
     * the network type.
     */
    private void trackRequest(String action) {
        if (context != null && (context instanceof BaseActivity)) {
            TraceClient.createMonitor(RequestPageMonitor.class)
                    .setPageName(((BaseActivity) context).getTrackPageName())
                    .setServiceName(action)
                    .setNetworkType(NetworkTypeUtil.getNetworkType(context))
                    .report();
        }
    }

    /**
     * 默认带加载框的请求监听
     */
    private class DefaultLoadingListener implements IRequestListener {

        private final IRequestListener listener;
        private String requestKey;

        public DefaultLoadingListener(IRequestListener listener) {
            super();
            this.listener = listener;
        }

        /**
         * The stored key is the one onCanceled passes to dismissLoading; the other callbacks take
         * the key from RequestInfo.
         */
        public DefaultLoadingListener(IRequestListener listener, String requestKey) {
            this(listener);
            this.requestKey = requestKey;
        }

        @Override
        public void onSuccess(JsonResponse response, RequestInfo requestInfo) {
        	LogCat.error("--- request ---", String.format("onSuccess [%s] !!!", requestInfo.getServiceName()));
            // The dialog state is updated before the caller's listener runs, so the dialog may
            // already be closed when that callback runs.
            dismissLoading(requestInfo.getRequestKey());

            if (listener != null) {
                listener.onSuccess(response, requestInfo);
            }

        }

        @Override
        public void onBizError(JsonResponse response, RequestInfo requestInfo) {

        	LogCat.error("--- request ---", String.format("onBizError [%s] !!!", requestInfo.getServiceName()));

            dismissLoading(requestInfo.getRequestKey());

            if (listener != null) {
                listener.onBizError(response, requestInfo);
            }

        }

        @Override
        public void onError(ErrorInfo errorInfo, RequestInfo requestInfo) {

        	LogCat.error("--- request ---", String.format("onError [%s] !!!", requestInfo.getServiceName()));

            dismissLoading(requestInfo.getRequestKey());

            if (listener != null) {
                listener.onError(errorInfo, requestInfo);
            }

        }

        @Override
        public void onCanceled(CancelInfo info) {

            // Cancel removes the key from dialogRequestStates so the dialog can close.
            // A manual dialog cancel clears those keys itself.
            dismissLoading(requestKey);
            if (listener != null) {
                listener.onCanceled(info);
            }

        }

    }

}
