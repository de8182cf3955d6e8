/*
 * Drives a notice bar: bind shows the first item's icon and title unless that item's markId was
 * saved as closed, a tap on the bar opens its redirect URL, and the close button hides the bar and
 * stores the markId in home shared preferences. The stored key holds a single markId, so a later
 * notice with a different markId shows again.
 */
package com.qualerel.android.home.view

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.velralio.common.image.ImageLoader
import com.qualerel.android.home.R
import com.qualerel.android.home.entity.resbody.HomeLayoutResBody
import com.qualerel.android.home.sp.HomeSharedPrefsUtils
import com.qualerel.urlroute.URLBridge

/**
 * Function: 跑马灯模块
 */
class HomeNoticeModule(view: View) {
    private val rootView = view
    private val noticeText = view.findViewById<TextView>(R.id.tv_notice)!!
    private val noticeIcon = view.findViewById<ImageView>(R.id.iv_notice_icon)!!
    /**
     * Set only by bind from the list's first item; an empty or null list leaves the previous value
     * in place.
     */
    private var noticeData: HomeLayoutResBody.HomeCellItem? = null

    init {
        view.findViewById<View>(R.id.iv_notice_close)!!.setOnClickListener { hideNotice() }
        view.setOnClickListener {
            noticeData?.let { notice ->
                val router = URLBridge.createOuterRouter(notice.redirectUrl)
                router.openContext(view.context)
            }
        }
    }

    fun bind(list: ArrayList<HomeLayoutResBody.HomeCellItem>?) {
        if (list.isNullOrEmpty()) {
            rootView.visibility = View.GONE
            return
        }
        // Only the first item is used; the rest of the list is ignored.
        noticeData = list[0]
        if (isMarkClosed()) {
            rootView.visibility = View.GONE
            return
        }
        noticeData?.let {
            rootView.visibility = View.VISIBLE
            ImageLoader.displayImage(it.iconUrl, noticeIcon)
            noticeText.text = it.title
        }
    }

    // 是否已关闭
    private fun isMarkClosed(): Boolean {
        val prefs = HomeSharedPrefsUtils.getHomeSharedPrefs()
        val sp = prefs.getString("home_notice_close", "")
        noticeData?.let {
            if (!TextUtils.isEmpty(it.markId)) {
                // markId为空， 认为无法使用，作为不关闭处理
                return sp == it.markId
            }
        }
        return false
    }

    // 关闭按钮
    private fun hideNotice() {
        rootView.visibility = View.GONE
        val prefs = HomeSharedPrefsUtils.getHomeSharedPrefs()
        // Replaces any earlier stored markId, so only the most recently closed notice stays
        // hidden.
        prefs.putString("home_notice_close", noticeData!!.markId).commit()
    }
}
