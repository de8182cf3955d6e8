/*
 * Keeps one account record in memory, loaded once from an encrypted file, and writes it back
 * encrypted after each change. init must run first, because both the first read of localData2 or
 * loginData2 and every modify call use the cache handler it builds. modify applies the change to
 * the in-memory record and saves it while holding the write lock, returning whether the save
 * succeeded.
 */
package com.qualerel.android.account.service.internal

import android.content.Context
import com.qualerel.android.account.service.internal.entity.AccountInfo
import com.qualerel.android.account.service.internal.entity.AccountLocalData
import com.qualerel.android.account.service.internal.entity.AccountLoginData
import com.qualerel.android.account.tools.Algorithm
import com.qualerel.cache.Cache
import com.qualerel.cache.CacheHandler
import java.util.concurrent.locks.ReadWriteLock
import java.util.concurrent.locks.ReentrantReadWriteLock

internal object AccountCacheManager {

    lateinit var mAppContext: Context
        private set

    private lateinit var mCacheHandler: CacheHandler
    private val lock: ReadWriteLock = ReentrantReadWriteLock()

    /**
     * If reading or decrypting gives null, the record starts with empty local and login data; it
     * is read only once, so later changes to the file are not picked up.
     */
    private val mAccountInfo: AccountInfo by lazy {
        readWithDecrypt<AccountInfo>()
                ?: AccountInfo(AccountLocalData(), AccountLoginData())
    }

    val localData2: AccountLocalData get() = mAccountInfo.localData

    val loginData2: AccountLoginData get() = mAccountInfo.loginData

    // 初始化
    fun init(context: Context) {
        mAppContext = context.applicationContext
        mCacheHandler = Cache.getInstance(context.applicationContext).handler
                .useInnerStorage()
                .setGroupName("account")
                .setFileName("account_info")
    }

    fun modify(config: AccountInfo.() -> Unit) = runWriteLocked {
        // apply changes the shared record before encryption, so the change stays in memory even
        // when saveBytes returns false or throws.
        mCacheHandler.saveBytes(Algorithm.enc(mAccountInfo.apply(config)))
    }

    // Reads the cached bytes, decrypts them and parses the resulting JSON as T
    private inline fun <reified T> readWithDecrypt(): T? =
            mCacheHandler.readBytes2()?.let { byteArray -> Algorithm.dec<T>(byteArray) }

    /**
     * The unlock sits in finally, so a save that throws still releases the write lock for the next
     * modify.
     */
    private fun runWriteLocked(function: () -> Boolean): Boolean {
        var result = false
        lock.writeLock().lock()
        try {
            result = function()
        } catch (e: Exception) {
            // a failed write is reported as false
        } finally {
            lock.writeLock().unlock()
        }
        return result
    }

}
