/*
 * Sends one fixed value per login-page control under the caller's label, calling sendEvent on the
 * activity as a Context through delegation to TrackServiceImpl.
 */
package com.qualerel.android.account.track

import com.qualerel.android.account.AccountBaseActivity

class LoginPageClickEventTrackImpl(private val activity: AccountBaseActivity, private val label: String) : LoginPageClickEventTrack, TrackService by TrackServiceImpl {

    override fun close() {
        activity.sendEvent(label, "loginclose")
    }

    override fun wx() {
        activity.sendEvent(label, "wxlogin")
    }

    override fun mobile() {
        activity.sendEvent(label, "mobilelogin")
    }

    override fun register() {
        activity.sendEvent(label, "zhuce")
    }

    override fun back() {
        activity.sendEvent(label, "yzmdlback")
    }

    /**
     * This value differs from the obtainVerifyCode values on the bind-mobile and register pages,
     * which share the same t_1004 label.
     */
    override fun obtainVerifyCode() {
        activity.sendEvent(label, "yzmhq")
    }

    override fun protocol() {

    }
}
