/*
 * Progress report serialized by DownloadStartBridge; status holds one of the ON_ codes, and fields
 * an event does not use stay null.
 */
package com.qualerel.android.module.upgrade.entity

data class DownloadEntity(var status: Int, var key: String?, var finished: Long? = null,
                          var length: Long? = null, var percent: Int? = null,
                          var path: String? = null, var isNetError: Boolean = false) {
    companion object {
        const val ON_STARTED = 0
        const val ON_DOWNLOADING = 1
        const val ON_COMPLETED = 2
        const val ON_FAILED = 3
        const val ON_CANCELED = 4
    }
}
