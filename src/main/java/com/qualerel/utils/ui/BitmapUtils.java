/*
 * Decodes image files at reduced size, rotates bitmaps and writes them to files.
 * decodeSampledBitmap first reads only the bounds, picks a power-of-two sample size from them,
 * then decodes the pixels with that size. decodeSampledRotatedBitmap feeds that result into
 * rotateBitmap, which replaces and recycles its input when it rotates.
 */
package com.qualerel.utils.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    /** 根据图片尺寸生成相应的缩放系数
     * @param options 要压缩的图片原始尺寸
     * @param reqHeight 要压缩到的高度
     * @param reqWidth 要压缩到的宽度
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqHeight, int reqWidth) {
        // Height comes before width in the parameters; both sizes are read from bounds filled by
        // decodeBounds.
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // An image already within both limits keeps inSampleSize 1.
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            // 不断放大缩放系数，直到宽高比原始小为止
            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                // Example: 3000 high by 4000 wide with 500 by 500 requested gives halves of 1500
                // and 2000, so the size goes to 2, then 4, and 375 < 500 stops it at 4, decoding
                // to 750 by 1000.
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    public static BitmapFactory.Options decodeBounds(String filePath) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // Only outWidth and outHeight are filled; no pixels are allocated, and decodeFile returns
        // null here.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        return options;
    }

    /** 根据传入的图片路径与指定尺寸进行图片压缩
     * @param filePath 要压缩的图片路径
     * @param reqHeight 要压缩到的高度
     * @param reqWidth 要压缩到的宽度
     */
    public static Bitmap decodeSampledBitmap(String filePath,
                                             int reqHeight, int reqWidth) {
        BitmapFactory.Options options = BitmapUtils.decodeBounds(filePath);
        // 计算缩放系数，并传递给options进行第二次解码
        options.inSampleSize = BitmapUtils.calculateInSampleSize(options,
                reqHeight, reqWidth);
        // Must be reset, or the second decode would again return only bounds and a null bitmap.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /** 按指定尺寸压缩解码图片后再进行旋转 */
    public static Bitmap decodeSampledRotatedBitmap(String filePath, int rotation,
                                                    int reqHeight, int reqWidth) {
        return BitmapUtils.rotateBitmap(
                BitmapUtils.decodeSampledBitmap(filePath, reqHeight, reqWidth), rotation);
    }

    /** 使用矩阵进行图片旋转
     * @param bitmap 被旋转的图片
     * @param rotation 旋转的角度
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int rotation) {
        if (bitmap == null) {
            return null;
        }
        // Multiples of 360, including negatives such as -720, return the same bitmap untouched.
        if (rotation % 360 == 0) {
            return bitmap;
        }
        final Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        return BitmapUtils.createRotatedBitmap(bitmap, matrix);
    }

    /** 图片旋转中间层
     * @param bitmap 被旋转的图片
     * @param matrix 旋转计算的矩阵
     */
    private static Bitmap createRotatedBitmap(Bitmap bitmap, Matrix matrix) {
        Bitmap resultBp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                matrix, true);
        // createBitmap may return the source itself, and only a new bitmap lets the source be
        // recycled, so callers must not use the input bitmap after a rotation.
        if (resultBp != bitmap) {
            bitmap.recycle();
        }
        return resultBp;
    }

    /** 将Bitmap写入一个文件中
     * @param bitmap 要保存的bitmap
     * @param format 保存图片的格式
     * @param file 要保存到的文件
     * @throws IOException
     */
    public static void saveBitmap(Bitmap bitmap, Bitmap.CompressFormat format,
                                  File file) throws IOException {
        // Quality 100 means the least compression; PNG ignores quality.
        saveBitmap(bitmap, format, 100, file);
    }

    /** 将Bitmap写入一个文件中
     * @param bitmap 要保存的bitmap
     * @param format 保存图片的格式
     * @param quality 保存的图片质量，有多大幅度的压缩
     * @param file 要保存到的文件
     * @throws IOException
     */
    public static void saveBitmap(Bitmap bitmap, Bitmap.CompressFormat format,
                                  int quality, File file) throws IOException {
        // A null or recycled bitmap or a null file returns without writing or throwing.
        if (bitmap == null || bitmap.isRecycled() || file == null) {
            return;
        }
        final File fileFolder = file.getParentFile();
        // Creates missing parent folders; if they cannot be made, IOException is raised before any
        // file is opened.
        if (!fileFolder.exists() && !fileFolder.mkdirs()) {
            throw new IOException("Can not mkdirs: " + fileFolder);
        }
        final FileOutputStream fos = new FileOutputStream(file);
        bitmap.compress(format, quality, fos);
        fos.flush();
        fos.close();
    }
}
