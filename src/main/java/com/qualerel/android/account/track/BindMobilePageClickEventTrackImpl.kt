/*
 * Sends one fixed value under the caller's label for obtainVerifyCode, calling sendEvent on the
 * activity through delegation to TrackServiceImpl.
 */
package com.qualerel.android.account.track

import com.qualerel.android.account.AccountBaseActivity

class BindMobilePageClickEventTrackImpl(private val activity: AccountBaseActivity, private val label: String) : BindMobilePageClickEventTrack, TrackService by TrackServiceImpl {

    override fun obtainVerifyCode() {
        activity.sendEvent(label, "wxyzm")
    }
}
