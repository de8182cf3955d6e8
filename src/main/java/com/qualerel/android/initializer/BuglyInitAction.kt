/*
 * Initializes crash reporting as a route action. When the invoker has a context, it builds a
 * CrashReport user strategy whose app channel is MemoryCache's refId. It then passes that strategy
 * and the device id from ClientIdManager to BuglyUtil.init. Without a context it does nothing.
 */
package com.qualerel.android.initializer

import com.tencent.bugly.crashreport.CrashReport
import com.qualerel.android.global.MemoryCache
import com.qualerel.android.module.clientid.ClientIdManager
import com.qualerel.lib.bugly.BuglyUtil
import com.qualerel.urlroute.core.action.IAction
import com.qualerel.urlroute.core.invoke.Invoker
import com.qualerel.urlroute.core.model.BridgeData

/**
 * bugly 初始化
 */
class BuglyInitAction : IAction {
    override fun actEvent(invoker: Invoker, bridgeData: BridgeData) {
        invoker.context?.let {
            val strategy = CrashReport.UserStrategy(it)
            strategy.setAppChannel(MemoryCache.Instance.refId)
            BuglyUtil.init(it, "BUGLY_APP_ID", ClientIdManager.getDeviceId(), false, strategy)
        }
    }
}
