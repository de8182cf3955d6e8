/*
 * Forwards a web page's data request to the network layer and returns the response content through
 * the bridge callback. call builds a requester from the page's parameters, picks an HTTP task by
 * timeout and sends the request on a foreground engine. Success, business error and network error
 * all lead into setDataToH5, which logs the content and delivers it only while the page's context
 * is still live.
 */
package com.qualerel.android.module.webapp.bridge.utils

import android.app.Activity
import android.app.Application
import com.qualerel.android.module.webapp.entity.utils.params.GetDataParamsObject
import com.qualerel.android.module.webapp.plugin.log.LogCatManger
import com.qualerel.android.module.webapp.plugin.log.WebappLog
import com.qualerel.android.module.webapp.utils.GetDataTools
import com.qualerel.android.module.webapp.utils.HttpHeaderTransferTools
import com.qualerel.android.module.webapp.utils.WebappHttpTaskManager
import com.qualerel.netframe.IRequestCallback
import com.qualerel.netframe.WrapperFactory
import com.qualerel.netframe.chain.ChainContext
import com.qualerel.netframe.entity.ErrorInfo
import com.qualerel.netframe.entity.JsonResponse
import com.qualerel.netframe.entity.RequestInfo
import com.qualerel.simplebridge.BaseBridgeFun
import com.qualerel.simplebridge.BridgeCallBack
import com.qualerel.simplebridge.base.H5CallContentWrapper
import com.qualerel.simplebridge.base.H5CallTObject
import com.qualerel.utils.string.StringConversionUtil

class WebBridgeGetData : BaseBridgeFun() {
    override fun call(h5CallContent: H5CallContentWrapper, callBack: BridgeCallBack) {

        val getDataObject = h5CallContent.getH5CallContentObject(GetDataParamsObject::class.java)

        // A call without parameters returns without any callback to the page.
        if (getDataObject.param == null) {
            return
        }

        val requestParam = getDataObject.param


        if (requestParam is GetDataParamsObject) {
            val webView = env.webView
            // The current page URL is stored on the params before the requester is built from
            // them, and a null webView throws here.
            requestParam._pageUrl = webView!!.url

            val httpRequester = GetDataTools.createRequester(requestParam)

            val timeout = StringConversionUtil.parseIntOrDefault(requestParam.timeoutInterval, -1)
            // -1 is both the parse fallback and the "no timeout" case, which selects NORMAL. Other
            // negative values or values above 40 select LONG, and 0 to 40 select SHORT. For
            // example, "30" gives SHORT and "60" gives LONG.
            val taskType = if (timeout == -1) {
                WebappHttpTaskManager.TaskType.NORMAL
            } else if (timeout < 0 || 40 < timeout) {
                WebappHttpTaskManager.TaskType.LONG
            } else {
                WebappHttpTaskManager.TaskType.SHORT
            }
            val httpTask = WebappHttpTaskManager.getInstance().getTask(taskType)


            val finalEngine = ChainContext.getWrapperEngine().createEngine(ChainContext.Type.FOREGROUND, httpTask)

            WrapperFactory.wrap(finalEngine).sendRequest(httpRequester, object : IRequestCallback() {

                override fun onSuccess(jsonResponse: JsonResponse, requestInfo: RequestInfo) {
                    setDataToH5(getDataObject, jsonResponse.responseContent, callBack)
                }

                override fun onBizError(jsonResponse: JsonResponse, requestInfo: RequestInfo) {
                    setDataToH5(getDataObject, jsonResponse.responseContent, callBack)
                }

                override fun onError(err: ErrorInfo, requestInfo: RequestInfo) {
                    // Network failures carry no response content, so the page gets a response
                    // object that holds only a header built from the error.
                    val errorContent = "{\"response\":{\"header\":" + HttpHeaderTransferTools.buildHeader(err) + "}}"
                    setDataToH5(getDataObject, errorContent, callBack)
                }
            })
        }




    }



    /**
     * 将来自getDate的数据返回给H5端
     */
    private fun setDataToH5(getDataObject: H5CallTObject<GetDataParamsObject>, resContent: String, callBack: BridgeCallBack) {

        // Logging happens before the lifecycle check, so results that are dropped are still
        // logged.
        LogCatManger.getInstance().dispatchLog(env, WebappLog(LogCatManger.ELogType._h5_get_data,
                (getDataObject.param?.servicename ?: "") + "(res)", resContent, null))

        val context = env.context
        // The result is dropped if the context is a destroyed Activity or is neither an Activity
        // nor an Application.
        if (context is Activity) {
            val activity = context as Activity?
            if (activity!!.isDestroyed)
                return
        } else if (context !is Application) {
            return
        }
        val BHErrorCode = getDataObject.CBPluginName
        val desc = getDataObject.CBTagName
        val tagname = getDataObject.param?.tagname ?: ""
        // The original call's plugin and tag names address the result, and a missing tagname
        // becomes an empty string.
        callBack.onResultWithExtra(BHErrorCode, desc, tagname, resContent, null)
    }
}
