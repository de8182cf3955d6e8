/*
 * Crops bitmaps to a width-to-height ratio by keeping their full width and cutting rows off the
 * bottom.
 */
package com.qualerel.andorid.virtualview.utils;

import android.graphics.Bitmap;

public class ImageClipper {

    /**
     * 仅当clipType为2时按ratioX:ratioY从顶部裁剪，否则返回原图
     *
     * @param bitmap    原始图片
     * @param clipType  裁剪类型
     * @param ratioX clip之后的宽度比值
     * @param ratioY clip之后的高度比值
     * @return 裁剪后的图片
     */
    public static Bitmap clip(Bitmap bitmap, int clipType, int ratioX, int ratioY) {
        if (clipType != 2){
            return bitmap;
        }
        return cropToRatio(bitmap, ratioX, ratioY);
    }

    /**
     * 保持宽度，按比例截取顶部区域；图片不够高时返回原图
     */
    private static Bitmap cropToRatio(Bitmap bitmap, int ratioX, int ratioY) {
        // Example: a 1000x1000 bitmap with ratio 16:9 gives targetRatio 1.7777778 and height (int)
        // 562.49997 = 562, so the top 1000x562 region is returned.
        float targetRatio = 1.0f * ratioX / ratioY;
        int height = (int) (bitmap.getWidth() / targetRatio);
        // A bitmap that is not taller than the target, such as 1000x500 at 16:9 (target 562),
        // comes back unchanged.
        if (height >= bitmap.getHeight()) {
            return bitmap;
        }
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), height);
        return bitmap;
    }
}
