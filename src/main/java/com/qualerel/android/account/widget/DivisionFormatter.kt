/*
 * Fits source characters into pattern slots: each 'd' takes the next source character, and any
 * other pattern character is inserted as a separator.
 */
package com.qualerel.android.account.widget

/**
 * 分隔格式化
 */
open class DivisionFormatter(private val pattern: String) : IFormatter {
    override fun format(source: String?): String? {
        if (source == null) {
            return null
        }

        val sb = StringBuilder()

        var len: Int
        var indexS = 0
        var indexP = 0
        for (c in pattern) {
            len = indexS++
            if (source.length + indexP > len) {
                if (c == 'd') {
                    sb.append(source[len - indexP])
                } else {
                    indexP++
                    sb.append(c)
                }
            }
        }

        return sb.toString()
    }

}
