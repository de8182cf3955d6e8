/*
 * Optional launcher inputs: an id, a replacement alternative-login view, its click callback and a
 * failure callback.
 */
package com.qualerel.android.account.service.internal.third.impl

import android.view.View
import com.qualerel.android.account.service.internal.third.LauncherParams

data class FlashLauncherParams(
    val appId: String? = null,
    val view: View? = null,
    val listener: (() -> Unit)? = null,
    val error: (() -> Unit)? = null
) : LauncherParams
