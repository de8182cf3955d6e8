/*
 * Single reporting hook, written as an extension on Context, which each tracker here gets through
 * delegation.
 */
package com.qualerel.android.account.track

import android.content.Context

interface TrackService {
    fun Context.sendEvent(label: String, value: String)
}
