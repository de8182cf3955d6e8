/*
 * Singleton that satisfies AccountRegisterService by forwarding AccountRuntimeService members to
 * AccountRuntimeServiceImpl.
 */
package com.qualerel.android.account.service.internal

import com.qualerel.android.account.service.AccountRegisterService

internal object AccountRegisterServiceImpl : AccountRegisterService, AccountRuntimeService by AccountRuntimeServiceImpl
