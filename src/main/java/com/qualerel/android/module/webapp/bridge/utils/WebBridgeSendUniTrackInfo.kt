/*
 * Sends the page's trackInfo list to Track as one batch, then answers the page with status "1". If
 * the parameters or trackInfo are null, nothing is tracked and no reply is sent.
 */
package com.qualerel.android.module.webapp.bridge.utils

import com.qualerel.android.module.webapp.entity.utils.cbdata.HybridTrackinfoCBData
import com.qualerel.android.module.webapp.entity.utils.params.UniTrackInfoParamsObject
import com.qualerel.lib.core.encode.json.JsonHelper
import com.qualerel.simplebridge.BaseBridgeFun
import com.qualerel.simplebridge.BridgeCallBack
import com.qualerel.simplebridge.base.H5CallContentWrapper
import com.qualerel.track.Track
import org.json.JSONArray

class WebBridgeSendUniTrackInfo : BaseBridgeFun() {

    override fun call(h5CallContent: H5CallContentWrapper, callBack: BridgeCallBack) {
        val callContentObject = h5CallContent.getH5CallContentObject(UniTrackInfoParamsObject::class.java);
        val paramsObject = callContentObject.param as UniTrackInfoParamsObject?
        paramsObject?.trackInfo?.let { taskList ->
            try {
                // The list is turned into JSON text and parsed back so that Track gets a
                // JSONArray. A serialization or parse error is caught and printed, and the reply
                // below still reports status "1".
                val jsonArray = JSONArray(JsonHelper.getInstance().toJson(taskList))
                Track.getInstance(env.context).trackBatch(jsonArray)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            callBack.onResult(
                    callContentObject.CBPluginName,
                    callContentObject.CBTagName,
                    (callContentObject.param as UniTrackInfoParamsObject?)?.tagname,
                    JsonHelper.getInstance().toJson(HybridTrackinfoCBData().apply { status = "1" })
            )
        }
    }
}
