/*
 * Tells the page which of the package names it lists are installed. call reads the list and walks
 * the installed packages from AppUtils. Each match goes into the result as "0" and is removed from
 * the request list; whatever is left is added as "1". The answer is sent as JSON through callBack.
 * Its status is "0" on success and "1" when the list is empty, the installed list is null or an
 * exception is thrown. A null param sends nothing.
 */
package com.qualerel.android.module.webapp.bridge.utils

import android.text.TextUtils
import com.qualerel.android.module.webapp.entity.utils.params.CheckInstalledPackagesParamsObject
import com.qualerel.android.module.webapp.entity.utils.params.CheckPackagesObject
import com.qualerel.lib.core.encode.json.JsonHelper
import com.qualerel.simplebridge.BaseBridgeFun
import com.qualerel.simplebridge.BridgeCallBack
import com.qualerel.simplebridge.base.H5CallContentWrapper
import com.qualerel.utils.AppUtils

class WebBridgeCheckInstalledPackage : BaseBridgeFun() {
    override fun call(
        h5CallContent: H5CallContentWrapper,
        callBack: BridgeCallBack
    ) {
        val h5CallContentObject = h5CallContent.getH5CallContentObject(CheckInstalledPackagesParamsObject::class.java)

        val param = h5CallContentObject.param
        if (param != null) {
            val result = CheckInstalledPackagesParamsObject()
            result.status = "1"
            try {
                val packageList = param.packageList

                if (packageList != null && packageList.isNotEmpty()) {
                    val checkPackageLists = packageList

                    val resultList = ArrayList<CheckPackagesObject>()
                    val installApps = AppUtils.getInstalledPackages(env.context)
                    if (installApps != null) {
                        for (packageInfo in installApps) {
                            if (!TextUtils.isEmpty(packageInfo.packageName)) {
                                // Walking the request list backwards lets remove drop matches
                                // without skipping the next entry; duplicate names in the request
                                // each get their own "0" entry.
                                var index = checkPackageLists.size
                                while (--index >= 0) {
                                    val obj = checkPackageLists[index]
                                    if (packageInfo.packageName == obj.packageName) {
                                        // "0": installed, "1": not installed
                                        val temp = CheckPackagesObject()
                                        temp.packageName = obj.packageName
                                        temp.bInstalled = "0"

                                        resultList.add(temp)
                                        // checkPackageLists is the same list as param.packageList,
                                        // not a copy, so this removes from the request itself.
                                        checkPackageLists.remove(obj)
                                    }
                                }
                            }

                            // Stops scanning installed apps once every requested name has been
                            // found.
                            if (checkPackageLists.size == 0) {
                                break
                            }
                        }
                        // Example: a request for [a, b] with only a installed gives a "0" entry
                        // for a, and b is added here as "1".
                        for (obj in checkPackageLists) {
                            val temp = CheckPackagesObject()
                            temp.packageName = obj.packageName
                            temp.bInstalled = "1"
                            resultList.add(temp)
                        }
                        // packageList is set only here, so a failed or skipped check replies with
                        // status "1" and no list.
                        result.status = "0"
                        result.packageList = resultList

                    }
                }
            } catch (e: Exception) {
            }

            val json = JsonHelper.getInstance().toJson(result)

            // param.tagname goes along with the callback plugin and tag names so the page can
            // match the reply.
            callBack.onResult(h5CallContentObject.CBPluginName, h5CallContentObject.CBTagName, param.tagname, json)

        }
    }
}
