/*
 * Replaces the EditText's text, then moves the cursor after its last character.
 */
package com.qualerel.android.account.widget

import android.widget.EditText

fun EditText.setTextEndSelection(content: CharSequence) {
    setText(content)
    setSelection(text.length)
}
