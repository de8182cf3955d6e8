/*
 * Keeps one process-wide HomeInitialService assigned by a provider and resolves the web fragment
 * class from it.
 */
package com.qualerel.android.home.services

import androidx.fragment.app.Fragment

/**
 * Function: 用于服务提供者持有Service实例对象
 */
object HomeInitialServiceHolder {
    var service: HomeInitialService? = null

    fun getWebFragmentClass(): Class<out Fragment> {
        return service?.webFragment() ?: Fragment::class.java
    }
}
