/*
 * Queues one single-threaded download per URL with the batch loader, saving into VVConfig's tmp
 * directory under the URL's last path segment; the outcome arrives only through the given
 * LoaderCallback.
 */
package com.qualerel.vvupdate

import com.qualerel.batchloader.LoaderCallback
import com.qualerel.batchloader.LoaderExecutor
import com.qualerel.batchloader.LoaderInfo
import com.qualerel.vvupdate.utils.VVConfig
import java.net.URI

class PackageDownloader {

    fun download(url: String, callBack: LoaderCallback) {
        // If URI.create rejects the URL, nothing is submitted and the callback is never called.
        try {
            val uri = URI.create(url)
            var fileName = uri.rawPath
            if (fileName.contains("/"))
                fileName = fileName.substring(fileName.lastIndexOf("/") + 1)
            val info = LoaderInfo.Builder()
                    .setUrl(url)
                    .setSavePath(VVConfig.getInstance().tmpDir)
                    .setThreadCount(1)
                    .setFileName(fileName)
                    .build()
            LoaderExecutor.getInstance().submit(info, callBack)
        } catch (e: IllegalArgumentException) {
        }
    }
}
