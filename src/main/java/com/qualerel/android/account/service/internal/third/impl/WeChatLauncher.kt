/*
 * Runs WeChat sign-in as a singleton launcher. onAttach creates and registers the SDK API and
 * subscribes to EventBus, onLaunch sends an auth request, and onEvent turns the BaseResp that
 * arrives into a server login through wxLogin. The outcome goes back through deliverResult,
 * deliverError or deliverMessage, or, for an unbound mobile, opens a bind-mobile screen. wxApi is
 * shared state, so onAttach must come before onLaunch, and onDetach clears it.
 */
package com.qualerel.android.account.service.internal.third.impl

import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.qualerel.android.account.AccountBaseActivity
import com.qualerel.android.account.service.internal.RequestCanceledException
import com.qualerel.android.account.service.internal.WeChatUnBindMobileException
import com.qualerel.android.account.service.internal.AccountLoginService
import com.qualerel.android.account.service.internal.AccountLoginServiceImpl
import com.qualerel.android.account.service.internal.entity.DynamicMobile
import com.qualerel.android.account.service.internal.entity.LoginResponse
import com.qualerel.android.account.service.internal.third.BaseThirdLauncher
import com.qualerel.android.account.service.internal.third.LauncherTask
import com.qualerel.android.account.tools.UIExecutor
import com.qualerel.urlroute.URLBridge
import de.greenrobot.event.EventBus

object WeChatLauncher : BaseThirdLauncher<WeChatLauncherParams, WeChatLauncherResult>(),
    AccountLoginService {

    /**
     * Set in onAttach and cleared in onDetach; while it is null, onLaunch reports the client as
     * not installed.
     */
    private var wxApi: IWXAPI? = null

    /**
     * Every AccountLoginService override below delegates to this object unchanged.
     */
    private val loginService = AccountLoginServiceImpl

    /**
     * Launcher被添加的时候会调用
     */
    override fun AccountBaseActivity.onAttach(
        task: LauncherTask<WeChatLauncherParams, WeChatLauncherResult>
    ) {
        // Falls back to a fixed string when there are no params or appId is null; the same id both
        // creates and registers the API.
        val appId = task.getParams()?.appId ?: "YOUR_WECHAT_APP_ID"
        wxApi = WXAPIFactory.createWXAPI(applicationContext, appId)
        wxApi?.registerApp(appId)

        // Lets onEvent receive BaseResp posts; the unregister in onDetach undoes this.
        EventBus.getDefault().register(this@WeChatLauncher)
    }

    override fun AccountBaseActivity.onLaunch() {
        // A missing API and a client that reports itself not installed both take the error path
        // below.
        val api = wxApi?.takeIf { it.isWXAppInstalled }

        if (api == null) {
            deliverError("未安装微信客户端")
            return
        }
        // sendReq returns no login result; the response comes back later through onEvent.
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = "wechat_mobile"
        api.sendReq(req)
    }

    /**
     * Launcher被删除的时候会调用
     */
    override fun AccountBaseActivity.onDetach() {
        // Undoes onAttach in reverse order: stop receiving events, then release the API.
        EventBus.getDefault().unregister(this@WeChatLauncher)

        wxApi?.let {
            it.unregisterApp()
            it.detach()
        }
        // A later onLaunch without a fresh onAttach then reports the client missing instead of
        // using a detached API.
        wxApi = null
    }

    // WeChatLauncher是单例，所以要判断Launcher是否已经被attach；type 1 为授权登录的回调
    fun onEvent(resp: BaseResp?) {
        resp ?: return
        // Drops, with no delivery, responses that arrive while no activity is attached and
        // responses of any other type.
        val result = resp.takeIf { isAttached() && it.type == 1 } ?: return
        when (result.errCode) {
            BaseResp.ErrCode.ERR_AUTH_DENIED -> deliverError("微信授权被拒绝")
            BaseResp.ErrCode.ERR_USER_CANCEL -> deliverMessage("登录取消")
            BaseResp.ErrCode.ERR_OK -> {
                // The wxLogin callback hides this loading on both success and failure.
                showLoading()
                // After 1.5 s, getActivity is checked again, because the activity may have gone in
                // the meantime.
                UIExecutor.postDelayed(1500L) {
                    // The cast depends on the type 1 filter above.
                    val code = (result as SendAuth.Resp).code
                    getActivity()?.let { activity ->
                        activity.wxLogin(code) {
                            // On success, loading is hidden and the result is delivered, and
                            // exceptionOrNull then returns null and ends the callback; a failure
                            // skips both and hides loading below.
                            if (it.isSuccess) hideLoading()
                            it.onSuccess {
                                deliverResult(WeChatLauncherResult(it))
                            }
                            val e = it.exceptionOrNull() ?: return@wxLogin
                            hideLoading()

                            // An unbound mobile delivers nothing here; it routes to the bind
                            // screen and passes the same code as socialCode.
                            when (e) {
                                is WeChatUnBindMobileException -> {
                                    // 绑定手机号
                                    this@WeChatLauncher.getActivity()?.let { current ->
                                        val router = URLBridge.createInnerRouter(
                                            "account",
                                            "wxBindMobile"
                                        )
                                        val extras = Bundle()
                                        extras.putString("socialCode", code)
                                        router.withExtras(extras)
                                            .openContext(current)
                                    }
                                }
                                is RequestCanceledException -> deliverMessage("登录取消")
                                else -> deliverError(e.message ?: "")
                            }
                        }
                    }
                }
            }
            else -> deliverError("微信授权异常")
        }
    }

    override fun autoLogin(
        loginName: String,
        password: String,
        areaCode: String,
        mobile: String,
        memberToken: String,
        block: ((Result<LoginResponse>) -> Unit)?
    ) = loginService.autoLogin(loginName, password, areaCode, mobile, memberToken, block)

    /**
     * with(loginService) puts the impl's extension functions in scope, so they run on this same
     * activity receiver.
     */
    override fun AccountBaseActivity.dynamicLogin(
        dynamicMobile: DynamicMobile,
        block: (Result<LoginResponse>) -> Unit
    ) = with(loginService) { this@dynamicLogin.dynamicLogin(dynamicMobile, block) }

    override fun AccountBaseActivity.flashLogin(
        flashAccessToken: String,
        block: (Result<LoginResponse>) -> Unit
    ) = with(loginService) { this@flashLogin.flashLogin(flashAccessToken, block) }

    override fun AccountBaseActivity.register(
        dynamicMobile: DynamicMobile,
        block: (Result<LoginResponse>) -> Unit
    ) = with(loginService) { this@register.register(dynamicMobile, block) }

    override fun AccountBaseActivity.wxBindMobile(
        socialCode: String,
        dynamicMobile: DynamicMobile,
        block: (Result<LoginResponse>) -> Unit
    ) = with(loginService) { this@wxBindMobile.wxBindMobile(socialCode, dynamicMobile, block) }

    override fun AccountBaseActivity.wxLogin(
        socialCode: String,
        block: (Result<LoginResponse>) -> Unit
    ) = with(loginService) { this@wxLogin.wxLogin(socialCode, block) }
}
