/*
 * Holds the last login type, area and mobile, each null until set.
 */
package com.qualerel.android.account.service.internal.entity

internal data class AccountLocalData(
    var loginType: String? = null,
    var lastArea: String? = null,
    var lastMobile: String? = null,
)
