/*
 * Forwards update and load status events, each carrying a numeric code, to the IStatusObserver set
 * on the VVConfig singleton; while no observer is set, reports are dropped.
 */
package com.qualerel.vvupdate.utils

import com.qualerel.vvupdate.entity.obj.PackageInfo
import com.qualerel.vvupdate.interfaces.IStatusObserver

object StatusReporter {

    enum class Status constructor(val code: Int) {
        UPDATE_SUCCESS(1000),
        UPDATE_ERR_DOWNLOAD(1001),
        UPDATE_ERR_MD5(1002),
        UPDATE_ERR_ZIP(1003),
        LOAD_TEMPLATE(2000),
        LOAD_NO_PACKAGES(2001),
        LOAD_NO_TEMPLATE(2002),
        LOAD_NO_FIELD(2003),
        LOAD_PRELOAD_ASSET(2004),
        LOAD_NO_ASSETS(2005)
    }

    fun report(status: Status, info: PackageInfo?, errorMsg: String? = "") {
        // A null errorMsg reaches the observer as an empty string.
        VVConfig.getInstance().statusObserver?.observe(status, info, errorMsg ?: "")
    }
}
