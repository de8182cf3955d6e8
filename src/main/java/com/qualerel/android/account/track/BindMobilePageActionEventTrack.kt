/*
 * Contract for reporting whether binding a mobile number succeeded or failed.
 */
package com.qualerel.android.account.track

/**
 * 绑定手机页面行为埋点
 */
interface BindMobilePageActionEventTrack: ActionEventTrack {
    fun bindMobileSuccess()
    fun bindMobileFailed()
}
