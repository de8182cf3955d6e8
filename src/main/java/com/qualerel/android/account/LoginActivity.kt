/*
 * Runs the login screen, which switches between a chooser of login methods and a verification-code
 * form through LoginAnimation, with isShowDynamicLogin recording which one is showing. Login
 * calls, launching of other login providers, theming and event tracking come from the objects
 * named in the class header, so isLogin, launch, dynamicLogin, trackClick and trackAction all
 * resolve there. An optional "forcedlogin" intent extra picks a login method to open at once, both
 * on creation and when a new intent arrives. Each successful login shows a toast and calls finish,
 * which sets RESULT_OK.
 */
package com.qualerel.android.account

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.qualerel.android.account.service.internal.AccountLoginService
import com.qualerel.android.account.service.internal.AccountLoginServiceImpl
import com.qualerel.android.account.service.internal.AccountRuntimeService
import com.qualerel.android.account.service.internal.entity.DynamicMobile
import com.qualerel.android.account.service.internal.third.Launcher
import com.qualerel.android.account.service.internal.third.LauncherProxy
import com.qualerel.android.account.service.internal.third.impl.FlashLauncher
import com.qualerel.android.account.service.internal.third.impl.FlashLauncherParams
import com.qualerel.android.account.service.internal.third.impl.WeChatLauncher
import com.qualerel.android.account.style.AccountActivityTheme
import com.qualerel.android.account.style.AccountActivityThemeImpl
import com.qualerel.android.account.tools.LoginAnimation
import com.qualerel.android.account.tools.hideInputMethod
import com.qualerel.android.account.tools.setAutoStyleText
import com.qualerel.android.account.tools.showToast
import com.qualerel.android.account.track.LoginPageActionEventTrack
import com.qualerel.android.account.track.LoginPageClickEventTrack
import com.qualerel.android.account.track.LoginPageEventTrack
import com.qualerel.android.account.track.PageEventTrack
import com.qualerel.android.account.verify.VerificationLayoutHelper
import com.qualerel.urlroute.URLBridge
import com.qualerel.widget.dialog.CommonDialogFactory

/**
 * Every delegated interface is backed by a shared object, so any login state is held there rather
 * than in this activity.
 */
