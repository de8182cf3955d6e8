/*
 * Declares the entry point that runs a ThirdLauncher from an activity, configuring its
 * LauncherTask through a receiver block.
 */
package com.qualerel.android.account.service.internal.third

import com.qualerel.android.account.AccountBaseActivity

interface Launcher {

    fun <P : LauncherParams, R : LauncherResult, L : ThirdLauncher<P, R>>
            AccountBaseActivity.launch(launcher: L, block: LauncherTask<P, R>.() -> Unit)
}
