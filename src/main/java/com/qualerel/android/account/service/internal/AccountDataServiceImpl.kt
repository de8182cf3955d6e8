/*
 * Serves account fields from AccountCacheManager's cached record as strings, turning null into "".
 * Most fields come back as "" unless isLogin() is true, while memberIdNew and loginType are
 * returned whatever the login state. Members this object does not override go to
 * AccountRuntimeServiceImpl by delegation.
 */
package com.qualerel.android.account.service.internal

import com.qualerel.android.account.service.AccountDataService

internal object AccountDataServiceImpl : AccountDataService, AccountRuntimeService by AccountRuntimeServiceImpl {

    override fun memberId(): String = getIfLoggedIn { loginData2.memberId }

    override fun memberIdNew(): String = getOrEmpty { loginData2.memberToken }

    override fun loginName(): String = getIfLoggedIn { loginData2.loginName }

    override fun areaCode(): String = getIfLoggedIn { loginData2.areaCode }

    override fun mobile(): String = getIfLoggedIn { loginData2.mobile }

    override fun memberGrade(): String = getIfLoggedIn { loginData2.memberGrade }

    override fun memberGradeName(): String = getIfLoggedIn { loginData2.memberGradeName }

    override fun loginType(): String = getOrEmpty { localData2.loginType }

    /**
     * takeIf gives null when not logged in, so function never runs and "" is returned; a null
     * field while logged in also gives "".
     */
    private fun getIfLoggedIn(function: AccountCacheManager.() -> String?): String {
        return AccountCacheManager.takeIf { isLogin() }?.function() ?: ""
    }

    /**
     * No login check here, so a stored login type is returned even when isLogin() is false.
     */
    private fun getOrEmpty(function: AccountCacheManager.() -> String?): String {
        return AccountCacheManager.function().orEmpty()
    }

}
