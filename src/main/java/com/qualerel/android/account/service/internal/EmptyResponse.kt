package com.qualerel.android.account.service.internal

/**
 * 空的响应对象
 */
class EmptyResponse
