package com.qualerel.android.account.service

/**
 * The same block instance must be passed to unregisterListener for it to be removed.
 */
interface AccountRegisterService {
    /**
     * @description 注册账户变化的监听器
     * @param block 需要监听账户变化的回调
     */
    fun registerListener(block: (account: AccountDataService) -> Unit)

    /**
     * @description 解除注册账户变化的监听器
     * @param block 需要移除的监听器
     */
    fun unregisterListener(block: (account: AccountDataService) -> Unit)
}