open class LoginActivity : AccountBaseActivity(), // 登录接口实现
    AccountLoginService by AccountLoginServiceImpl,
    // 运行器实现
    AccountRuntimeService by AccountLoginServiceImpl,
    // 三方实现参数化
    Launcher by LauncherProxy,
    AccountActivityTheme by AccountActivityThemeImpl,
    // 埋点实现
    PageEventTrack<LoginPageClickEventTrack, LoginPageActionEventTrack> by LoginPageEventTrack {

    /**
     * 主登录与注册框布局
     */
    private lateinit var mMainLoginGroup: View

    /**
     * 动态登录布局
     */
    private lateinit var mContentGroup: View

    /**
     * 图标布局
     */
    private lateinit var mImageIcon: View

    /**
     * 返回按钮布局
     */
    private lateinit var mBackButton: ImageView

    /**
     * 注册按钮布局
     */
    private lateinit var mRegisterButton: View

    /**
     * 协议布局
     */
    private lateinit var mAgreementButton: View

    /**
     * 登录动画
     */
    private lateinit var mLoginAnimation: LoginAnimation

    /**
     * 验证码布局帮助类
     */
    private lateinit var mVerificationLayoutHelper: VerificationLayoutHelper

    /**
     * 是否正在显示动态登录界面
     */
    private var isShowDynamicLogin: Boolean = false

    /**
     * The layout must be set before initView looks up views, and dispatch runs last because a
     * forced route starts animations on those views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.account_activity_main_login)
        immersion()
        initView()
        dispatch()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replacing the stored intent lets dispatch read the extra from the new intent rather than
        // the one that created the activity.
        setIntent(intent)
        // Returning to the chooser first matters because gotoMobileLogin does nothing while the
        // form is already showing.
        if (isShowDynamicLogin) {
            gotoChoosePage()
        }
        dispatch()
    }

    override fun onResume() {
        super.onResume()
        trackActive()
        // If a login is already in place when the screen comes back to the front, it closes
        // itself.
        if (isLogin()) {
            finish()
        }
    }

    override fun finish() {
        // RESULT_OK is set for every close, including a plain back press, because Activity's
        // default back handling calls finish.
        setResult(Activity.RESULT_OK)
        super.finish()
    }

    override fun onBackPressed() {
        // From the code form, back returns to the chooser instead of closing the screen.
        if (isShowDynamicLogin) {
            trackClick().back()
            gotoChoosePage()
        } else {
            trackClick().close()
            super.onBackPressed()
        }
    }

    private fun initView() {
        mImageIcon = findViewById(R.id.img_icon)!!
        mMainLoginGroup = findViewById(R.id.ll_main_login)!!
        mContentGroup = findViewById(R.id.ll_content)!!
        mBackButton = findViewById<ImageView>(R.id.view_back)!!.apply {
            // The back button goes through onBackPressed, so it is tracked and behaves the same as
            // system back.
            setOnClickListener { handleBack() }
        }
        mRegisterButton = findViewById(R.id.tv_register)!!
        mRegisterButton.setOnClickListener { gotoRegister() }
        mAgreementButton = findViewById<TextView>(R.id.tv_agreement)!!.apply {
            // Only the second string, the link text inside the protocol text, is coloured with the
            // primary colour without an underline, and clicking it opens the agreement.
            setAutoStyleText(getString(R.string.account_string_login_protocol), listOf(getString(R.string.account_string_login_protocol_link)), {
                color = ContextCompat.getColor(this@LoginActivity, R.color.main_primary)
                isUnderlineText = false
            }, { gotoAgreement() })
        }
        findViewById<View>(R.id.ll_login_wx)!!.setOnClickListener { gotoWeChatLogin() }
        findViewById<View>(R.id.ll_login_mobile)!!.setOnClickListener { handleMobileLogin() }
        // Both layout groups are passed in so that the two start methods can swap the chooser and
        // the form.
        mLoginAnimation = LoginAnimation(mBackButton, mRegisterButton, mImageIcon, mAgreementButton, mMainLoginGroup, mContentGroup)
        // The helper reports code requests to clickSender and verified input to handleLogin.
        mVerificationLayoutHelper = VerificationLayoutHelper(this).apply {
            bindView()
            setSenderClickListener(::clickSender)
            setVerifySuccessListener(::handleLogin)
        }
    }

    private fun gotoRegister() {
        trackClick().register()
        URLBridge.createInnerRouter("account", "register").openContext(this)
    }

    private fun gotoWeChatLogin() {
        trackClick().wx()
        // Both the error callback and the message callback are tracked as a WeChat failure; only
        // the result callback closes the screen.
        launch(WeChatLauncher) {
            setResultCallback {
                trackAction().wxSuccess()
                showToast("登录成功")
                finish()
            }
            setErrorCallback {
                trackAction().wxFailed()
                showToast(it.desc)
            }
            setMessageCallback {
                trackAction().wxFailed()
                showToast(it)
            }
        }
    }

    private fun gotoAgreement() {
        trackClick().protocol()
        URLBridge.createOuterRouter("https://app.service.example/lion/serviceList?wvc3=1").openContext(this)
    }

    fun gotoMobileLogin() {
        // 防止多次动画
        if (!isShowDynamicLogin) {
            // The flag is set right after the animation starts, so repeated taps or a forced route
            // while the form shows are ignored.
            gotoMobilePage()
        }
    }

    private fun gotoMobilePage() {
        mLoginAnimation.startShowDynamicLoginAnimation()
        isShowDynamicLogin = true
        // The keyboard is requested after a delay of 500 instead of at once.
        mVerificationLayoutHelper.showInputMethod(500)
    }

    private fun gotoChoosePage() {
        // The keyboard is hidden before the form animates away.
        window.decorView.hideInputMethod()
        mLoginAnimation.startShowMainLoginAnimation()
        isShowDynamicLogin = false
    }

    private fun dispatch() {
        // For example, "wx" starts WeChat login and "flash" starts the one-tap flow; a missing or
        // unknown value leaves the chooser showing.
        val forcedLogin = intent.getStringExtra("forcedlogin")
        when (forcedLogin) {
            "mobile" -> gotoMobileLogin()
            "wx" -> gotoWeChatLogin()
            "register" -> gotoRegister()
            "flash" -> handleMobileLogin()
        }
    }

    private fun handleMobileLogin() {
        trackClick().mobile()
        launch(FlashLauncher) {
            // The listener and the error handler both fall back to the code form, and only the
            // error handler is tracked as a failure.
            setParams(FlashLauncherParams(listener = { gotoMobileLogin() }, error = {
                trackAction().flashFailed()
                gotoMobileLogin()
            }))
            setResultCallback {
                trackAction().flashSuccess()
                showToast("登录成功")
                finish()
            }
            setErrorCallback {
                trackAction().flashFailed()
                // On failure a one-button dialog is shown, and its button opens the code form.
                val rightCustomDialog =
                    CommonDialogFactory.createRightButtonDialogWithListener(
                        this@LoginActivity,
                        "本机号码一键登录失败，请通过验证码或账号密码登录",
                        "知道了",
                        View.OnClickListener {
                            gotoMobileLogin()
                        }
                    )
                rightCustomDialog.show()
            }
            setMessageCallback {
                trackAction().flashFailed()
                showToast(it)
            }
        }
    }

    /**
     * The isRegister flag is not used here; the request is only tracked.
     */
    private fun clickSender(isRegister: Boolean) {
        trackClick().obtainVerifyCode()
    }

    private fun handleLogin(dynamicMobile: DynamicMobile) {
        // A failure with no message shows "unknown" instead of an empty toast.
        dynamicLogin(dynamicMobile) { result ->
            result.onSuccess {
                trackAction().mobileSuccess()
                showToast("登录成功")
                finish()
            }.onFailure {
                trackAction().mobileFailed()
                showToast(it.message ?: "unknown")
            }
        }
    }

    private fun handleBack() {
        // Routed through onBackPressed so that the on-screen back button matches system back.
        onBackPressed()
    }
}
