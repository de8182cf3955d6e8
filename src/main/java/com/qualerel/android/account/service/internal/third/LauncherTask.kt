/*
 * Holds a launcher's parameters and three optional callbacks, set by the caller's block before
 * launch and invoked later through the deliver methods. Each deliver call does nothing when its
 * callback was never set, and calling a setter again replaces the earlier callback.
 */
package com.qualerel.android.account.service.internal.third

/*****************************************
 * launcher的任务
 ******************************************/
class LauncherTask<P : LauncherParams, R : LauncherResult> {

    // 参数
    private var params: P? = null
    // 结果
    private var resultCallback: ((R) -> Unit)? = null
    // 错误
    private var errorCallback: ((LauncherException) -> Unit)? = null
    // 消息
    private var messageCallback: ((String) -> Unit)? = null

    fun getParams() = params

    fun setParams(params: P?) {
        this.params = params
    }

    fun deliverResult(result: R) = resultCallback?.invoke(result)

    /**
     * Wraps the text in a LauncherException before it reaches the error callback.
     */
    fun deliverError(desc: String) = errorCallback?.invoke(LauncherException(desc))

    fun deliverMessage(message: String) = messageCallback?.invoke(message)

    fun setResultCallback(callback: (R) -> Unit) {
        this.resultCallback = callback
    }

    fun setErrorCallback(callback: (LauncherException) -> Unit) {
        this.errorCallback = callback
    }

    fun setMessageCallback(callback: (String) -> Unit) {
        this.messageCallback = callback
    }
}
