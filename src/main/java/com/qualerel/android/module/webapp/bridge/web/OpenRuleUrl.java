/*
 * Opens a page-supplied URL through the outer URL router and attaches a registered request code.
 * The registered callback only reads the returned extras, so the page never gets a reply for this
 * call.
 */
package com.qualerel.android.module.webapp.bridge.web;

import android.content.Intent;

import com.qualerel.android.module.webapp.entity.web.params.OpenRuleUrlParamsObject;
import com.qualerel.simplebridge.BaseBridgeFun;
import com.qualerel.simplebridge.BridgeCallBack;
import com.qualerel.simplebridge.IActivityResultCallBack;
import com.qualerel.simplebridge.base.H5CallContentWrapper;
import com.qualerel.simplebridge.base.H5CallTObject;
import com.qualerel.urlroute.URLBridge;

/**
 * Description 打开协议跳转 明确不需要回调的情况
 *
 */
public class OpenRuleUrl extends BaseBridgeFun {


  @Override
  public void call(H5CallContentWrapper wrapper, BridgeCallBack callBack) {
    H5CallTObject<OpenRuleUrlParamsObject> openRuleUrlObject = wrapper.getH5CallContentObject(OpenRuleUrlParamsObject.class);
    // param must be present and url non-null and non-empty, or nothing is opened and no request
    // code is registered.
    if (openRuleUrlObject.param != null && openRuleUrlObject.param.url != null && !openRuleUrlObject.param.url.equals("")) {
      int requestCode = env.registerActivityResultCallBack(new IActivityResultCallBack() {
        @Override
        public void onReceiveActivityResult(int requestCode, int resultCode, Intent data) {
          if (data != null) {
            data.getExtras();
          }

        }
      });
      URLBridge.createOuterRouter(openRuleUrlObject.param.url).withJumpCode(requestCode).openContext(env.context);
    }
  }


}
