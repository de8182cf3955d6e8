/*
 * Asks a social-login user to bind a mobile number, reusing the verification-code flow from the
 * base activity. Login calls and tracking are delegated to singleton implementations. onCreate
 * reads the social code from the intent. Once the base class reports a verified number,
 * wxBindMobile sends that code with the number. On success it tracks the event, shows a toast and
 * finishes; on failure it tracks the event and toasts the error message.
 */
package com.qualerel.android.account

import android.os.Bundle
import com.qualerel.android.account.service.internal.AccountLoginService
import com.qualerel.android.account.service.internal.AccountLoginServiceImpl
import com.qualerel.android.account.service.internal.entity.DynamicMobile
import com.qualerel.android.account.tools.showToast
import com.qualerel.android.account.track.BindMobilePageActionEventTrack
import com.qualerel.android.account.track.BindMobilePageClickEventTrack
import com.qualerel.android.account.track.BindMobilePageEventTrack
import com.qualerel.android.account.track.PageEventTrack
import com.qualerel.android.account.verify.VerificationCodeActivity

class WeChatBindMobileActivity : VerificationCodeActivity(), AccountLoginService by AccountLoginServiceImpl,
    PageEventTrack<BindMobilePageClickEventTrack, BindMobilePageActionEventTrack> by BindMobilePageEventTrack {

    private lateinit var mSocialCode: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setLeftTitle("您好,微信用户")
        setSubTitle("为确保您账户的安全及正常使用，依《网络安全法》相关要求，账号需绑定手机号")
        setCommitButtonText("登录")

        // A missing extra becomes an empty string, so the lateinit field is set before any verify
        // callback.
        mSocialCode = intent.extras?.getString("socialCode") ?: ""
    }

    override fun onResume() {
        super.onResume()
        // The page-active event is tracked again on every resume, not only the first.
        trackActive()
    }

    override fun onVerifySuccess(dynamicMobile: DynamicMobile) {
        wxBindMobile(
            mSocialCode,
            dynamicMobile
        ) { result ->
            result.onSuccess {
                trackAction().bindMobileSuccess()
                showToast("登录成功")
                finish()
            }
            result.onFailure {
                trackAction().bindMobileFailed()
                // An error without a message shows an empty toast.
                showToast(it.message ?: "")
            }
        }
    }

    internal override fun onSenderClicked(success: Boolean) {
        super.onSenderClicked(success)
        // The click is tracked whatever the send result, after the base handling.
        trackClick().obtainVerifyCode()
    }

    override fun action(): String = "wechat"
}
