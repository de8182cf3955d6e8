/*
 * Answers the page's home-config request with an IndexConfigCBData whose imOn is always "false"
 * and whose isHomeABTestB is always "true". It adds the switch list from SettingUtil when the page
 * asks for it, and it looks up share info by the project tag. A result is always sent, even when
 * the parameters are missing or of another type.
 */
package com.qualerel.android.module.webapp.bridge.utils

import com.qualerel.android.module.setting.SettingUtil
import com.qualerel.android.module.setting.entity.obj.ShareInfoEntity
import com.qualerel.android.module.webapp.entity.utils.cbdata.IndexConfigCBData
import com.qualerel.android.module.webapp.entity.utils.params.GetIndexConfigParamsObject
import com.qualerel.simplebridge.BaseBridgeFun
import com.qualerel.simplebridge.BridgeCallBack
import com.qualerel.simplebridge.base.H5CallContentWrapper

/**
 * 获取首页配置
 */
class WebBridgeGetIndexConfig : BaseBridgeFun() {
    override fun call(h5CallContent: H5CallContentWrapper, callBack: BridgeCallBack) {
        val getIndexConfigObject = h5CallContent.getH5CallContentObject(GetIndexConfigParamsObject::class.java)

        val data = IndexConfigCBData()
        data.imOn = "false"
        data.isHomeABTestB = "true"

        val param = getIndexConfigObject.param
        if (param is GetIndexConfigParamsObject) {
            // getIndexConfig
            if ("true" == param.getSwitchList) {
                // The match is an exact, case-sensitive string comparison, so "TRUE" or a null
                // value leaves switchList unset.
                data.switchList = SettingUtil.getInstance().switchObject
            }

            // getShareInfo
            val getShareInfo = param.getShareInfo
            if (getShareInfo != null) {
                // Starts empty, so a tag outside the known set, or a null tag, keeps an empty
                // list.
                var shareInfoList: List<ShareInfoEntity?> = ArrayList<ShareInfoEntity>()
                val tag = getShareInfo.projectTag

                if (tag != null) {
                    // Each recognised projectTag picks its matching list from SettingUtil's
                    // shareInfo, so "train" takes trainShareList.
                    when (tag) {
                        //        邮轮
                        "cruise" -> shareInfoList = SettingUtil.getInstance().shareInfo.cruiseShareList
                        //        团购
                        "hotelGroupBuy" -> shareInfoList = SettingUtil.getInstance().shareInfo.hotelGroupBuyShareList
                        //        航班动态
                        "flightDynamic" -> shareInfoList = SettingUtil.getInstance().shareInfo.flightDynamicShareList
                        //        酒店
                        "hotel" -> shareInfoList = SettingUtil.getInstance().shareInfo.hotelShareList
                        //        火车票
                        "train" -> shareInfoList = SettingUtil.getInstance().shareInfo.trainShareList
                        //        跟团游
                        "holiday" -> shareInfoList = SettingUtil.getInstance().shareInfo.holidayShareList
                        //        自由行
                        "selftrip" -> shareInfoList = SettingUtil.getInstance().shareInfo.selftripShareList
                        "scenery" -> shareInfoList = SettingUtil.getInstance().shareInfo.sceneryShareList
                        "international" -> shareInfoList = SettingUtil.getInstance().shareInfo.internationalShareList
                        else -> {
                        }
                    }

                }

            }
        }

        // Sent whether or not the parameters parsed, so the page always gets at least the fixed
        // defaults.
        callBack.onResult(h5CallContent, data)
    }

}
