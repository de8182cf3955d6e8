/*
 * Saves an image to the public Pictures folder when the page asks, once storage permissions are
 * granted. call requests read and write storage. On grant, captureWebviewImage picks a source by
 * captureType: the whole decor view, the WebView's drawing cache, the full WebView content or a
 * base64 image from the page. saveBitmapToImg then writes it as PNG or JPEG. isCaptureBmp turns
 * away a request made while another is running and is reset in finally. No result is returned to
 * the page through callBack.
 */
package com.qualerel.android.module.webapp.bridge.utils

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import com.qualerel.android.component.activity.BaseActivity
import com.qualerel.android.module.webapp.entity.utils.params.CaptureWebviewImgParamsObject
import com.qualerel.android.module.webapp.view.navbar.WebappNavbarIconTools
import com.qualerel.permission.PermissionCallback
import com.qualerel.permission.PermissionUtils
import com.qualerel.simplebridge.BaseBridgeFun
import com.qualerel.simplebridge.BridgeCallBack
import com.qualerel.simplebridge.base.H5CallContentWrapper
import com.qualerel.utils.date.DateGetter
import com.qualerel.utils.ui.BitmapUtils
import com.qualerel.utils.ui.UiKit
import com.qualerel.webview.WebView
import java.io.File

class WebBridgeCaptureWebviewImg : BaseBridgeFun() {
    /**
     * Busy flag; it is set before the capture and cleared in finally, so an exception does not
     * leave it set.
     */
    private var isCaptureBmp: Boolean = false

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
                    captureWebviewImage(h5CallContent)
                }

                // onDenied is not overridden here, so a plain denial gets whatever the
                // PermissionCallback base does.
                override fun onDeniedAlways(requestCode: Int, perms: ArrayList<String>?) {
                    PermissionUtils.showGotoSettingDialog(activity, STORAGE_PERMISSIONS)
                }
            })

    }

    private fun captureWebviewImage(it: H5CallContentWrapper) {
        val webView = env.webView
        val h5CallContentObject = it.getH5CallContentObject(CaptureWebviewImgParamsObject::class.java)
        // A call made while a capture is running only shows a busy toast and returns.
        if (isCaptureBmp) {
            UiKit.showToast("正在处理中。。。", env.context)
            return
        }
        isCaptureBmp = true
        try {
            val param = h5CallContentObject.param
            if (param != null) {
                var bitmap: Bitmap? = null
                // Any other captureType leaves bitmap null, and saveBitmapToImg turns that into a
                // null path.
                when (param.captureType) {
                    "1" -> bitmap = captureScreen(env.context as Activity)
                    "2" -> bitmap = captureWebViewVisibleSize(webView)
                    "3" -> bitmap = captureWebView(webView)
                    "4" -> bitmap = WebappNavbarIconTools.decodeBase64Bitmap(param.dataImage)

                }

                // An empty type, "1" or "2" saves under a timestamped name with a toast and a
                // media-scan broadcast. Any other type saves under the fixed capture_4_share name,
                // replacing the earlier file, with no toast.
                val imgPath: String?
                if (TextUtils.isEmpty(param.type)) {
                    imgPath = saveBitmapToImg(bitmap, false)
                } else {
                    imgPath = when (param.type) {
                        "1", "2" -> saveBitmapToImg(bitmap, false)
                        else -> saveBitmapToImg(bitmap, true)
                    }
                }

                if (imgPath != null) {
                    when (param.type) {
                        "2" -> {
                        }
                        "3" -> {
                        }
                    }
                }
            }

        } catch (e: Exception) {

        } finally {
            isCaptureBmp = false
        }


    }

    /**
     * Returns the file path, or null when bitmap is null. saveFile is set before the write, so if
     * the write throws, the failure toast shows and the path is still returned.
     */
    private fun saveBitmapToImg(bitmap: Bitmap?, isDefault: Boolean): String? {
        if (bitmap == null) return null
        var saveFile: File? = null
        try {
            // 保存的地址
            val PHOTO_PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            val CAPTURE_PREFIX = "capture"
            val CAPTURE_FEIX_SHARE = "_4_share"
            // Example: with isDefault false at time 123456 the name is capture123456; with
            // isDefault true it is capture_4_share.
            val fileMame = CAPTURE_PREFIX + if (isDefault) CAPTURE_FEIX_SHARE else DateGetter.getInstance().currentTimeMillis.toString()
            val compressFormat: Bitmap.CompressFormat
            val suffixName: String
            // Bitmaps with alpha are saved as PNG to keep transparency; the rest are saved as JPEG
            // with a .jpg suffix.
            if (bitmap.hasAlpha()) {
                compressFormat = Bitmap.CompressFormat.PNG
                suffixName = "$fileMame.png"
            } else {
                compressFormat = Bitmap.CompressFormat.JPEG
                suffixName = "$fileMame.jpg"
            }

            saveFile = File(PHOTO_PATH, suffixName)
            BitmapUtils.saveBitmap(bitmap, compressFormat, saveFile)

            if (!isDefault) {
                UiKit.showToast("保存成功", env.context)
                // The scanner broadcast makes the new file appear in the gallery.
                val imageUri = Uri.parse("file://" + saveFile.absolutePath)
                env.context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, imageUri))
            }

        } catch (e: Exception) {
            UiKit.showToast("保存失败", env.context)
        }
        return if (saveFile != null) saveFile.absolutePath else null
    }

    /**
     * Draws the activity's whole decor view into an ARGB_8888 bitmap of its current size. A
     * zero-size view makes createBitmap throw, and the caller's catch swallows the exception.
     */
    private fun captureScreen(activity: Activity): Bitmap {
        val cacheView = activity.window.decorView
        val screenWidth = cacheView.width
        val screenHeight = cacheView.height
        val bmp = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        cacheView.draw(canvas)
        return bmp
    }

    private fun captureWebView(webView: WebView): Bitmap? {

        // Before Lollipop, capturePicture records the full page; an empty picture gives null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {

            val picture = webView.capturePicture()
            val width = picture.width
            val height = picture.height
            if (width > 0 && height > 0) {
                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
                picture.draw(Canvas(bitmap))
                return bitmap
            }
        } else {
            val cacheType = webView.webviewType
            if (cacheType != WebView.WebViewType.X5_CORE) {
                // Example: contentHeight 1000 at scale 2.0 gives 2000.0, and adding 0.5 and
                // truncating rounds it to 2000 pixels tall.
                val scale = webView.scale
                val height = webView.contentHeight * scale
                val bitmap = Bitmap.createBitmap(webView.width, (height + 0.5).toInt(), Bitmap.Config.RGB_565)
                webView.draw(Canvas(bitmap))
                return bitmap
            } else {
                // X5_CORE views use capturePicture, as on older systems, but here without the
                // positive-size check.
                val picture = webView.capturePicture()
                val bitmap = Bitmap.createBitmap(picture.width, picture.height, Bitmap.Config.RGB_565)
                picture.draw(Canvas(bitmap))
                return bitmap
            }
        }
        return null
    }

    private fun captureWebViewVisibleSize(webView: WebView): Bitmap {
        return webView.drawingCache

    }

    companion object {
        /**
         * Both storage permissions are requested together, and only a grant starts the capture.
         */
        private val STORAGE_PERMISSIONS = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)

    }
}
