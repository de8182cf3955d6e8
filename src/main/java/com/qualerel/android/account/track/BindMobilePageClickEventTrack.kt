/*
 * Contract for the single tracked bind-mobile click, requesting a verify code.
 */
package com.qualerel.android.account.track

interface BindMobilePageClickEventTrack: ClickEventTrack {
    fun obtainVerifyCode()
}
