/*
 * Process-wide singleton holding the package and temp directory paths, the config file name and
 * the status observer; init must run before packageDir or tmpDir is read, since both are lateinit.
 */
package com.qualerel.vvupdate.utils

import android.content.Context

import com.qualerel.vvupdate.interfaces.IStatusObserver
import com.qualerel.vvupdate.utils.loader.RemoteResourceLoader

class VVConfig {
    /**
     * The nested object is created on first getInstance call, giving one shared instance.
     */
    private object Holder {
        val config = VVConfig()
    }
    lateinit var packageDir: String
    lateinit var tmpDir: String
    val configFileName = "vv_config.json"
    var statusObserver: IStatusObserver? = null
    private val clientId = "7788"

    companion object {

        @JvmStatic
        fun getInstance() = Holder.config
    }

    fun init(context: Context): VVConfig {
        packageDir = "${context.filesDir.absolutePath}/VVPackages"
        tmpDir = "$packageDir/tmp"
        RemoteResourceLoader.getInstance().init(context)
        return this
    }
}
