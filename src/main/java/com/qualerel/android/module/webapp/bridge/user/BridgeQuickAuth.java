/*
 * Bridge function whose call handler has an empty body, so it reads neither the wrapper nor the
 * callback.
 */
package com.qualerel.android.module.webapp.bridge.user;

import com.qualerel.simplebridge.BaseBridgeFun;
import com.qualerel.simplebridge.BridgeCallBack;
import com.qualerel.simplebridge.base.H5CallContentWrapper;

public class BridgeQuickAuth extends BaseBridgeFun {

	@Override
	public void call(H5CallContentWrapper wrapper, BridgeCallBack callBack) {

	}
}
