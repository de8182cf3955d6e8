/*
 * Login-page entry point: trackActive logs the page event on the activity, while trackClick and
 * trackAction each build a new tracker bound to it, all under the label t_1004.
 */
package com.qualerel.android.account.track

import com.qualerel.android.account.AccountBaseActivity

/**
 * 登录页埋点
 */
object LoginPageEventTrack : PageEventTrack<LoginPageClickEventTrack, LoginPageActionEventTrack>, TrackService by TrackServiceImpl {

    override fun AccountBaseActivity.trackActive() {
        sendEvent("t_1004", "login")
    }

    override fun AccountBaseActivity.trackClick(): LoginPageClickEventTrack =
            LoginPageClickEventTrackImpl(this, "t_1004")

    override fun AccountBaseActivity.trackAction(): LoginPageActionEventTrack =
            LoginPageActionEventTrackImpl(this, "t_1004")
}
