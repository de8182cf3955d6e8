package com.qualerel.android.module.webapp.bridge.utils

import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import com.qualerel.android.module.webapp.entity.utils.cbdata.SaveImageToPhotosAlbumCBData
import com.qualerel.android.module.webapp.entity.utils.params.SaveImageToPhotosAlbumParamsObject
import com.qualerel.batchloader.LoaderCallback
import com.qualerel.batchloader.LoaderExecutor
import com.qualerel.batchloader.LoaderInfo
import com.qualerel.batchloader.error.DownloadException
import com.qualerel.lib.core.encode.json.JsonHelper
import com.qualerel.lib.core.encode.md5.MD5
import com.qualerel.simplebridge.BaseBridgeFun
import com.qualerel.simplebridge.BridgeCallBack
import com.qualerel.simplebridge.base.H5CallContentWrapper

/**
 * 保存图片到本地
 */
class WebBridgeSaveImageToPhotosAlbum : BaseBridgeFun() {

	override fun call(h5CallContent: H5CallContentWrapper, callBack: BridgeCallBack) {
		val content = h5CallContent.getH5CallContentObject(SaveImageToPhotosAlbumParamsObject::class.java)
		val param = content.param as SaveImageToPhotosAlbumParamsObject?
		val imageUrl: String? = param?.imageUrl
		// An empty or missing imageUrl returns with no reply at all.
		if (TextUtils.isEmpty(imageUrl)) {
			return
		}

		val cb = SaveImageToPhotosAlbumCBData()
		// The last path segment is split on '.' and trailing empty parts are dropped.
		// "/img/a/photo.jpg" gives ["photo","jpg"]. "/img/photo" and "/img/photo." both give
		// ["photo"].
		val split = (Uri.parse(imageUrl!!).encodedPath ?: "").substringAfterLast('/').split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

		// With no extension the file type is unknown, so the save is refused with status "0".
		if (split.size < 2) {
			cb.status = "0"
			cb.desc = "链接格式错误"
			callBack.onResult(content.CBPluginName, content.CBTagName, (content.param as SaveImageToPhotosAlbumParamsObject?)?.tagname, JsonHelper.getInstance().toJson(cb))
			return
		}
		// The file name is the MD5 of the full URL plus the last extension, so saving the same URL
		// again writes the same file name.
		val newName = MD5.encrypt(imageUrl) + "." + split[split.size - 1]
		val savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
		val loaderInfo = LoaderInfo.Builder()
			.setUrl(imageUrl)
			.setSavePath(savePath.absolutePath)
			.setFileName(newName)
			.build()
		// The download runs through LoaderExecutor. The reply is sent from whichever callback
		// fires, and both share cb.
		LoaderExecutor.getInstance().submit(loaderInfo, object : LoaderCallback() {
			override fun onCompleted(key: String?, path: String?) {
				// A media-scan broadcast for the saved file lets gallery apps list the new image.
				env.context.sendBroadcast(
					Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://${path!!}"))
				)
				cb.status = "1"
				cb.desc = "保存成功"
				callBack.onResult(content.CBPluginName, content.CBTagName, param?.tagname, JsonHelper.getInstance().toJson(cb))
			}

			override fun onFailed(key: String?, e: DownloadException?) {
				cb.status = "0"
				cb.desc = "保存失败"
				callBack.onResult(content.CBPluginName, content.CBTagName, param?.tagname, JsonHelper.getInstance().toJson(cb))
			}
		})
	}
}
