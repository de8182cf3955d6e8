/*
 * Maps the app's network service interface onto two clients. Status, tuning and listener methods
 * forward to the ELongOkHttp singleton, so their settings live there rather than on this object.
 * execute copies a BaseRequest into a RequestOption and sends it through ElongHttpClient. It also
 * wraps the caller's callback so that main-thread results can be dropped when the callback is
 * cancelled and its Activity is gone. Tracking pings and raw GETs skip that wrapping.
 */
package com.velralio.lib.net.impl;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.velralio.base.http.BaseRequest;
import com.velralio.base.http.OriginResponseCallBack;
import com.velralio.base.http.ResponseCallBack;
import com.velralio.base.interfaces.INetService;
import com.velralio.base.listener.NetStatusChangeListener;
import com.velralio.base.listener.NetStatusInterface;
import com.velralio.base.utils.async.ThreadUtil;
import com.velralio.common.http.ElongHttpClient;
import com.velralio.common.http.ElongReponseCallBack;
import com.velralio.framework.net.okhttp.ELongOkHttp;
import com.velralio.framework.netmid.NetConfig;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.BaseResponse;

import java.util.Map;

/**
 * @Description: 网络对外提供的对内接口
 */
public class NetServiceImpl implements INetService {
    @Override
    public void setLaunchEnd() {
        ELongOkHttp.getInstance().markReady();
    }

    @Override
    public boolean isHighSpeed() {
        return ELongOkHttp.getInstance().isNetworkGood();
    }

    @Override
    public NetStatusInterface.NetStatus getNetStatus() {
        return ELongOkHttp.getInstance().getNetStatus();
    }

    @Override
    public void setRecentReqCount(int n) {
        // Each tuning setter maps to a differently named client setting: recent request count to
        // max samples, speed limit to slow threshold, and update seconds to check interval.
        ELongOkHttp.getInstance().setMaxSamples(n);
    }

    @Override
    public void setHightSpeedLimit(long limit) {
        ELongOkHttp.getInstance().setSlowThreshold(limit);
    }

    @Override
    public void setHighSpeedUpdateInervals(int seconds) {
        ELongOkHttp.getInstance().setCheckInterval(seconds);
    }

    @Override
    public void registerNetStatusChangeListener(NetStatusChangeListener listener) {
        ELongOkHttp.getInstance().addNetStatusListener(listener);
    }

    @Override
    public void unregisterNetStatusChangeListener(NetStatusChangeListener listener) {
        ELongOkHttp.getInstance().removeNetStatusListener(listener);
    }

    @Override
    public <T extends BaseResponse> void execute(BaseRequest baseParam, ResponseCallBack<T> callBack) {
        execute(baseParam, baseParam.getBeanClass(), callBack);
    }

    @Override
    public <T extends BaseResponse> void execute(BaseRequest baseParam, Class<T> cls, final ResponseCallBack<T> callBack) {
        final RequestOption option = new RequestOption();
        final ResponseCallBack callback;
        callback = callBack;
        // Only non-null values are copied, so missing headers, payload, tag or compress leave the
        // option's defaults; gzip is copied only when true.
        if (baseParam.getHeaders() != null) option.addHeader(baseParam.getHeaders());// 添加请求头
        if (baseParam.getHusky()!=null) option.setHusky(baseParam.getHusky());
        // With a null cls the option keeps its default bean class, and that class is what request
        // receives below.
        if (cls != null) option.setBeanClass(cls);
        if (baseParam.getJsonParam() != null) option.setJsonParam(baseParam.getJsonParam());
        if (baseParam.isUpdateGzip()) option.setUpdataGzip(baseParam.isUpdateGzip());
        if (baseParam.getTag() != null) option.setTag(baseParam.getTag());
        if (baseParam.getCompress() != null) option.setCompress(baseParam.getCompress());
        ElongHttpClient.request(option, option.getBeanClass(), new ElongReponseCallBack<T>() {
            @Override
            public void onSuccess(T response) {
                if (callback != null) {
                    // On the main thread a result is delivered only if isCallbackAlive allows it;
                    // on other threads it is always delivered. For example, a cancelled callback
                    // tied to a finishing Activity gets nothing on the main thread but still gets
                    // a worker-thread result. Failures and responses follow the same rule.
                    if (ThreadUtil.isMainThread()) {
                        if (isCallbackAlive(callback)) {
                            callback.onSuccess(response);
                        }
                    } else {
                        callback.onSuccess(response);
                    }
                }
            }

            @Override
            public void onFailure(String exception) {
                if (callback != null) {
                    if (ThreadUtil.isMainThread()) {
                        if (isCallbackAlive(callback)) {
                            callback.onFailure(exception);
                        }
                    } else {
                        callback.onFailure(exception);
                    }
                }
            }

            @Override
            public void onResponse(T bean) {
                if (callback != null) {
                    if (ThreadUtil.isMainThread()) {
                        if (isCallbackAlive(callback)) {
                            callback.onResponse(bean);
                        }
                    } else {
                        callback.onResponse(bean);
                    }
                }
            }
        });
    }

    /**
     * Any callback that is not cancelled counts as alive, and a cancelled one still does when its
     * context resolves to an Activity that is not finishing. A cancelled callback with a null or
     * non-Activity context is therefore always dropped.
     */
    private boolean isCallbackAlive(ResponseCallBack callback) {
        if (!callback.isCancelled()) {
            return true;
        } else {
            Context context = callback.getContext();
            Activity activity = findActivity(context);
            if (activity != null && !activity.isFinishing()) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Unwraps ContextWrapper base contexts until an Activity appears; null, or a chain ending in
     * another context type, gives null.
     */
    private Activity findActivity(Context context){
        if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            ContextWrapper contextWrapper = (ContextWrapper) context;
            return findActivity(contextWrapper.getBaseContext());
        }
        return null;
    }

    @Override
    public void requestGet(String url) {
        // No callback is passed, so the caller never sees the response.
        ElongHttpClient.sendTrackingPing(url);
    }

    @Override
    public void setTraceId(String traceId) {
        NetConfig.setSaviorTraceId(traceId);
    }

    @Override
    public void executeOriginGet(String url, OriginResponseCallBack callback) {
        // Raw GETs bypass RequestOption and the liveness check, handing the callback straight to
        // the shared client.
        ELongOkHttp.getInstance().fetchUrl(url, callback);
    }

    @Override
    public void executeOriginGet(String url, Map<String, String> header, OriginResponseCallBack callback) {
        ELongOkHttp.getInstance().fetchUrl(url, header, callback);
    }

}
