/*
 * Runnable that makes a blocking OkHttp GET on a BackendHost-rewritten URL, so it must run off the
 * main thread. It parses the body into PreviewData with Gson and delivers it to the callback on
 * the activity's UI thread.
 */
package com.qualerel.vvupdate.realtime

import android.app.Activity
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.qualerel.net.BackendHost
import com.qualerel.vvupdate.entity.obj.PreviewData
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request

internal class TemplateLoadTask(private val url: String,
                                private val activity: Activity,
                                private val callback: (PreviewData) -> Unit) : Runnable {
    override fun run() {
        val okHttpClient = OkHttpClient()
        val request = Request.Builder().url(BackendHost.rewrite(url)).build()
        try {
            val response = okHttpClient.newCall(request).execute()
            // A failed status or missing body is ignored, and the callback is skipped.
            if (response.isSuccessful && response.body() != null) {
                val string = response.body()!!.string()
                val adapter: PreviewData = Gson().fromJson(string, PreviewData::class.java)
                activity.runOnUiThread { callback(adapter) }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
        }
    }
}
