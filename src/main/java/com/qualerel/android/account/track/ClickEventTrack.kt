/*
 * Marker type grouping click trackers; it only inherits TrackService's sendEvent.
 */
package com.qualerel.android.account.track

interface ClickEventTrack: TrackService
