/*
 * Wraps the LoginResponse that WeChatLauncher delivers after a successful wxLogin.
 */
package com.qualerel.android.account.service.internal.third.impl

import com.qualerel.android.account.service.internal.entity.LoginResponse
import com.qualerel.android.account.service.internal.third.LauncherResult

data class WeChatLauncherResult(
    val response: LoginResponse
) : LauncherResult
