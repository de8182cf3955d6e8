/*
 * Applies a fetched page-URL list to the shared H5MonitorUrlFilter, replacing the filter's
 * in-memory patterns and writing the same body to the filter's cache.
 */
package com.qualerel.android.module.webapp.utils

import com.qualerel.android.module.webapp.entity.http.resbody.GetPageUrlListResBody
import com.qualerel.netframe.IRequestCallback
import com.qualerel.netframe.entity.JsonResponse
import com.qualerel.netframe.entity.RequestInfo

class CacheUpdateCallback(private val filter: H5MonitorUrlFilter) : IRequestCallback() {

    /**
     * 请求成功
     * @param response
     * @param requestInfo
     */
    override fun onSuccess(response: JsonResponse?, requestInfo: RequestInfo?) {
        // A null response leaves the current patterns and the cache untouched.
        if (response == null) {
            return
        }
        // With no parseable body, matching is switched off and an empty body overwrites the cache.
        val body = response.getResponseBody(GetPageUrlListResBody::class.java) ?: run {
            filter.pageUrls = null
            filter.cacheHandler.saveObject(GetPageUrlListResBody())
            return
        }

        filter.pageUrls = body.redirectUrl
        filter.cacheHandler.saveObject(body)
    }

}
