/*
 * Callback interface with one method that delivers a single string value.
 */
package com.velralio.lib.ui.view.webview;

/**
 * 跳转并且返回后，回调js的回调函数
 */
public interface TEJsCallback {
    
    void callBack(String value);

}
