/*
 * Routes calls from page script to native handlers and routes their replies back to the page. call
 * looks up a registered entry under "pluginName:tagName", creates a fresh handler instance by
 * reflection, then posts the invocation to the main thread. On the main thread an optional
 * whitelist check gates the call. Handlers reply through a callback that forwards to sendResult,
 * which posts again before handing the result to CallH5Util. The map is held by reference and read
 * on every call, so entries added after construction are found. onDestroy sets a flag that makes
 * call, both sendResult overloads and onActivityResult return early.
 */
package com.qualerel.simplebridge;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.qualerel.simplebridge.base.H5CallContentWrapper;
import com.qualerel.simplebridge.base.H5CallObjectJsonParseException;
import com.qualerel.simplebridge.base.cbdata.BaseCBObject;
import com.qualerel.simplebridge.base.cbdata.CBHeaderObject;
import com.qualerel.utils.LogCat;
import com.qualerel.webview.WebView;

import java.util.Map;

public class TcBridgeImplCaller implements BridgeImplCaller {

    private WebView webView;

    private Map<String,BridgeData> bridgeDatas;

    private BridgeEnv bridgeEnv;

    /**
     * Bound to the main looper, so every WebView access in posted runnables happens on the main
     * thread whatever thread called in.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Set only by onDestroy and never cleared; runnables posted before destruction are not
     * cancelled and still run.
     */
    private boolean destroyed = false;

    TcBridgeImplCaller(WebView webView, Map<String, BridgeData> bridgeDatas, BridgeEnv bridgeEnv) {
        this.webView = webView;
        this.bridgeDatas = bridgeDatas;
        this.bridgeEnv = bridgeEnv;
    }

    void setWebView(WebView webView) {
        this.webView = webView;
    }

    private WhiteListChecker whiteListChecker;

    @Override
    public void setWhiteListChecker(WhiteListChecker checker) {
        this.whiteListChecker = checker;
    }

    @Override
    public void call(final String pluginName, final String tagName, final String data) {
        if(destroyed){
            return;
        }

        // Data is decoded only for this log line; a decode failure is caught so it cannot stop the
        // call.
        try {
            LogCat.info("wrn", "bridge call => " + pluginName + ":" + tagName + ":" + H5CallContentWrapper.decodeDataFromH5(data));
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Maps the three reply forms onto sendResult; the plain string form passes null for
        // isStop.
        final BridgeCallBack callBack = new BridgeCallBack() {
            @Override
            public void onResult(H5CallContentWrapper h5CallContentWrapper, Object obj) {
               sendResult(h5CallContentWrapper,obj);
            }

            @Override
            public void onResult(String pluginName, String tagname, String resultTagName, String rspData) {
                sendResult(pluginName,tagname,resultTagName,rspData,null);
            }

            @Override
            public void onResultWithExtra(String pluginName, String tagname, String resultTagName, String rspData, String isStop) {
                sendResult(pluginName,tagname,resultTagName,rspData,isStop);
            }
        };


        // Lookup and instantiation happen on the calling thread; an unknown key or a failed
        // instantiation drops the call with no reply to the page.
        final BridgeFunc func = findBridgeFunc(pluginName, tagName);
        if(func == null){
            return;
        }

        handler.post(new Runnable() {

            @Override
            public void run() {
                // The URL is read at run time on the main thread; a rejected call gets no reply.
                if(whiteListChecker != null && !whiteListChecker.check(webView.getUrl(),H5CallContentWrapper.createH5CallContent(pluginName, tagName, data))){
                    LogCat.info("wrn", "white check fail");
                    return;
                }

                final H5CallContentWrapper h5CallContentWrapper = H5CallContentWrapper.createH5CallContent(pluginName, tagName, data);

                try {
                    func.call(h5CallContentWrapper,callBack);
                } catch (H5CallObjectJsonParseException e) {
                    // 返回JSON解析错误
                    final BaseCBObject cbErrorObj = new BaseCBObject();
                    cbErrorObj.hyResponse.rspCode = CBHeaderObject.FAILED_CODE;
                    cbErrorObj.hyResponse.rspDesc = e.getError() + e.getMessage();
                    cbErrorObj.hyResponse.helpHint = e.getSolve();
                    callBack.onResult(h5CallContentWrapper,cbErrorObj);
                } catch(Exception e){
                    // 非params JSON转换异常
                    final BaseCBObject cbErrorObj = new BaseCBObject();
                    cbErrorObj.hyResponse.rspCode = CBHeaderObject.FAILED_CODE;
                    cbErrorObj.hyResponse.rspDesc = "非 params JSON转换异常，请联系api提供者进行排查.";
                    cbErrorObj.hyResponse.helpHint = "需要排查Native代码逻辑.";
                    callBack.onResult(h5CallContentWrapper,cbErrorObj);
                }
            }
        });
    }

    /**
     * Key example: plugin "a" and tag "b" give "a:b". Each call gets a new instance built with the
     * no-argument constructor.
     */
    private BridgeFunc findBridgeFunc(String pluginName,String tagName){
        BridgeData bridgeData = bridgeDatas.get(pluginName + ":" + tagName);

        if(bridgeData == null){
            return null;
        }

        try {
            // A class that is not a BaseBridgeFun throws here; the catch turns that, like a
            // missing class, into null.
            BaseBridgeFun bridgeFunc = (BaseBridgeFun) Class.forName(bridgeData.className).newInstance();
            bridgeFunc.setEnv(bridgeEnv);
            return bridgeFunc;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    @Override
    public void sendResult(final H5CallContentWrapper h5CallContentWrapper, final Object obj) {
        if(destroyed){
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The webView field is read when the runnable runs, so a replacement made through
                // setWebView is used.
                CallH5Util.sendToH5(webView, h5CallContentWrapper, obj);
            }
        });
    }

    @Override
    public void sendResult(final String pluginName, final String paramTagName, final String resultTagName, final String rspData, final String isStop) {
        if(destroyed){
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                CallH5Util.sendToH5(webView,pluginName,paramTagName,resultTagName,rspData,isStop);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(destroyed){
            return;
        }
        // Forwarded synchronously on the caller's thread, not posted.
        this.bridgeEnv.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        this.destroyed = true;
        // The webView and the map are kept; only the flag and the environment reset change state.
        bridgeEnv.reset();
    }
}
