/*
 * Registers the call with the handler stored under "WEB_MARK" in the bridge environment
 * attributes, the same handler JumpWebviewMark later forwards calls to. With no handler stored,
 * the call is dropped without a reply.
 */
package com.qualerel.android.module.webapp.bridge.web;

import com.qualerel.android.module.webapp.utils.cbhandler.WebCallBackHandler;
import com.qualerel.simplebridge.BaseBridgeFun;
import com.qualerel.simplebridge.BridgeCallBack;
import com.qualerel.simplebridge.base.H5CallContentWrapper;

/**
 * 向页面标记处理器注册调用
 *
 */
public class SetWebviewMark extends BaseBridgeFun {


  private static final String KEY = "WEB_MARK";

  @Override
  public void call(H5CallContentWrapper wrapper, BridgeCallBack callBack) {
    Object webMark = env.getAttributes().get(KEY);
    if (webMark != null) {
      ((WebCallBackHandler) webMark).registerCall(wrapper);
    }
  }

}
