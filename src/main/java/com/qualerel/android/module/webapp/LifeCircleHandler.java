/*
 * Relays the hosting screen's lifecycle to a web page and its view handlers. Resume and pause send
 * a tag_isStop flag through the bridge to the _tc_web_bar callback, then notify every registered
 * handler in insertion order. Destroy tears down the web view and bridge and drops all handlers,
 * and activity results reach the bridge first.
 */
package com.qualerel.android.module.webapp;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.qualerel.android.module.webapp.utils.handler.IActivityCallBack;
import com.qualerel.android.module.webapp.utils.handler.IH5ViewHandler;
import com.qualerel.android.module.webapp.utils.handler.IWebapp;
import com.qualerel.simplebridge.WebBridgeManager;
import com.qualerel.utils.LogCat;

import java.util.ArrayList;

public class LifeCircleHandler implements IActivityCallBack{

    private ArrayList<IH5ViewHandler> viewHandlers =
            new ArrayList<IH5ViewHandler>();

    private WebBridgeManager bridgeManager;
    private IWebapp webapp;

    private boolean destroyed = false;


    public LifeCircleHandler(IWebapp webapp,WebBridgeManager manager){
        this.webapp = webapp;
        this.bridgeManager = manager;
    }

    public void addViewHandler(IH5ViewHandler h5ViewHandler){
        // Null and already-registered handlers are ignored, so each handler is notified once per
        // event.
        if(h5ViewHandler!=null&&!viewHandlers.contains(h5ViewHandler)){
            viewHandlers.add(h5ViewHandler);
        }
    }

    public void removeViewHandler(IH5ViewHandler h5ViewHandler){
        if(h5ViewHandler!=null)
        viewHandlers.remove(h5ViewHandler);
    }

    /**
     * Returns the live list; a handler that adds or removes handlers during a callback would break
     * the loop with a ConcurrentModificationException.
     */
    public ArrayList<IH5ViewHandler> getViewHandlers() {
        return viewHandlers;
    }

    @Override
    public void onCreate(Bundle bundle) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onResume() {
        //兼容html5页面 生命周期接口
        bridgeManager.sendResult("_tc_web_bar", "tag_isStop", null, null, "false");
        for (IH5ViewHandler handler:
                getViewHandlers()) {
            handler.onResume();
        }
    }

    @Override
    public void onPause() {
        bridgeManager.sendResult("_tc_web_bar", "tag_isStop", null, null, "true");
        for (IH5ViewHandler handler:
                getViewHandlers()) {
            handler.onPause();
        }
    }

    @Override
    public void onDestroy() {
        LogCat.info("wrn webapp","webapp onDestroy");
        destroyed = true;
        webapp.getWebViewLayout().destroyWebView();
        bridgeManager.destroy();
        // Handlers are cleared last, so no later lifecycle call reaches them through this list.
        viewHandlers.clear();
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //将startActivityForResult返回数据传给bridegManager
        bridgeManager.onActivityResult(requestCode, resultCode, data);
        // For request code 1234 the current page is reloaded, but only when the web view exists
        // and has a non-empty URL.
        if (requestCode == 1234) {
            if(webapp!=null&&webapp.getWebView()!=null&&!TextUtils.isEmpty(webapp.getWebView().getUrl()))
            webapp.getWebView().loadUrl(webapp.getWebView().getUrl());
        }
    }

    @Override
    public boolean isDestroy(){
        return destroyed;
    }
}
