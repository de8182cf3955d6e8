/*
 * Drives a mobile-number plus SMS-code form. Tapping send checks the 11-character mobile from
 * mobileGetter and requests a code through the delegated sendSMS; on success a 60-second countdown
 * locks the sender while the input is cleared and focused. Tapping check re-reads the mobile,
 * trims the typed code and calls checkSMS, reporting the returned sign or an error through the
 * callbacks. The counting flag is shared: the text watcher, runWhenIdle and cancelCountDown all
 * read or reset it.
 */
package com.qualerel.android.account.verify

import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.qualerel.android.account.AccountBaseActivity
import com.qualerel.android.account.R
import com.qualerel.android.account.service.internal.AccountSMSService
import com.qualerel.android.account.service.internal.AccountSMSServiceImpl
import com.qualerel.android.account.tools.showInputMethod
import com.qualerel.android.account.tools.showToast
import com.qualerel.widget.dialog.CommonDialogFactory

class VerificationCodeWidget(
        private val activity: AccountBaseActivity,
        private val input: EditText,
        private val send: TextView,
        private val check: Button,
        private val action: String,
        private val mobileGetter: () -> String
) : AccountSMSService by AccountSMSServiceImpl {

    private var onSendSucceeded: (() -> Unit)? = null
    private var onSendFailed: ((String) -> Unit)? = null

    private var onCodeVerified: ((code: String, mobile: String, sign: String) -> Unit)? = null
    private var onVerifyFailed: ((String) -> Unit)? = null

    private var onSendCountChanged: ((sendCount: Int) -> Unit)? = null

    private var onSenderClicked: ((hadSent: Boolean) -> Unit)? = null
    private var onCheckClicked: (() -> Unit)? = null

    private var sendCount = 0
    private var counting = false


    /**
     * Ignores its parameter and uses the activity field; the left button finishes the activity,
     * and the right one has an empty handler.
     */
    private val defaultBackPressHandler = { _: AccountBaseActivity ->
        CommonDialogFactory.createLeftRightButtonDialog(activity,
                "验证码发送可能略有延迟，确定返回并重新开始？",
                "返回",
                "继续等待",
                View.OnClickListener { activity.finish() },
                View.OnClickListener { })
                .show()
    }

    private var countdownSeconds = 60
    private var maxSendCount = 3
    private var codeChecker: (String) -> Boolean = {
        !TextUtils.isEmpty(it)
    }

    /**
     * The duration is read from countdownSeconds once, while the widget is constructed, so that
     * field must stay declared above this one, and later changes to it do not alter the timer.
     */
    private val countDownTimer = object : CountDownTimer(countdownSeconds * 1000L, 1000L) {

        init {
            // Runs during construction, so check starts disabled until a code has been sent and
            // text entered.
            check.isEnabled = false
        }

        override fun onFinish() {
            send.isEnabled = true
            send.setText(R.string.account_string_resend_verify_code)
            send.setTextColor(activity.resources.getColor(R.color.main_green))
        }

        override fun onTick(millisUntilFinished: Long) {
            // Whole seconds, truncated: 59400 ms left shows 59 followed by the suffix string.
            send.text = (millisUntilFinished / 1000L).toString() + activity.getString(R.string.account_string_verify_code_second_left)
            send.setTextColor(activity.resources.getColor(R.color.main_hint))
        }
    }


    init {
        input.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Typing before any send, or after cancelCountDown, leaves check disabled.
                check.isEnabled = !TextUtils.isEmpty(s) && counting
            }
        })

        val mobileChecker: (String) -> String? = { mobile ->
            if (mobile.isNotEmpty() && mobile.length == 11) {
                mobile
            } else {
                showToast("请输入正确的手机号")
                null
            }
        }
        val codeValidator: (String) -> String? = { code ->
            if (code.isEmpty()) {
                showToast("请输入验证码")
                null
            } else {
                code
            }
        }

        send.setOnClickListener {
            // Fires before validation, so the listener sees taps even when the mobile is rejected.
            onSenderClicked?.invoke(counting)

            mobileChecker(mobileGetter.invoke())?.let {
                sendCode(it)
            }
        }

        check.setOnClickListener {
            onCheckClicked?.invoke()

            // The mobile is validated again at check time, and the code is trimmed first, so
            // whitespace-only input counts as empty.
            mobileChecker(mobileGetter.invoke())?.let {
                codeValidator(input.text.toString().trim())?.let { code ->
                    verifyCode(it, code)
                }
            }
        }
    }

    private fun showToast(message: String) {
        activity.showToast(message)
    }

    private fun sendCode(mobile: String) {
        // On failure the exception message, or a default string when it has none, goes to
        // onSendFailed.
        activity.sendSMS(action, "86", mobile) { result ->
            if (result.isSuccess) {
                onCodeSent()
                onSendCount()

                onSendSucceeded?.invoke()
            }
            result.exceptionOrNull()?.let {
                onSendFailed?.invoke(it.message ?: "验证码发送失败")
            }
        }
    }

    private fun verifyCode(mobile: String, code: String) {
        activity.checkSMS(action, "86", mobile, code) { result ->
            if (result.isSuccess) {
                // A success with a null sign is reported as a failure; the elvis also applies to
                // the invoke result, so a success with no onCodeVerified set goes to
                // onVerifyFailed too.
                result.getOrNull()?.sign?.let {
                    onCodeVerified?.invoke(code, mobile, it) ?: onVerifyFailed?.invoke("验证码校验失败")
                } ?: onVerifyFailed?.invoke("验证码校验失败")
            }
            result.exceptionOrNull()?.let {
                onVerifyFailed?.invoke(it.message ?: "验证码校验失败")
            }
        }
    }

    private fun onCodeSent() {

        send.isEnabled = false
        counting = true

        // This runs after counting is set, so the watcher sees empty text and check stays disabled
        // until the new code is typed.
        input.setText(null)

        showToast("验证码已发送")
        countDownTimer.start()

        showInputMethod(input)
    }

    private fun onSendCount() {
        onSendCountChanged?.let {
            // Counts only while a count listener is set; with maxSendCount 3 the listener first
            // fires on the fourth successful send and on every later one.
            sendCount++
            if (sendCount > maxSendCount) {
                it.invoke(sendCount)
            }
        }
    }

    fun setOnSenderClicked(block: (hadSent: Boolean) -> Unit) {
        onSenderClicked = block
    }

    fun setOnCodeVerified(block: (code: String, mobile: String, sign: String) -> Unit) {
        onCodeVerified = block
    }

    fun setOnSendFailed(block: (String) -> Unit) {
        onSendFailed = block
    }

    fun setOnVerifyFailed(block: (String) -> Unit) {
        onVerifyFailed = block
    }

    fun cancelCountDown() {
        countDownTimer.cancel()
        // Clearing counting keeps check disabled on later edits and makes runWhenIdle return true;
        // the sender gets the first-time label, not the resend one.
        counting = false
        send.isEnabled = true
        send.setText(R.string.account_string_obtain_verify_code)
        send.setTextColor(activity.resources.getColor(R.color.main_green))
    }

    /**
     * 正在倒计时则执行 block 并返回 false，否则直接返回 true
     */
    fun runWhenIdle(block: (AccountBaseActivity) -> Unit = defaultBackPressHandler): Boolean {
        if (!counting) {
            return true
        }
        // With the default handler the dialog is shown and false returned, leaving the back press
        // to the dialog's buttons.
        block.invoke(activity)
        return false
    }

    companion object
}
