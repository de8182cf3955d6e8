/*
 * Login request with login name, password, area code, mobile and member token, bound to AUTO_LOGIN
 * and expecting LoginResponse as its result.
 */
package com.qualerel.android.account.service.internal.entity

import com.qualerel.android.account.service.internal.AccountParameter

data class HomeLoginRequest(
    val loginName: String,
    val password: String,
    val areaCode: String,
    val mobile: String,
    val memberToken: String
) : AccountRequest<LoginResponse> {
    override fun parameter() = AccountParameter.AUTO_LOGIN

    override fun response() = LoginResponse::class.java
}
