/*
 * Contract for running AccountRequest entities: request starts a call with an optional
 * loading-dialog factory and returns a key that cancel accepts to stop it.
 */
package com.qualerel.android.account.service.internal

import com.qualerel.android.account.service.internal.entity.AccountRequest
import com.qualerel.android.account.widget.LoadingDialog

internal interface RequestService {
    /**
     * 请求接口服务
     *
     * @param callback 请求回调
     *
     * @return 请求唯一标识
     */
    fun <T> AccountRequest<T>.request(
        dialogConfig: (() -> LoadingDialog)? = null,
        callback: (Result<RequestResponse<T>>) -> Unit
    ): String

    /**
     * 取消接口请求
     *
     * @param key 请求唯一标识
     */
    fun cancel(key: String)
}
