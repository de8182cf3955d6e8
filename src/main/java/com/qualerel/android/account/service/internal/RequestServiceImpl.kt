/*
 * Sends an AccountRequest through the shared foreground task wrapper, shows an optional loading
 * dialog while it runs, and turns each listener outcome into a Result for the caller's callback.
 * The request extension builds a requester from the request's parameter and response class. It
 * links the dialog's cancel to cancel(requester.requestId), then returns the string that
 * sendRequest gives back. Every listener branch dismisses the dialog before calling the callback,
 * so the dialog closes on success, error, business error and cancel alike. cancel passes a key to
 * the same wrapper.
 */
package com.qualerel.android.account.service.internal

import com.qualerel.android.account.service.internal.entity.AccountRequest
import com.qualerel.android.account.widget.LoadingDialog
import com.qualerel.netframe.IRequestListener
import com.qualerel.netframe.RequesterFactory
import com.qualerel.netframe.WebService
import com.qualerel.netframe.entity.CancelInfo
import com.qualerel.netframe.entity.ErrorInfo
import com.qualerel.netframe.entity.JsonResponse
import com.qualerel.netframe.entity.RequestInfo

internal object RequestServiceImpl : RequestService {

    override fun <T> AccountRequest<T>.request(
        dialogConfig: (() -> LoadingDialog)?,
        callback: (Result<RequestResponse<T>>) -> Unit,
    ): String {
        // Create Requester.
        val requester =
            RequesterFactory.create(
                WebService(this@request.parameter()),
                this@request,
                this@request.response(),
            )

        // Create and show Loading Dialog.
        val alertDialog = dialogConfig?.invoke()
        alertDialog?.apply {
            // Cancelling the dialog cancels the request by the requester's own id.
            setOnCanceledListener {
                cancel(requester.requestId)
            }
            show()
        }

        return taskWrapper.sendRequest(
            requester,
            object : IRequestListener {
                override fun onSuccess(jsonResponse: JsonResponse, requestInfo: RequestInfo) {
                    alertDialog?.dismiss()
                    // Empty responses carry no body; a fresh instance is handed back instead.
                    if (this@request.response() != EmptyResponse::class.java) {
                        // The pre-parsed body is read as Any and cast to T unchecked below.
                        val body = jsonResponse.getPreParseResponseBody<Any>()
                        if (body != null) {
                            callback(Result.success(RequestResponse(body as T, requestInfo)))
                        } else {
                            // A success that carries no parsed body is still reported as a
                            // failure.
                            callback(Result.failure(RequestUnknownException("Unknown Request Error")))
                        }
                    } else {
                        // Class.newInstance builds the value through the class's no-argument
                        // constructor.
                        callback(Result.success(RequestResponse(this@request.response().newInstance(), requestInfo)))
                    }
                }

                override fun onError(errorInfo: ErrorInfo, requestInfo: RequestInfo) {
                    alertDialog?.dismiss()
                    // Only the error description is kept as the exception message.
                    callback(Result.failure(RequestErrorException(errorInfo.desc)))
                }

                override fun onBizError(jsonResponse: JsonResponse, requestInfo: RequestInfo) {
                    alertDialog?.dismiss()
                    // Business errors keep the whole JsonResponse so callers can inspect it.
                    callback(Result.failure(RequestBizException(jsonResponse)))
                }

                override fun onCanceled(cancelInfo: CancelInfo) {
                    alertDialog?.dismiss()
                    callback(Result.failure(RequestCanceledException(cancelInfo.desc)))
                }
            },
        )
    }

    /**
     * Any key handed to the shared wrapper can be cancelled here, not only dialog-driven ones.
     */
    override fun cancel(key: String) {
        taskWrapper.cancelRequest(key)
    }
}
