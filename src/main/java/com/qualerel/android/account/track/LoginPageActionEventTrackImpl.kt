/*
 * Maps each login outcome to a fixed value sent under the caller's label through sendEvent, which
 * is delegated to TrackServiceImpl. Each success and failure pair shares one prefix and differs
 * only in the ^1^ or ^0^ suffix.
 */
package com.qualerel.android.account.track

import com.qualerel.android.account.AccountBaseActivity

class LoginPageActionEventTrackImpl(private val activity: AccountBaseActivity, private val label: String) : LoginPageActionEventTrack, TrackService by TrackServiceImpl {

    override fun wxSuccess() {
        activity.sendEvent(label, "wxdljg^1^")
    }

    override fun wxFailed() {
        activity.sendEvent(label, "wxdljg^0^")
    }

    override fun flashSuccess() {
        activity.sendEvent(label, "flashdljg^1^")
    }

    override fun flashFailed() {
        activity.sendEvent(label, "flashdljg^0^")
    }

    override fun mobileSuccess() {
        activity.sendEvent(label, "yzmdljg^1^")
    }

    override fun mobileFailed() {
        activity.sendEvent(label, "yzmdljg^0^")
    }
}
