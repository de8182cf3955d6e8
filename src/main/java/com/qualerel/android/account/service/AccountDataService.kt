/*
 * Read access to the current account: the login state plus account fields, each returned as a
 * String.
 */
package com.qualerel.android.account.service

interface AccountDataService {
    fun isLogin(): Boolean

    fun memberId(): String
    fun memberIdNew(): String
    fun mobile(): String
    fun loginName(): String
    fun areaCode(): String
    fun loginType(): String
    fun memberGrade(): String
    fun memberGradeName(): String
}
