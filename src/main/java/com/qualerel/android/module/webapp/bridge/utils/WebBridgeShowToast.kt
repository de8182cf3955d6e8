/*
 * Shows a toast with the text sent by the web page: long when the type field is exactly "long",
 * and short for any other type, including null.
 */
package com.qualerel.android.module.webapp.bridge.utils

import com.qualerel.android.module.webapp.entity.utils.params.ShowToastParamsObject
import com.qualerel.simplebridge.BaseBridgeFun
import com.qualerel.simplebridge.BridgeCallBack
import com.qualerel.simplebridge.base.H5CallContentWrapper
import com.qualerel.utils.ui.UiKit

/**
 * 展示toast
 */
class WebBridgeShowToast : BaseBridgeFun() {

    override fun call(h5CallContent: H5CallContentWrapper, callBack: BridgeCallBack) {
        val h5CallContentObject = h5CallContent.getH5CallContentObject(
            ShowToastParamsObject::class.java
        )
        // Nothing is shown when the parsed content or its parameter object is null, and the
        // callback is never invoked on any path.
        if (h5CallContentObject != null) {
            if (h5CallContentObject.param as ShowToastParamsObject? != null) {
                if ("long" == (h5CallContentObject.param as ShowToastParamsObject).type) {
                    UiKit.showLongToast((h5CallContentObject.param as ShowToastParamsObject).showInfo, env.context)
                } else {
                    UiKit.showShortToast((h5CallContentObject.param as ShowToastParamsObject).showInfo, env.context)
                }
            }
        }
    }

}
