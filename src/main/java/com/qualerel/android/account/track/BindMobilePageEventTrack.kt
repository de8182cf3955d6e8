/*
 * Page-level entry for bind-mobile tracking: extensions on an AccountBaseActivity either log the
 * page event directly or build a new click or action tracker bound to that activity, all under the
 * label t_1004.
 */
package com.qualerel.android.account.track

import com.qualerel.android.account.AccountBaseActivity

/**
 * 绑定手机页面手机号行为埋点
 */
object BindMobilePageEventTrack : PageEventTrack<BindMobilePageClickEventTrack, BindMobilePageActionEventTrack>, TrackService by TrackServiceImpl {
    override fun AccountBaseActivity.trackActive() {
        sendEvent("t_1004", "wxwssjh")
    }

    override fun AccountBaseActivity.trackClick(): BindMobilePageClickEventTrack =
        BindMobilePageClickEventTrackImpl(this, "t_1004")

    override fun AccountBaseActivity.trackAction(): BindMobilePageActionEventTrack =
        BindMobilePageActionEventTrackImpl(this, "t_1004")

}
