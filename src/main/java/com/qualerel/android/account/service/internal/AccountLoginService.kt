package com.qualerel.android.account.service.internal

import com.qualerel.android.account.AccountBaseActivity
import com.qualerel.android.account.service.internal.entity.DynamicMobile
import com.qualerel.android.account.service.internal.entity.LoginResponse

/**
 * 账户登录接口
 */
internal interface AccountLoginService {

    /**
     * 手机号登录
     * @receiver 活动页
     * @param dynamicMobile 登录手机号
     * @param block 登录结果
     */
    fun AccountBaseActivity.dynamicLogin(
        dynamicMobile: DynamicMobile,
        block: (Result<LoginResponse>) -> Unit
    )

    /**
     * 微信授权登录
     * @receiver 活动页
     * @param socialCode 授权码
     * @param block 登录结果
     */
    fun AccountBaseActivity.wxLogin(socialCode: String, block: (Result<LoginResponse>) -> Unit)

    /**
     * 微信授权绑定手机号
     * @receiver 活动页
     * @param socialCode 授权码
     * @param dynamicMobile 登录手机号
     * @param block 登录结果
     */
    fun AccountBaseActivity.wxBindMobile(
        socialCode: String,
        dynamicMobile: DynamicMobile,
        block: (Result<LoginResponse>) -> Unit
    )

    /**
     * 闪验登录
     * @receiver 活动页
     * @param flashAccessToken 闪验 token
     * @param block 登录结果
     */
    fun AccountBaseActivity.flashLogin(flashAccessToken: String, block: (Result<LoginResponse>) -> Unit)

    /**
     * 首页自动登录
     * @param loginName 登录名
     * @param password password
     * @param areaCode 区号
     * @param mobile 手机号
     * @param memberToken token
     * @param block 登录结果
     */
    fun autoLogin(
        loginName: String,
        password: String,
        areaCode: String,
        mobile: String,
        memberToken: String,
        block: ((Result<LoginResponse>) -> Unit)?
    )

    /**
     * 注册
     * @receiver 活动页
     * @param dynamicMobile 注册手机号
     * @param block 注册结果
     */
    fun AccountBaseActivity.register(dynamicMobile: DynamicMobile, block: (Result<LoginResponse>) -> Unit)
}
