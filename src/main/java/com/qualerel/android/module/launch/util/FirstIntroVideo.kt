/*
 * Video onboarding intro: available when a raw resource named exactly resName exists, and opened
 * through the inner homepage/firstIntroVideo route with the given extras.
 */
package com.qualerel.android.module.launch.util

import android.content.Context
import android.os.Bundle

import com.qualerel.urlroute.URLBridge

object FirstIntroVideo : IFirstIntro {
    override val resName: String
        get() = "tips_video"

    override fun hasFirstIntro(context: Context): Boolean {
        // Zero means no raw resource "tips_video" is packaged.
        return context.resources.getIdentifier(resName, "raw", context.packageName) > 0
    }

    override fun goToFirstIntro(context: Context, bundle: Bundle) {
        val builder = URLBridge.createInnerRouter("homepage", "firstIntroVideo")
        builder.withExtras(bundle).openContext(context)
    }
}
