/*
 * Shows one of three empty or error states in a layout that is inflated into this LinearLayout
 * when it is built. Every constructor ends in the three-argument one, which inflates the layout
 * and looks up the icon, title, subtitle and retry button. After that, a caller picks a state by
 * calling noWifiError, connectError or noResultError. Each of these sets the icon and title and
 * sets the visibility of both the subtitle and the retry button, so a state never keeps the look
 * of the one shown before it.
 */
package com.qualerel.android.widget.load.error

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.qualerel.android.core.R

class ErrorView : LinearLayout {

    lateinit var iconView: ImageView
        private set
    lateinit var titleView: TextView
        private set
    lateinit var subTitleView: TextView
        private set
    lateinit var retryBtn: Button
        private set

    constructor(context: Context) : this(context,null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * The other two constructors delegate here, so the layout is inflated once for each instance.
     */
    constructor(context: Context,attrs: AttributeSet?,defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initLayout()
    }

    private fun initLayout() {

        // The layout is attached with this view as its root, so its children become children of
        // this LinearLayout; initView can only find them after this step.
        LayoutInflater.from(context).inflate(R.layout.no_result_layout, this)

        initView()
    }


    private fun initView(){
        // The !! makes construction throw if the inflated layout lacks one of these ids.
        iconView = this.findViewById(R.id.iv_no_result_icon)!!
        titleView = this.findViewById(R.id.tv_no_result_title)!!
        subTitleView = this.findViewById(R.id.tv_no_result_subtitle)!!
        retryBtn = this.findViewById(R.id.btn_no_result_retry)!!
    }

    fun noWifiError(){

        iconView.setImageResource(R.drawable.no_result_wifi)
        titleView.text = resources.getString(R.string.common_nowifi_disconnect_title)
        subTitleView.text = resources.getString(R.string.common_nowifi_disconnect_tips)
        retryBtn.text = resources.getString(R.string.common_nowifi_button_retry)

        // Setting VISIBLE here undoes the GONE that noResultError may have left on these views.
        subTitleView.visibility = VISIBLE
        retryBtn.visibility = VISIBLE
    }

    fun connectError(){
        iconView.setImageResource(R.drawable.no_result_failed)
        titleView.text = resources.getString(R.string.common_nowifi_networkerror_title)
        subTitleView.text = resources.getString(R.string.common_nowifi_networkerror_tips)
        retryBtn.text = resources.getString(R.string.common_nowifi_button_retry)

        subTitleView.visibility = VISIBLE
        retryBtn.visibility = VISIBLE
    }

    fun noResultError(title: String?, subTitle: String?){

        iconView.setImageResource(R.drawable.no_result_without)
        // The fallback applies only when title is null; an empty string is shown as it is.
        titleView.text = title ?: resources.getString(R.string.common_nowifi_networkerror_title)

        // TextUtils.isEmpty treats null and "" the same, so either one hides the subtitle.
        if(TextUtils.isEmpty(subTitle)){
            subTitleView.visibility = GONE
        }else {
            subTitleView.visibility = VISIBLE
            subTitleView.text = subTitle
        }

        // The empty-result state offers no retry action, so the button is hidden even if an
        // earlier state showed it.
        retryBtn.visibility = GONE
    }
}
