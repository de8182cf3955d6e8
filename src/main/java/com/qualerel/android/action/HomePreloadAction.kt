/*
 * Routed action that, when it gets a non-null Context, has PackageManager preload packages with
 * the application context.
 */
package com.qualerel.android.action

import android.content.Context
import com.qualerel.urlroute.core.action.ContextAction
import com.qualerel.urlroute.core.model.BridgeData
import com.qualerel.vvupdate.PackageManager

class HomePreloadAction : ContextAction() {
    override fun actEvent(context: Context?, bridgeData: BridgeData?) {
        context?.apply {
            PackageManager.preloadPackages(applicationContext)
            val updateIds = ArrayList<String>()
            updateIds.add("2001")
            // This runs only after preloadPackages returns, and the update request carries a list
            // with the single ID "2001".
            PackageManager.update(applicationContext, updateIds)
        }
    }
}
