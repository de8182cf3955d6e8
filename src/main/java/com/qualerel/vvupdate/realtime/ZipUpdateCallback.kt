/*
 * UpdateCallback for RealTimePackageLoader's live reload. On success it logs the package id at
 * error level and, only in debug builds, shows a success toast. Error does nothing, so a failed
 * reload produces no log or toast here.
 */
package com.qualerel.vvupdate.realtime

import android.content.Context
import com.qualerel.android.global.BuildConfigHelper
import com.qualerel.utils.LogCat
import com.qualerel.utils.ui.UiKit
import com.qualerel.vvupdate.entity.obj.PackageInfo
import com.qualerel.vvupdate.interfaces.UpdateCallback
import com.qualerel.vvupdate.utils.StatusReporter

internal class ZipUpdateCallback(private val context: Context) : UpdateCallback {

    override fun success(packageInfo: PackageInfo) {
        LogCat.error("virtual view", "real time reload package of id = ${packageInfo.vvId}")
        if (BuildConfigHelper.isDebugBuild()) UiKit.showToast("动态化实时加载成功", context)
    }

    override fun error(packageInfo: PackageInfo, status: StatusReporter.Status) {
    }
}
