package com.qualerel.android.account.service.internal

/**
 * 请求异常
 */
internal class RequestErrorException(msg: String) : Exception(msg)
