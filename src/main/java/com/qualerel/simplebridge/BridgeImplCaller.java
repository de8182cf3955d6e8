/*
 * Contract for the dispatcher that runs a call named by app name and method with its data, under a
 * whitelist checker, sends results to H5, forwards activity results and is torn down by onDestroy.
 */
package com.qualerel.simplebridge;

import android.content.Intent;

import com.qualerel.simplebridge.base.H5CallContentWrapper;

public interface BridgeImplCaller {
    void setWhiteListChecker(WhiteListChecker checker);

    void call(String appName,String method,String data);

    void sendResult(H5CallContentWrapper h5CallContentWrapper, Object obj);

    void sendResult(String pluginName, String paramTagName, String resultTagName, String rspData, String isStop);

    void onActivityResult(int requestCode,int resultCode,Intent data);

    void onDestroy();


}
