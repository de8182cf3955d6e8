/*
 * Wraps one decoded image as an IAnimResource. inflateFromFile decodes the file into a
 * BitmapDrawable, the playback calls do nothing, and getResource returns that drawable.
 */
package com.qualerel.vvupdate.utils.animated

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import com.qualerel.andorid.virtualview.view.image.IAnimResource

/**
 * 静态图片资源：从文件解码出的一帧图片，没有动画可播放
 */
class BitmapResource : IAnimResource<BitmapDrawable> {

    private var drawable: BitmapDrawable? = null

    override fun inflateFromFile(context: Context, path: String?) {
        // A null path, or a file BitmapFactory cannot decode, returns early and leaves any earlier
        // drawable in place.
        val bitmap = path?.let { BitmapFactory.decodeFile(it) } ?: return
        drawable = BitmapDrawable(context.resources, bitmap)
    }

    // 单帧图片，开始、停止、跳转都没有效果
    override fun start() {}

    override fun stop() {}

    override fun seekTo(position: Int) {}

    /**
     * Null until a decode succeeds.
     */
    override fun getResource(): BitmapDrawable? = drawable
}
