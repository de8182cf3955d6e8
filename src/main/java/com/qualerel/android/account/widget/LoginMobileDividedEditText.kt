/*
 * Extends the phone-number field with a clear icon and a setText that puts the cursor at the end.
 * It exposes the wrapped field, and applyDefaultFormatters reinstalls the base formatters.
 */
package com.qualerel.android.account.widget

import com.qualerel.android.account.R

class LoginMobileDividedEditText(editText: AutoClearEditText) : MobileDivideEditText(editText) {

    init {
        editText.setIcon(R.drawable.account_icon_edit_clear)
    }

    override fun setText(text: CharSequence) {
        super.editText.setTextEndSelection(text)
    }

    fun applyDefaultFormatters() {
        formatter.setFormatters(BlankCharFilterFormatter, PhoneDivisionFormatter)
    }

    fun inputView(): AutoClearEditText {
        return editText
    }

}
