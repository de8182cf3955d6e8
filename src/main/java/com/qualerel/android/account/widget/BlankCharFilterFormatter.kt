package com.qualerel.android.account.widget

/**
 * 移除空格
 */
object BlankCharFilterFormatter : CharFilterFormatter(charArrayOf(' '))
