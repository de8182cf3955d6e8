/*
 * Opens the native city picker for the page and returns the chosen city. call picks the flow by
 * cityType, and startSceneryCityActivity registers a result callback before routing to the picker
 * with the returned code. When the picker finishes, sceneryCityCallBack turns the returned
 * SelectedPlaceInfo into a CityInfoObject and replies with its JSON.
 */
package com.qualerel.android.module.webapp.bridge.utils

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.qualerel.android.global.entity.SelectedPlaceInfo
import com.qualerel.android.module.webapp.entity.utils.params.CityInfoObject
import com.qualerel.android.module.webapp.entity.utils.params.KeywordSearchParamsObject
import com.qualerel.lib.core.encode.json.JsonHelper
import com.qualerel.simplebridge.BaseBridgeFun
import com.qualerel.simplebridge.BridgeCallBack
import com.qualerel.simplebridge.IActivityResultCallBack
import com.qualerel.simplebridge.base.BaseParamsObject
import com.qualerel.simplebridge.base.H5CallContentWrapper
import com.qualerel.urlroute.URLBridge

class WebBridgeSetCity : BaseBridgeFun() {

    override fun call(h5CallContent: H5CallContentWrapper, callBack: BridgeCallBack) {
        // A missing cityInfo or cityType falls back to "1", so a call with no parameters still
        // opens the picker. Any other cityType does nothing and gets no reply.
        val params = h5CallContent.getH5CallContentObject(KeywordSearchParamsObject::class.java).param as KeywordSearchParamsObject?
        val info = params?.cityInfo
        // 景区的形参中自定义 cityType 参数的值
        when (info?.cityType ?: "1") {
            // 目前只支持景区
            "1" -> startSceneryCityActivity(info?.cityName, h5CallContent, callBack)
            else -> {
            }
        }
    }

    /**
     * 景区的城市列表
     */
    private fun startSceneryCityActivity(cityName: String?, h5CallContent: H5CallContentWrapper, callBack: BridgeCallBack) {
        // The returned code is passed to the router below as the jump code. The request and result
        // codes given to the callback are ignored, so only the intent's contents decide the reply.
        val serviceCode = env.registerActivityResultCallBack(IActivityResultCallBack { _, _, resultIntent ->
            sceneryCityCallBack(resultIntent, h5CallContent, callBack)
        })
        val bundle = Bundle().apply {
            // A null or empty name is left out of the extras instead of being passed on.
            if (!TextUtils.isEmpty(cityName)) {
                putString("cityName", cityName)
            }
        }
        URLBridge.createInnerRouter("scenery", "selectCity").withExtras(bundle).withJumpCode(serviceCode).openContext(env.context)
    }

    /**
     * 景区的定位回调
     */
    private fun sceneryCityCallBack(resultIntent: Intent?,
                                    h5CallContent: H5CallContentWrapper,
                                    callBack: BridgeCallBack) {
        val callContentObject = h5CallContent.getH5CallContentObject(BaseParamsObject::class.java)
        val obj = resultIntent?.getSerializableExtra("LocationData")
        // Only a SelectedPlaceInfo stored under "LocationData" produces a reply. A null intent or
        // any other extra leaves the page without a callback.
        if (obj != null && obj is SelectedPlaceInfo) {
            val selectedPlaceInfo = obj as SelectedPlaceInfo?
            val params = CityInfoObject().also {
                it.cityId = selectedPlaceInfo!!.cityId
                it.cityName = selectedPlaceInfo.cityName
                it.districtName = selectedPlaceInfo.districtName
                it.districtId = selectedPlaceInfo.districtId
            }
            val callBackString = JsonHelper.getInstance().toJson(params)
            callBack.onResult(callContentObject.CBPluginName, callContentObject.CBTagName,
                    (callContentObject.param as BaseParamsObject?)?.tagname, callBackString)
        }
    }
}
