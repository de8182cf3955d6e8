/*
 * Wires a WebView to the bridge. The constructor creates one BridgeEnv and one TcBridgeImplCaller
 * that share a single map. init fills that map through a static init method on a generated class.
 * It then adds one generated interface object to the WebView for each distinct appName, named
 * after that appName. The remaining methods delegate to the environment or the caller.
 */
package com.qualerel.simplebridge;

import android.content.Intent;

import com.qualerel.simplebridge.base.H5CallContentWrapper;
import com.qualerel.webview.WebView;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebBridgeManager {
    /**
     * Filled reflectively by init; the caller holds this same instance, so its lookups see the
     * entries.
     */
    private Map<String,BridgeData> bridgeDatas = new HashMap<>();
    private WebView webView;
    private BridgeEnv bridgeEnv;
    private TcBridgeImplCaller bridgeImplCaller;
    private boolean initialized = false;
    public WebBridgeManager(WebView webView){
        this.webView = webView;
        bridgeEnv = new BridgeEnv(webView);
        bridgeImplCaller = new TcBridgeImplCaller(webView,bridgeDatas,bridgeEnv);
    }

    public void setWebView(WebView webView) {
        // Null and the current instance are ignored. Interfaces added by init stay on the old
        // WebView and are not re-added here.
        if(webView == null || this.webView == webView){
            return;
        }

        this.webView = webView;

        bridgeEnv.attachWebView(webView);
        bridgeImplCaller.setWebView(webView);
    }

    public void setWhiteListChecker(WhiteListChecker checker) {
        bridgeImplCaller.setWhiteListChecker(checker);
    }

    public void init(){
        // The flag is set even when the reflective steps fail, so a failed init is never retried.
        if(initialized){
            return;
        }
        try {
            // If this fails the map stays as it was, possibly empty, and the loop below registers
            // no interfaces.
            Class.forName("com.qualerel.simplebridge.generated.BridgeInfos").getDeclaredMethod("init", HashMap.class).invoke(null, bridgeDatas);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Constructor<?> implConstructor;

        List<String> appnames= new ArrayList<>();

        for(BridgeData data : bridgeDatas.values()){
            if(!appnames.contains(data.appName)){
                appnames.add(data.appName);
            }
        }

        for(String appname : appnames){

            try {
                // The class name uses the appName with underscores removed, e.g. "my_app" becomes
                // "myapp" before Utils.capitalize. The interface keeps the raw name.
                implConstructor = Class.forName("com.qualerel.simplebridge.generated." + Utils.capitalize(appname.replace("_",""))).getConstructor(BridgeImplCaller.class);
                webView.addJavascriptInterface(implConstructor.newInstance(bridgeImplCaller), appname);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        initialized = true;
    }

    public void registerService(String key,BridgeService service){
        bridgeEnv.registerService(key, service);
    }

    public void putAttribute(String key,Object value){
        bridgeEnv.getAttributes().put(key,value);
    }

    public void onActivityResult(int requestCode,int resultCode,Intent data){
        bridgeImplCaller.onActivityResult(requestCode,resultCode,data);
    }


    public void sendResult(H5CallContentWrapper h5CallContentWrapper, Object obj){
        bridgeImplCaller.sendResult(h5CallContentWrapper, obj);
    }

    public void sendResult(String pluginName, String paramTagName, String resultTagName, String rspData){
        // The four-argument form passes null for isStop.
        bridgeImplCaller.sendResult(pluginName, paramTagName, resultTagName, rspData, null);
    }

    public void sendResult(String pluginName, String paramTagName, String resultTagName, String rspData, String isStop){
        bridgeImplCaller.sendResult(pluginName, paramTagName, resultTagName, rspData, isStop);
    }

    public void destroy(){
        // Only stops the caller and resets the environment; interfaces stay on the WebView.
        bridgeImplCaller.onDestroy();
    }
}
