/*
 * Shows a full-screen tips dialog over the launch screen that cannot be cancelled and has a single
 * acknowledge button. Construction inflates the layout, applies the window settings and wires the
 * button. Showing the dialog records one tracking event. Tapping the button passes true to the
 * callback, records a second event and dismisses. The host context must be an Activity, because it
 * is cast on construction.
 */
package com.qualerel.android.module.launch.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.qualerel.android.R
import com.qualerel.android.global.MemoryCache
import com.qualerel.android.module.launch.LaunchLocationHelper
import com.qualerel.immersion.ImmersionBar
import com.qualerel.track.Track

/**
 * 位置弹框
 * */
class LocationTipsDialog(context: Context, private val ensureCallback: LaunchLocationHelper.OnEnsureCallback) : Dialog(context, android.R.style.Theme_Holo_NoActionBar) {

    /**
     * The cast throws ClassCastException if the dialog is built from a context that is not an
     * Activity.
     */
    private val mActivity = context as Activity
    private lateinit var tv_know: TextView

    init {
        setContentView(R.layout.launch_location_dialog_layout)
        // With cancelling disabled, back presses and outside taps leave the dialog open, so the
        // button is the only way to close it.
        setCancelable(false)
        ImmersionBar.with(mActivity, this).init()
        setProperties()
        initView()
    }

    private fun setProperties() {

        val window = window
        if (window != null) {
            window.setWindowAnimations(R.style.LaunchDialogWindowAnim)
            val p = window.attributes

            // The window is sized to fill the screen only when the cached dm value is non-null;
            // otherwise the layout's own size is kept.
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
        sendTrack("sq")
    }

    override fun dismiss() {
        val window = getWindow()
        if (window != null) {
            window.setWindowAnimations(R.style.LaunchDialogWindowAnim)

        }
        super.dismiss()
    }

    private fun initView() {
        tv_know = findViewById<View>(R.id.tv_know) as TextView
        tv_know.setOnClickListener {
            // The callback runs before dismiss, so the host receives the answer while the dialog
            // is still showing.
            ensureCallback.onEnsure(true)
            sendTrack("sqbtn")

            dismiss()
        }

    }

    private fun sendTrack(action: String) {
        Track.getInstance(mActivity).trackActivity(mActivity, "t_1002", action)
    }
}
