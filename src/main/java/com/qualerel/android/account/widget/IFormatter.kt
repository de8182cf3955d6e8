package com.qualerel.android.account.widget

/**
 * Text formatter
 */
interface IFormatter {

    /**
     * 格式化文本
     */
    fun format(source: String?): String?

}
