/*
 * Runnable that fetches a BackendHost-rewritten URL with a blocking OkHttp call and posts the raw
 * body string, unparsed, to the callback. RealTimePackageLoader starts it on a new Thread and
 * treats that string as the md5.
 */
package com.qualerel.vvupdate.realtime

import android.os.Handler
import android.os.Looper
import com.google.gson.JsonSyntaxException
import com.qualerel.net.BackendHost
import com.qualerel.utils.LogCat
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request

internal class Md5FetchTask(private val url: String,
                            private val callback: (String) -> Unit) : Runnable {

    override fun run() {
        val okHttpClient = OkHttpClient()
        val request = Request.Builder().url(BackendHost.rewrite(url)).build()
        try {
            val response = okHttpClient.newCall(request).execute()
            // On a non-success status or missing body nothing is posted, so the callback never
            // runs.
            if (response.isSuccessful && response.body() != null) {
                val string = response.body()!!.string()
                // A Handler on the main looper moves the callback onto the UI thread.
                Handler(Looper.getMainLooper()).post { callback(string) }
            }
        } catch (e: IOException) {
            // Errors are only logged under the "virtual view" tag; the callback is skipped.
            LogCat.error("virtual view", "get remote md5 ${e.message}")
        } catch (e: JsonSyntaxException) {
            LogCat.error("virtual view", "get remote md5 ${e.message}")
        } catch (e: IllegalArgumentException) {
            LogCat.error("virtual view", "get remote md5 ${e.message}")
        }
    }
}
