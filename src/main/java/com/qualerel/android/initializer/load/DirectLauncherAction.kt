/*
 * Forwards a routed event to an outer router built from its redirect parameter, reusing the
 * caller's invoker.
 */
package com.qualerel.android.initializer.load

import com.qualerel.urlroute.URLBridge
import com.qualerel.urlroute.core.action.IAction
import com.qualerel.urlroute.core.invoke.Invoker
import com.qualerel.urlroute.core.model.BridgeData

internal class DirectLauncherAction : IAction {
    override fun actEvent(invoker: Invoker, bridgeData: BridgeData) {
        // Without a redirect parameter, the event is silently dropped.
        bridgeData.getParam("redirect")?.let { //外链
            URLBridge.createOuterRouter(it).openInvoker(invoker)
        }
    }
}
