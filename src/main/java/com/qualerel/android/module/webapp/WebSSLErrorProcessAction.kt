/*
 * Cancels an SSL error by taking the first invoker argument as an SslErrorHandler and calling
 * cancel on it; a null argument does nothing.
 */
package com.qualerel.android.module.webapp

import android.webkit.SslErrorHandler
import com.qualerel.urlroute.core.action.IAction
import com.qualerel.urlroute.core.invoke.Invoker
import com.qualerel.urlroute.core.model.BridgeData

class WebSSLErrorProcessAction : IAction {
    override fun actEvent(invoker: Invoker,
                          bridgeData: BridgeData) {
        val o = invoker.getArg(0)
        o?.let { (it as SslErrorHandler).cancel() }
    }
}
