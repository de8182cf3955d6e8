/*
 * Update outcome callback: success gets the package; error also gets a StatusReporter status.
 */
package com.qualerel.vvupdate.interfaces

import com.qualerel.vvupdate.entity.obj.PackageInfo
import com.qualerel.vvupdate.utils.StatusReporter

interface UpdateCallback {

    fun success(packageInfo: PackageInfo)

    fun error(packageInfo: PackageInfo, status: StatusReporter.Status)

}
