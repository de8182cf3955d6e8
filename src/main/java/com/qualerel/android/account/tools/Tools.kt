/*
 * Small view helpers: dp-to-px conversion, short toasts, showing or hiding the soft keyboard, and
 * clickable spans inside a TextView. dpToPx rounds to the nearest pixel by adding 0.5 before
 * truncating, using the system display metrics rather than a context's; for example, 10 dp at
 * density 2.75 gives 27.5 + 0.5 = 28 px.
 */
package com.qualerel.android.account.tools

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast

/**
 * dp 转 px
 */
internal fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

internal fun Context.showToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

/**
 * 隐藏该视图所在窗口的输入法
 */
internal fun View.hideInputMethod() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * 让 view 获得焦点并弹出输入法
 */
internal fun showInputMethod(view: View) {
    view.requestFocus()
    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Focus is requested first because the keyboard is shown for the focused view; SHOW_IMPLICIT
    // marks the request as one the user did not explicitly ask for.
    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

internal fun View.showInputMethodDelayed(delay: Long) {
    // Runs on the view's message queue after delay milliseconds, then focuses the view and shows
    // the keyboard.
    postDelayed({ showInputMethod(this) }, delay)
}

/**
 * 设置文字，并把 keys 中每一段第一次出现的位置变为可点击的样式，点击时回调该段在 keys 中的下标
 */
internal fun TextView.setAutoStyleText(
    content: String,
    keys: List<String>,
    style: TextPaint.() -> Unit,
    onClick: (Int) -> Unit
) {
    val spannable = SpannableString(content)
    keys.forEachIndexed { index, key ->
        val start = content.indexOf(key)
        // Keys missing from content are skipped, but index still counts them, so the callback
        // reports the key's position in keys. Only the first occurrence is linked: for content "a
        // b a" with key "a", only characters 0 to 1 become clickable.
        if (start >= 0) {
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = onClick(index)

                override fun updateDrawState(ds: TextPaint) {
                    // The default draw state applies the link color and underline first, so
                    // style() can then override either of them.
                    super.updateDrawState(ds)
                    ds.style()
                }
            }, start, start + key.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    text = spannable
    // LinkMovementMethod routes touches to the ClickableSpans; without it the spans never receive
    // clicks.
    movementMethod = LinkMovementMethod.getInstance()
    // A transparent highlight hides the selection tint that would otherwise appear while a span is
    // pressed.
    highlightColor = Color.TRANSPARENT
}
