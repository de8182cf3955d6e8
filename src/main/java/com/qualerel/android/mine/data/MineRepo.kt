/*
 * Supplies the mine page configuration through one LiveData. On construction it uses the cached
 * copy, or the bundled asset when the cache returns null. requestConfig later replaces that value
 * with a server response and caches it for the next start. Each ResponseResult is tagged with its
 * source.
 */
package com.qualerel.android.mine.data

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.qualerel.android.mine.service.MineParameter
import com.qualerel.android.mine.service.entity.req.MineConfigReq
import com.qualerel.android.mine.service.entity.res.MineConfigRes
import com.qualerel.netframe.IRequestCallback
import com.qualerel.netframe.Requester
import com.qualerel.netframe.RequesterFactory
import com.qualerel.netframe.WebService
import com.qualerel.netframe.WrapperFactory
import com.qualerel.netframe.entity.ErrorInfo
import com.qualerel.netframe.entity.JsonResponse
import com.qualerel.netframe.entity.RequestInfo
import com.qualerel.netframe.serv.gateway.IParameter

class MineRepo(private val context: Context) {

    private val resultLiveData = MutableLiveData<ResponseResult<MineConfigRes>>()
    private val cache = MineCache(context)
    private val asset = MineAsset(context)
    /**
     * Holds the handle of the in-flight request; every callback clears it, so later calls cancel
     * only a request that is still running.
     */
    var pendingRequest: String? = null

    val result: LiveData<ResponseResult<MineConfigRes>> = resultLiveData

    init {
        // The value is set directly here, so MineRepo has to be created on the main thread, as
        // LiveData.setValue requires.
        loadInitialConfig()
    }

    private fun loadInitialConfig() {
        // init config, cache first asset second
        val cacheRes = cache.readConfigRes()

        if (cacheRes != null) {
            resultLiveData.value = ResponseResult(cacheRes, ResultType.CACHE)
        } else {
            val assetRes = asset.loadConfig()
            if (assetRes != null) {
                resultLiveData.value = ResponseResult(assetRes, ResultType.DEFAULT)
            }
        }
    }

    fun requestConfig(dynamicVersion: String) {
        // Any earlier pending request is cancelled first, so only the latest dynamicVersion can
        // update the result.
        if (!TextUtils.isEmpty(pendingRequest)) {
            WrapperFactory.backgroundWrapper().cancelRequest(pendingRequest)
        }

        val requester: Requester = RequesterFactory.create(
                WebService(MineParameter.CONFIG as IParameter),
                MineConfigReq().apply {
                    this.dynamicVersion = dynamicVersion
                },
                MineConfigRes::class.java
        )

        pendingRequest = WrapperFactory.backgroundWrapper().sendRequest(
                requester, object : IRequestCallback() {
            override fun onSuccess(jsonResponse: JsonResponse, requestInfo: RequestInfo) {
                pendingRequest = null
                val res = jsonResponse.getPreParseResponseBody<MineConfigRes?>()
                // A response that is null or has empty mineData is dropped, leaving both the
                // current value and the cached copy unchanged.
                if (res != null && !TextUtils.isEmpty(res.mineData)) {
                    cache.saveConfigRes(res)
                    resultLiveData.value = ResponseResult(res, ResultType.NET)
                }
            }

            override fun onBizError(jsonResponse: JsonResponse, requestInfo: RequestInfo) {
                pendingRequest = null
            }

            override fun onError(err: ErrorInfo, requestInfo: RequestInfo) {
                pendingRequest = null
            }
        })
    }

}
