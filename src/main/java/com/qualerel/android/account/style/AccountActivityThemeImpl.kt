/*
 * Applies the default look of the account screens. immersion sets up ImmersionBar with navigation
 * enabled and a dark status bar font. bindHeaderLayout wraps the activity's header views in a
 * HeaderLayout. The wrapper looks up its views once, when it is created, so bindHeaderLayout must
 * run after the activity's content view holding the header ids has been set.
 */
package com.qualerel.android.account.style

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.qualerel.android.account.AccountBaseActivity
import com.qualerel.android.account.R
import com.qualerel.immersion.ImmersionBar

internal object AccountActivityThemeImpl : AccountActivityTheme {

    override fun AccountBaseActivity.immersion() {
        ImmersionBar.with(this).setNavigationEnabled(true).setDarkFont(true).init()
    }

    override fun AccountBaseActivity.bindHeaderLayout(): AccountActivityTheme.HeaderLayout {
        return HeaderLayoutImpl(this)
    }

    private class HeaderLayoutImpl(activity: AccountBaseActivity) : AccountActivityTheme.HeaderLayout {

        // Back button defaults to the activity's back navigation
        private val backIcon: ImageView = activity.findViewById<ImageView>(R.id.img_header_back)!!
            .apply {
                // Default back behaviour; setBackListener replaces it, so a custom listener drops
                // back navigation unless it calls it itself.
                setOnClickListener { activity.onBackPressed() }
            }

        /**
         * The !! makes construction fail with a NullPointerException if the layout lacks either
         * header id.
         */
        private val titleView: TextView = activity.findViewById(R.id.tv_header_title)!!

        override fun setBackTitle(title: String) {
            titleView.text = title
        }

        override fun setBackIcon(id: Int) {
            backIcon.setImageResource(id)
        }

        override fun setBackListener(block: (v: View) -> Unit) {
            backIcon.setOnClickListener(block)
        }
    }
}
