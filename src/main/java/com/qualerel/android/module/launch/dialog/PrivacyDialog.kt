package com.qualerel.android.module.launch.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.qualerel.android.R
import com.qualerel.android.global.MemoryCache
import com.qualerel.android.module.launch.LaunchPrivacyHelper
import com.qualerel.immersion.ImmersionBar
import com.qualerel.track.Track
import com.qualerel.urlroute.URLBridge

/**
 * 隐私政策弹框
 * */
class PrivacyDialog(context: Context, private val ensureCallback: LaunchPrivacyHelper.OnEnsurePrivacyCallback) : Dialog(context, android.R.style.Theme_Holo_NoActionBar) {

    /**
     * The context must be an Activity. Links are opened from it and tracking is sent through it.
     */
    private val mActivity = context as Activity

    private lateinit var tv_content: TextView
    private lateinit var tv_ensure: TextView
    private lateinit var tv_cancel: TextView

    init {
        setContentView(R.layout.launch_privacy_dialog_layout)
        // Cannot be cancelled. The only ways out are the two buttons, so onEnsure is always called
        // with true or false before closing.
        setCancelable(false)
        ImmersionBar.with(mActivity, this).init()
        setProperties()
        initView()
        // initContent uses tv_content, so it must run after initView.
        initContent()
    }

    private fun setProperties() {

        val window = window
        if (window != null) {
            window.setWindowAnimations(R.style.LaunchDialogWindowAnim)
            val p = window.attributes

            if (MemoryCache.Instance.dm != null) {
                p.width = ViewGroup.LayoutParams.MATCH_PARENT
                p.height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            p.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            window.attributes = p

            window.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    override fun show() {
        super.show()
        sendTrack("yszc")
    }

    override fun dismiss() {
        val window = getWindow()
        if (window != null) {
            window.setWindowAnimations(R.style.LaunchDialogWindowAnim)

        }
        super.dismiss()
    }

    /**
     * Used before a link is opened, so the dialog's window switches to the no-animation style
     * while the linked page comes up. dismiss() puts the launch animation back.
     */
    private fun nullAnim() {
        val window = getWindow()
        if (window != null) {
            window.setWindowAnimations(R.style.LaunchDialogWindowNullAnim)

        }
    }

    private fun initView() {
        tv_ensure = findViewById<View>(R.id.tv_ensure) as TextView
        tv_cancel = findViewById<View>(R.id.tv_cancel) as TextView
        tv_content = findViewById<View>(R.id.tv_content) as TextView
        // Each button first reports the choice, then tracks it, then closes.
        tv_ensure.setOnClickListener {
            ensureCallback.onEnsure(true)
            sendTrack("ysyes")

            dismiss()
        }
        tv_cancel.setOnClickListener {
            ensureCallback.onEnsure(false)
            sendTrack("ysno")

            dismiss()
        }
    }

    private fun initContent() {
        var contentStr = mActivity.resources.getString(R.string.launch_privacy_content)
        // Each highlight must occur in contentStr. The span starts at its first occurrence. urls
        // must have at least as many entries as highlights, because urls[index] is paired with
        // highlights[index].
        var highlights = mActivity.resources.getStringArray(R.array.launch_privacy_content_highlights)
        var urls = mActivity.resources.getStringArray(R.array.launch_privacy_content_urls)

        val builder = SpannableString(contentStr)

        if (highlights.isNotEmpty()) {
            for ((index, item) in highlights.withIndex()) {
                //字色
                var start = contentStr.indexOf(item)
                val mColor = mActivity.resources.getColor(R.color.main_green)
                var colorSpan = ForegroundColorSpan(mColor)
                // The colour and click spans cover the same range, so the linked text is both
                // green and clickable.
                builder.setSpan(colorSpan, start, start + item.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                //点击事件
                var clickSpan = MyClickableSpan(urls[index], index)
                builder.setSpan(clickSpan, start, start + item.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)


            }
        }
        // The bold string must also occur in launch_privacy_content. Only its first occurrence is
        // bolded.
        val privArg = mActivity.resources.getString(R.string.launch_privacy_content_bold)
        val p = contentStr.indexOf(privArg)
        builder.setSpan(StyleSpan(Typeface.BOLD), p, p + privArg.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        tv_content.text = builder
        // Without LinkMovementMethod, taps on the ClickableSpans would not reach onClick.
        tv_content.setMovementMethod(LinkMovementMethod())
    }

    inner class MyClickableSpan(private val url: String, private val index: Int) : ClickableSpan() {

        override fun onClick(widget: View) {
            nullAnim()
            URLBridge.createOuterRouter(url).openContext(mActivity)
            // Link numbers are 1-based. The first highlight is tracked as "1".
            sendTrack(Track.joinArgs("lianjie", "${index + 1}"))
        }

        override fun updateDrawState(ds: TextPaint?) {
            // Removes the underline that ClickableSpan draws by default, leaving only the green
            // colour.
            ds?.isUnderlineText = false

        }
    }

    private fun sendTrack(btn: String) {
        // All actions in this dialog are tracked under event "t_1001", as in PrivacyDialog.
        Track.getInstance(mActivity).trackActivity(mActivity, "t_1001", btn)
    }

}
