/*
 * Sends and verifies SMS codes as extensions on AccountBaseActivity, building request entities and
 * running them through the delegated RequestService.request. Each result is reshaped before it
 * reaches the caller: sending maps success to Unit, checking unwraps RequestResponse to its
 * response body, and failures pass the exception through unchanged.
 */
package com.qualerel.android.account.service.internal

import com.qualerel.android.account.AccountBaseActivity
import com.qualerel.android.account.service.internal.entity.SMSCheckRequest
import com.qualerel.android.account.service.internal.entity.SMSCheckResponse
import com.qualerel.android.account.service.internal.entity.SMSSendRequest
import com.qualerel.android.account.widget.LoadingDialog

internal object AccountSMSServiceImpl : AccountSMSService,
    RequestService by RequestServiceImpl {

    override fun AccountBaseActivity.sendSMS(
        action: String,
        areaCode: String,
        mobile: String,
        block: (Result<Unit>) -> Unit
    ) {
        // Only sending shows a loading dialog; checking has none.
        SMSSendRequest(action = action, areaCode = areaCode, mobile = mobile).request(
            dialogConfig = {
                LoadingDialog(
                    context = this@sendSMS,
                    content = "验证码获取中",
                    cancelable = true
                )
            },
        ) {
            // A Result is either success or failure, so exactly one of these two lines calls block
            // for each callback.
            if (it.isSuccess) block(Result.success(Unit))
            it.exceptionOrNull()?.let { e -> block(Result.failure(e)) }
        }
    }

    override fun AccountBaseActivity.checkSMS(
        action: String,
        areaCode: String,
        mobile: String,
        verifyCode: String,
        block: (Result<SMSCheckResponse>) -> Unit
    ) {
        SMSCheckRequest(
            action = action,
            areaCode = areaCode,
            mobile = mobile,
            verifyCode = verifyCode
        ).request {
            // getOrThrow cannot throw here because isSuccess was checked first.
            if (it.isSuccess) block(Result.success(it.getOrThrow().response))
            it.exceptionOrNull()?.let { e -> block(Result.failure(e)) }
        }
    }
}
