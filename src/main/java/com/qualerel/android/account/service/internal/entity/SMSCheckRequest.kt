/*
 * Request with an action, area code, mobile and code, bound to SMS_CHECK; its result type
 * SMSCheckResponse carries the returned sign.
 */
package com.qualerel.android.account.service.internal.entity

import com.qualerel.android.account.service.internal.AccountParameter

/**
 * 验证码校验
 */
data class SMSCheckRequest(
    val action: String,
    val areaCode: String,
    val mobile: String,
    val verifyCode: String
) : AccountRequest<SMSCheckResponse> {
    override fun parameter() = AccountParameter.SMS_CHECK

    override fun response() = SMSCheckResponse::class.java
}
