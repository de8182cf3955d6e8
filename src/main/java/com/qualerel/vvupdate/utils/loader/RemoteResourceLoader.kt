/*
 * Downloads a remote file once into a cache subdirectory, using the MD5 of its URL as the file
 * name, and returns the local path. load answers at once on the caller's thread when a non-empty
 * cached file exists. Otherwise it fetches on a two-thread pool through OkHttp, writes a temp file
 * and renames it into place, and reports through LoadListener on that pool thread. init only sets
 * the cache directory early; load sets it itself if init was never called.
 */
package com.qualerel.vvupdate.utils.loader

import android.content.Context
import com.qualerel.net.BackendHost
import java.io.File
import java.io.IOException
import java.security.MessageDigest
import java.util.concurrent.Executors
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * 远程资源(动图、视频)下载器：下载到缓存目录，文件名为地址的 md5，已下载过的直接返回本地路径。
 * 回调在下载线程上执行。
 */
class RemoteResourceLoader private constructor() {

    interface LoadListener {
        fun onSuccess(path: String)
        fun onError(msg: String?)
    }

    private val executor = Executors.newFixedThreadPool(2)
    private val client = OkHttpClient()
    private var cacheDir: File? = null

    fun init(context: Context) {
        cacheDir = File(context.applicationContext.cacheDir, "vv_resource")
    }

    fun load(context: Context, url: String?, listener: LoadListener) {
        if (url.isNullOrEmpty()) {
            listener.onError("empty url")
            return
        }
        val dir = cacheDir ?: File(context.applicationContext.cacheDir, "vv_resource").also { cacheDir = it }
        val target = File(dir, md5(url))
        // An empty file counts as absent and is downloaded again.
        if (target.isFile && target.length() > 0) {
            listener.onSuccess(target.absolutePath)
            return
        }
        executor.execute {
            try {
                // The request uses the URL after BackendHost.rewrite, but the cache name stays the
                // MD5 of the original URL. A malformed URL makes the request builder throw
                // IllegalArgumentException, which is caught below.
                val response = client.newCall(Request.Builder().url(BackendHost.rewrite(url)).build()).execute()
                val body = response.body()
                if (!response.isSuccessful || body == null) {
                    listener.onError("http ${response.code()}")
                    return@execute
                }
                dir.mkdirs()
                // Writing to a .tmp file first and then renaming means a half-written download
                // never sits under the target name, where the cache check would accept it.
                val temp = File(dir, target.name + ".tmp")
                body.byteStream().use { input -> temp.outputStream().use { input.copyTo(it) } }
                if (temp.renameTo(target)) {
                    listener.onSuccess(target.absolutePath)
                } else {
                    listener.onError("cannot save $url")
                }
            } catch (e: IOException) {
                listener.onError(e.message)
            } catch (e: IllegalArgumentException) {
                listener.onError(e.message)
            }
        }
    }

    /**
     * Produces 32 lowercase hex characters from the UTF-8 bytes, so every URL maps to a
     * fixed-length file name.
     */
    private fun md5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    companion object {
        /**
         * Created eagerly; the private constructor leaves this as the only instance.
         */
        private val instance = RemoteResourceLoader()

        @JvmStatic
        fun getInstance(): RemoteResourceLoader = instance
    }
}
