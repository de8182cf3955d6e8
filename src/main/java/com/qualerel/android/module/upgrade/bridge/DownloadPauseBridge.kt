/*
 * Route action that pauses a download in LoaderExecutor, identified by the upgradeKey parameter.
 */
package com.qualerel.android.module.upgrade.bridge

import android.content.Context

import com.qualerel.batchloader.LoaderExecutor
import com.qualerel.urlroute.core.action.ContextAction
import com.qualerel.urlroute.core.model.BridgeData

class DownloadPauseBridge : ContextAction() {
    override fun actEvent(context: Context, data: BridgeData?) {
        // Null when no data arrives, and passed to pause as is.
        val key = data?.getParam("upgradeKey")
        LoaderExecutor.getInstance().pause(key)
    }
}
