/*
 * Holds mutable login and member fields, all null by default. copyTo fills them and clean resets
 * six of them.
 */
package com.qualerel.android.account.service.internal.entity

internal data class AccountLoginData(
    var loginName: String? = null,
    var areaCode: String? = null,
    var mobile: String? = null,
    var memberId: String? = null,
    var memberToken: String? = null,
    var password: String? = null,
    var memberGrade: String? = null,
    var memberGradeName: String? = null,
)
