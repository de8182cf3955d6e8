/*
 * Image-gallery onboarding intro: available when a drawable named resName plus "1" exists, and
 * opened through the inner homepage/firstIntro route with the given extras.
 */
package com.qualerel.android.module.launch.util

import android.content.Context
import android.os.Bundle

import com.qualerel.urlroute.URLBridge

object FirstIntroGallery : IFirstIntro {
    override val resName: String
        get() = "tips"

    override fun hasFirstIntro(context: Context): Boolean {
        // getIdentifier returns 0 when nothing matches, so "tips" plus "1" means a drawable
        // "tips1" must exist.
        return context.resources.getIdentifier(resName + "1", "drawable", context.packageName) > 0
    }

    override fun goToFirstIntro(context: Context, bundle: Bundle) {
        val builder = URLBridge.createInnerRouter("homepage", "firstIntro")
        builder.withExtras(bundle).openContext(context)
    }
}
