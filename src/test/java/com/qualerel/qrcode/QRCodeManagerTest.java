/*
 * Tests decoding a QR code from a bitmap through QRCodeManager. qrBitmap uses ZXing's writer to
 * render text into a 200 by 200 black-and-white bitmap. decode hands a bitmap to a manager built
 * on a fresh activity, then alternates idling the main looper with sleeping until the Recorder has
 * an answer or about five seconds pass. One test expects the decoded text and the QR format back;
 * the other expects a plain white image to report onDecodeBitmapFail.
 */
package com.qualerel.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QRCodeManagerTest {

    /**
     * Keeps the success result and whether a bitmap failure arrived. The camera callbacks stay
     * empty, because these tests never use a camera.
     */
    static class Recorder implements QRCodeCallback {
        Result result;
        boolean bitmapFailed;

        @Override
        public void onDecodeSuccess(Result result, Bitmap barcode, float timeDecode) {
            this.result = result;
        }

        @Override
        public void onDecodeCameraFail() {
        }

        @Override
        public void onDecodeBitmapFail() {
            bitmapFailed = true;
        }

        @Override
        public void onInitCameraFail() {
        }

        /**
         * Either a result or a bitmap failure ends the wait; the camera callbacks do not.
         */
        boolean answered() {
            return result != null || bitmapFailed;
        }
    }

    private static Bitmap qrBitmap(String text) throws Exception {
        // The writer is asked for 200 by 200, the same size the pixel array and bitmap use below.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        int[] pixels = new int[200 * 200];
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                // The pixel index is row-major, y * 200 + x, while matrix.get takes x first. Set
                // modules become black and all others white.
                pixels[y * 200 + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        // The stride of 200 equals the width, so rows are packed with no gaps.
        bitmap.setPixels(pixels, 0, 200, 0, 0, 200, 200);
        return bitmap;
    }

    /** Decoding runs on the decode thread; its answer comes back through the main looper. */
    private static void decode(Bitmap bitmap, Recorder recorder) throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        QRCodeManager manager = new QRCodeManager(activity, recorder);
        manager.initialize();
        manager.decodeBitmap(bitmap);
        // 100 rounds of 50 ms cap the wait near five seconds. If no answer comes, result stays
        // null and the test's assertions fail.
        for (int i = 0; i < 100 && !recorder.answered(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void decodesQrCodeFromImage() throws Exception {
        Recorder recorder = new Recorder();
        decode(qrBitmap("https://m.example/scan?id=42"), recorder);
        assertEquals("https://m.example/scan?id=42", recorder.result.getText());
        assertEquals(BarcodeFormat.QR_CODE, recorder.result.getBarcodeFormat());
        // A successful decode must not also report a bitmap failure.
        assertFalse(recorder.bitmapFailed);
    }

    @Test
    public void imageWithoutCodeReportsBitmapFailure() throws Exception {
        Recorder recorder = new Recorder();
        // A 120 by 120 bitmap painted white has no dark modules, so no code can be found in it.
        Bitmap blank = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        decode(blank, recorder);
        assertTrue(recorder.bitmapFailed);
    }
}
