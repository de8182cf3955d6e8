/*
 * Reports registration outcomes under the caller's label through sendEvent delegated to
 * TrackServiceImpl; the two values differ only in the ^1^ or ^0^ suffix.
 */
package com.qualerel.android.account.track

import com.qualerel.android.account.AccountBaseActivity

class RegisterPageActionEventTrackImpl(private val activity: AccountBaseActivity, private val label: String) : RegisterPageActionEventTrack, TrackService by TrackServiceImpl {

    override fun registerSuccess() {
        activity.sendEvent(label, "zcjg^1^")
    }

    override fun registerFailed() {
        activity.sendEvent(label, "zcjg^0^")
    }
}
