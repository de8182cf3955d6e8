/*
 * Posted through EventBus to wake LoginInterceptor, which ignores the flag and checks isLogin()
 * again.
 */
package com.qualerel.android.account.router

internal data class LoginEvent(val boolean: Boolean)
