/*
 * Holds per-WebView bridge state: the WebView and its Context, services by key, free-form
 * attributes, and callbacks waiting for activity results by request code. A registered callback's
 * code is later looked up by onActivityResult, removed and invoked once. Attaching a different
 * WebView clears services, callbacks and attributes.
 */
package com.qualerel.simplebridge;

import android.content.Context;
import android.content.Intent;

import com.qualerel.webview.WebView;

import java.util.HashMap;
import java.util.Map;

public class BridgeEnv {
    public WebView webView;
    private Map<Integer, IActivityResultCallBack> activityCallbacks = new HashMap<>();
    private Map<String,BridgeService> services = new HashMap<>();
    private Map<String,Object> attributes = new HashMap<>();
    private int requestCodeCounter = 1;
    public Context context;

    BridgeEnv(WebView webView) {
        this.webView = webView;
        this.context = webView.getContext();
    }

    public void attachWebView(WebView webView){
        if(webView == null || webView == this.webView){
            return;
        }
        this.webView = webView;
        this.context = webView.getContext();
        reset();
    }

    /**
     * 注册activity result回调
     */
    public int registerActivityResultCallBack(IActivityResultCallBack iActivityResultCallBack){
        // Pre-increments, then wraps into 0..2047: counter 2047 gives 2048 % 2048 = 0, so codes
        // repeat and a new callback replaces any still waiting under that code.
        int requestCode = ++requestCodeCounter % 2048;
        activityCallbacks.put(requestCode, iActivityResultCallBack);
        return requestCode;
    }

    void onActivityResult(int requestCode,int resultCode,Intent data){
        IActivityResultCallBack callBack = activityCallbacks.get(requestCode);
        if(callBack != null){
            // Removed before invoking, so each callback fires at most once.
            activityCallbacks.remove(requestCode);
            callBack.onReceiveActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 注册可共享服务
     */
    void registerService(String key,BridgeService service){
        services.put(key,service);
    }

    public BridgeService getService(String key){
        return services.get(key);
    }

    public Map<String, Object> getAttributes() {
        return attributes;
    }

    void reset(){
        services.clear();
        activityCallbacks.clear();
        attributes.clear();
    }
}
