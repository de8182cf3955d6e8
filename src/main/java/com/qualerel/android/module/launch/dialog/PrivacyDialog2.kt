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
import android.widget.LinearLayout
import android.widget.TextView
import com.qualerel.android.R
import com.qualerel.android.global.MemoryCache
import com.qualerel.android.module.launch.LaunchPrivacyHelper2
import com.qualerel.immersion.ImmersionBar
import com.qualerel.track.Track
import com.qualerel.urlroute.URLBridge

/**
 * 隐私政策弹框
 * */
class PrivacyDialog2(context: Context, private val ensureCallback: LaunchPrivacyHelper2.OnEnsurePrivacyCallback) : Dialog(context, android.R.style.Theme_Holo_NoActionBar) {

    /**
     * The context must be an Activity, or construction fails here. The Activity opens links and
     * sends track events.
     */
    private val mActivity = context as Activity

    private lateinit var tv_content: TextView
    private lateinit var tv_ensure: TextView
    private lateinit var tv_cancel: TextView
    private lateinit var tv_privacy_title: TextView

    init {
        // Reuses PrivacyDialog's layout. Title, button text, button weight and body text are
        // changed in initView and initContent.
        setContentView(R.layout.launch_privacy_dialog_layout)
        // Not cancellable, so closing always goes through a button that reports true or false to
        // the callback.
        setCancelable(false)
        ImmersionBar.with(mActivity, this).init()
        setProperties()
        initView()
        // initContent needs tv_content, so it must follow initView.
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
        sendTrack("ykms")
    }

    override fun dismiss() {
        val window = getWindow()
        if (window != null) {
            window.setWindowAnimations(R.style.LaunchDialogWindowAnim)

        }
        super.dismiss()
    }

    /**
     * Switches to the no-animation window style before a link opens. dismiss() sets the launch
     * animation back.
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
        tv_privacy_title = findViewById<View>(R.id.tv_privacy_title) as TextView

        tv_privacy_title.text = mActivity.resources.getString(R.string.launch_privacy_title2)

        // The cast assumes tv_ensure sits in a LinearLayout. A weight of 1 lets the agree button
        // share the row's free width.
        val params = tv_ensure.layoutParams as LinearLayout.LayoutParams
        params.weight = 1f
        tv_ensure.layoutParams = params

        tv_ensure.setOnClickListener {
            ensureCallback.onEnsure(true)
            sendTrack("ykyes")

            dismiss()
        }

        // The cancel label is set here in code, replacing the layout's text.
        tv_cancel.text = "不同意并退出"
        tv_cancel.setOnClickListener {
            // The callback gets false first, then the choice is tracked and the dialog closes.
            ensureCallback.onEnsure(false)
            sendTrack("ykno")

            dismiss()
        }
    }

    private fun initContent() {
        var contentStr = mActivity.resources.getString(R.string.launch_privacy_content2)
        // Uses the same highlight and URL arrays as PrivacyDialog. Every highlight must occur in
        // launch_privacy_content2, and urls needs an entry for each highlight index.
        var highlights = mActivity.resources.getStringArray(R.array.launch_privacy_content_highlights)
        var urls = mActivity.resources.getStringArray(R.array.launch_privacy_content_urls)

        val builder = SpannableString(contentStr)

        if (highlights.isNotEmpty()) {
            for ((index, item) in highlights.withIndex()) {
                //字色
                var start = contentStr.indexOf(item)
                val mColor = mActivity.resources.getColor(R.color.main_green)
                var colorSpan = ForegroundColorSpan(mColor)
                // The colour and click spans share one range. Only the first occurrence of each
                // highlight is styled.
                builder.setSpan(colorSpan, start, start + item.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                //点击事件
                var clickSpan = MyClickableSpan(urls[index], index)
                builder.setSpan(clickSpan, start, start + item.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)


            }
        }
        // The bold string must occur in launch_privacy_content2. Only its first occurrence is
        // bolded.
        val privArg = mActivity.resources.getString(R.string.launch_privacy_content2_bold)
        val p = contentStr.indexOf(privArg)
        builder.setSpan(StyleSpan(Typeface.BOLD), p, p + privArg.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        tv_content.text = builder
        // LinkMovementMethod is what sends taps to the ClickableSpans.
        tv_content.setMovementMethod(LinkMovementMethod())
    }

    inner class MyClickableSpan(private val url: String, private val index: Int) : ClickableSpan() {

        override fun onClick(widget: View) {
            nullAnim()
            URLBridge.createOuterRouter(url).openContext(mActivity)
            // An offset of 3 sets these numbers apart from PrivacyDialog's. The first highlight is
            // tracked as "3" here, but as "1" there.
            sendTrack(Track.joinArgs("lianjie", "${index + 3}"))
        }

        override fun updateDrawState(ds: TextPaint?) {
            // Drops the default ClickableSpan underline, so links show only by colour.
            ds?.isUnderlineText = false
        }
    }

    private fun sendTrack(btn: String) {
        // Uses the same event id "t_1001" as PrivacyDialog. The two are told apart by the "yk"
        // action names and the link offset.
        Track.getInstance(mActivity).trackActivity(mActivity, "t_1001", btn)
    }

}
