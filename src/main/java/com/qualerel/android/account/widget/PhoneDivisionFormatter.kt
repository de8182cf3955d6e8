package com.qualerel.android.account.widget

/**
 * 手机号分隔
 */
object PhoneDivisionFormatter : DivisionFormatter("ddd dddd dddd")
