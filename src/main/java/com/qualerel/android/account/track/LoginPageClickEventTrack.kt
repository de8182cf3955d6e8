/*
 * Contract with one reporting method for each tracked login-page control.
 */
package com.qualerel.android.account.track

/**
 * 登录页面对应控件埋点
 */
interface LoginPageClickEventTrack: ClickEventTrack {
    fun close()

    fun wx()

    fun mobile()

    fun register()

    fun back()

    fun obtainVerifyCode()

    fun protocol()
}
