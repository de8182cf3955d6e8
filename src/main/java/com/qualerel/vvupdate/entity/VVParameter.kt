/*
 * Defines the gateway services for VV packages. Each constant supplies a service name, a handler
 * action path and a cache policy, which the IParameter accessors return.
 */
package com.qualerel.vvupdate.entity

import com.qualerel.netframe.cache.CacheOptions
import com.qualerel.netframe.serv.gateway.IParameter

/**
 * VV 包相关的网关服务
 */
enum class VVParameter(
    private val serviceName: String,
    private val action: String,
    private val cache: CacheOptions
) : IParameter {
    // 按本地包版本查询可更新的包，不缓存
    GET_PACKAGES_UPDATE("getpackagesupdate", "vvpackage/PackageHandler.ashx", CacheOptions.NO_CACHE);

    override fun serviceName(): String = serviceName

    override fun action(): String = action

    override fun cacheOptions(): CacheOptions = cache
}
