/*
 * Adds nothing to AutoClearEditText; the three constructors forward to it so the view can be
 * created in code or inflated from XML.
 */
package com.qualerel.android.account.widget

import android.content.Context
import android.util.AttributeSet

class LoginAutoClearEditText : AutoClearEditText {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

}
