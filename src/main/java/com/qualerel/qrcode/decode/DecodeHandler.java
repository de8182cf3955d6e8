/*
 * Runs on the decode thread's looper and dispatches three message ids. A camera frame is cropped
 * through CameraManager, decoded, and the result is sent with a thumbnail to the manager's capture
 * handler. A Bitmap's result goes to the manager's bitmap handler. A quit message ends the looper.
 * One MultiFormatReader, configured once with the hints, serves every decode and is reset after
 * each one.
 */
package com.qualerel.qrcode.decode;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.qualerel.qrcode.QRCodeManager;
import com.qualerel.qrcode.R;

import java.util.Map;

/**
 * 在解码线程上解码：摄像头预览帧(结果回给摄像头处理器)与本地图片(结果回给图片处理器)
 */
final class DecodeHandler extends Handler {

    private final QRCodeManager manager;
    private final MultiFormatReader reader = new MultiFormatReader();
    /**
     * Once false, messages still queued after quit are dropped without decoding.
     */
    private boolean running = true;

    DecodeHandler(QRCodeManager manager, Map<DecodeHintType, Object> hints) {
        this.manager = manager;
        reader.setHints(hints);
    }

    @Override
    public void handleMessage(Message message) {
        if (!running) {
            return;
        }
        if (message.what == R.id.tcqr__decode) {
            decodeFrame((byte[]) message.obj, message.arg1, message.arg2);
        } else if (message.what == R.id.tcqr__decode_bitmap) {
            decodeBitmap((Bitmap) message.obj);
        } else if (message.what == R.id.tcqr__quit) {
            running = false;
            // Looper.myLooper() is the decode thread's own looper, so quitting it returns from
            // Looper.loop in DecodeThread.run.
            Looper.myLooper().quit();
        }
    }

    private void decodeFrame(byte[] data, int width, int height) {
        // The target is read before decoding; if it is null, the decode still runs but its result
        // is discarded.
        Handler target = manager.getCaptureHandler();
        PlanarYUVLuminanceSource source = manager.getCameraManager() == null ? null
                : manager.getCameraManager().buildLuminanceSource(data, width, height);
        Result result = decode(source);
        if (target == null) {
            return;
        }
        if (result == null) {
            Message.obtain(target, R.id.tcqr__decode_failed).sendToTarget();
            return;
        }
        int thumbWidth = source.getThumbnailWidth();
        int thumbHeight = source.getThumbnailHeight();
        // The thumbnail is rendered from the same cropped source that was decoded.
        Bitmap thumbnail = Bitmap.createBitmap(source.renderThumbnail(), 0, thumbWidth, thumbWidth, thumbHeight,
                Bitmap.Config.ARGB_8888);
        Message msg = Message.obtain(target, R.id.tcqr__decode_succeeded, result);
        msg.getData().putParcelable(CaptureResult.BARCODE_BITMAP, thumbnail);
        // Thumbnail width over crop width, for example 225 / 450 = 0.5, which lets receivers map
        // result points onto the thumbnail.
        msg.getData().putFloat(CaptureResult.BARCODE_SCALED_FACTOR, (float) thumbWidth / source.getWidth());
        msg.sendToTarget();
    }

    private void decodeBitmap(Bitmap bitmap) {
        Result result = null;
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Holds a full ARGB copy of the bitmap, width*height ints.
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            result = decode(new RGBLuminanceSource(width, height, pixels));
        }
        Handler target = manager.getBitmapHandler();
        if (target != null) {
            // Success and failure both carry the result as obj, which is null on failure; a null
            // bitmap counts as a failure.
            Message.obtain(target, result == null ? R.id.tcqr__decode_failed : R.id.tcqr__decode_succeeded, result)
                    .sendToTarget();
        }
    }

    private Result decode(LuminanceSource source) {
        if (source == null) {
            return null;
        }
        try {
            // decodeWithState reuses the hints set in the constructor. The finally reset clears
            // reader state for the next call even when decoding throws.
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException re) {
            return null;
        } finally {
            reader.reset();
        }
    }
}
