/*
 * Adapts the virtual-view image loading interface onto a shared image loader: getBitmap reports
 * results to a listener, while bindImage sets the bitmap straight onto an ImageBase view. Both
 * wrap their target in a BitmapCallback and route the uri through loadImage. An empty or null uri
 * returns at once without any callback.
 */
package com.qualerel.vvupdate.utils.loader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils

import com.velralio.common.image.adpter.ImageLoadingListener
import com.tmall.wireless.vaf.virtualview.Helper.ImageLoader
import com.tmall.wireless.vaf.virtualview.view.image.ImageBase

import java.util.Locale

class ImageLoaderAdapter(private val context: Context) : ImageLoader.IImageLoaderAdapter {

    override fun getBitmap(uri: String?, reqWidth: Int, reqHeight: Int, lis: ImageLoader.Listener?) {
        if (TextUtils.isEmpty(uri)) {
            return
        }

        val listener = BitmapCallback(lis)
        loadImage(uri!!, listener)
    }

    override fun bindImage(uri: String?, view: ImageBase?, reqWidth: Int, reqHeight: Int) {
        if (TextUtils.isEmpty(uri)) {
            return
        }

        val listener = BitmapCallback(null, view)
        loadImage(uri!!, listener)
    }

    // Remote URLs go through the image loader; anything else is looked up as a drawable resource name
    private fun loadImage(uri: String, imageBase: BitmapCallback) {
        // The check is case-insensitive and also matches https; any other uri, such as a file
        // path, goes to the drawable lookup.
        if (uri.lowercase(Locale.getDefault()).startsWith("http")) {
            com.velralio.common.image.ImageLoader.loadImage(context, uri, imageBase)
        } else {
            loadLocalDrawable(uri, imageBase)
        }

    }

    private fun loadLocalDrawable(uri: String, callback: BitmapCallback) {
        // getIdentifier returns 0 when no drawable has that name; in that case, or when decoding
        // yields null, no callback fires, so a getBitmap listener hears neither success nor
        // failure.
        val localResource = context.resources.getIdentifier(uri, "drawable", context.packageName)
        if (localResource > 0) {
            val bitmap = BitmapFactory.decodeResource(context.resources, localResource)
            if (bitmap != null) {
                callback.onBitmapLoaded(bitmap)
            }
        }
    }

    /**
     * Either field may be null: getBitmap passes only the listener, and bindImage passes only the
     * view, so a failure for bindImage reaches no one.
     */
    inner class BitmapCallback constructor(private val listener: ImageLoader.Listener? = null, private val imageBase: ImageBase? = null) : ImageLoadingListener() {

        override fun onLoadingStarted(uri: String?) {}

        override fun onLoadingFailed(failReason: String?) {
            if (listener != null) {
                listener.onImageLoadFailed()
            }
        }

        override fun onBitmapLoaded(bm: Bitmap) {
            if (imageBase != null) {
                imageBase.setBitmap(bm)
            }
            if (listener != null) {
                listener.onImageLoadSuccess(bm)
            }
        }

        override fun onStringLoaded(string: String?) {}

    }
}
