/*
 * Watches a TextView and, after each edit, runs the configured formatters in list order over the
 * whole text, writes the result back and moves the cursor by the length change. Call setFormatters
 * before attach. afterTextChanged removes the watcher while it rewrites the text, so that write
 * does not re-enter it.
 */
package com.qualerel.android.account.widget

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView

/**
 * TextView automatic formatter
 */
class TextAutoFormatter(private val textView: TextView) : TextWatcher {

    private val formatters = mutableListOf<IFormatter>()
    private var previousText: String? = null

    fun setFormatters(vararg formatter: IFormatter) {
        formatters.clear()
        formatters.addAll(formatter.asList())
    }

    fun attach() {
        textView.addTextChangedListener(this)
    }

    fun detach() {
        textView.removeTextChangedListener(this)
    }

    fun applyFormatters() {
        var selectionStart = if (textView is EditText) textView.selectionEnd else 0

        val originText = textView.text.toString()
        val formattedText = formatters.fold<IFormatter, String?>(originText) { str, formatter ->
            formatter.format(str)
        }!!

        if (formattedText != previousText) {
            // Typing "1234" with the phone formatters gives "123 4", so the cursor moves from 4 to
            // 5.
            selectionStart += (formattedText.length - originText.length)
        }

        previousText = formattedText
        textView.text = formattedText

        if (textView is EditText) {
            // Clamps the cursor into the range 0 to text length before setting it.
            val s = selectionStart.coerceAtLeast(0)
            val e = textView.text.toString().length.coerceAtMost(s)
            textView.setSelection(e)
        }
    }

    override fun afterTextChanged(s: Editable?) {
        detach()
        applyFormatters()
        attach()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

}
