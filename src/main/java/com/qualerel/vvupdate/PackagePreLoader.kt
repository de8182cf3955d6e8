/*
 * Copies packages bundled in assets into their local package directories when no saved config
 * exists or the bundled version is newer. load reads the asset config's "project" array.
 * preloadPackage checks each entry against ConfigHelper.getPackage and, unless a debug policy
 * forces a test address, passes it to copyAssetFile. Copies run on this instance's thread pool, so
 * load returns before files are written, and copy failures surface only through StatusReporter.
 */
package com.qualerel.vvupdate

import android.content.Context
import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.qualerel.android.global.BuildConfigHelper
import com.qualerel.lib.core.encode.json.JsonHelper
import com.qualerel.utils.ListUtils
import com.qualerel.vvupdate.entity.obj.PackageInfo
import com.qualerel.vvupdate.utils.LoaderPolicyManager
import com.qualerel.vvupdate.utils.StatusReporter
import com.qualerel.vvupdate.utils.StatusReporter.Status
import com.qualerel.vvupdate.utils.VVPathUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.Executors
import org.json.JSONArray

/**
 * 预载package
 * 读取Asset中的配置json，并解析json信息，确定当前Asset中package。
 * 根据解析后的信息，比较当前本地保存的版本，需更新的版本，预加载相关package。
 */
class PackagePreLoader {
    /**
     * Up to three packages are copied at once.
     */
    private val executor = Executors.newFixedThreadPool(3)

    fun load(context: Context) {
        //解析并读取现有的Asset的配置信息
        val projectObject = ConfigHelper.readAssetConfig(context) ?: return
        // If "project" is missing or is not an array, nothing is preloaded.
        projectObject.opt("project")?.takeIf { it is JSONArray }?.let {
            //解析multi-project部分
            val packages = JsonHelper.getInstance().fromJson<List<PackageInfo>>(it.toString(), object: TypeToken<List<PackageInfo>>() {}.type)
            if (!ListUtils.isEmpty(packages))
                for (item in packages) {
                    preloadPackage(context, item)//检查并预加载Package
                }
        }
    }

    /**
     * 检查并预加载asset中的配置包
     * */
    private fun preloadPackage(context: Context, item: PackageInfo) {
        //根据VVID查找缓存Package配置信息
        val localItem = ConfigHelper.getPackage(context, item.vvId)

        // In debug builds, a policy with mode 2 and a non-empty address means the package comes
        // from a forced test address, so the bundled copy is not installed over it.
        if (BuildConfigHelper.isDebugBuild()) {
            //在debug模式下是否走强制测试地址
            var isDebugUrlValid = false
            LoaderPolicyManager.getPolicyItem(context, item.vvId)?.run {
                isDebugUrlValid = mode == 2 && !TextUtils.isEmpty(address)
            }
            //走强制测试地址的子包不预加载
            if (isDebugUrlValid) {
                return
            }
        }

        // getPackage runs with isFirstLoad false, so only a saved config counts as local. Example:
        // bundled "5" over local "4" copies, equal versions skip, and no saved config always
        // copies.
        if (localItem == null || PackageManager.isNewerVersion(item.version, localItem.version)) {
            copyAssetFile(context, item)
        }
    }

    /**
     * 拷贝Assets中的配置文件到缓存文件中
     * */
    private fun copyAssetFile(context: Context, item: PackageInfo) {
        // The copy runs asynchronously, so preloadPackage returns before any file is written.
        executor.execute {
            try {
                val vvPath = VVPathUtils.getVvPath(item.vvId)
                // Only the direct entries under vvPath are listed; a null listing ends the job
                // quietly.
                val fileNames = context.assets.list(vvPath) ?: return@execute //拿运行根目录下所有的文件名
                for (fileName: String in fileNames) {
                    var fileIn: InputStream? = null
                    var fileOut: FileOutputStream? = null
                    try {
                        val index = VVPathUtils.getVvDir(item.vvId)
                        fileIn = context.assets.open("$vvPath/${fileName}")
                        // The destination is the directory string with the file name appended
                        // directly, so getVvDir's result must end with a separator for the file to
                        // land inside it.
                        val configFile = File(index + fileName)
                        val configFileParent = File(configFile.parent)
                        // If the parent cannot be created, this file is skipped with no report.
                        if (configFileParent.exists() || configFileParent.isDirectory || configFileParent.mkdirs()) {
                            fileOut = FileOutputStream(configFile)
                            // The buffer is sized from available(); when that is 0, the
                            // destination stays empty, because FileOutputStream has already
                            // created or truncated it.
                            val fileLen = fileIn.available()
                            if (fileLen > 0) {
                                val buff = ByteArray(fileLen)
                                fileIn.read(buff)
                                fileOut.write(buff) //将buff写入FileOutputStream
                            }
                        }
                    } catch (e: IOException) {
                        // A failure on one file is reported, and the loop goes on with the next
                        // name.
                        StatusReporter.report(Status.LOAD_PRELOAD_ASSET, item, "copying asset io error = ${e.message}")
                    } finally {
                        // Each stream is closed in its own try, so a failure closing the input
                        // still lets the output close.
                        try {
                            fileIn?.close()
                        } catch (e: IOException) {
                        }

                        try {
                            fileOut?.close()
                        } catch (e: IOException) {
                        }
                    }
                }
            } catch (e: IOException) {
                // Reached when listing the package's asset directory throws.
                StatusReporter.report(Status.LOAD_PRELOAD_ASSET, item, "opening asset error = ${e.message}")
            }
        }
    }
}
