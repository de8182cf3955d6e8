/*
 * Starts a live reload of one package. It checks the stored loader policy for the id and fetches
 * an md5 from the policy's address on a new thread. Once that arrives on the main thread, it
 * downloads the zip through PackageUpdater with ZipUpdateCallback.
 */
package com.qualerel.vvupdate.realtime

import android.content.Context
import android.text.TextUtils
import com.qualerel.vvupdate.PackageUpdater
import com.qualerel.vvupdate.entity.obj.PackageInfo
import com.qualerel.vvupdate.utils.LoaderPolicyManager

class RealTimePackageLoader {

    fun tryLoadRealTime(context: Context, vvId: String): Boolean {
        val item = LoaderPolicyManager.getPolicyItem(context, vvId) ?: return false // 拿到策略实体类为null代表没有处理
        if (item.mode != 2) return false // 不是实时加载模式
        val address = item.address
        if (TextUtils.isEmpty(address)) return false // ip地址为空不进行实时加载
        // 通过ip地址拼接路径获取md5值
        fetchMd5(buildMd5Url(address)) { md5 ->
            val tempInfo = PackageInfo("", "debug", vvId)
            tempInfo.md5 = md5
            downloadPackage(context, buildZipUrl(address), tempInfo)
        }
        // True means only that the fetch started; if the md5 fetch fails, no download follows.
        return true
    }

    private fun downloadPackage(context: Context, url: String, info: PackageInfo) {
        PackageUpdater(ZipUpdateCallback(context)).downloadPackage(url, info)
    }

    private fun fetchMd5(url: String, callback: (String) -> Unit) {
        Thread(Md5FetchTask(url, callback)).start()
    }

    private fun buildZipUrl(host: String): String {
        return buildBaseUrl(host) + "out.zip"
    }

    private fun buildMd5Url(host: String): String {
        return buildBaseUrl(host) + "out.md5"
    }

    private fun buildBaseUrl(address: String): String {
        return "http://" + address + ":7788/.out/"
    }

}
