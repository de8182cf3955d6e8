/*
 * Wraps a list of PackageInfo entries as the localPackages field of a request.
 */
package com.qualerel.vvupdate.entity.reqbody

import com.qualerel.vvupdate.entity.obj.PackageInfo

data class PackageUpdateReqBody(
        val localPackages: List<PackageInfo>)
