/*
 * Router action that logs the user out when invoked, ignoring the invoker and route data. The
 * account action calls forward unchanged to the AccountActionServiceImpl singleton, so this class
 * holds no state and behaves like calling that object directly.
 */
package com.qualerel.android.account.router

import android.content.Context
import com.qualerel.android.account.service.AccountActionService
import com.qualerel.android.account.service.internal.AccountActionServiceImpl
import com.qualerel.urlroute.core.action.IAction
import com.qualerel.urlroute.core.invoke.Invoker
import com.qualerel.urlroute.core.model.BridgeData

internal class LogoutAction : AccountActionService, IAction {

    private val delegate = AccountActionServiceImpl

    override fun autoLogin(context: Context) =
        delegate.autoLogin(context)

    override fun logout() = delegate.logout()

    override fun login(context: Context, loginType: String?) =
        delegate.login(context, loginType)

    override fun register(context: Context) =
        delegate.register(context)

    override fun actEvent(invoker: Invoker, bridgeData: BridgeData) = logout()

}
