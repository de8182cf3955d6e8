/*
 * Handles a bridge call only by logging a fixed info line under the "wrn" tag; context and bridge
 * data go unused.
 */
package com.qualerel.android.module.webapp.iaction

import android.content.Context

import com.qualerel.urlroute.core.action.ContextAction
import com.qualerel.urlroute.core.model.BridgeData
import com.qualerel.utils.LogCat

class WebTestAction : ContextAction() {

    override fun actEvent(context: Context, bridgeData: BridgeData) {
        LogCat.info("wrn", "WebTestAction")
    }

}
