/*
 * Callback taking a StatusReporter status, a nullable PackageInfo and a description string.
 */
package com.qualerel.vvupdate.interfaces

import com.qualerel.vvupdate.entity.obj.PackageInfo
import com.qualerel.vvupdate.utils.StatusReporter

interface IStatusObserver {

    fun observe(status: StatusReporter.Status, packageInfo: PackageInfo?, desc: String)

}
