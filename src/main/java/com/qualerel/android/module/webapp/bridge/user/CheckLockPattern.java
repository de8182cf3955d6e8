/*
 * Answers an H5 request to verify the gesture lock with a JSON status code. When the user is
 * logged in, it registers an activity-result callback on env and reports success only for
 * RESULT_OK. Otherwise it reports failure at once. The parsed request and the callback are kept in
 * fields that the reporting method reads, so a new call replaces those of an earlier call that is
 * still waiting.
 */
package com.qualerel.android.module.webapp.bridge.user;

import android.app.Activity;
import android.content.Intent;

import com.qualerel.android.account.AccountManager;
import com.qualerel.android.module.webapp.entity.user.cbdata.CheckLockPatternCBData;
import com.qualerel.android.module.webapp.entity.user.params.CheckLockPatternParamsObject;
import com.qualerel.lib.core.encode.json.JsonHelper;
import com.qualerel.simplebridge.BaseBridgeFun;
import com.qualerel.simplebridge.BridgeCallBack;
import com.qualerel.simplebridge.IActivityResultCallBack;
import com.qualerel.simplebridge.base.H5CallContentWrapper;
import com.qualerel.simplebridge.base.H5CallTObject;

/**
 * 手势解锁验证
 *
 */
public class CheckLockPattern extends BaseBridgeFun {

	private H5CallTObject<CheckLockPatternParamsObject> checkLockPattern;
	private BridgeCallBack callBack;

	@Override
	public void call(final H5CallContentWrapper wrapper, final BridgeCallBack callBack) {

		this.callBack = callBack;

		checkLockPattern = wrapper.getH5CallContentObject(CheckLockPatternParamsObject.class);

		// Content that cannot be parsed ends the call with no reply to H5.
		if(checkLockPattern == null){
			return;
		}

		if(AccountManager.INSTANCE.isLogin()) {
            env.registerActivityResultCallBack(new IActivityResultCallBack() {
                @Override
                public void onReceiveActivityResult(int requestCode, int resultCode, Intent data) {
                    if (resultCode == Activity.RESULT_OK) {
                        checkLockPatternToH5(true);
                    }else{
                        checkLockPatternToH5(false);
                    }
                }
			});
		}else{
			checkLockPatternToH5(false);
		}
	}

	/**
	 * 手势解锁验证返回h5
	 * @param isSuccess
	 */
	private void checkLockPatternToH5(boolean isSuccess) {
		// Nothing is sent if no parsed request has been stored.
		if(checkLockPattern != null){

			CheckLockPatternCBData checkLockPatternCBData = new CheckLockPatternCBData();

			// Status "0" means verified, "1" means not logged in, and "2" means logged in but not
			// verified. Login is checked again here, not carried over from the call.
			if(isSuccess){
                checkLockPatternCBData.status = "0";
			}else{
				if(!AccountManager.INSTANCE.isLogin()){
                    checkLockPatternCBData.status = "1";
				}else{
                    checkLockPatternCBData.status = "2";
				}
			}

			String cbData = JsonHelper.getInstance().toJson(checkLockPatternCBData);

			// The tag name stays null when the request had no param object.
			String tagName = null;
			if(checkLockPattern.param != null){
				tagName = checkLockPattern.param.tagname;
			}

			// The reply is addressed with the plugin and tag names taken from the stored request.
			callBack.onResult(checkLockPattern.CBPluginName, checkLockPattern.CBTagName, tagName, cbData);
		}
	}

}
