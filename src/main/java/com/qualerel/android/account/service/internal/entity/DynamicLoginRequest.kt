/*
 * Login request built from area code, mobile, verification code and sign key, bound to
 * DYNAMIC_LOGIN with LoginResponse as its result.
 */
package com.qualerel.android.account.service.internal.entity

import com.qualerel.android.account.service.internal.AccountParameter

data class DynamicLoginRequest(
    val areaCode: String,
    val mobile: String,
    val verifyCode: String,
    val signKey: String
) : AccountRequest<LoginResponse> {
    override fun parameter() = AccountParameter.DYNAMIC_LOGIN

    override fun response() = LoginResponse::class.java
}
