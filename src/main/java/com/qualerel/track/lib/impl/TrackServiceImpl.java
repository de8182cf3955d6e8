/*
 * Implements ITrackService by having getOAID return the cache summary of the context's Track
 * instance.
 */
package com.qualerel.track.lib.impl;

import android.content.Context;

import com.velralio.base.interfaces.ITrackService;
import com.qualerel.track.Track;

public class TrackServiceImpl implements ITrackService {

    @Override
    public String getOAID(Context context) {
        return Track.getInstance(context).getCacheSummary();
    }
}
