/*
 * Cross-fades the login screen between the method-selection views and the code-login group, with
 * each fade lasting DURATION (300 ms). Views that fade out end up GONE, so they take no space or
 * touches; views that fade in start from alpha 0. The back button is simply made visible in both
 * directions.
 */
package com.qualerel.android.account.tools

import android.view.View
import android.widget.ImageView

/**
 * 登录页在“登录方式选择”与“验证码登录”两种布局间切换的动画。
 * 选择页显示图标、注册、协议和登录方式；验证码页只显示验证码布局，返回按钮两页都在。
 */
internal class LoginAnimation(
    private val backButton: ImageView,
    private val registerButton: View,
    private val iconView: View,
    private val agreementView: View,
    private val mainLoginGroup: View,
    private val contentGroup: View
) {

    /**
     * 显示验证码登录布局
     */
    fun startShowDynamicLoginAnimation() {
        backButton.visibility = View.VISIBLE
        listOf(iconView, registerButton, agreementView, mainLoginGroup).forEach { fadeOut(it) }
        fadeIn(contentGroup)
    }

    /**
     * 显示登录方式选择布局
     */
    fun startShowMainLoginAnimation() {
        backButton.visibility = View.VISIBLE
        fadeOut(contentGroup)
        listOf(iconView, registerButton, agreementView, mainLoginGroup).forEach { fadeIn(it) }
    }

    private fun fadeIn(view: View) {
        // Cancelling a running fade first keeps a quick back-and-forth switch from letting the old
        // fade-out's end action hide a view that is now fading in.
        view.animate().cancel()
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setDuration(DURATION).start()
    }

    private fun fadeOut(view: View) {
        view.animate().cancel()
        view.animate().alpha(0f).setDuration(DURATION).withEndAction { view.visibility = View.GONE }.start()
    }

    private companion object {
        const val DURATION = 300L
    }
}
