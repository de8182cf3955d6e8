/*
 * Holds a social code for a login request mapped to WX_LOGIN, with LoginResponse as its declared
 * reply type.
 */
package com.qualerel.android.account.service.internal.entity

import com.qualerel.android.account.service.internal.AccountParameter

data class WXLoginRequest(val socialCode: String) : AccountRequest<LoginResponse> {
    override fun parameter(): AccountParameter = AccountParameter.WX_LOGIN

    override fun response(): Class<LoginResponse> = LoginResponse::class.java
}
