/*
 * Sends the local package list to the package-update web service through the background request
 * wrapper and passes the remote package list from the parsed response to the callback. A response
 * with no body, or a body without a remote list, produces no callback call at all.
 */
package com.qualerel.vvupdate

import com.qualerel.netframe.IRequestCallback
import com.qualerel.netframe.RequesterFactory
import com.qualerel.netframe.WebService
import com.qualerel.netframe.WrapperFactory
import com.qualerel.netframe.entity.JsonResponse
import com.qualerel.netframe.entity.RequestInfo
import com.qualerel.vvupdate.entity.VVParameter
import com.qualerel.vvupdate.entity.obj.PackageInfo
import com.qualerel.vvupdate.entity.reqbody.PackageUpdateReqBody
import com.qualerel.vvupdate.entity.resbody.PackageUpdateResBody

internal class UpdateFetcher {

    fun fetch(localPackages: List<PackageInfo>, callback: FetchCallback?) {
        val body = PackageUpdateReqBody(localPackages)
        val requester = RequesterFactory.create(
            WebService(VVParameter.GET_PACKAGES_UPDATE), body, PackageUpdateResBody::class.java
        )
        WrapperFactory.backgroundWrapper().sendRequest(requester, object : IRequestCallback() {
            override fun onSuccess(response: JsonResponse?, requestInfo: RequestInfo?) {
                // The pre-parsed body is read as PackageUpdateResBody, the response class handed
                // to the requester above.
                val remotePackages = response?.getPreParseResponseBody<Any>().let {
                    val body = it as PackageUpdateResBody?
                    body?.remotePackages
                }
                if (remotePackages != null) {
                    callback?.onSuccess(remotePackages)
                }
            }
        })
    }

    internal interface FetchCallback {

        fun onSuccess(remotePackages: List<PackageInfo>)

        /**
         * The empty default body lets implementers override only onSuccess.
         */
        fun onError() {}
    }
}
