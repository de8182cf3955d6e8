/*
 * Contract for reporting whether registration succeeded or failed.
 */
package com.qualerel.android.account.track

/**
 * 注册页面行为埋点
 */
interface RegisterPageActionEventTrack: ActionEventTrack {
    fun registerSuccess()
    fun registerFailed()
}
