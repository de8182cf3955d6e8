package com.qualerel.android.module.webapp.bridge.utils

import com.qualerel.android.module.webapp.entity.utils.cbdata.WebappCacheCBData
import com.qualerel.android.module.webapp.entity.utils.params.WebappCacheParamsObject
import com.qualerel.android.module.webapp.utils.WebappCacheTools
import com.qualerel.simplebridge.BaseBridgeFun
import com.qualerel.simplebridge.BridgeCallBack
import com.qualerel.simplebridge.base.H5CallContentWrapper

/**
 * 清除缓存
 */
class WebBridgeRemoveWebappCache : BaseBridgeFun() {

    /**
     * A null param means nothing is removed and no reply is sent.
     */
    override fun call(h5CallContent: H5CallContentWrapper, callBack: BridgeCallBack) {
        val bridgeObject = h5CallContent.getH5CallContentObject(WebappCacheParamsObject::class.java)
        val webappCacheObject = bridgeObject.param as WebappCacheParamsObject?
        if (webappCacheObject != null) {
            // The values for these keys under projectTag are removed. The timed-cache bridge calls
            // clearErasableList instead.
            WebappCacheTools.getInstance().removeValues(webappCacheObject.projectTag, webappCacheObject.keys)
            val webappCacheCbData = WebappCacheCBData()
            // Status "1" is reported once the remove call returns.
            webappCacheCbData.status = "1"
            callBack.onResult(h5CallContent, webappCacheCbData)
        }
    }
}
