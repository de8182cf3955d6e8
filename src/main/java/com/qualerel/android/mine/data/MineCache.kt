/*
 * Saves and restores the MineConfigRes through the shared Cache library, in inner storage under
 * the group "fejson". Both methods build the same handler chain, so a read finds what a save
 * wrote.
 */
package com.qualerel.android.mine.data

import android.content.Context
import com.google.gson.reflect.TypeToken
import com.qualerel.android.mine.service.MineParameter
import com.qualerel.android.mine.service.entity.res.MineConfigRes
import com.qualerel.cache.Cache

class MineCache(private val context: Context) {

    private val cachePrefix = "pre_"
    private val cacheVersion = "1"

    /**
     * The key joins prefix, service name and version, e.g. pre_<serviceName>_1, so raising
     * cacheVersion leaves older entries unread.
     */
    private val cacheKey = cachePrefix + MineParameter.CONFIG.serviceName() + "_" + cacheVersion

    /**
     * The anonymous TypeToken passes the full type to the deserializer.
     */
    fun readConfigRes(): MineConfigRes? {
        return Cache.getInstance(context)
                .handler
                .useInnerStorage()
                .setGroupName("fejson")
                .setFileName(cacheKey)
                .readObject2(object : TypeToken<MineConfigRes>() {}.type)
    }

    fun saveConfigRes(configRes: MineConfigRes) {
        Cache.getInstance(context)
                .handler
                .useInnerStorage()
                .setGroupName("fejson")
                .setFileName(cacheKey)
                .saveObject(configRes)
    }

}
