/*
 * Renders a string as a square QR code bitmap with ZXing and writes bitmaps to disk as PNG.
 * Encoding fills black pixels for each set module of the bit matrix and leaves every other pixel
 * at 0, which is fully transparent in ARGB_8888.
 */
package com.qualerel.android.module.webapp.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.qualerel.utils.ui.BitmapUtils;

import java.io.File;
import java.io.IOException;

public class QRCodeHelper {
    public static Bitmap encodeQRCode(Context context, String source, int sideLength) throws WriterException {
        // The requested side length is passed as both width and height; the matrix size read back
        // below is used for the bitmap.
        BitMatrix matrix = new MultiFormatWriter().encode(source, BarcodeFormat.QR_CODE, sideLength, sideLength);
        // Pixels are stored row by row, so module (w, h) sits at index h * width + w.
        int[] pixels = new int[matrix.getWidth() * matrix.getHeight()];
        for (int h = 0; h < matrix.getHeight(); h++) {
            int offset = h * matrix.getWidth();
            for (int w = 0; w < matrix.getWidth(); w++)
                if (matrix.get(w, h)) pixels[offset + w] = Color.BLACK;
        }
        Bitmap bmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        bmap.setPixels(pixels, 0, matrix.getWidth(), 0, 0, matrix.getWidth(), matrix.getHeight());
        return bmap;
    }

    public static void saveBitmap(Bitmap bitmap, String imgPath) {
        try {
            // Any IOException from writing is caught and dropped, so the caller gets no sign of
            // failure.
            BitmapUtils.saveBitmap(bitmap, Bitmap.CompressFormat.PNG, new File(imgPath));
        } catch (IOException e) {
        }
    }
}
