package com.qualerel.android.account.service.internal

import com.qualerel.android.account.AccountBaseActivity
import com.qualerel.android.account.service.internal.entity.SMSCheckResponse

/**
 * SMS calls are extensions on AccountBaseActivity, so they can only be called with an activity.
 */
internal interface AccountSMSService {

    /**
     * 发送验证码短信
     *
     * @param action 发送短信请求接口的action
     * @param areaCode 区号
     * @param mobile 手机号码
     */
    fun AccountBaseActivity.sendSMS(
        action: String,
        areaCode: String,
        mobile: String,
        block: (Result<Unit>) -> Unit
    )

    /**
     * 检查发送验证码短信
     *
     * @param action 发送短信请求接口的action
     * @param areaCode 区号
     * @param mobile 手机号码
     * @param verifyCode 短信验证码
     */
    fun AccountBaseActivity.checkSMS(
        action: String,
        areaCode: String,
        mobile: String,
        verifyCode: String,
        block: (Result<SMSCheckResponse>) -> Unit
    )
}
