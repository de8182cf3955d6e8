/*
 * Offers a single event-reporting entry point whose body is empty, so every call has no effect.
 */
package com.tmall.wireless.vaf.virtualview.event

object EventReporter {
    // 目前不做任何处理
    fun reportEvent(tag: String, desc: String) {
    }
}
