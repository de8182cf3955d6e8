/*
 * Describes an SMS send request with an action, area code and mobile number, mapped to the
 * SMS_SEND parameter and declaring EmptyResponse as its reply type.
 */
package com.qualerel.android.account.service.internal.entity

import com.qualerel.android.account.service.internal.AccountParameter
import com.qualerel.android.account.service.internal.EmptyResponse

data class SMSSendRequest(
        // 操作类型
        val action: String,
        // 区号
        val areaCode: String,
        // 手机号
        val mobile: String
) : AccountRequest<EmptyResponse> {
    override fun parameter(): AccountParameter = AccountParameter.SMS_SEND

    override fun response(): Class<EmptyResponse> = EmptyResponse::class.java
}
