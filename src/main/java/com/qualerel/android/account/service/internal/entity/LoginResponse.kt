/*
 * Result type of every login request here; all its fields are nullable, so callers must null-check
 * each one.
 */
package com.qualerel.android.account.service.internal.entity

data class LoginResponse(
    val loginName: String?,
    val areaCode: String?,
    val mobile: String?,
    val memberId: String?,
    val memberToken: String?,
    val password: String?,
    val memberGrade: String?,
    val memberGradeName: String?
)
