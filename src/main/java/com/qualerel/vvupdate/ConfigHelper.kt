/*
 * Stores and reads per-package config JSON. savePackageInfo writes a PackageInfo as JSON to the
 * config path inside that package's directory. loadLocalPackages reads the saved config for each
 * requested id and, on a first load only, falls back to the matching entry in the "project" array
 * of the asset config that readAssetConfig parses. Results keep the order of the requested ids,
 * and ids with no usable config are left out.
 */
package com.qualerel.vvupdate

import android.content.Context
import android.text.TextUtils
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.qualerel.cache.io.FileUtils
import com.qualerel.lib.core.encode.json.JsonHelper
import com.qualerel.utils.ListUtils
import com.qualerel.vvupdate.entity.obj.PackageInfo
import com.qualerel.vvupdate.utils.VVPathUtils
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object ConfigHelper {

    /**
     * Returns FileUtils.writeString's result for the JSON text; PackageUpdater reports success
     * only when this is true.
     */
    fun savePackageInfo(packageInfo: PackageInfo): Boolean {
        val jsonContent = JsonHelper.getInstance().toJson(packageInfo)
        val hashKey = VVPathUtils.getVvDir(packageInfo.vvId)
        return FileUtils.writeString(VVPathUtils.getConfigPath(localDir = hashKey), jsonContent)
    }

    /**
     * Wraps loadLocalPackages for one id, so null means there was no saved config, the saved
     * config did not parse, or (on a first load) no asset entry matched.
     */
    fun getPackage(context: Context, vvId: String, isFirstLoad: Boolean = false): PackageInfo? {
        val packages = loadLocalPackages(context, listOf(vvId), isFirstLoad)
        return  if (ListUtils.isEmpty(packages)) null else packages[0]
    }

    /**
     * Example: for ids ["a", "b"] where only "b" has a saved config, the result is [b] when
     * isFirstLoad is false; when it is true, "a" is also looked up in the asset config.
     */
    fun loadLocalPackages(context: Context, vvIds: List<String>, isFirstLoad: Boolean): ArrayList<PackageInfo> {
        val packages: ArrayList<PackageInfo> = ArrayList()
        for (vvId in vvIds) {
            val hashKey = VVPathUtils.getConfigPath(vvId)
            val configFile = File(hashKey)
            if (configFile.exists()) {
                var jsonString = ""
                // Lines are joined with no separator, so the file's line breaks are dropped before
                // parsing.
                for (line in configFile.readLines()) jsonString += line//读入配置信息
                //解析JSON格式的配置信息
                try {
                    val item = JsonHelper.getInstance().fromJson(jsonString, PackageInfo::class.java)
                    packages.add(item)
                } catch (jse: JsonSyntaxException) {
                    // A saved config that does not parse is skipped, and the asset config is not
                    // tried for that id even on a first load.
                    continue
                }
            } else if (isFirstLoad) {
                val item = getAssetConfig(context, vvId) ?: continue
                 packages.add(item)
            }
        }
        return packages
    }

    /**
     * 获取Asset配置信息的Package item
     * */
    private fun getAssetConfig(context: Context, vvId: String): PackageInfo? {
        //解析project部分
        val projectObject = readAssetConfig(context) ?: return null
        // Only a JSONArray under "project" is used; a missing key or any other type gives null,
        // otherwise the first entry whose vvId equals the requested id is returned.
        return projectObject.opt("project")?.takeIf { it is JSONArray }?.let {
            //解析multi-project部分
            val multiProjects = JsonHelper.getInstance().fromJson<List<PackageInfo>>(it.toString(), object: TypeToken<List<PackageInfo>>() {}.type)
            if (ListUtils.isEmpty(multiProjects)) {
                null
            } else multiProjects.find { pkg -> TextUtils.equals(vvId, pkg.vvId) }
        }
    }

    /**
     * Returns null when the asset is missing or empty or is not a valid JSON object, because
     * IOException and JSONException are both swallowed.
     */
    fun readAssetConfig(context: Context): JSONObject? {
        var projectObject: JSONObject? = null
        //读取并解析assets中的配置信息
        var configIn: InputStream? = null
        try {
            configIn = context.assets.open(VVPathUtils.getPackageConfigPath())
            var jsonString = ""
            for (line in BufferedReader(InputStreamReader(configIn)).readLines()) jsonString += line
            if (!TextUtils.isEmpty(jsonString))
                projectObject = JSONObject(jsonString)

        } catch (e: IOException) {
        } catch (e: JSONException) {
        } finally {
            // Closing in finally releases the stream even when reading or parsing fails.
            try {
                configIn?.close()
            } catch (e: IOException) {
            }
        }
        return projectObject
    }
}
