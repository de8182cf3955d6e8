/*
 * Routed action that, when it gets a non-null Context, initializes the VVConfig singleton with the
 * application context and sets a new VVStatusObserver as its status observer.
 */
package com.qualerel.android.action

import android.content.Context
import com.qualerel.android.home.utils.VVStatusObserver
import com.qualerel.urlroute.core.action.ContextAction
import com.qualerel.urlroute.core.model.BridgeData
import com.qualerel.vvupdate.utils.VVConfig

class HomeInitializeAction : ContextAction() {
    override fun actEvent(context: Context?, bridgeData: BridgeData?) {
        context?.apply {
            VVConfig.getInstance().init(applicationContext)
                    .statusObserver = VVStatusObserver()
        }
    }
}
