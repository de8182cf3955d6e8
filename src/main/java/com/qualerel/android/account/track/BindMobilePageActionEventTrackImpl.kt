/*
 * Reports bind-mobile outcomes through the activity, using sendEvent delegated to
 * TrackServiceImpl; the success and failure values differ only in the ^1^ or ^0^ suffix.
 */
package com.qualerel.android.account.track

import com.qualerel.android.account.AccountBaseActivity

class BindMobilePageActionEventTrackImpl(private val activity: AccountBaseActivity, private val label: String) : BindMobilePageActionEventTrack, TrackService by TrackServiceImpl {

    override fun bindMobileSuccess() {
        activity.sendEvent(label, "wxwssjhjg^1^")
    }

    override fun bindMobileFailed() {
        activity.sendEvent(label, "wxwssjhjg^0^")
    }
}
