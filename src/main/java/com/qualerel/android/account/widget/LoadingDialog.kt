/*
 * Shows a loading dialog on a transparent background with a message and, when cancelable, a cancel
 * button plus a divider line. The views are looked up in onCreate, so they exist only once the
 * dialog is first shown. The cancel button cancels the dialog and then calls the listener from
 * setOnCanceledListener, which may be set before or after showing.
 */
package com.qualerel.android.account.widget

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import com.qualerel.android.account.R
import com.qualerel.android.account.tools.dpToPx

class LoadingDialog(
    context: Context,
    private val content: String = "加载中...",
    private val cancelable: Boolean = false
) : Dialog(context, R.style.AccountCompatDialog_Loading) {

    private lateinit var mButtonCancel: ImageButton
    private lateinit var mTvContent: TextView
    private lateinit var mTvLine: TextView

    private var mCanceledListener: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.account_dialog_loading)
        window?.setBackgroundDrawableResource(android.R.color.transparent)

        mButtonCancel = findViewById(R.id.btn_loading_cancel)!!
        mTvContent = findViewById(R.id.tv_loading_content)!!
        mTvLine = findViewById(R.id.tv_loading_line)!!

        mButtonCancel.setOnClickListener {
            cancel()
            mCanceledListener?.invoke()
        }


        // Messages of 12 or more characters get a 125dp width limit; shorter ones get 95dp.
        mTvContent.maxWidth = dpToPx(if (content.length >= 12) 125 else 95)
        mTvContent.text = content

        setCancelable(cancelable)
        mButtonCancel.visibility = if (cancelable) View.VISIBLE else View.GONE
        mTvLine.visibility = if (cancelable) View.VISIBLE else View.GONE
    }

    fun setOnCanceledListener(block: () -> Unit) {
        mCanceledListener = block
    }

    override fun show() {
        val context = context
        if (context is Activity) {
            // Skips showing for a finishing Activity, and for a destroyed one when SDK_INT is
            // above JELLY_BEAN_MR1.
            if (context.isFinishing || (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1 && context.isDestroyed)) {
                return
            }
        }
        super.show()
    }

}
