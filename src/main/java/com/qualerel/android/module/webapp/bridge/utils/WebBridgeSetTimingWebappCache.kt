/*
 * Stores the setMap pairs under projectTag as erasable entries through WebappCacheTools. The page
 * gets status "1" when the store reports success and "0" otherwise, and a call without parameters
 * gets no reply.
 */
package com.qualerel.android.module.webapp.bridge.utils

import com.qualerel.android.module.webapp.entity.utils.cbdata.WebappCacheCBData
import com.qualerel.android.module.webapp.entity.utils.params.WebappCacheParamsObject
import com.qualerel.android.module.webapp.utils.WebappCacheTools
import com.qualerel.simplebridge.BaseBridgeFun
import com.qualerel.simplebridge.BridgeCallBack
import com.qualerel.simplebridge.base.H5CallContentWrapper

/**
 * 设置定时缓存
 */
class WebBridgeSetTimingWebappCache : BaseBridgeFun() {

    override fun call(h5CallContent: H5CallContentWrapper, callBack: BridgeCallBack) {
        val param = h5CallContent.getH5CallContentObject(WebappCacheParamsObject::class.java).param as WebappCacheParamsObject?
        if (param != null) {
            // putErasableValues is the only difference from WebBridgeSetWebappCache, and its
            // Boolean result alone decides the status.
            val isOK = WebappCacheTools.getInstance().putErasableValues(param.projectTag, param.setMap)
            val successObj = WebappCacheCBData().apply {
                status = if (isOK) "1" else "0"
            }
            callBack.onResult(h5CallContent, successObj)
        }
    }

}
