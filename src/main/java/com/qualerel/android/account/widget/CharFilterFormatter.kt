/*
 * Removes every character listed in filters from the string; null input gives null.
 */
package com.qualerel.android.account.widget

/**
 * 字符过滤
 */
open class CharFilterFormatter(private val filters: CharArray) : IFormatter {

    override fun format(source: String?): String? {
        return source?.filter {
            filters.find { c -> it == c } == null
        }
    }
}
