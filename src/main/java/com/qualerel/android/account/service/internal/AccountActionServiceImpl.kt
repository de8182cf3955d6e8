/*
 * Singleton that carries out account actions by combining the login and runtime services through
 * Kotlin class delegation. Calls such as the credential autoLogin, withLogin and onLogout
 * therefore go to AccountLoginServiceImpl and AccountRuntimeServiceImpl. Auto-login uses the
 * cached credentials. Login and register open account pages through URLBridge inside
 * withLogin(false), and logout runs onLogout through withLogin with its default flag.
 */
package com.qualerel.android.account.service.internal

import android.content.Context
import android.os.Bundle
import com.qualerel.android.account.service.AccountActionService
import com.qualerel.android.account.tools.showToast
import com.qualerel.urlroute.URLBridge

internal object AccountActionServiceImpl :
    AccountActionService,
    AccountLoginService by AccountLoginServiceImpl,
    AccountRuntimeService by AccountRuntimeServiceImpl {

    override fun autoLogin(context: Context) {
        val data = AccountCacheManager.loginData2
        val loginName = data.loginName
        val password = data.password
        val areaCode = data.areaCode
        val mobile = data.mobile
        val memberToken = data.memberToken
        // All five cached fields are required. If any one is null, the method returns without
        // sending a request or invoking the callback.
        if (loginName == null ||
            password == null ||
            areaCode == null ||
            mobile == null ||
            memberToken == null
        ) {
            return
        }

        autoLogin(loginName, password, areaCode, mobile, memberToken) {
            // Only a RequestBizException failure clears the session and shows a toast asking the
            // user to log in again. Success and other failures leave the state untouched here.
            it.exceptionOrNull()
                ?.takeIf { throwable ->
                    throwable is RequestBizException
                }?.also {
                    logout()
                    context.showToast("登录信息已失效，请重新登录")
                }
        }
    }

    override fun logout() {
        withLogin {
            onLogout()
        }
    }

    override fun login(context: Context, loginType: String?) {
        withLogin(false) {
            URLBridge.createInnerRouter(
                "account",
                "login",
            )
                .withExtras(
                    Bundle().apply {
                        putString("forcedlogin", loginType)
                    }
                )
                .openContext(context)
        }
    }

    override fun register(context: Context) {
        withLogin(false) {
            URLBridge.createInnerRouter(
                "account",
                "register",
            )
                .openContext(context)
        }
    }

}
