/*
 * Declares the in-process account session contract: a login flag, the app context, code gated on
 * login state, listeners told of session changes, and the hooks that record login and logout.
 */
package com.qualerel.android.account.service.internal

import android.content.Context
import com.qualerel.android.account.service.AccountDataService
import com.qualerel.android.account.service.internal.entity.AccountLocalData
import com.qualerel.android.account.service.internal.entity.LoginResponse

/**
 * Listeners are receiver lambdas on AccountDataService, so unregistering only works when given the
 * same lambda instance that was registered.
 */
internal interface AccountRuntimeService {
    /**
     * 当前用户是否是登录状态
     */
    fun isLogin(): Boolean

    /**
     * 获取上下文
     */
    fun context(): Context

    /**
     * 执行需要在登录/登出状态执行的逻辑
     */
    fun withLogin(flag: Boolean = true, block: () -> Unit)

    /**
     *  注册会话口令变化监听
     */
    fun registerListener(block: AccountDataService.() -> Unit)

    /**
     * 取消会话口令变化监听
     */
    fun unregisterListener(block: AccountDataService.() -> Unit)

    /**
     * 用户登录时设置相关信息
     * @param local 本地存储数据
     * @param response 服务端返回数据
     */
    fun onLogin(local: AccountLocalData, response: LoginResponse)

    /**
     * 用户登出时设置相关信息
     */
    fun onLogout()
}
