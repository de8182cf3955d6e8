/*
 * Keeps the in-memory login flag and session listeners for the account module. onLogin copies
 * local and server data into AccountCacheManager and sets the flag, while onLogout clears the flag
 * and loginData. Both then copy loginData2's member id into MemoryCache and call every listener
 * with AccountDataServiceImpl as receiver.
 */
package com.qualerel.android.account.service.internal

import android.content.Context
import com.qualerel.android.account.service.AccountDataService
import com.qualerel.android.account.service.internal.entity.AccountLocalData
import com.qualerel.android.account.service.internal.entity.LoginResponse
import com.qualerel.android.account.service.internal.entity.clean
import com.qualerel.android.account.service.internal.entity.copyTo
import com.qualerel.android.global.MemoryCache

internal object AccountRuntimeServiceImpl : AccountRuntimeService {

    /**
     * Lambdas compare by identity, so a hash set drops repeat registrations of one instance, but
     * equal-looking new lambdas count as distinct.
     */
    private val listeners = hashSetOf<AccountDataService.() -> Unit>()

    private var loggedIn: Boolean = false

    override fun isLogin(): Boolean = loggedIn

    override fun context(): Context = AccountCacheManager.mAppContext

    override fun withLogin(flag: Boolean, block: () -> Unit) {
        // With flag false, the block runs only while logged out.
        if (flag == loggedIn) block()
    }

    override fun registerListener(block: AccountDataService.() -> Unit) {
        if (listeners.contains(block).not()) listeners += block
    }

    override fun unregisterListener(block: AccountDataService.() -> Unit) {
        listeners -= block
    }

    override fun onLogin(local: AccountLocalData, response: LoginResponse) {
        AccountCacheManager.modify {
            local.copyTo(localData)
            response.copyTo(loginData)
        }
        loggedIn = true
        // Both MemoryCache ids are set from the same loginData2.memberId value.
        MemoryCache.Instance.memberId = AccountCacheManager.loginData2.memberId
        MemoryCache.Instance.externalMemberId = AccountCacheManager.loginData2.memberId
        listeners.forEach { it(AccountDataServiceImpl) }
    }

    override fun onLogout() {
        loggedIn = false
        AccountCacheManager.modify { loginData.clean() }
        MemoryCache.Instance.memberId = AccountCacheManager.loginData2.memberId
        MemoryCache.Instance.externalMemberId = AccountCacheManager.loginData2.memberId
        listeners.forEach { it(AccountDataServiceImpl) }
    }
}
