/*
 * Holds the app id that WeChatLauncher reads in onAttach.
 */
package com.qualerel.android.account.service.internal.third.impl

import com.qualerel.android.account.service.internal.third.LauncherParams

data class WeChatLauncherParams(
    var appId: String?
) : LauncherParams
