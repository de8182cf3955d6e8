/*
 * Pairs a decoded response body with the RequestInfo of its request.
 */
package com.qualerel.android.account.service.internal

import com.qualerel.netframe.entity.RequestInfo

data class RequestResponse<out T>(
    val response: T,
    val requestInfo: RequestInfo
)
