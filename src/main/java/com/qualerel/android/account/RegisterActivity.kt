/*
 * Turns the verification-code screen into a phone registration page. It relabels the title and
 * button, shows a protocol dialog that closes the page if the user rejects it, and registers with
 * the verified mobile once a code passes. Login and tracking come from delegated singleton
 * objects, so clicks, page activity and registration outcomes are reported through trackClick,
 * trackActive and trackAction.
 */
package com.qualerel.android.account

import android.os.Bundle
import com.qualerel.android.account.service.internal.AccountLoginService
import com.qualerel.android.account.service.internal.AccountLoginServiceImpl
import com.qualerel.android.account.service.internal.entity.DynamicMobile
import com.qualerel.android.account.service.internal.entity.LoginResponse
import com.qualerel.android.account.tools.showToast
import com.qualerel.android.account.track.PageEventTrack
import com.qualerel.android.account.track.RegisterPageActionEventTrack
import com.qualerel.android.account.track.RegisterPageClickEventTrack
import com.qualerel.android.account.track.RegisterPageEventTrack
import com.qualerel.android.account.verify.VerificationCodeActivity

class RegisterActivity : VerificationCodeActivity(),
    AccountLoginService by AccountLoginServiceImpl,
    PageEventTrack<RegisterPageClickEventTrack, RegisterPageActionEventTrack> by RegisterPageEventTrack {

    override fun action(): String {
        return "register"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        super.setLeftTitle("使用手机号注册")
        super.setCommitButtonText("注册")
        // The dialog is shown on every creation, including after the activity is recreated.
        RegisterProtocolDialog(this).apply {
            setProtocolClickListener { trackClick().protocol() }
            setRejectHandler { finish() }
        }.showDialog()
    }

    override fun onResume() {
        super.onResume()
        trackActive()
    }

    override fun onVerifySuccess(dynamicMobile: DynamicMobile) {
        register(dynamicMobile) {
            if (it.isSuccess) {
                // A success whose value is null returns early, so the page stays open and nothing
                // is tracked.
                val response = it.getOrNull() ?: return@register
                trackAction().registerSuccess()
                finish()
            }

            // Failure tracking and the toast run only when the result holds an exception; an
            // exception without a message shows an empty toast.
            it.exceptionOrNull()?.let { e ->
                trackAction().registerFailed()
                showToast(e.message ?: "")
            }
        }
    }

    override fun onSenderClicked(enabled: Boolean) {
        super.onSenderClicked(enabled)
        // The click is tracked after the base class handles it, whatever the enabled flag is.
        trackClick().obtainVerifyCode()
    }
}
