/*
 * Describes a request: its parameter feeds the web service and its response class types the body.
 */
package com.qualerel.android.account.service.internal.entity

import com.qualerel.android.account.service.internal.AccountParameter

internal interface AccountRequest<T> {

    fun parameter(): AccountParameter

    fun response(): Class<T>
}
