/*
 * Runs a launcher from an activity by building a LauncherTask, applying the caller's block to it,
 * attaching the launcher when needed and then calling launch.
 */
package com.qualerel.android.account.service.internal.third

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.qualerel.android.account.AccountBaseActivity

/*****************************************
 * launcher代理类
 ******************************************/
internal object LauncherProxy : Launcher {
    private val launchedClassNames = hashSetOf<String>()

    override fun <P : LauncherParams, R : LauncherResult, L : ThirdLauncher<P, R>>
            AccountBaseActivity.launch(launcher: L, block: LauncherTask<P, R>.() -> Unit) {
        val task = LauncherTask<P, R>()
        task.apply(block)
        val name = launcher::class.java.name
        // Only the first call for a launcher class attaches it and registers a destroy observer;
        // the name stays in the set until that activity's ON_DESTROY detaches the launcher and
        // removes it.
        if (name !in launchedClassNames) {
            launcher.attach(this, task)
            lifecycle.addObserver(object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun onDestroy() {
                    launcher.detach()
                    launchedClassNames.remove(name)
                }
            })
            launchedClassNames.add(name)
        }
        launcher.launch()
    }
}
