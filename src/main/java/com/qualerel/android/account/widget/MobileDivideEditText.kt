/*
 * Wraps an AutoClearEditText with an attached TextAutoFormatter that strips spaces and regroups
 * input as 3-4-4 phone digits on every edit. Because the formatter is attached, setText is
 * regrouped as well; formattedText returns the text with those spaces removed.
 */
package com.qualerel.android.account.widget

import android.view.View

/**
 * The mobile number divided edittext
 */
open class MobileDivideEditText(protected val editText: AutoClearEditText) {

    protected val formatter: TextAutoFormatter = TextAutoFormatter(editText)

    init {
        formatter.setFormatters(BlankCharFilterFormatter, PhoneDivisionFormatter)
        formatter.attach()
    }

    fun formattedText(): String? {
        return BlankCharFilterFormatter.format(editText.text.toString())
    }

    open fun setText(text: CharSequence) {
        editText.setText(text)
    }

    fun setFocusChangeListener(listener: View.OnFocusChangeListener) {
        editText.onFocusChangeListener = listener
    }

}
