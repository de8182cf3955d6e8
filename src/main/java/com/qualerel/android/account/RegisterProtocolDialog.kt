/*
 * Shows a registration-agreement dialog: an intro text followed by the titles from mPolicyList,
 * each title styled and tappable, plus agree and reject buttons. Tapping a title reports its index
 * to the optional click listener, then opens that policy's link through an inner web route. Each
 * button first runs its optional handler and then cancels the dialog, so handlers must be set
 * before the user taps. showDialog sets the window animation, centre gravity and a transparent
 * background before calling show.
 */
package com.qualerel.android.account

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.qualerel.android.account.tools.setAutoStyleText
import com.qualerel.urlroute.URLBridge

class RegisterProtocolDialog(ctx: Context) : Dialog(ctx, R.style.AccountCompatDialog) {

    private var mAgreedHandler: ((View) -> Unit)? = null

    private var mRejectHandler: ((View) -> Unit)? = null

    private var mProtocolClickListener:((Int) -> Unit)? = null

    private val protocolDefine =
        "请您认真阅读以下协议并同意，我们将尽全力保护您的个人信息安全。注册成功后，您可以使用星海出行账号登录云帆出行APP。\n"

    private val mPolicyList: List<RegisterPolicy> = listOf(
            RegisterPolicy(
                    "星海出行服务协议",
                "https://app.example/lion/serveProtocol?wvc3=1"
            ),
        RegisterPolicy(
            "星海出行免责说明",
            "https://app.example/lion/resStatement?wvc3=1"
        ),
        RegisterPolicy(
            "星海出行隐私政策",
            "https://app.example/lion/privacyPolicy?wvc3=1"
        ),
        RegisterPolicy(
            "软件许可使用协议",
            "https://app.example/lion/softAbled?wvc3=1"
        )
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.account_dialog_register_protocol)

        setCancelable(false)

        // The layout must contain this id; a missing view throws on the non-null assertion.
        findViewById<Button>(R.id.btn_agree)!!.setOnClickListener {
            mAgreedHandler?.invoke(it)
            // cancel runs after the handler, so the handler still sees the dialog showing.
            cancel()
        }

        findViewById<Button>(R.id.btn_reject)!!.setOnClickListener {
            mRejectHandler?.invoke(it)
            cancel()
        }

        val tvContent = findViewById<TextView>(R.id.tv_content)!!

        // The text is the intro followed by each fullName on its own line. The intro already ends
        // in a newline, so the first title starts a fresh line. The matched titles share
        // mPolicyList's order, so the clicked index can be used directly on that list.
        tvContent.setAutoStyleText(
            mPolicyList.joinToString(separator = "\n", prefix = protocolDefine) { it.fullName },
            mPolicyList.map { it.fullName },
            {
                color = ContextCompat.getColor(context, R.color.main_green)
                isUnderlineText = false
            },
            { index ->
                mProtocolClickListener?.invoke(index)
                // The page title is the bare name, without the brackets that appear in the visible
                // text.
                val innerRouter = URLBridge.createInnerRouter("web", "static")
                val bundle = Bundle().also {
                    it.putString("title", mPolicyList[index].name)
                    it.putString("url", mPolicyList[index].link)
                }
                innerRouter.withExtras(bundle).openContext(context)
            }
        )
    }

    fun setProtocolClickListener(listener: (Int) -> Unit) {
        mProtocolClickListener = listener
    }

    fun setAgreeHandler(handler: (View) -> Unit) {
        mAgreedHandler = handler
    }

    fun setRejectHandler(handler: (View) -> Unit) {
        mRejectHandler = handler
    }

    fun showDialog() {
        setCanceledOnTouchOutside(true)
        val window = this.window
        if (window != null) {
            window.setWindowAnimations(R.style.BiometricCenterDialogWindowAnim)
            val params: WindowManager.LayoutParams? = window.attributes
            params?.gravity = Gravity.CENTER
            window.attributes = params
            window.setBackgroundDrawableResource(android.R.color.transparent)
        }
        this.show()
    }

    /**
     * fullName defaults to name wrapped in book-title brackets. It is both the shown text and the
     * span that is matched for clicks.
     */
    private data class RegisterPolicy(
        val name: String,
        val link: String,
        val fullName: String = "《$name》"
    )
}
