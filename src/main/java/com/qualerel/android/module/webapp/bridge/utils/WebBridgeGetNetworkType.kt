/*
 * Reports the device's current network type, taken from Network.getNetworkType, to the web page as
 * a JSON string.
 */
package com.qualerel.android.module.webapp.bridge.utils

import com.qualerel.android.module.webapp.entity.utils.cbdata.GetNetworkObject
import com.qualerel.lib.core.encode.json.JsonHelper
import com.qualerel.simplebridge.BaseBridgeFun
import com.qualerel.simplebridge.BridgeCallBack
import com.qualerel.simplebridge.base.BaseParamsObject
import com.qualerel.simplebridge.base.H5CallContentWrapper
import com.qualerel.utils.Network

class WebBridgeGetNetworkType : BaseBridgeFun() {

    override fun call(h5CallContent: H5CallContentWrapper, callBack: BridgeCallBack) {
        val getNetworkObject = h5CallContent.getH5CallContentObject(BaseParamsObject::class.java)
        val param = getNetworkObject.param
        // Without parameters there is no tagname to address a reply to, so the call returns with
        // no callback.
        if (param == null) {
            return
        }

        val data = GetNetworkObject()
        data.networkType = Network.getNetworkType(env.context)

        val json = JsonHelper.getInstance().toJson(data)
        // Unlike the object-based replies, this result is serialized JSON addressed by the call's
        // plugin name, its tag name and the param's tagname.
        callBack.onResult(getNetworkObject.CBPluginName, getNetworkObject.CBTagName, param.tagname, json)
    }

}
