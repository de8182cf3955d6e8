/*
 * Binds adapter data for SimpleAdapter and takes over image views. Bitmaps and drawables are set
 * directly, and ids whose high bits match a given attribute are played as a frame animation.
 * Returning true tells SimpleAdapter the view is handled; returning false lets it fall back to its
 * own binding.
 */
package com.dp.android.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.te.proxy.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import com.dp.android.elong.Utils;

public class SimpleViewBinder implements SimpleAdapter.ViewBinder {
    public SimpleViewBinder() {
    }

    public boolean setViewValue(View view, Object data, String textRepresentation) {
        // Null data is reported as handled, so the view keeps whatever it showed before.
        if (data == null) {
            return true;
        } else if (view instanceof ImageView) {
            ImageView scaleType = (ImageView)view;
            // A ScaleType in the tag was saved by the animation branch below and is restored
            // before new data is bound.
            Object bitmap = scaleType.getTag();
            if (bitmap instanceof ImageView.ScaleType) {
                scaleType.setScaleType((ImageView.ScaleType)bitmap);
            }

            if (data instanceof Bitmap) {
                scaleType.setImageBitmap((Bitmap)data);
                return true;
            } else if (data instanceof Drawable) {
                scaleType.setImageDrawable((Drawable)data);
                return true;
            } else if (data instanceof Integer) {
                // The mask -65536 (0xFFFF0000) keeps only the upper 16 bits; for example,
                // 0x7f020005 becomes 0x7f020000 before the comparison.
                int resId = Utils.parseIntOrDefault(data, 0);
                // 资源id高16位与abstractWheelViewStyle相同时，按帧动画播放
                if ((resId & -65536) == R.attr.abstractWheelViewStyle) {
                    // The current scale type is saved in the tag so the next bind can restore it;
                    // the resource must be an animation-list, because the drawable is cast to
                    // AnimationDrawable.
                    ImageView.ScaleType oldType = scaleType.getScaleType();
                    if (oldType != null) {
                        scaleType.setTag(oldType);
                    }

                    scaleType.setScaleType(ImageView.ScaleType.CENTER);
                    scaleType.setImageResource(resId);
                    ((AnimationDrawable)scaleType.getDrawable()).start();
                    return true;
                } else {
                    // A value of -1 counts as handled with nothing set; any other value returns
                    // false, so SimpleAdapter applies its default image binding.
                    return Utils.parseIntOrDefault(data, 0) == -1;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
}
