/*
 * Creates a QR code image for page text and reports where it was stored. call asks for storage
 * permissions. On grant, createQRImage scales the requested width by screen density, encodes the
 * text and saves it under the cache's webapp folder with a time-based .webapp name. It then
 * returns the path in a PhotoInfoObject. A plain denial answers the page with null; a permanent
 * denial only shows the settings dialog.
 */
package com.qualerel.android.module.webapp.bridge.utils

import android.Manifest
import com.qualerel.android.component.activity.BaseActivity
import com.qualerel.android.module.webapp.entity.utils.cbdata.PhotoInfoObject
import com.qualerel.android.module.webapp.entity.utils.params.CreateQRCodeParamsObject
import com.qualerel.android.module.webapp.utils.QRCodeHelper
import com.qualerel.cache.Cache
import com.qualerel.permission.PermissionCallback
import com.qualerel.permission.PermissionUtils
import com.qualerel.simplebridge.BaseBridgeFun
import com.qualerel.simplebridge.BridgeCallBack
import com.qualerel.simplebridge.base.H5CallContentWrapper
import com.qualerel.utils.LogCat
import com.qualerel.utils.date.DateGetter
import com.qualerel.utils.string.StringConversionUtil
import java.io.File

class WebBridgeCreateQRImage : BaseBridgeFun() {
    override fun call(
        h5CallContent: H5CallContentWrapper,
        callBack: BridgeCallBack
    ) {
        val activity = env.context as BaseActivity
        activity.requestPermissions(
            activity,
            STORAGE_PERMISSIONS,
            1,
            object : PermissionCallback() {
                override fun onGranted(requestCode: Int, perms: ArrayList<String>?) {
                    createQRImage(h5CallContent, callBack)
                }

                override fun onDenied(requestCode: Int, perms: ArrayList<String>?) {
                    callBack.onResult(h5CallContent, null)
                }

                override fun onDeniedAlways(requestCode: Int, perms: ArrayList<String>?) {
                    PermissionUtils.showGotoSettingDialog(activity, STORAGE_PERMISSIONS)
                }
            })
    }

    private fun createQRImage(call: H5CallContentWrapper, callBack: BridgeCallBack) {
        val param = call.getH5CallContentObject(CreateQRCodeParamsObject::class.java).param
        if (param != null) {
            try {
                // width is parsed with 0 as the default. Example: "100" on a density 3.0 screen
                // gives a 300-pixel code.
                val width = StringConversionUtil.parseIntOrDefault(param.width, 0)
                val size = (width * env.context.resources.displayMetrics.density).toInt()
                val bitmap = QRCodeHelper.encodeQRCode(env.context, param.text, size)
                // Example path: the cache file path, then /webapp/123456.webapp, where the name is
                // the current time in milliseconds.
                val path = (Cache.getInstance(env.context.applicationContext)
                    .handler.filePath + File.separator + "webapp" + File.separator + DateGetter.getInstance().currentTimeMillis + ".webapp")

                QRCodeHelper.saveBitmap(bitmap, path)
                val resultObject = PhotoInfoObject()
                resultObject.imageLocalPath = path
                // Only success replies to the page; an exception writes a log line, and a null
                // param does nothing, so the page gets no answer in either case.
                callBack.onResult(call, resultObject)
            } catch (e: Exception) {
                LogCat.error("wrn webapp", "create_qrimage err")
            }

        }
    }

    companion object {
        val STORAGE_PERMISSIONS = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
    }
}
