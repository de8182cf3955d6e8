/*
 * Picks the first onboarding intro whose resources ship in the app and routes to it, trying the
 * video intro before the image gallery.
 */
package com.qualerel.android.module.launch.util

import android.content.Context
import android.os.Bundle

/**
 * Desc: 新手指导视频和图片检查器
 *
 */
object FirstIntroChecker {
    /**
     * List order is priority: the first entry that reports its resources present wins, and with
     * none present the checker reports false and navigates nowhere.
     */
    private val intros = arrayListOf<IFirstIntro>(FirstIntroVideo, FirstIntroGallery)


    private fun findAvailableIntro(context: Context): IFirstIntro? {
        for (intro in intros) {
            if (intro.hasFirstIntro(context)) {
                return intro
            }
        }
        return null
    }

    fun hasFirstIntro(context: Context): Boolean {
        return findAvailableIntro(context)?.hasFirstIntro(context) ?: false
    }

    fun goToFirstIntro(context: Context, bundle: Bundle) {
        findAvailableIntro(context)?.goToFirstIntro(context, bundle)
    }

}
