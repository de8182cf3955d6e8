/*
 * Response body wrapping remotePackages, a PackageInfo list that may be null.
 */
package com.qualerel.vvupdate.entity.resbody

import com.qualerel.vvupdate.entity.obj.PackageInfo

data class PackageUpdateResBody(
        val remotePackages: ArrayList<PackageInfo>?)
