/*
 * Receives virtual-view package status callbacks, logs every one, and reports each status except
 * LOAD_NO_FIELD to the trace monitor as a failed third-party service event.
 */
package com.qualerel.android.home.utils

import com.qualerel.android.module.trace.TraceClient
import com.qualerel.android.module.trace.monitor.ThirdServiceMonitor
import com.qualerel.utils.LogCat
import com.qualerel.vvupdate.entity.obj.PackageInfo
import com.qualerel.vvupdate.interfaces.IStatusObserver
import com.qualerel.vvupdate.utils.StatusReporter

/**
 * Function: VV状态观察者。该观察者对下载出错情况进行上报
 */
class VVStatusObserver : IStatusObserver {
    override fun observe(status: StatusReporter.Status, packageInfo: PackageInfo?, desc: String) {
        val statusCode = status.code
        LogCat.error("vv status observer", "code = $statusCode desc = $desc")
        // LOAD_NO_FIELD is logged only, never reported.
        if (statusCode != StatusReporter.Status.LOAD_NO_FIELD.code) {
            val monitor = TraceClient.createMonitor(ThirdServiceMonitor::class.java) as ThirdServiceMonitor
            // Reports result 0 at level 3, with the status code as error code and a description of
            // id_version:desc; a null packageInfo yields null_null:desc.
            monitor
                .setResult("0")
                .setSubType("virtual view")
                .setDesc("${packageInfo?.vvId}_${packageInfo?.version}:${desc}")
                .setErrorCode("${statusCode}")
                .setLevel("3")
                .report()
        }
    }
}
