/*
 * The event is posted on every destruction, whether or not login succeeded, and isLogin is read
 * only after the parent's onDestroy has run.
 */
package com.qualerel.android.account

import com.qualerel.android.account.router.LoginEvent
import de.greenrobot.event.EventBus

/**
 * 登录拦截器的页面，在销毁时通过EventBus发送登录状态
 */
class LoginInterceptorActivity : LoginActivity() {

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().post(LoginEvent(isLogin()))
    }
}
