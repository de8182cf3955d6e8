/*
 * Passes each label and value pair to the Track instance obtained for the given Context, with null
 * as the first argument.
 */
package com.qualerel.android.account.track

import android.content.Context
import com.qualerel.track.Track

object TrackServiceImpl : TrackService {
    override fun Context.sendEvent(label: String, value: String) {
        Track.getInstance(this).trackActivity(null, label, value)
    }
}
