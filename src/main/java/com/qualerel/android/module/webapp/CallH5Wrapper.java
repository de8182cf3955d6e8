/*
 * Forwards results to a page through a WebBridgeManager, either as a prepared call wrapper with a
 * data object or as callback name, key, class and value strings.
 */
package com.qualerel.android.module.webapp;

import com.qualerel.simplebridge.WebBridgeManager;
import com.qualerel.simplebridge.base.H5CallContentWrapper;

/**
 * 对WebBridgeManager的包装，以提供对
 * callback函数的默认调用
 */
public class CallH5Wrapper {
    private WebBridgeManager webBridgeManager;

    public CallH5Wrapper(WebBridgeManager webBridgeManager){
        this.webBridgeManager = webBridgeManager;
    }

    /**
     * The manager given to the constructor must be non-null; neither method checks it.
     */
    public void callBridgeWrapper(H5CallContentWrapper h5CallContentWrapper, Object data) {
        webBridgeManager.sendResult(h5CallContentWrapper, data);
    }
    public void callBridge(String callback, String dataKey, String dataClass, String dataValue) {
        webBridgeManager.sendResult(callback,dataKey,dataClass,dataValue);
    }
}
