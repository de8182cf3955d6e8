/*
 * Package name, version and id; mutable downloadUrl and md5 start null and stay outside data-class
 * equality.
 */
package com.qualerel.vvupdate.entity.obj

data class PackageInfo(
        // packageName
        val name: String,
        // packageVersion
        val version: String,
        // packageId
        val vvId: String) {

    var downloadUrl: String? = null
    var md5: String? = null

}
