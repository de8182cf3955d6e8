/*
 * Guards routes that need a signed-in user, and forwards the account runtime calls to
 * AccountLoginServiceImpl. When the user is logged out, intercept registers this instance on the
 * default EventBus and opens the account interceptLogin page with the route's extras. The route
 * then stays blocked until a LoginEvent arrives. At that point onEventMainThread either continues
 * or interrupts the route, depending on the login state at that moment.
 */
package com.qualerel.android.account.router

import com.qualerel.android.account.service.AccountDataService
import com.qualerel.android.account.service.internal.AccountLoginServiceImpl
import com.qualerel.android.account.service.internal.AccountRuntimeService
import com.qualerel.android.account.service.internal.entity.AccountLocalData
import com.qualerel.android.account.service.internal.entity.LoginResponse
import com.qualerel.urlroute.URLBridge
import com.qualerel.urlroute.core.interceptor.Interceptor
import com.qualerel.urlroute.core.invoke.Invoker
import com.qualerel.urlroute.core.model.BridgeData
import de.greenrobot.event.EventBus

internal class LoginInterceptor : Interceptor(), AccountRuntimeService {

    private val delegate = AccountLoginServiceImpl

    /**
     * Logged in: the route continues at once. Logged out: the interceptor subscribes for
     * LoginEvent and opens the login page, and the route waits for that event. Returns BLOCK in
     * both cases.
     */
    override fun intercept(invoker: Invoker, bridgeData: BridgeData): Int {
        // takeIf yields false, which is a non-null value, when logged out, so the also branch
        // runs. When logged in it yields null and the elvis calls next(). Example: isLogin() true
        // gives null, so next() runs at once.
        isLogin().takeIf { it.not() }
            ?.also {
                EventBus.getDefault().register(this)
                URLBridge.createInnerRouter(
                    "account",
                    "interceptLogin",
                )
                    .withExtras(bridgeData.bundle)
                    .openInvoker(invoker)
            }
            ?: next()
        return Interceptor.STATUS_INTERCEPTOR_BLOCK
    }

    /**
     * EventBus calls methods with this name on the main thread. Unregistering first means a later
     * LoginEvent cannot resume or interrupt the same route again.
     */
    fun onEventMainThread(event: LoginEvent) {
        EventBus.getDefault().unregister(this)
        if (isLogin()) next() else interrupt()
    }

    override fun context() = delegate.context()

    override fun isLogin() = delegate.isLogin()

    override fun onLogin(local: AccountLocalData, response: LoginResponse) {
        delegate.onLogin(local, response)
    }

    override fun onLogout() = delegate.onLogout()

    override fun registerListener(block: (account: AccountDataService) -> Unit) {
        delegate.registerListener(block)
    }

    override fun unregisterListener(block: (account: AccountDataService) -> Unit) {
        delegate.unregisterListener(block)
    }

    override fun withLogin(flag: Boolean, block: () -> Unit) {
        delegate.withLogin(flag, block)
    }

}
