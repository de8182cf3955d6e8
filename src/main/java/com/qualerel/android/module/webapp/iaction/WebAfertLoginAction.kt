/*
 * Opens the address from the bridge's "url" parameter through an outer router, passing the
 * bridge's whole bundle along as extras.
 */
package com.qualerel.android.module.webapp.iaction

import android.content.Context

import com.qualerel.urlroute.URLBridge
import com.qualerel.urlroute.core.action.ContextAction
import com.qualerel.urlroute.core.model.BridgeData

class WebAfertLoginAction : ContextAction() {

    override fun actEvent(context: Context, bridgeData: BridgeData) {
        URLBridge.createOuterRouter(bridgeData.getParam("url"))
            .withExtras(bridgeData.getBundle()).openContext(context)
    }

}
