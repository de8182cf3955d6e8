/*
 * Lists member gateway services as IParameter values, each built from a service name with no
 * caching and an action derived from that name.
 */
package com.qualerel.android.account.service.internal

import com.qualerel.netframe.cache.CacheOptions
import com.qualerel.netframe.serv.gateway.IParameter

enum class AccountParameter(
    private val serviceName: String,
    private val cacheOptions: CacheOptions = CacheOptions.NO_CACHE,
    private val action: String = "tcspeed/member/$serviceName"
) : IParameter {
    SMS_SEND("sendsms"),                    // 发送验证码
    SMS_CHECK("checksms"),                  // 验证码验证

    DYNAMIC_LOGIN("loginbysms"),            // 手机验证码登录
    WX_LOGIN("loginbywechat"),              // 微信登录
    WX_BIND_MOBILE_LOGIN("loginbywechatandmobile"), // 微信绑定手机号登录
    AUTO_LOGIN("homelogin"),                 // 首页自动登录

    LOGIN_BY_MOBILE("loginbymobile");

    override fun serviceName() = serviceName

    override fun action() = action

    override fun cacheOptions() = cacheOptions
}
