/*
 * Pairs an account's locally kept data with its login data.
 */
package com.qualerel.android.account.service.internal.entity

internal data class AccountInfo(
    val localData: AccountLocalData,
    val loginData: AccountLoginData,
)
