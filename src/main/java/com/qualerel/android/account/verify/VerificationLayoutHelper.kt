/*
 * Connects the verification-code input views in the host activity to a VerificationCodeWidget,
 * passing along the action that tells scenarios apart. bindView must run first. It looks up the
 * views, formats the mobile field, fills it with the last cached mobile and builds the widget with
 * a supplier of the trimmed mobile number. Every other internal method goes through runIfBound, so
 * calls made before binding do nothing and return null, and any listener passed then is dropped.
 * Send and verify failures from the widget are shown as toasts.
 */
package com.qualerel.android.account.verify

import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import com.qualerel.android.account.AccountBaseActivity
import com.qualerel.android.account.R
import com.qualerel.android.account.service.internal.AccountCacheManager
import com.qualerel.android.account.service.internal.entity.DynamicMobile
import com.qualerel.android.account.tools.showInputMethodDelayed
import com.qualerel.android.account.tools.showToast
import com.qualerel.android.account.widget.AutoClearEditText
import com.qualerel.android.account.widget.LoginMobileDividedEditText

/**
 * 通用的验证码输入布局，通过 action 区分不同的场景
 */
internal class VerificationLayoutHelper(
    private val activity: AccountBaseActivity,
    private val action: String = "login"
) {
    // 手机号码输入框布局
    private lateinit var mInputLayout: RelativeLayout

    // 手机号码输入框
    private lateinit var mMobileInput: LoginMobileDividedEditText

    // 验证码输入框
    private lateinit var mVerifyCodeInput: AutoClearEditText

    // 发送验证码按钮
    private lateinit var mSendButton: TextView

    // 提交按钮
    private lateinit var mCommitButton: Button

    // 验证码组件
    private lateinit var mCodeWidget: VerificationCodeWidget

    // 是否已绑定视图
    private var bound = false

    /**
     * 绑定视图
     */
    internal fun bindView() {
        runIfUnbound {
            // The !! throws if the activity's content lacks this id, so the layout holding these
            // views must already be set before bindView runs.
            mInputLayout = activity.findViewById(R.id.rl_login_dynamic_input_layout)!!

            val accountInput: AutoClearEditText = activity.findViewById(R.id.et_login_dynamic_account_input)!!
            mMobileInput = LoginMobileDividedEditText(accountInput)
                .apply {
                    applyDefaultFormatters()
                    // Copies the mobile field's focus onto the container's selected state, so the
                    // container reflects whether the field is focused.
                    setFocusChangeListener(View.OnFocusChangeListener { _, hasFocus -> mInputLayout.isSelected = hasFocus })
                }

            val lastMobile = AccountCacheManager.localData2.lastMobile
            // A null cached mobile is shown as an empty field.
            mMobileInput.setText(lastMobile ?: "")

            mVerifyCodeInput = activity.findViewById(R.id.et_login_dynamic_code_input)!!
            mVerifyCodeInput.setIcon(R.drawable.account_icon_edit_clear)

            mSendButton = activity.findViewById(R.id.tv_login_dynamic_code_send)!!
            mCommitButton = activity.findViewById(R.id.btn_dynamic_login_commit)!!

            // 最后一个参数提供去除首尾空白后的手机号
            mCodeWidget =
                VerificationCodeWidget(activity, mVerifyCodeInput, mSendButton, mCommitButton, action) {
                    // Null formatted text gives an empty string, so the widget never receives
                    // null.
                    mMobileInput.formattedText()?.trim() ?: ""
                }
                    .apply {
                        setOnVerifyFailed { activity.showToast(it) }
                        setOnSendFailed { activity.showToast(it) }
                    }
            // Set only after every lookup above succeeds, so if one throws, bound stays false and
            // a later call repeats the lookups.
            bound = true
        }
    }

    /**
     * 重置验证码与手机号的输入状态
     */
    private inner class ResetStatus : () -> Boolean {
        override fun invoke(): Boolean {
            mCodeWidget.cancelCountDown()
            mVerifyCodeInput.setText("")
            mMobileInput.setText("")
            // Reports whether the mobile field actually took focus.
            return mMobileInput.inputView().requestFocus()
        }
    }

    /**
     * 设置提交按钮的文字
     */
    internal fun setCommitButtonText(text: String) = runIfBound {
        mCommitButton.text = text
    }

    /**
     * 显示输入法
     */
    internal fun showInputMethod(delay: Long) = runIfBound {
        mMobileInput.inputView().showInputMethodDelayed(delay)
    }

    /**
     * 处理后退按钮
     */
    internal fun handleBackPress() = runIfBound {
        mCodeWidget.runWhenIdle()
    }

    /**
     * 设置验证码成功的监听
     */
    internal fun setVerifySuccessListener(block: (DynamicMobile) -> Unit) = runIfBound {
        // The country code is fixed to "86". The widget's code, mobile and sign are passed into
        // DynamicMobile in the order mobile, code, sign.
        mCodeWidget.setOnCodeVerified { verifyCode, mobile, sign ->
            block(DynamicMobile("86", mobile, verifyCode, sign))
        }
    }

    /**
     * 设置发送验证码的监听
     */
    internal fun setSenderClickListener(block: (Boolean) -> Unit) = runIfBound {
        mCodeWidget.setOnSenderClicked(block)
    }

    private fun <R> runIfBound(block: () -> R?): R? {
        // Also returns null when block itself returns null, so a null result does not prove the
        // helper is unbound.
        if (bound.not()) return null
        return block()
    }

    private fun <R> runIfUnbound(block: () -> R?): R? {
        // Makes bindView run at most once while it succeeds.
        if (bound) return null
        return block()
    }
}
