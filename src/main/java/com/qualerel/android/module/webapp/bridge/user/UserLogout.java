/*
 * Signs the user out by opening the account logout route, then replies to the page with the call's
 * callback tags and no data. The reply is sent right after the route is opened without checking
 * the outcome, and it is skipped only when the call object could not be parsed.
 */
package com.qualerel.android.module.webapp.bridge.user;

import com.qualerel.android.module.webapp.entity.user.params.H5LoginParamsObject;
import com.qualerel.simplebridge.BaseBridgeFun;
import com.qualerel.simplebridge.BridgeCallBack;
import com.qualerel.simplebridge.base.H5CallContentWrapper;
import com.qualerel.simplebridge.base.H5CallTObject;
import com.qualerel.urlroute.URLBridge;

/**
 * *
 * Description 退出登录
 *
 */
public class UserLogout extends BaseBridgeFun {


  @Override
  public void call(H5CallContentWrapper wrapper, BridgeCallBack callBack) {
    H5CallTObject<H5LoginParamsObject> h5LogoutObject = wrapper.getH5CallContentObject(H5LoginParamsObject.class);

    //logout
    URLBridge.createInnerRouter("account", "logout").openContext(env.context);


    if (h5LogoutObject != null) {
      String tagName = null;
      if (h5LogoutObject.param != null) {
        tagName = h5LogoutObject.param.tagname;
      }
      callBack.onResult(h5LogoutObject.CBPluginName, h5LogoutObject.CBTagName, tagName, null);
    }

  }


}
