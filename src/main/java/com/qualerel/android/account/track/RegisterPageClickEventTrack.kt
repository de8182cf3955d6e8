/*
 * Contract for the two tracked register-page controls, verify code and protocol.
 */
package com.qualerel.android.account.track

/**
 * 注册页面对应控件埋点
 */
interface RegisterPageClickEventTrack: ClickEventTrack {
    fun obtainVerifyCode()

    fun protocol()
}
