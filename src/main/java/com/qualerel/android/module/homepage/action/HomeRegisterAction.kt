/*
 * A route action that opens the inner "home"/"initialize" route with the application instance,
 * ignoring the passed context. It then installs TCHomeServiceRegister as the holder's service.
 */
package com.qualerel.android.module.homepage.action

import android.content.Context
import com.qualerel.android.component.application.TongChengApplication
import com.qualerel.android.home.services.HomeInitialServiceHolder
import com.qualerel.android.module.homepage.TCHomeServiceRegister
import com.qualerel.urlroute.URLBridge
import com.qualerel.urlroute.core.action.ContextAction
import com.qualerel.urlroute.core.model.BridgeData

class HomeRegisterAction : ContextAction() {
    override fun actEvent(context: Context?, data: BridgeData?) {
        URLBridge.createInnerRouter("home", "initialize").openContext(TongChengApplication.getApplication())
        // The assignment comes after the route call, so any read of the holder during that call
        // still sees the earlier value.
        HomeInitialServiceHolder.service = TCHomeServiceRegister()
    }

}
