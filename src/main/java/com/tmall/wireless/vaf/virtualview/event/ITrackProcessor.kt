package com.tmall.wireless.vaf.virtualview.event

/**
 * Told of each tracked event (click 0, exposure 1) with the event's data.
 */
interface ITrackProcessor {
    /**
     * eventData is a non-nullable Kotlin type, so callers must never pass null.
     */
    fun track(type: Int, eventData: EventData)
}
