/*
 * Register-page entry point: trackActive logs the page event directly, and trackClick or
 * trackAction return a new tracker bound to the activity. All three page objects share the label
 * t_1004, so only the value string tells the pages apart.
 */
package com.qualerel.android.account.track

import com.qualerel.android.account.AccountBaseActivity

/**
 * 注册页埋点
 */
object RegisterPageEventTrack : PageEventTrack<RegisterPageClickEventTrack, RegisterPageActionEventTrack>, TrackService by TrackServiceImpl {

    override fun AccountBaseActivity.trackActive() {
        sendEvent("t_1004", "zc")
    }

    override fun AccountBaseActivity.trackClick(): RegisterPageClickEventTrack =
        RegisterPageClickEventTrackImpl(this, "t_1004")

    override fun AccountBaseActivity.trackAction(): RegisterPageActionEventTrack =
        RegisterPageActionEventTrackImpl(this, "t_1004")
}
