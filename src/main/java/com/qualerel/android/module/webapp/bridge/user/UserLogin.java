package com.qualerel.android.module.webapp.bridge.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.qualerel.android.account.AccountManager;
import com.qualerel.android.module.webapp.entity.user.cbdata.H5LoginCBData;
import com.qualerel.android.module.webapp.entity.user.cbdata.MemberInfoObject;
import com.qualerel.android.module.webapp.entity.user.params.H5LoginParamsObject;
import com.qualerel.lib.core.encode.json.JsonHelper;
import com.qualerel.simplebridge.BaseBridgeFun;
import com.qualerel.simplebridge.BridgeCallBack;
import com.qualerel.simplebridge.IActivityResultCallBack;
import com.qualerel.simplebridge.base.H5CallContentWrapper;
import com.qualerel.simplebridge.base.H5CallTObject;
import com.qualerel.urlroute.URLBridge;

/**
 * Description 登录
 *
 */
public class UserLogin extends BaseBridgeFun {

  private BridgeCallBack callBack;
  private H5CallTObject<H5LoginParamsObject> h5LoginObject;

  @Override
  public void call(H5CallContentWrapper wrapper, BridgeCallBack callBack) {
    this.callBack = callBack;
    this.h5LoginObject = wrapper.getH5CallContentObject(H5LoginParamsObject.class);
    loginCheck();
  }

  /**
   * 登录校验
   */
  private void loginCheck() {
    if (AccountManager.instance.isLogin()) {
      loginResultCallBack(h5LoginObject, Activity.RESULT_OK);
    } else {
      if (h5LoginObject == null) {
        return;
      }
      Bundle loginBundle = new Bundle();
      if (h5LoginObject.param != null) {
        if ("2".equals(h5LoginObject.param.openType)) {
          loginBundle.putString("loginSecondaryText", "非会员直接预订");
        }
        loginBundle.putString("forcedlogin", h5LoginObject.param.forcedlogin);

      }
      if (h5LoginObject.param != null && !TextUtils.isEmpty(h5LoginObject.param.mobile)) {
        loginBundle.putString("account", h5LoginObject.param.mobile);
      }
      int requestCode = env.registerActivityResultCallBack(new IActivityResultCallBack() {
        @Override
        public void onReceiveActivityResult(int requestCode, int resultCode, Intent data) {
          loginResultCallBack(h5LoginObject, resultCode);
        }
      });
      URLBridge.createInnerRouter("account", "login").withExtras(loginBundle).withJumpCode(requestCode).openContext(env.context);
    }
  }

  /**
   * 登录结果回调js
   */
  public void loginResultCallBack(H5CallTObject<H5LoginParamsObject> param, int resultCode) {
    if (param != null) {
      String CBPluginName = param.CBPluginName;
      String CBTagName = param.CBTagName;
      String tagname = null;
      if (param.param != null) {
        tagname = param.param.tagname;
      }

      H5LoginCBData cbData = new H5LoginCBData();
      cbData.memberInfo = getMemberInfo();
      if (AccountManager.instance.isLogin()) {
        cbData.status = "0";
      } else if (resultCode == Activity.RESULT_OK && !AccountManager.instance.isLogin()) {
        cbData.status = "1";
      } else {
        cbData.status = "2";
      }

      String json = JsonHelper.getInstance().toJson(cbData);
      callBack.onResult(CBPluginName, CBTagName, tagname, json);
    }

  }

  private MemberInfoObject getMemberInfo() {
    MemberInfoObject memberInfo = new MemberInfoObject();
    if (AccountManager.instance.isLogin()) {
      memberInfo.memberId = AccountManager.instance.memberId();
      memberInfo.memberIdNew = AccountManager.instance.memberIdNew();
      memberInfo.loginName = AccountManager.instance.loginName();
      memberInfo.mobile = AccountManager.instance.mobile();
    }
    return memberInfo;
  }

}
