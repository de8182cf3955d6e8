/*
 * Opens a URL sent by the web page inside WeChat through the WeChat OpenSDK, and reports whether
 * it succeeded. call builds an OpenWebview request, creates an IWXAPI, registers a fresh
 * EventBusHandler on the default EventBus and then sends the request. The handler receives the
 * BaseResp posted back, unregisters itself, and returns status "1" for errCode 0 or "0" otherwise,
 * serialized as JSON.
 */
package com.qualerel.android.module.webapp.bridge.utils

import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.OpenWebview
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.qualerel.android.module.webapp.entity.utils.cbdata.WXOpenUrlObjectCBData
import com.qualerel.android.module.webapp.entity.utils.params.WXOpenUrlObject
import com.qualerel.lib.core.encode.base64.Base64
import com.qualerel.lib.core.encode.json.JsonHelper
import com.qualerel.simplebridge.BaseBridgeFun
import com.qualerel.simplebridge.BridgeCallBack
import com.qualerel.simplebridge.base.H5CallContentWrapper
import com.qualerel.simplebridge.base.H5CallTObject
import de.greenrobot.event.EventBus

/**
 * 调转微信页面
 */
class WebBridgeWXOpenUrl : BaseBridgeFun() {

    override fun call(h5CallContent: H5CallContentWrapper, callBack: BridgeCallBack) {
        val h5CallContentObject = h5CallContent.getH5CallContentObject(WXOpenUrlObject::class.java)
        val req = OpenWebview.Req()
        req.url = (h5CallContentObject.param as WXOpenUrlObject?)?.url
        // The Base64 literal is decoded into the second argument of createWXAPI.
        val decodedValue: String? = String(Base64.decode("d3hjOWNkZDU4Y2Q3NDg0MGJi".toByteArray()))
        val iwxapi: IWXAPI? = WXAPIFactory.createWXAPI(
            env.context.applicationContext,
            decodedValue
        )
        // Registering before sendReq means the handler is already listening when the response is
        // posted.
        EventBus.getDefault()!!.register(
            EventBusHandler(
                h5CallContentObject,
                callBack
            )
        )
        iwxapi!!.sendReq(req)
    }

    inner class EventBusHandler(private var h5CallTObject: H5CallTObject<WXOpenUrlObject>, private val callBack: BridgeCallBack) {

        /**
         * Greenrobot EventBus delivers posted BaseResp events to this onEvent method. It
         * unregisters first, so each handler reports at most one response, tagged with the tagname
         * from the original request's parameters.
         */
        fun onEvent(resp: BaseResp) {
            EventBus.getDefault()!!.unregister(this)
            val data: WXOpenUrlObjectCBData? = WXOpenUrlObjectCBData()
            data!!.status = "0"
            if (resp.errCode == 0) {
                data.status = "1"
            }
            val `object`: String? =
                JsonHelper.getInstance()!!.toJson(data)
            callBack.onResult(
                h5CallTObject.CBPluginName,
                h5CallTObject.CBTagName,
                h5CallTObject.param?.tagname,
                `object`
            )

        }
    }
}
