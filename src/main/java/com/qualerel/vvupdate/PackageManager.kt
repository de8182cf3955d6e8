/*
 * Entry points for preloading bundled packages and for checking updates. update loads local
 * configs and, in debug builds, drops every package that RealTimePackageLoader reports as loaded
 * live. It passes the rest to a PackageUpdater whose callbacks do nothing, so outcomes surface
 * only through StatusReporter. isNewerVersion decides whether a bundled or remote version replaces
 * the local one.
 */
package com.qualerel.vvupdate

import android.content.Context
import android.text.TextUtils
import com.qualerel.android.global.BuildConfigHelper
import com.qualerel.utils.ListUtils
import com.qualerel.utils.string.StringConversionUtil
import com.qualerel.vvupdate.entity.obj.PackageInfo
import com.qualerel.vvupdate.interfaces.UpdateCallback
import com.qualerel.vvupdate.realtime.RealTimePackageLoader
import com.qualerel.vvupdate.utils.StatusReporter

/**
 * 配置管理类
 * 1、检查并预加载VV
 * 2、检查VV是否有新版本可以更新
 * */
object PackageManager {

    fun preloadPackages(context: Context) {
        PackagePreLoader().load(context)
    }

    /**
     * @param isFirstLoad 是否第一次载入
     * */
    fun update(context: Context, vvIds: List<String>, isFirstLoad: Boolean) {

        val localPackages = ConfigHelper.loadLocalPackages(context, vvIds, isFirstLoad)
        //实时热加载配置（仅在debug状态下）
        if (BuildConfigHelper.isDebugBuild()) {
            val realTimeLoader = RealTimePackageLoader()
            // An explicit iterator lets entries be removed while looping without a
            // ConcurrentModificationException.
            localPackages.iterator().run {
                while (hasNext()) {
                    val realTimePkgInfo = realTimeLoader.tryLoadRealTime(context, next().vvId)
                    if (realTimePkgInfo) remove() //当实时热更新生效的时候不需要再继续检查
                }
            }
        }
        //检查更新
        if (!ListUtils.isEmpty(localPackages))
            PackageUpdater(object : UpdateCallback {
                override fun success(packageInfo: PackageInfo) { }
                override fun error(packageInfo: PackageInfo, status: StatusReporter.Status) { }
            }).checkUpdates(localPackages)
    }

    /**
     * This overload always treats the call as a first load, so asset configs stand in for missing
     * saved ones.
     */
    fun update(context: Context, vvIds: ArrayList<String>) {
        update(context, vvIds, true)
    }

    /**
     * Examples: an old id of "" gives true, and "3" against "3" gives false. Otherwise the Int
     * values from StringConversionUtil.parseIntFromDouble are compared; if they are 12 and 9, the
     * result is true.
     */
    fun isNewerVersion(newId: String, oldId: String): Boolean {
        if (TextUtils.isEmpty(oldId)) return true //当前版本无记录,肯定更新
        else if (TextUtils.equals(newId, oldId)) return false //版本相同,也无需更新
        val newVidNum = StringConversionUtil.parseIntFromDouble(newId)
        val oldVidNum = StringConversionUtil.parseIntFromDouble(oldId)
        return newVidNum > oldVidNum //新版本要大于旧版本
    }
}
