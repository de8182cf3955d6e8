package com.qualerel.android.account.style

import android.view.View
import com.qualerel.android.account.AccountBaseActivity

/**
 * Styling of the account activities: status bar immersion and the header bar.
 */
interface AccountActivityTheme {

    fun AccountBaseActivity.immersion()

    /**
     * Call after setContentView, since the header views are looked up from the activity's current
     * layout.
     */
    fun AccountBaseActivity.bindHeaderLayout(): HeaderLayout

    interface HeaderLayout {

        fun setBackTitle(title: String)

        fun setBackIcon(id: Int)

        fun setBackListener(block: (v: View) -> Unit)

    }
}
