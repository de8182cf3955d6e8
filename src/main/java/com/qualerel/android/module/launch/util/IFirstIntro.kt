/*
 * Contract each onboarding intro fulfils: a resource name, an availability check, and navigation
 * carrying a Bundle.
 */
package com.qualerel.android.module.launch.util

import android.content.Context
import android.os.Bundle

/**
 * Desc: 新手指导业务接口
 *
 */
interface IFirstIntro {

    val resName: String

    fun hasFirstIntro(context: Context): Boolean

    fun goToFirstIntro(context: Context, bundle: Bundle)
}
