/*
 * Fetches videos and animated pictures through the RemoteResourceLoader singleton and hands the
 * results back to the virtual-view resource listener. A video is delivered as its local path. A
 * picture is first typed by ImageTypeUtil from the path and url and wrapped in a BitmapResource.
 * Deliveries are posted to the main looper, so listeners run on the UI thread.
 */
package com.qualerel.vvupdate.utils.loader

import android.content.Context
import android.os.Handler
import android.os.Looper

import com.qualerel.andorid.virtualview.helper.IResourceLoaderAdapter
import com.qualerel.andorid.virtualview.helper.ResourceLoader
import com.qualerel.andorid.virtualview.view.image.IAnimResource
import com.qualerel.vvupdate.utils.animated.BitmapResource
import com.qualerel.vvupdate.utils.animated.ImageTypeUtil

class ResourceLoaderAdapter(private val context: Context) : IResourceLoaderAdapter {

    override fun loadVideo(uri: String?, listener: ResourceLoader.Listener?) {
        RemoteResourceLoader.getInstance().load(context.applicationContext, uri,
            object : RemoteResourceLoader.LoadListener {
                override fun onError(msg: String?) {

                }

                override fun onSuccess(path: String) {
                    if (listener != null) {
                        // Posting through a Handler on the main looper lets onVideoSuccess run on
                        // the UI thread, whichever thread onSuccess is called from.
                        Handler(Looper.getMainLooper()).post(object : Runnable {
                            override fun run() {
                                if (listener != null) {
                                    listener.onVideoSuccess(path)
                                }
                            }

                        })
                    }
                }
            })
    }

    override fun loadAnimPic(url: String, listener: ResourceLoader.Listener?) {
        RemoteResourceLoader.getInstance().load(context.applicationContext, url, object : RemoteResourceLoader.LoadListener {
            override fun onError(msg: String?) {

            }

            override fun onSuccess(path: String) {
                onLoaded(context.applicationContext, path, url, listener)
            }
        })
    }

    private fun onLoaded(context: Context, path: String?, url: String?, listener: ResourceLoader.Listener?) {
        val type = ImageTypeUtil.getImageType(path, url)
        // When createResource returns null, delivery ends without any listener call.
        val resource: IAnimResource<*> = createResource(context, type, path) ?: return
        listener?.let {
            // The resource and detected type reach onPicSuccess on the main thread, whichever
            // thread the loader used.
            Handler(Looper.getMainLooper()).post {
                listener?.onPicSuccess(resource, type)
            }
        }
    }

    private fun createResource(context: Context, type: String, path: String?): IAnimResource<*>? {
        // The type parameter is not consulted, so every detected type is wrapped in a
        // BitmapResource filled from the file at path.
        val bitmapResource = BitmapResource()
        bitmapResource.inflateFromFile(context.applicationContext, path)
        return bitmapResource
    }

}
