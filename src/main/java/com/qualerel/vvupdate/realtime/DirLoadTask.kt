/*
 * Runnable that makes a blocking OkHttp GET, so it must run on a worker thread. It parses the body
 * as a JSON array of strings with Gson and hands the array to the callback on the activity's UI
 * thread. Failures are printed, and an IOException also shows a toast.
 */
package com.qualerel.vvupdate.realtime

import android.app.Activity
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.qualerel.net.BackendHost
import com.qualerel.utils.ui.UiKit
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request

internal class DirLoadTask(private val url: String,
                           private val activity: Activity,
                           private val callback: (Array<String>) -> Unit) : Runnable {

    override fun run() {
        val okHttpClient = OkHttpClient()
        val request = Request.Builder().url(BackendHost.rewrite(url)).build()
        try {
            val response = okHttpClient.newCall(request).execute()
            // A non-success status or missing body ends the task silently, and the callback never
            // runs.
            if (response.isSuccessful && response.body() != null) {
                val json = response.body()!!.string()
                val dirs = Gson().fromJson(json, Array<String>::class.java)
                activity.runOnUiThread { callback(dirs) }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            // The toast is posted to the UI thread because run executes on a background thread.
            activity.runOnUiThread { UiKit.showToast("Server is not running", activity) }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
        }
    }
}
