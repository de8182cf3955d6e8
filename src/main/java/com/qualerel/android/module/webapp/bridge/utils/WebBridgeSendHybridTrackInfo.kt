package com.qualerel.android.module.webapp.bridge.utils

import android.text.TextUtils
import com.qualerel.android.module.trace.TraceClient
import com.qualerel.android.module.trace.monitor.ExceptionMonitor
import com.qualerel.android.module.trace.monitor.HybridErrorMonitor
import com.qualerel.android.module.trace.utils.NetworkTypeUtil
import com.qualerel.android.module.webapp.entity.utils.cbdata.HybridTrackinfoCBData
import com.qualerel.android.module.webapp.entity.utils.params.HybridTrackinfoParamsObject
import com.qualerel.lib.core.encode.json.JsonHelper
import com.qualerel.simplebridge.BaseBridgeFun
import com.qualerel.simplebridge.BridgeCallBack
import com.qualerel.simplebridge.base.H5CallContentWrapper

/**
 * 上报hybrid track信息
 */
class WebBridgeSendHybridTrackInfo : BaseBridgeFun() {

	/**
	 * A null param or a null trackInfo means nothing is reported and no reply is sent.
	 */
	override fun call(h5CallContent: H5CallContentWrapper, callBack: BridgeCallBack) {
		val bridgeObject = h5CallContent.getH5CallContentObject(HybridTrackinfoParamsObject::class.java)
		val trackInfoObj = bridgeObject.param as HybridTrackinfoParamsObject?

		trackInfoObj?.apply {
			val params = trackInfo
			// Only entries with an empty "interfaceUrl" are handled. If one is present, nothing is
			// reported and no reply is sent.
			if (params != null && TextUtils.isEmpty(params["interfaceUrl"])) {
				// typeName "exception" takes precedence over level. Level "3" is reported only for
				// other types, and any other combination reports nothing but still gets status
				// "0".
				if ("exception" == typeName) {
					// 异常上报
					TraceClient.createMonitor(ExceptionMonitor::class.java)
						.setLevel(level)
						.setModuleName(moduleName)
						.setData(JsonHelper.getInstance().toJson(params))
						.setNetworkType(NetworkTypeUtil.getNetworkType(env.context.applicationContext))
						.report()
				} else if ("3" == level) {
					// 错误日志上报
					HybridErrorMonitor().apply {
						// Each field is set only when non-empty, so blank values leave the
						// monitor's own value untouched.
						if (!TextUtils.isEmpty(params["msg"])) {
							setMessage(params["msg"])
						}
						if (!TextUtils.isEmpty(params["line"])) {
							setLine(params["line"])
						}
						if (!TextUtils.isEmpty(params["col"])) {
							setColumn(params["col"])
						}
						if (!TextUtils.isEmpty(params["url"])) {
							setUrl(params["url"])
						}
						if (!TextUtils.isEmpty(params["project"])) {
							setProject(params["project"])
						}
						if (!TextUtils.isEmpty(params["pageName"])) {
							setPageName(params["pageName"])
						}
						report()
					}
				}

				val broadcastCBData = HybridTrackinfoCBData()
				broadcastCBData.status = "0"
				// This cast cannot fail because the surrounding apply runs only for a non-null
				// param.
				callBack.onResult(bridgeObject.CBPluginName, bridgeObject.CBTagName, (bridgeObject.param as HybridTrackinfoParamsObject).tagname, JsonHelper.getInstance().toJson(broadcastCBData))
			}
		}
	}
}
