package com.qualerel.android.module.webapp.bridge.utils

import com.qualerel.android.module.webapp.entity.utils.cbdata.RecordInfoIRCBData
import com.qualerel.android.module.webapp.entity.utils.params.RecordInfoIRParamsObject
import com.qualerel.collector.CollectorClient
import com.qualerel.lib.core.encode.json.JsonHelper
import com.qualerel.simplebridge.BaseBridgeFun
import com.qualerel.simplebridge.BridgeCallBack
import com.qualerel.simplebridge.base.H5CallContentWrapper

/**
 * 上报用户行为日志 到 智能推荐
 */
class WebBridgeRecordInfoForIntelligentRecommendation : BaseBridgeFun() {

    /**
     * A null param means nothing is recorded and no reply is sent.
     */
    override fun call(h5CallContent: H5CallContentWrapper, callBack: BridgeCallBack) {
        val bridgeObject = h5CallContent.getH5CallContentObject(RecordInfoIRParamsObject::class.java)
        val infoParamsObject = bridgeObject.param as RecordInfoIRParamsObject?

        infoParamsObject?.apply {
            // Every field is passed as given, including nulls, and commit() sends the record.
            CollectorClient.create()
                .product(product)
                .productSub(productSub)
                .cityFrom(cityFrom)
                .cityTo(cityTo)
                .nationFrom(nationFrom)
                .nationTo(nationTo)
                .stationFrom(stationFrom)
                .stationTo(stationTo)
                .geoFrom(geoFrom)
                .geoTo(geoTo)
                .dateTo(dateTo)
                .itemId(itemId)
                .eventName(eventName)
                .eventAction(eventAction)
                .evertValue(eventValue)
                .eventLabel(eventLabel)
                .orderId(orderId)
                .recModule(recModule)
                .recAlgorithm(recAlgorithm)
                .commit()

            // Status "0" is sent right after commit(), whatever the collector later does with the
            // record.
            val broadSearchKeyWordCBData = RecordInfoIRCBData()
            broadSearchKeyWordCBData.status = "0"
            callBack.onResult(bridgeObject.CBPluginName, bridgeObject.CBTagName, this.tagname, JsonHelper.getInstance().toJson(broadSearchKeyWordCBData))
        }
    }
}
