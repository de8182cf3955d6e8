package com.qualerel.android.account.track

import com.qualerel.android.account.AccountBaseActivity

/**
 * CT and AT tie each page to its own click and action event sets.
 */
interface PageEventTrack<CT: ClickEventTrack, AT: ActionEventTrack>: TrackService {
    /**
     * 埋点总入口，将 activity 传入进行埋点
     *
     * @receiver 需要进行埋点的 activity 页面
     */
    fun AccountBaseActivity.trackActive()

    /**
     * 开始创建点击类埋点
     *
     * @receiver 账号中心 Activity 页面
     */
    fun AccountBaseActivity.trackClick(): CT

    /**
     * 开始创建行为类埋点
     *
     * @receiver 账号中心 Activity 页面
     */
    fun AccountBaseActivity.trackAction(): AT
}
