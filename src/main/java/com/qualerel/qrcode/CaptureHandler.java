/*
 * Runs the scan loop on the handler's thread as a three-state machine. The constructor starts the
 * decode thread and camera preview, then enters PREVIEW by requesting one frame. A failure message
 * from the decode thread asks for the next frame; a success message hands the result to the
 * manager and parks the handler in SUCCESS until a restart message resumes the loop. quit moves to
 * DONE, stops the preview, asks the decode thread to stop and drops pending results.
 */
package com.qualerel.qrcode;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.qualerel.qrcode.camera.CameraManager;
import com.qualerel.qrcode.decode.CaptureResult;
import com.qualerel.qrcode.decode.DecodeThread;

import java.util.Collection;
import java.util.Map;

/**
 * 摄像头扫描处理器：开启预览后不断取帧交给解码线程，直到解码成功；成功后等待重新开始
 */
final class CaptureHandler extends Handler {

    private enum State {
        PREVIEW, SUCCESS, DONE
    }

    private final QRCodeManager manager;
    private final DecodeThread decodeThread;
    private final CameraManager cameraManager;
    private State state;

    CaptureHandler(QRCodeManager manager,
                   Collection<BarcodeFormat> decodeFormats,
                   Map<DecodeHintType, ?> baseHints,
                   String characterSet,
                   CameraManager cameraManager) {
        this.manager = manager;
        this.cameraManager = cameraManager;
        decodeThread = new DecodeThread(manager, decodeFormats, baseHints, characterSet, null);
        decodeThread.start();
        // Starting in SUCCESS lets restartPreviewAndDecode pass its state check and request the
        // first frame.
        state = State.SUCCESS;
        cameraManager.startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.tcqr__restart_preview) {
            restartPreviewAndDecode();
        } else if (message.what == R.id.tcqr__decode_succeeded) {
            state = State.SUCCESS;
            Bundle bundle = message.getData();
            Bitmap barcode = bundle.getParcelable(CaptureResult.BARCODE_BITMAP);
            float scaleFactor = bundle.getFloat(CaptureResult.BARCODE_SCALED_FACTOR);
            manager.handleDecodeSuccess((Result) message.obj, barcode, scaleFactor);
        } else if (message.what == R.id.tcqr__decode_failed) {
            // 本帧没有识别出码，继续取下一帧
            state = State.PREVIEW;
            requestFrame();
        }
    }

    /**
     * 停止预览与解码线程；之后本处理器不再处理结果
     */
    public void quit() {
        state = State.DONE;
        cameraManager.stopPreview();
        Message.obtain(decodeThread.getHandler(), R.id.tcqr__quit).sendToTarget();
        try {
            // Waits at most 500 ms, so quit can return while the decode thread still runs; the
            // removeMessages calls then drop results it already posted.
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        removeMessages(R.id.tcqr__decode_succeeded);
        removeMessages(R.id.tcqr__decode_failed);
    }

    private void restartPreviewAndDecode() {
        // A restart during scanning does not request a second frame, and a restart after quit does
        // nothing.
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            requestFrame();
            manager.drawViewfinder();
        }
    }

    private void requestFrame() {
        try {
            cameraManager.requestPreviewFrame(decodeThread.getHandler(), R.id.tcqr__decode);
        } catch (RuntimeException e) {
            // 摄像头已不可用
            manager.handleCameraFail();
        }
    }
}
