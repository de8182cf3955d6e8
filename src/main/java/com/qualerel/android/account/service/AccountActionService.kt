package com.qualerel.android.account.service

import android.content.Context

interface AccountActionService {

    /**
     * @description 使用缓存的登录信息自动登录
     */
    fun autoLogin(context: Context)

    /**
     * @description 主动退出登录
     */
    fun logout()

    /**
     * @description 主动登录
     * @param loginType 作为 forcedlogin 参数传给登录页
     */
    fun login (context: Context, loginType: String? = null)

    /**
     * @description 主动注册
     */
    fun register (context: Context)

}
