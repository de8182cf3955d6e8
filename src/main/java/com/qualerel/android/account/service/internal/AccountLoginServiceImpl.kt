/*
 * Carries out each account login, and registration, by building a request entity, sending it with
 * request, and routing the outcome to the caller's callback. Every success goes through
 * handleLoginResult, which first hands the response and an AccountLocalData tag to onLogin and
 * then reports success. Every failure skips onLogin and is passed on as Result.failure. The object
 * declares no fields; AccountRuntimeService and RequestService are supplied by delegation to their
 * Impl objects.
 */
package com.qualerel.android.account.service.internal

import com.qualerel.android.account.AccountBaseActivity
import com.qualerel.android.account.service.internal.entity.AccountLocalData
import com.qualerel.android.account.service.internal.entity.DynamicLoginRequest
import com.qualerel.android.account.service.internal.entity.DynamicMobile
import com.qualerel.android.account.service.internal.entity.FlashLoginRequest
import com.qualerel.android.account.service.internal.entity.HomeLoginRequest
import com.qualerel.android.account.service.internal.entity.LoginResponse
import com.qualerel.android.account.service.internal.entity.WXLoginRequest
import com.qualerel.android.account.service.internal.entity.WXMobileLoginRequest
import com.qualerel.android.account.widget.LoadingDialog

internal object AccountLoginServiceImpl :
    AccountLoginService,
    AccountRuntimeService by AccountRuntimeServiceImpl,
    RequestService by RequestServiceImpl {

    override fun AccountBaseActivity.dynamicLogin(
        dynamicMobile: DynamicMobile,
        block: (Result<LoginResponse>) -> Unit
    ) {
        // The four DynamicMobile fields are sent in the order areaCode, mobile, verifyCode, sign;
        // the area code and mobile are also kept in the local data tagged "dynamic".
        DynamicLoginRequest(
            dynamicMobile.areaCode, dynamicMobile.mobile, dynamicMobile.verifyCode, dynamicMobile.sign
        ).request(
            dialogConfig = { LoadingDialog(this@dynamicLogin, "正在登录…", true) }
        ) { result ->
            result.onSuccess { response ->
                handleLoginResult(
                    response = response,
                    data = AccountLocalData("dynamic", dynamicMobile.areaCode, dynamicMobile.mobile),
                    function = block
                )
            }.onFailure { block(Result.failure(it)) }
        }
    }

    override fun AccountBaseActivity.wxLogin(
        socialCode: String,
        block: (Result<LoginResponse>) -> Unit
    ) {
        // No dialogConfig is passed here, unlike the mobile-based methods, and the local data
        // tagged "wx" carries no area code or mobile.
        WXLoginRequest(socialCode).request { result ->
            result.onSuccess { response ->
                handleLoginResult(
                    response = response,
                    data = AccountLocalData("wx"),
                    function = block
                )
            }.onFailure { exception ->
                val throwable = when {
                    // A business error with response code "5500" becomes
                    // WeChatUnBindMobileException with the same message, so callers can tell it
                    // apart by type; any other failure passes through unchanged.
                    exception is RequestBizException && exception.jsonResponse.rspCode == "5500" -> {
                        WeChatUnBindMobileException(exception.message!!)
                    }

                    else -> exception
                }
                block(Result.failure(throwable))
            }
        }
    }

    override fun AccountBaseActivity.wxBindMobile(
        socialCode: String,
        dynamicMobile: DynamicMobile,
        block: (Result<LoginResponse>) -> Unit
    ) {
        // Same shape as dynamicLogin with the social code sent first; success is tagged "wx", as
        // in wxLogin, but here it also keeps the area code and mobile.
        WXMobileLoginRequest(
            socialCode, dynamicMobile.areaCode, dynamicMobile.mobile, dynamicMobile.verifyCode, dynamicMobile.sign
        ).request(
            dialogConfig = { LoadingDialog(this@wxBindMobile, "正在登录…", true) }
        ) { result ->
            result.onSuccess { response ->
                handleLoginResult(
                    response = response,
                    data = AccountLocalData("wx", dynamicMobile.areaCode, dynamicMobile.mobile),
                    function = block
                )
            }.onFailure { block(Result.failure(it)) }
        }
    }

    override fun AccountBaseActivity.flashLogin(
        flashAccessToken: String,
        block: (Result<LoginResponse>) -> Unit
    ) {
        // Only the token is sent, and the "flash" local data holds no mobile.
        FlashLoginRequest(flashAccessToken).request(
            dialogConfig = { LoadingDialog(this@flashLogin, "正在登录…", true) }
        ) { result ->
            result.onSuccess { response ->
                handleLoginResult(
                    response = response,
                    data = AccountLocalData("flash"),
                    function = block
                )
            }.onFailure { block(Result.failure(it)) }
        }
    }

    override fun autoLogin(
        loginName: String,
        password: String,
        areaCode: String,
        mobile: String,
        memberToken: String,
        block: ((Result<LoginResponse>) -> Unit)?
    ) {
        // This is the only method without an AccountBaseActivity receiver, and no dialogConfig is
        // passed. block may be null: a success still reaches onLogin through handleLoginResult,
        // while a failure with a null block is not reported anywhere.
        HomeLoginRequest(loginName, password, areaCode, mobile, memberToken).request { result ->
            result.onSuccess { response ->
                handleLoginResult(
                    response = response,
                    data = AccountLocalData("autoLogin"),
                    function = block
                )
            }.onFailure { block?.invoke(Result.failure(it)) }
        }
    }

    override fun AccountBaseActivity.register(dynamicMobile: DynamicMobile,
                                              block: (Result<LoginResponse>) -> Unit) {
        // Sends the same DynamicLoginRequest as dynamicLogin; only the dialog text and the
        // "register" tag differ.
        DynamicLoginRequest(
            dynamicMobile.areaCode, dynamicMobile.mobile, dynamicMobile.verifyCode, dynamicMobile.sign
        ).request(
            dialogConfig = { LoadingDialog(this@register, "正在注册…", true) }
        ) { result ->
            result.onSuccess { response ->
                handleLoginResult(
                    response = response,
                    data = AccountLocalData("register", dynamicMobile.areaCode, dynamicMobile.mobile),
                    function = block
                )
            }.onFailure { block(Result.failure(it)) }
        }
    }

    /**
     * onLogin runs before the callback, so by the time a caller sees success the response and its
     * tag have already been handed over; with a null function only onLogin happens.
     */
    private fun handleLoginResult(
        response: RequestResponse<LoginResponse>,
        data: AccountLocalData,
        function: ((Result<LoginResponse>) -> Unit)?
    ) {
        onLogin(data, response.response)
        function?.invoke(Result.success(response.response))
    }
}
