/*
 * Login request that carries only a flash access token; it uses LOGIN_BY_MOBILE and expects
 * LoginResponse.
 */
package com.qualerel.android.account.service.internal.entity

import com.qualerel.android.account.service.internal.AccountParameter

data class FlashLoginRequest(
    val flashAccessToken: String
) : AccountRequest<LoginResponse> {
    override fun parameter() = AccountParameter.LOGIN_BY_MOBILE

    override fun response() = LoginResponse::class.java
}
