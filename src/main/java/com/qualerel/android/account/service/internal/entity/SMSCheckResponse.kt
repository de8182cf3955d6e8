package com.qualerel.android.account.service.internal.entity

/**
 * 验证码校验返回结果
 */
data class SMSCheckResponse(
    val sign: String?
)
