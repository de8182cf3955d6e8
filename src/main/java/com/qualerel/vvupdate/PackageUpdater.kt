package com.qualerel.vvupdate

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.qualerel.batchloader.LoaderCallback
import com.qualerel.batchloader.error.DownloadException
import com.qualerel.cache.io.ZipUtils
import com.qualerel.lib.core.encode.md5.MD5
import com.qualerel.utils.ListUtils
import com.qualerel.vvupdate.entity.obj.PackageInfo
import com.qualerel.vvupdate.interfaces.UpdateCallback
import com.qualerel.vvupdate.utils.StatusReporter
import com.qualerel.vvupdate.utils.StatusReporter.Status
import com.qualerel.vvupdate.utils.VVPathUtils
import java.io.File
import java.io.IOException
import java.util.concurrent.Executors

/**
 * 配置更新
 * 根据local配置信息，获取最新配置（如果存在最新配置）
 * 处理拉取的最新配置文件
 * 保存最新的配置文件
 * */
class PackageUpdater(private val callBack: UpdateCallback?) {
    private val tag = "VV_PACKAGE_UPDATE"
    private val downloader = PackageDownloader()
    private val fetcher = UpdateFetcher()
    private val handler = Handler(Looper.getMainLooper())
    private val executor = Executors.newFixedThreadPool(3)

    fun checkUpdates(localPackages: List<PackageInfo>) {
        val callBack = object: UpdateFetcher.FetchCallback {
            override fun onError() {
                super.onError()
            }
            override fun onSuccess(remotePackages: List<PackageInfo>) {
                if (!ListUtils.isEmpty(remotePackages))
                    downloadPackages(remotePackages)
            }
        }
        fetcher.fetch(localPackages, callBack)
    }

    fun downloadPackages(remotePackages: List<PackageInfo>) {
        for (item in remotePackages) {
            val url = item.downloadUrl
            if (!TextUtils.isEmpty(url)) {
                downloadPackage(url!!, item)
            }
        }
    }

    fun downloadPackage(url: String, item: PackageInfo) {
        val callBack = object: LoaderCallback {
            override fun onCompleted(key: String?, path: String?) {
                if (!TextUtils.isEmpty(path))
                    verifyAndInstall(path!!, item)
            }
            override fun onFailed(key: String?, error: DownloadException?) {
                notifyError(item, Status.UPDATE_ERR_DOWNLOAD, "${error?.message} = ${error?.cause?.message}")
            }
        }
        downloader.download(url, callBack)
    }

    private fun verifyAndInstall(path: String, item: PackageInfo) {
        var isMd5Error = true
        executor.execute {
            try {
                val unzipToPath = VVPathUtils.getVvDir(item.vvId)
                val zipFile = File(path)
                val md5 = MD5.getFileMD5(zipFile)
                if (TextUtils.equals(md5, item.md5)) { //md5校验符合
                    isMd5Error = false
                    val isUnZipOk = ZipUtils.unzip(zipFile, unzipToPath)
                    if (isUnZipOk) {
                        val isSaveOk = ConfigHelper.savePackageInfo(item)
                        if (isSaveOk)
                            notifySuccess(item) //成功解压完毕才顺利意味着完成更新
                        zipFile.delete() //解压完毕删除压缩包
                    } else {
                        notifyError(item, Status.UPDATE_ERR_ZIP, "path contains '../' ")
                    }
                } else {
                    notifyError(item, Status.UPDATE_ERR_MD5, "unmatched md5 value = $md5")
                }
            } catch (e: IOException) {
                if (isMd5Error)
                    notifyError(item, Status.UPDATE_ERR_MD5, e.message)
                else
                    notifyError(item, Status.UPDATE_ERR_ZIP, e.message)
            } catch (e: SecurityException) {
            }
        }
    }

    private fun notifySuccess(item: PackageInfo) {
        handler.post {
            StatusReporter.report(Status.UPDATE_SUCCESS, item) //更新成功
            callBack?.success(item) //回调成功通知
        }
    }

    private fun notifyError(item: PackageInfo, status: Status, error: String?) {
        handler.post {
            StatusReporter.report(status, item, error)
            callBack?.error(item, status)
        }
    }
}
