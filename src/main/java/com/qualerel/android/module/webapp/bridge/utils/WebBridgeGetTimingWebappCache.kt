/*
 * Returns the page's erasable cached values for a project tag and key list, read through
 * WebappCacheTools.getErasableValues, with status "1".
 */
package com.qualerel.android.module.webapp.bridge.utils

import com.qualerel.android.module.webapp.entity.utils.cbdata.WebappCacheCBData
import com.qualerel.android.module.webapp.entity.utils.params.WebappCacheParamsObject
import com.qualerel.android.module.webapp.utils.WebappCacheTools
import com.qualerel.simplebridge.BaseBridgeFun
import com.qualerel.simplebridge.BridgeCallBack
import com.qualerel.simplebridge.base.H5CallContentWrapper

/**
 * 获取H5缓存数据。
 */
class WebBridgeGetTimingWebappCache : BaseBridgeFun() {

    override fun call(h5CallContent: H5CallContentWrapper, callBack: BridgeCallBack) {
        val webappCacheObject = h5CallContent.getH5CallContentObject(WebappCacheParamsObject::class.java)

        val param = webappCacheObject.param
        // A null or wrongly typed param fails this check, and the page then gets no callback.
        if (param !is WebappCacheParamsObject) {
            return
        }

        val webappCacheTools = WebappCacheTools.getInstance()

        val caches = webappCacheTools.getErasableValues(param.projectTag, param.keys)
        val data = WebappCacheCBData()
        data.caches = caches
        // Status is "1" whatever getErasableValues returns, including an empty or null result.
        data.status = "1"
        callBack.onResult(h5CallContent, data)
    }
}
