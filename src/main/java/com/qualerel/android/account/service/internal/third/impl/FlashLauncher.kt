/*
 * Runs a one-key phone-number login through the ShanYan SDK and forwards every other login call to
 * AccountLoginServiceImpl. onLaunch first asks for the phone-state permission. Once it is granted,
 * onLaunch shows a loading dialog, configures the SDK auth page with uiConfig and opens it. The
 * SDK token is then exchanged through flashLogin, and the outcome leaves through deliverResult,
 * deliverError or deliverMessage. SDK failures and permission refusal go to the error callback in
 * the launcher params. getParams is read inside several callbacks, and the params also supply the
 * optional alternative-login view and its click listener.
 */
package com.qualerel.android.account.service.internal.third.impl

import android.util.TypedValue
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig
import com.qualerel.android.account.AccountBaseActivity
import com.qualerel.android.account.R
import com.qualerel.android.account.service.internal.AccountLoginService
import com.qualerel.android.account.service.internal.AccountLoginServiceImpl
import com.qualerel.android.account.service.internal.entity.DynamicMobile
import com.qualerel.android.account.service.internal.entity.LoginResponse
import com.qualerel.android.account.service.internal.third.BaseThirdLauncher
import com.qualerel.android.account.tools.UIExecutor
import com.qualerel.android.account.widget.LoadingDialog
import com.qualerel.permission.PermissionCallback
import com.qualerel.utils.ui.DimenUtils
import org.json.JSONObject

