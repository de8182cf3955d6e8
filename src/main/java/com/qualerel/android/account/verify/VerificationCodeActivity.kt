/*
 * Abstract screen for entering an SMS verification code. onCreate inflates the layout, applies the
 * delegated theme and binds the two title views. It then hands the rest of the form to a
 * VerificationLayoutHelper built with the subclass's action(). The helper calls back into
 * onVerifySuccess and onSenderClicked, and back presses go through the helper first.
 */
package com.qualerel.android.account.verify

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.qualerel.android.account.AccountBaseActivity
import com.qualerel.android.account.R
import com.qualerel.android.account.service.internal.entity.DynamicMobile
import com.qualerel.android.account.style.AccountActivityTheme
import com.qualerel.android.account.style.AccountActivityThemeImpl

abstract class VerificationCodeActivity : AccountBaseActivity(), AccountActivityTheme by AccountActivityThemeImpl {

    private lateinit var mLeftTitle: TextView
    private lateinit var mSubTitle: TextView

    private lateinit var mVerifyLayoutHelper: VerificationLayoutHelper

    abstract fun action(): String
    abstract fun onVerifySuccess(dynamicMobile: DynamicMobile)
    internal open fun onSenderClicked(hadSent: Boolean) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.account_activity_verification)
        immersion()
        bindHeaderLayout()

        mLeftTitle = findViewById(R.id.tv_account_verify_title)!!
        mSubTitle = findViewById(R.id.tv_account_verify_sub_title)!!

        // action() is called here inside onCreate, so a subclass must not base it on state it sets
        // up after calling super.onCreate.
        mVerifyLayoutHelper = VerificationLayoutHelper(this, action())
        mVerifyLayoutHelper.bindView()
        mVerifyLayoutHelper.setVerifySuccessListener(this::onVerifySuccess)
        mVerifyLayoutHelper.setSenderClickListener(this::onSenderClicked)
    }

    override fun onBackPressed() {
        // Only a true result from the helper lets the activity close; false or null keeps it open.
        if (mVerifyLayoutHelper.handleBackPress()?.takeIf { it } != null) {
            super.onBackPressed()
        }
    }

    fun setLeftTitle(text: String) {
        mLeftTitle.text = text
    }

    fun setSubTitle(text: String) {
        // The subtitle view is made visible on each call, before its text is set.
        mSubTitle.visibility = View.VISIBLE
        mSubTitle.text = text
    }

    fun setCommitButtonText(text: String): Unit? {
        return mVerifyLayoutHelper.setCommitButtonText(text)
    }
}
