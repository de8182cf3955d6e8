package com.qualerel.android.module.webapp.bridge.utils

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import com.qualerel.android.module.webapp.entity.utils.params.CityInfoObject
import com.qualerel.android.module.webapp.entity.utils.params.KeywordSearchParamsObject
import com.qualerel.simplebridge.BaseBridgeFun
import com.qualerel.simplebridge.BridgeCallBack
import com.qualerel.simplebridge.base.H5CallContentWrapper
import com.qualerel.urlroute.URLBridge

/**
 * 关键词搜索
 */
class WebBridgeKeywordSearch : BaseBridgeFun() {

    /**
     * Bundle keys read by the self-guided trip search page. The scenery search uses its own
     * literal key "cityid" instead.
     */
    companion object {
        const val BUNDLE_IS_PROJECT = "isProject"
        const val BUNDLE_LOCAL_CITY = "localCityId"
        const val BUNDLE_HOME_CITY = "homeCityId"
        const val BUNDLE_HOME_NAME = "homeCityName"
        const val BUNDLE_THEME_CITY = "isThemeCity"
        const val BUNDLE_MODULE_ID = "moduleId"
    }

    /**
     * Opens a native search page chosen by cityType. No result is ever sent back through callBack.
     */
    override fun call(h5CallContent: H5CallContentWrapper, callBack: BridgeCallBack) {
        val bridgeObject = h5CallContent.getH5CallContentObject(KeywordSearchParamsObject::class.java)
        val cityInfoObj = (bridgeObject.param as KeywordSearchParamsObject?)?.cityInfo

        // A missing param, cityInfo or cityType falls back to "1" (scenery search). Any value
        // other than "1" or "2" opens nothing.
        when (cityInfoObj?.cityType ?: "1") {
            "1" -> {    // 景点搜索
                startSceneryKeyWordSearchActivity(cityInfoObj)
            }
            "2" -> {    // 自由行搜索
                startSelftripKeyWordSearchActivity(cityInfoObj)
            }
        }
    }

    /**
     * 景点搜索
     */
    private fun startSceneryKeyWordSearchActivity(cityInfoObj: CityInfoObject?) {
        val bundle = Bundle()
        // The city id is put in only when it is non-empty, so the scenery page gets no "cityid"
        // key rather than a blank one.
        if (!TextUtils.isEmpty(cityInfoObj?.cityId)) {
            bundle.putString("cityid", cityInfoObj?.cityId)
        }
        URLBridge.createInnerRouter("scenery", "search")
            .withExtras(bundle)
            .openContext(env.context)
        (env.context as Activity).overridePendingTransition(0, 0)
    }

    /**
     * 自由行搜索
     */
    private fun startSelftripKeyWordSearchActivity(cityInfoObj: CityInfoObject?) {
        val bundle = Bundle()
        // With null cityInfo the page still opens, but with an empty bundle. Each field is copied
        // only when non-empty.
        if (cityInfoObj != null) {
            if (!TextUtils.isEmpty(cityInfoObj.moduleId)) {
                bundle.putString(BUNDLE_MODULE_ID, cityInfoObj.moduleId)
            }
            if (!TextUtils.isEmpty(cityInfoObj.localCityId)) {
                bundle.putString(BUNDLE_LOCAL_CITY, cityInfoObj.localCityId)
            }
            if (!TextUtils.isEmpty(cityInfoObj.homeCityId)) {
                bundle.putString(BUNDLE_HOME_CITY, cityInfoObj.homeCityId)
            }
            if (!TextUtils.isEmpty(cityInfoObj.isThemeCity)) {
                bundle.putString(BUNDLE_THEME_CITY, cityInfoObj.isThemeCity)
            }
            if (!TextUtils.isEmpty(cityInfoObj.homeCityName)) {
                bundle.putString(BUNDLE_HOME_NAME, cityInfoObj.homeCityName)
            }
        }
        URLBridge.createInnerRouter("travel", "searchHome")
            .withExtras(bundle)
            .openContext(env.context)
        (env.context as Activity).overridePendingTransition(0, 0)
    }
}
