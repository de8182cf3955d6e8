/*
 * Login outcomes, with one success and one failure report each for wx, flash and mobile.
 */
package com.qualerel.android.account.track

/**
 * 登录页面行为埋点
 */
interface LoginPageActionEventTrack: ActionEventTrack {
    fun wxSuccess()
    fun wxFailed()

    fun flashSuccess()
    fun flashFailed()

    fun mobileSuccess()
    fun mobileFailed()
}
