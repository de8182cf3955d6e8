/*
 * Starts a download described by a JSON-encoded LoaderInfo and answers through the call once per
 * loader callback, each time with a JSON DownloadEntity. One request therefore yields several
 * completions, each tagged with an ON_ status code and the download key.
 */
package com.qualerel.android.module.upgrade.bridge

import com.google.gson.Gson
import com.qualerel.android.module.upgrade.entity.DownloadEntity
import com.qualerel.batchloader.LoaderCallback
import com.qualerel.batchloader.LoaderExecutor
import com.qualerel.batchloader.LoaderInfo
import com.qualerel.batchloader.error.DownloadException
import com.qualerel.urlroute.core.action.ICall
import com.qualerel.urlroute.core.action.call.Call
import com.qualerel.urlroute.core.invoke.Invoker
import com.qualerel.urlroute.core.model.BridgeData

import java.io.IOException

class DownloadStartBridge : ICall<String> {
    override fun actCall(invoker: Invoker, data: BridgeData?, call: Call<String>?) {
        // One Gson instance both parses the request and serializes every event.
        val gson = Gson()
        val loaderInfo = gson.fromJson(data?.getParam("loaderInfo"), LoaderInfo::class.java)
        LoaderExecutor.getInstance().submit(loaderInfo, object : LoaderCallback() {
            override fun onStarted(key: String?) {
                call?.complete(gson.toJson(DownloadEntity(DownloadEntity.ON_STARTED, key)))
            }

            override fun onDownloading(key: String?, finished: Long, length: Long, percent: Int) {
                // Only progress events carry bytes finished, total length and percent; the other
                // events leave these fields null.
                call?.complete(gson.toJson(DownloadEntity(DownloadEntity.ON_DOWNLOADING, key, finished, length, percent)))
            }

            override fun onCompleted(key: String?, path: String?) {
                call?.complete(gson.toJson(DownloadEntity(DownloadEntity.ON_COMPLETED, key, path = path)))
            }

            override fun onFailed(key: String?, e: DownloadException?) {
                // isNetError is true only when the failure's cause is an IOException; a null
                // exception gives false.
                call?.complete(gson.toJson(DownloadEntity(DownloadEntity.ON_FAILED, key, isNetError = e?.cause is IOException)))
            }

            override fun onCanceled(key: String?) {
                call?.complete(gson.toJson(DownloadEntity(DownloadEntity.ON_CANCELED, key)))
            }
        })
    }
}