internal object FlashLauncher : BaseThirdLauncher<FlashLauncherParams, FlashLauncherResult>(),
    AccountLoginService {

    /**
     * Target of every AccountLoginService method below; each override only forwards its arguments
     * here.
     */
    private val loginServiceImpl = AccountLoginServiceImpl

    override fun AccountBaseActivity.onLaunch() {
        // Request code 101 is passed through to the callback untouched; both denial paths end in
        // the params' error callback, so a refused permission never opens the SDK page.
        val permission = "android.permission.READ_PHONE_STATE"
        requestPermissions(arrayOf(permission), 101, object : PermissionCallback() {
            override fun onGranted(requestCode: Int, permissions: ArrayList<String>?) {
                showLoading()

                // Hides the loading dialog after 5 seconds whatever the SDK does, so the spinner
                // cannot stay up if the auth-page callback is slow or never comes; hideLoading may
                // therefore run twice.
                UIExecutor.postDelayed(5 * 1000L) {
                    hideLoading()
                }

                // 拉起授权页 / 登录页
                fun handleOpenLoginAuthStatus(code: Int, result: String) {
                    hideLoading()
                    // Any status other than 1000 counts as a failure to open the page; with no
                    // params or no error callback set, the failure is dropped silently.
                    if (code != 1000) {
                        this@FlashLauncher.getParams()?.error?.invoke()
                    }
                }

                // 一键登录
                fun handleOneKeyLoginStatus(code: Int, result: String) {
                    when(code){
                        1000 -> {
                            // SDK一键登录成功
                            val flashAccessToken = JSONObject(result).optString("token")
                            this@onLaunch.flashLogin(flashAccessToken){
                                if (it.isSuccess) {
                                    deliverResult(FlashLauncherResult(response = it.getOrThrow()))
                                }
                                // exceptionOrNull is null on success, so exactly one of
                                // deliverResult or deliverError runs; a null exception message is
                                // delivered as an empty string.
                                it.exceptionOrNull()?.let { error -> deliverError(error.message ?: "") }
                            }
                        }
                        // Status 1011 is reported as a plain message rather than through the error
                        // callback.
                        1011 -> deliverMessage("登录取消")
                        else -> {
                            this@FlashLauncher.getParams()?.error?.invoke()
                        }
                    }
                }

                val instance = OneKeyLoginManager.getInstance()
                // The theme is rebuilt on every launch and set before openLoginAuth, so the
                // params' current custom view is read each time.
                instance.setAuthThemeConfig(uiConfig(this@onLaunch))
                instance.openLoginAuth(
                    true,
                    OpenLoginAuthListener(::handleOpenLoginAuthStatus),
                    OneKeyLoginListener(::handleOneKeyLoginStatus)
                )
            }

            override fun onDenied(requestCode: Int, permissions: ArrayList<String>?) {
                this@FlashLauncher.getParams()?.error?.invoke()
            }

            override fun onDeniedAlways(requestCode: Int, permissions: ArrayList<String>?) {
                this@FlashLauncher.getParams()?.error?.invoke()
            }
        })
    }

    override fun AccountBaseActivity.createLoadingDialog(): LoadingDialog {
        return LoadingDialog(this, "加载中...", true)
    }

    private fun uiConfig(activity: AccountBaseActivity): ShanYanUIConfig {
        val resources = activity.resources

        val builder: ShanYanUIConfig.Builder =
            ShanYanUIConfig.Builder()
                .a(ContextCompat.getColor(activity, R.color.main_white))
                .a("")
                .b(0xFF080808.toInt())
                .a(resources.getDrawable(R.drawable.account_login_logo_shanyan))
                .c(110)
                .d(110)
                .e(100)
                .a(false)
                .f(-13421773)
                .g(205)
                .b("本机号码一键登录")
                .i(ContextCompat.getColor(activity, R.color.main_white))
                .b(resources.getDrawable(R.drawable.account_bg_shanyan_login))
                .h(260)
                .j((resources.displayMetrics.widthPixels / resources.displayMetrics.density).toInt() - 40)
                .a(
                    ContextCompat.getColor(activity, R.color.main_hint),
                    ContextCompat.getColor(activity, R.color.main_primary)
                )
                .k(20)
                .a(13, 10, 10, 10)
                .m(-6710887)
                .l(230)
                .b(true)

        // A view supplied in the params replaces the default text link entirely, including its
        // position and styling.
        val view = getParams()?.view ?: TextView(activity).apply {
            text = "其他手机号码登录"

            val layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            // The 325 is converted by DimenUtils.dp2px before use as a pixel top margin, placing the
            // link below the login button.
            layoutParams.setMargins(0, DimenUtils.dp2px(activity, 325f), 0, 0)
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
            this.layoutParams = layoutParams

            setTextColor(ContextCompat.getColor(activity, R.color.main_primary))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F)
        }
        // Clicking the custom view, default or supplied, invokes the params listener if one is
        // set.
        builder.addCustomView(view, true, false) { _, _ ->
            getParams()?.listener?.invoke()
        }

        return builder.build()
    }

    override fun autoLogin(
        loginName: String,
        password: String,
        areaCode: String,
        mobile: String,
        memberToken: String,
        block: ((Result<LoginResponse>) -> Unit)?
    ) {
        loginServiceImpl.autoLogin(loginName, password, areaCode, mobile, memberToken, block = block)
    }

    override fun AccountBaseActivity.dynamicLogin(
        dynamicMobile: DynamicMobile,
        block: (Result<LoginResponse>) -> Unit
    ) {
        // with makes AccountLoginServiceImpl the dispatch receiver so its AccountBaseActivity
        // extension can be called on this activity; the same pattern repeats in the overrides
        // below.
        with(loginServiceImpl) { this@dynamicLogin.dynamicLogin(dynamicMobile, block) }
    }

    override fun AccountBaseActivity.flashLogin(
        flashAccessToken: String,
        block: (Result<LoginResponse>) -> Unit
    ) {
        with(loginServiceImpl) { this@flashLogin.flashLogin(flashAccessToken, block) }
    }

    override fun AccountBaseActivity.register(
        dynamicMobile: DynamicMobile,
        block: (Result<LoginResponse>) -> Unit
    ) {
        with(loginServiceImpl) { this@register.register(dynamicMobile, block) }
    }

    override fun AccountBaseActivity.wxBindMobile(
        socialCode: String,
        dynamicMobile: DynamicMobile,
        block: (Result<LoginResponse>) -> Unit
    ) {
        with(loginServiceImpl) { this@wxBindMobile.wxBindMobile(socialCode, dynamicMobile, block) }
    }

    override fun AccountBaseActivity.wxLogin(
        socialCode: String,
        block: (Result<LoginResponse>) -> Unit
    ) {
        with(loginServiceImpl) { this@wxLogin.wxLogin(socialCode, block) }
    }
}
