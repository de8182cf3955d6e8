/*
 * Acts as the single entry point for account features. It implements the data,
 * listener-registration and action service interfaces by forwarding each call unchanged to the
 * matching internal implementation object. init sets up the account cache and, when given the
 * Application, registers the lifecycle callbacks that trigger auto-login on each return to the
 * foreground. The forwarding methods do not check whether init has run.
 */
package com.qualerel.android.account

import android.app.Application
import android.content.Context
import com.qualerel.android.account.service.AccountActionService
import com.qualerel.android.account.service.AccountDataService
import com.qualerel.android.account.service.AccountRegisterService
import com.qualerel.android.account.service.internal.AccountActionServiceImpl
import com.qualerel.android.account.service.internal.AccountCacheManager
import com.qualerel.android.account.service.internal.AccountDataServiceImpl
import com.qualerel.android.account.service.internal.AccountRegisterServiceImpl

/**
 * 工具初始化。
 */
object AccountManager : AccountActionService, AccountDataService, AccountRegisterService {
    /**
     * Set only after setup completes; every later init call returns without changing anything.
     */
    private var initialized = false
    private var appContext: Context? = null

    fun init(context: Context) {
        if (!initialized) {
            appContext = context

            // A context that is not an Application still initializes the cache, but it skips
            // lifecycle registration, so foreground auto-login never fires.
            AccountCacheManager.init(context)
            (context as? Application)?.registerActivityLifecycleCallbacks(LifecycleManager)

            initialized = true
        }
    }

    /**
     * Each getter below returns whatever this object reports; nothing is cached here.
     */
    private val dataService = AccountDataServiceImpl
    override fun areaCode(): String = dataService.areaCode()

    override fun isLogin(): Boolean = dataService.isLogin()

    override fun loginName(): String = dataService.loginName()

    override fun loginType(): String = dataService.loginType()

    override fun memberGrade(): String = dataService.memberGrade()

    override fun memberGradeName(): String = dataService.memberGradeName()

    override fun memberId(): String = dataService.memberId()

    override fun memberIdNew(): String = dataService.memberIdNew()

    override fun mobile(): String = dataService.mobile()

    private val registerService = AccountRegisterServiceImpl
    /**
     * Both registration methods pass the lambda through unchanged, so the register implementation
     * decides how an unregister call matches an earlier registration.
     */
    override fun registerListener(block: AccountDataService.() -> Unit) =
        registerService.registerListener(block)

    override fun unregisterListener(block: AccountDataService.() -> Unit) =
        registerService.unregisterListener(block)

    private val actionService = AccountActionServiceImpl
    override fun login(context: Context, loginType: String?) = actionService.login(context, loginType)

    override fun register(context: Context) = actionService.register(context)

    override fun logout() = actionService.logout()

    /**
     * FrontBackSwitchHandler also calls this each time the app returns to the foreground.
     */
    override fun autoLogin(context: Context) = actionService.autoLogin(context)
}
