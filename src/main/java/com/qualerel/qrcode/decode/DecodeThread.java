/*
 * A Looper thread that owns the DecodeHandler, so decoding stays off the UI thread. The
 * constructor builds the hint map, and run() creates the looper and the handler. A one-count latch
 * makes getHandler block until the handler exists, so start() must be called before getHandler or
 * the caller waits indefinitely.
 */
package com.qualerel.qrcode.decode;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ResultPointCallback;
import com.qualerel.qrcode.QRCodeManager;

import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * 解码子线程：带 Looper 的线程，解码在其 DecodeHandler 上进行，不占用界面线程
 */
public final class DecodeThread extends Thread {

    private final QRCodeManager manager;
    private final Map<DecodeHintType, Object> hints;
    private final CountDownLatch handlerInitLatch = new CountDownLatch(1);
    private Handler handler;

    /**
     * @param decodeFormats 要识别的码制，为空时识别二维码和常见条码
     * @param baseHints     额外的解码参数，可为空
     * @param characterSet  文本编码，可为空
     * @param resultPointCallback 解码过程中发现定位点的回调，可为空
     */
    public DecodeThread(QRCodeManager manager,
                        Collection<BarcodeFormat> decodeFormats,
                        Map<DecodeHintType, ?> baseHints,
                        String characterSet,
                        ResultPointCallback resultPointCallback) {
        this.manager = manager;
        // baseHints is copied first, so the format, charset and callback put below override any
        // same-named keys in it.
        hints = new EnumMap<>(DecodeHintType.class);
        if (baseHints != null) {
            hints.putAll(baseHints);
        }
        if (decodeFormats == null || decodeFormats.isEmpty()) {
            // An empty or null collection falls back to these eight formats.
            decodeFormats = EnumSet.of(BarcodeFormat.QR_CODE, BarcodeFormat.DATA_MATRIX,
                    BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E,
                    BarcodeFormat.CODE_39, BarcodeFormat.CODE_128);
        }
        // Always set, so a POSSIBLE_FORMATS entry in baseHints never survives.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        if (resultPointCallback != null) {
            hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, resultPointCallback);
        }
    }

    /**
     * 等待子线程的 Looper 就绪后返回其 Handler
     */
    public Handler getHandler() {
        try {
            handlerInitLatch.await();
        } catch (InterruptedException ie) {
            // The interrupt flag is restored, and the returned handler may still be null.
            Thread.currentThread().interrupt();
        }
        return handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        handler = new DecodeHandler(manager, hints);
        // Counting down only after the handler is assigned means a thread released from await sees
        // it.
        handlerInitLatch.countDown();
        // Blocks until DecodeHandler quits the looper.
        Looper.loop();
    }
}
