/*
 * Carries a social code with area code, mobile number, verify code and sign key, mapped to
 * WX_BIND_MOBILE_LOGIN and declaring LoginResponse as its reply type.
 */
package com.qualerel.android.account.service.internal.entity

import com.qualerel.android.account.service.internal.AccountParameter

data class WXMobileLoginRequest(
        val socialCode: String,
        // 区号和手机号
        val areaCode: String,
        val mobile: String,
        // 验证码
        val verifyCode: String,
        val signKey: String
) : AccountRequest<LoginResponse> {
    override fun parameter(): AccountParameter = AccountParameter.WX_BIND_MOBILE_LOGIN

    override fun response(): Class<LoginResponse> = LoginResponse::class.java
}
