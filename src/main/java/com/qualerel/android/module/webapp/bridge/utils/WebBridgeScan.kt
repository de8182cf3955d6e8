package com.qualerel.android.module.webapp.bridge.utils

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.qualerel.android.module.webapp.entity.utils.cbdata.ScanCBData
import com.qualerel.android.module.webapp.entity.utils.params.ScanParamsObject
import com.qualerel.simplebridge.BaseBridgeFun
import com.qualerel.simplebridge.BridgeCallBack
import com.qualerel.simplebridge.IActivityResultCallBack
import com.qualerel.simplebridge.base.H5CallContentWrapper
import com.qualerel.urlroute.URLBridge

/**
 * 唤醒扫一扫
 */
class WebBridgeScan : BaseBridgeFun() {

	/**
	 * When needResult is "1", the scanner opens for a result and the scanned text is sent back.
	 * Otherwise it just opens the scanner and no reply is ever sent.
	 */
	override fun call(h5CallContent: H5CallContentWrapper, callBack: BridgeCallBack) {
		val bridgeObject = h5CallContent.getH5CallContentObject(ScanParamsObject::class.java)
		val needResult: String = (bridgeObject.param as ScanParamsObject?)?.needResult ?: ""
		if ("1" == needResult) {
			val bundle = Bundle()
			bundle.putString("needResult", "true")

			// The returned request code ties the scanner's result to this callback, so it must be
			// passed through withJumpCode.
			val requestCode = env.registerActivityResultCallBack(object : IActivityResultCallBack {
				override fun onReceiveActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
					// A cancelled scan or a missing intent produces no reply.
					if (resultCode == Activity.RESULT_OK && intent != null) {
						val resultStr = intent.getStringExtra("resultStr")
						val scanCBData = ScanCBData()
						scanCBData.resultStr = resultStr
						callBack.onResult(h5CallContent, scanCBData)
					}
				}
			})
			URLBridge.createInnerRouter("qrCode", "main")
				.withExtras(bundle)
				.withJumpCode(requestCode)
				.openContext(env.context)
		} else {
			URLBridge.createInnerRouter("qrCode", "main")
				.openContext(env.context)
		}
	}
}
