/*
 * Declares a lifecycle observer whose resume, pause and destroy methods are bound by annotation to
 * the matching Lifecycle events of any owner it is added to.
 */
package com.qualerel.andorid.virtualview.helper.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

interface VVLifeCycle : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume()

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause()

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy()
}
