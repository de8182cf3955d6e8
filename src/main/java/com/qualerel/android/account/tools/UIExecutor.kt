/*
 * Posts blocks to the main thread after a delay through one Handler on the main Looper, so it can
 * be called from any thread.
 */
package com.qualerel.android.account.tools

import android.os.Handler
import android.os.Looper

/**
 * 主线程执行器
 */
internal object UIExecutor {

    private val handler = Handler(Looper.getMainLooper())

    /**
     * 延迟 delay 毫秒后在主线程执行 block
     */
    fun postDelayed(delay: Long, block: () -> Unit) {
        handler.postDelayed(block, delay)
    }
}
