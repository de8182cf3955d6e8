/*
 * Holds area code, mobile, verification code and sign; it is not a request type.
 */
package com.qualerel.android.account.service.internal.entity

data class DynamicMobile(
    val areaCode: String,
    val mobile: String,
    val verifyCode: String,
    val sign: String
)
