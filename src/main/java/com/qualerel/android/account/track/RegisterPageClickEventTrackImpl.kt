/*
 * Sends one fixed value for each register-page control under the caller's label, calling sendEvent
 * on the activity through delegation to TrackServiceImpl.
 */
package com.qualerel.android.account.track

import com.qualerel.android.account.AccountBaseActivity

class RegisterPageClickEventTrackImpl(private val activity: AccountBaseActivity, private val label: String) : RegisterPageClickEventTrack, TrackService by TrackServiceImpl {

    override fun obtainVerifyCode() {
        activity.sendEvent(label, "zcyzm")
    }

    override fun protocol() {
        activity.sendEvent(label, "zctk")
    }
}
