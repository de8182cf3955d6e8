/*
 * Successful one-key login outcome, wrapping the LoginResponse that FlashLauncher passes to
 * deliverResult.
 */
package com.qualerel.android.account.service.internal.third.impl

import com.qualerel.android.account.service.internal.entity.LoginResponse
import com.qualerel.android.account.service.internal.third.LauncherResult

data class FlashLauncherResult(
    val response: LoginResponse
) : LauncherResult
