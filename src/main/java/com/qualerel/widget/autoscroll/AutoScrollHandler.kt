/*
 * Drives auto scroll by posting a delayed message that calls scroll on a weakly held pager and
 * reposts itself every 4000 ms until stop removes it.
 */
package com.qualerel.widget.autoscroll

import android.os.Handler
import android.os.Message

import java.lang.ref.WeakReference

internal class AutoScrollHandler(viewPager: AutoScrollViewPager) : Handler() {

    companion object {
        private const val WHAT_SCROLL = 1
    }

    private val viewPagerRef = WeakReference<AutoScrollViewPager>(viewPager)

    private var delayMillis = 4000L

    override fun handleMessage(msg: Message) {
        // If another scroll message is already queued, this chain ends rather than doubling the
        // scroll rate.
        if (msg.what == WHAT_SCROLL && !hasMessages(WHAT_SCROLL)) {
            viewPagerRef.get()?.scroll()
            sendEmptyMessageDelayed(WHAT_SCROLL, delayMillis)
        }
    }

    fun start() {
        removeMessages(WHAT_SCROLL)
        sendEmptyMessageDelayed(WHAT_SCROLL, delayMillis)
    }

    fun stop() {
        removeMessages(WHAT_SCROLL)
    }
}
