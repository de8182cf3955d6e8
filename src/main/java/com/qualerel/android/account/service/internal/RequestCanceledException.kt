package com.qualerel.android.account.service.internal

/**
 * 请求被取消的异常
 */
internal class RequestCanceledException(msg: String) : Exception(msg)
