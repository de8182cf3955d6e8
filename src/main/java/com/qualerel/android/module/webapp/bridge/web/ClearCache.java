/*
 * Clears application data when the current page URL passes the bridge access check for this call.
 * The cleaning runs on a new thread so the bridge call returns at once. No reply is ever sent to
 * the page, and exceptions from the cleaner are only printed.
 */
package com.qualerel.android.module.webapp.bridge.web;

import com.qualerel.android.component.application.TongChengApplication;
import com.qualerel.android.module.webapp.utils.WhiteListTools;
import com.qualerel.simplebridge.BaseBridgeFun;
import com.qualerel.simplebridge.BridgeCallBack;
import com.qualerel.simplebridge.base.H5CallContentWrapper;
import com.qualerel.utils.storage.DataCleanManager;

/**
 * Description 删除WebView 缓存
 *
 */
public class ClearCache extends BaseBridgeFun {


  @Override
  public void call(final H5CallContentWrapper wrapper, BridgeCallBack callBack) {

    if (WhiteListTools.checkBridgeAccess(env.webView.getUrl(), wrapper)) {
      try {
        Thread cleanThread = new Thread() {

          public void run() {

            try {

              DataCleanManager.cleanApplicationData(TongChengApplication.getApplication().getApplicationContext());

            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        };
        cleanThread.start();
      } catch (Exception e) {
      }
    }


  }


}
