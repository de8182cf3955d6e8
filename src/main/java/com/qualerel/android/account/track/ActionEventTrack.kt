/*
 * Marker type grouping action trackers; it adds nothing to TrackService's sendEvent.
 */
package com.qualerel.android.account.track

interface ActionEventTrack: TrackService
