/*
 * Provides helpers that copy account fields between data objects and clear login data. Each helper
 * writes into the mutable fields of an existing object in place, so holders of that object see the
 * change.
 */
@file:JvmName("AccountDataKt")

package com.qualerel.android.account.service.internal.entity

internal fun AccountLocalData.copyTo(localData: AccountLocalData) {
    localData.loginType = this.loginType
    localData.lastArea = this.lastArea
    localData.lastMobile = this.lastMobile
}

/**
 * Overwrites all eight login fields, so null source values replace existing ones.
 */
internal fun LoginResponse.copyTo(loginData: AccountLoginData) {
    loginData.areaCode = this.areaCode
    loginData.mobile = this.mobile
    loginData.password = this.password
    loginData.loginName = this.loginName
    loginData.memberId = this.memberId
    loginData.memberToken = this.memberToken
    loginData.memberGrade = this.memberGrade
    loginData.memberGradeName = this.memberGradeName
}


/**
 * memberGrade and memberGradeName are left as they are.
 */
internal fun AccountLoginData.clean() {
    this.areaCode = null
    this.mobile = null
    this.loginName = null
    this.password = null
    this.memberId = null
    this.memberToken = null
}
