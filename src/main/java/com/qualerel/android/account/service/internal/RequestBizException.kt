package com.qualerel.android.account.service.internal

import com.qualerel.netframe.entity.JsonResponse

/**
 * 服务端返回业务异常
 */
internal class RequestBizException(val jsonResponse: JsonResponse) : Exception(jsonResponse.rspDesc)
