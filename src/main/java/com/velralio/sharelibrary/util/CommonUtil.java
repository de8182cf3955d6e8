/*
 * Turns bitmaps into PNG byte arrays small enough for a share thumbnail and computes
 * aspect-preserving heights. compressToBytes estimates the bitmap's memory size; above 30 KB it
 * hands off to shrinkToSizeKb, which repeatedly encodes with toPngBytes and downscales with
 * scaleBitmap until the encoded PNG fits. The resulting bitmap is then encoded once more for the
 * return value. The stateless singleton is created on first use through a holder class.
 */
package com.velralio.sharelibrary.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Log;

import java.io.ByteArrayOutputStream;

/**
 * 通用公共处理函数
 */
public class CommonUtil {

    private CommonUtil() {

    }

    public static CommonUtil getInstance() {
        return SingtonHolder.instance;
    }

    /**
     * The holder is initialized only when getInstance first touches it, giving lazy, thread-safe
     * creation without locking.
     */
    private static final class SingtonHolder {
        private static final CommonUtil instance = new CommonUtil();
    }

    /**
     * Measures pixel memory, not encoded size: a 150x100 ARGB_8888 bitmap has 600 row bytes, so
     * 600*100/1024 is about 58.6 KB. A null bitmap counts as 1 KB, below the shrink threshold.
     */
    private float getBitmapSizeKb(Bitmap bitmap) {
        if (bitmap == null) {
            return 1;
        }
        return bitmap.getRowBytes() * bitmap.getHeight() / 1024f;
    }

    private static Bitmap shrinkToSizeKb(Bitmap bitmap, double targetSizeKb) {
        if (bitmap == null) {
            return null;
        }

        if (bitmap.isRecycled()) {
            return null;
        }
        byte[] buffer = toPngBytes(bitmap, false);
        // Integer division rounds down, so a 30.9 KB PNG counts as 30 and already meets a 30 KB
        // target.
        int size = buffer.length / 1024;// in kb

        // 压缩至targetSizeKb(K)以内
        while (size > targetSizeKb) {
            double kb = Double.valueOf(size);
            // Dividing each side by the square root of the ratio cuts the pixel count by that
            // ratio: 120 KB against a 30 KB target gives rate 4, halving width and height. PNG
            // size does not follow pixel count exactly, so the loop re-encodes and repeats until
            // the size fits.
            double rate = kb / targetSizeKb;
            bitmap = scaleBitmap(bitmap, bitmap.getWidth() / Math.sqrt(rate), bitmap.getHeight() / Math.sqrt(rate));
            buffer = toPngBytes(bitmap, false);
            size = buffer.length / 1024;
        }
        return bitmap;
    }

    private static byte[] toPngBytes(Bitmap bitmap, boolean recycle) {
        if (bitmap == null) {
            return null;
        }

        if (bitmap.isRecycled()) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument is ignored and only fewer pixels make the
        // output smaller.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        if (recycle) {
            bitmap.recycle();
        }
        byte[] buffer = baos.toByteArray();
        try {
            baos.close();
        } catch (Exception e) {
            Log.e("CommonUtil", e.toString());
        }
        return buffer;
    }

    private static Bitmap scaleBitmap(Bitmap bitmap, double newWidth, double newHeight) {
        if (bitmap == null) {
            return null;
        }
        if (bitmap.isRecycled()) {
            return null;
        }
        // Non-positive target sizes return null instead of reaching createBitmap.
        if (newWidth <= 0 || newHeight <= 0) {
            return null;
        }
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        // Each axis gets its own factor: 300x200 scaled to 150x100 gives 0.5 and 0.5, and the
        // filter flag smooths the downscaled pixels.
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, (int) width, (int) height, matrix, true);
        return result;

    }

    /**
     * 将bitmap转为byte[]，超过30KB时先压缩
     *
     * @param bitmap
     * @param recycle 为true时转换后回收bitmap
     * @return
     */
    public byte[] compressToBytes(Bitmap bitmap, boolean recycle) {
        try {
            Bitmap resultBmp = bitmap;
            // This check uses raw pixel memory while shrinkToSizeKb measures encoded PNG bytes, so
            // a bitmap can enter shrinking even when its PNG is already under 30 KB.
            if (getBitmapSizeKb(resultBmp) > 30f) {// 图片数据压缩至30K以内
                resultBmp = shrinkToSizeKb(bitmap, 30);
            }
            // shrinkToSizeKb returns null for a recycled input, in which case the original bitmap
            // is encoded as is.
            if (resultBmp != null) {
                bitmap = resultBmp;
            }

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            // Recycling applies to the bitmap actually encoded, which is the shrunk copy when
            // shrinking happened, not the original.
            if (recycle) {
                bitmap.recycle();
            }
            byte[] result = baos.toByteArray();
            try {
                baos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Keeps the aspect ratio with integer math, multiplying before dividing: width 150 on a
     * 600x400 bitmap gives 150*400/600 = 100. A null bitmap returns newWidth, giving a square.
     */
    public int getScaledHeight(int newWidth, Bitmap origin) {
        return origin != null ? (newWidth * origin.getHeight() / origin.getWidth()) : newWidth;
    }
}
