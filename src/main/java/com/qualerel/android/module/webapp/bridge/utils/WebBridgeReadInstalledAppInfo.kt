package com.qualerel.android.module.webapp.bridge.utils

import android.content.pm.ApplicationInfo
import com.qualerel.android.module.webapp.entity.utils.params.ReadInstalledAppInfoParamsObject
import com.qualerel.android.module.webapp.entity.utils.params.ReadPackagesObject
import com.qualerel.lib.core.encode.json.JsonHelper
import com.qualerel.simplebridge.BaseBridgeFun
import com.qualerel.simplebridge.BridgeCallBack
import com.qualerel.simplebridge.base.BaseParamsObject
import com.qualerel.simplebridge.base.H5CallContentWrapper
import com.qualerel.utils.AppUtils

/**
 * 获取用户手机中安装APP信息
 */
class WebBridgeReadInstalledAppInfo : BaseBridgeFun() {

	/**
	 * Replies with the user-installed packages as JSON under packageList. System apps are left
	 * out.
	 */
	override fun call(h5CallContent: H5CallContentWrapper, callBack: BridgeCallBack) {
		val bridgeObject = h5CallContent.getH5CallContentObject(BaseParamsObject::class.java)
		val appInfo = ReadInstalledAppInfoParamsObject()
		val pm = AppUtils.getPackageManager(env.context)
		//获取已安装的包信息
		val packageInfos = pm.getInstalledPackages(0)
		val readList = ArrayList<ReadPackagesObject>()
		for (packageInfo in packageInfos) {
			//过滤系统应用程序信息
			if (packageInfo.applicationInfo!!.flags and ApplicationInfo.FLAG_SYSTEM != 1) {
				val obj = ReadPackagesObject()
				obj.name = packageInfo.applicationInfo!!.loadLabel(pm).toString()
				// Install time is epoch milliseconds, sent as a string.
				obj.timestamp = packageInfo.firstInstallTime.toString()
				obj.packageName = packageInfo.packageName
				obj.version = packageInfo.versionName
				readList.add(obj)
			}
		}
		appInfo.packageList = readList
		callBack.onResult(bridgeObject.CBPluginName, bridgeObject.CBTagName, (bridgeObject.param as BaseParamsObject?)?.tagname, JsonHelper.getInstance().toJson(appInfo))
	}
}
