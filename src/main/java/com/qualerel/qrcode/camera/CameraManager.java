/*
 * Drives the back camera for scanning. openCamera opens it and binds the preview surface,
 * startPreview and stopPreview toggle the previewing flag, and requestPreviewFrame hands one frame
 * to a Handler per call. The calls must come in that order, because frame requests and preview
 * starts are silently ignored while the camera is closed or not previewing. The centred square
 * scan frame on screen, and its mapping into preview-frame coordinates, are computed lazily and
 * cached. buildLuminanceSource then uses that mapping to crop a frame for decoding. Most public
 * methods synchronize on the instance, which guards the shared camera, flag and caches.
 */
package com.qualerel.qrcode.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;
import java.util.List;

/**
 * 摄像头管理：打开/关闭摄像头、预览、取预览帧、闪光灯，以及屏幕上的扫描框位置
 */
@SuppressWarnings("deprecation")
public final class CameraManager {

    private final Context context;
    /**
     * Default settings, used until setScannerConfig replaces them.
     */
    private ScannerConfig config = new ScannerConfig();
    private Camera camera;
    /**
     * Width and height of a preview frame in the camera's own orientation; it is null until
     * openCamera runs, and getFramingRectInPreview returns null until then.
     */
    private Point previewSize;
    /**
     * Guards against starting or stopping the preview twice.
     */
    private boolean previewing;
    /**
     * Cached results; null means recompute on the next call.
     */
    private Rect framingRect;
    private Rect framingRectInPreview;

    public CameraManager(Context context) {
        this.context = context;
    }

    /**
     * Clearing both caches makes the next getFramingRect apply the new ratio and limits.
     */
    public void setScannerConfig(ScannerConfig config) {
        this.config = config;
        framingRect = null;
        framingRectInPreview = null;
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    /**
     * 打开后置摄像头并绑定预览 Surface
     *
     * @throws IOException 没有可用摄像头或无法绑定预览
     */
    public synchronized void openCamera(SurfaceHolder holder) throws IOException {
        // An already-open camera is reused, so a second call only rebinds the holder and rereads
        // the parameters.
        Camera theCamera = camera;
        if (theCamera == null) {
            // Camera.open() returns null when the device has no back-facing camera; that case is
            // turned into an IOException.
            theCamera = Camera.open();
            if (theCamera == null) {
                throw new IOException("No camera available");
            }
            // The field is set before setPreviewDisplay, so if binding throws, the camera stays
            // open and closeCamera is still needed to release it.
            camera = theCamera;
        }
        theCamera.setPreviewDisplay(holder);
        Camera.Parameters parameters = theCamera.getParameters();
        Camera.Size size = parameters.getPreviewSize();
        // If the camera reports no preview size, the screen size stands in as the frame
        // dimensions.
        previewSize = size == null ? screenSize() : new Point(size.width, size.height);
        // Parameters are written back only when continuous-picture focus is supported; otherwise
        // the camera keeps its current focus mode.
        if (config.isAutoFocus()) {
            List<String> modes = parameters.getSupportedFocusModes();
            if (modes != null && modes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                theCamera.setParameters(parameters);
            }
        }
    }

    public synchronized void closeCamera() {
        if (camera != null) {
            // Stopping first clears any pending one-shot callback before the camera is released.
            stopPreview();
            camera.release();
            camera = null;
            framingRect = null;
            framingRectInPreview = null;
        }
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            // Dropping the callback keeps a pending frame request from firing after the preview
            // stops.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /**
     * 取一帧预览数据，以 Message(what, width, height, data) 发给 handler
     */
    public synchronized void requestPreviewFrame(final Handler handler, final int message) {
        // When the camera is closed or not previewing, nothing is registered and the handler never
        // gets a message.
        if (camera != null && previewing) {
            // The callback fires for the next frame only, so each further frame needs another
            // call.
            camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera c) {
                    if (handler != null && previewSize != null) {
                        // The message carries what = message, arg1 = frame width, arg2 = frame
                        // height and obj = the raw frame bytes; DecodeHandler passes these to
                        // buildLuminanceSource.
                        handler.obtainMessage(message, previewSize.x, previewSize.y, data).sendToTarget();
                    }
                }
            });
        }
    }

    public synchronized void setTorch(boolean on) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
        // A flash mode the camera does not list is skipped without error.
        if (modes != null && modes.contains(mode)) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }

    /**
     * 屏幕上扫描框的位置：居中的正方形，边长为屏幕短边乘以配置比例，并限制在上下限内
     */
    public synchronized Rect getFramingRect() {
        if (framingRect == null) {
            Point screen = screenSize();
            // Example: on a 1080x1920 screen, 1080 * 5/8 = 675, which lies within 240..1200, so
            // the frame is (202, 622, 877, 1297).
            int side = Math.round(Math.min(screen.x, screen.y) * config.getFrameRatio());
            side = Math.max(config.getMinFrameSize(), Math.min(config.getMaxFrameSize(), side));
            // Caps the side at the short screen edge, so the 240 minimum cannot push the square
            // off a small screen.
            side = Math.min(side, Math.min(screen.x, screen.y));
            int left = (screen.x - side) / 2;
            int top = (screen.y - side) / 2;
            framingRect = new Rect(left, top, left + side, top + side);
        }
        return framingRect;
    }

    /**
     * 扫描框换算到预览帧坐标。竖屏时预览帧相对屏幕转了90度：屏幕的纵向对应帧的横向
     */
    public synchronized Rect getFramingRectInPreview() {
        if (framingRectInPreview == null && previewSize != null) {
            Rect frame = getFramingRect();
            Point screen = screenSize();
            int pw = previewSize.x;
            int ph = previewSize.y;
            // In portrait, screen y scales into frame x and screen x into frame y. For example,
            // the frame (202, 622, 877, 1297) with a 1280x720 preview gives (414, 134, 864, 584)
            // after integer truncation.
            if (screen.x < screen.y) {
                framingRectInPreview = new Rect(frame.top * pw / screen.y, frame.left * ph / screen.x,
                        frame.bottom * pw / screen.y, frame.right * ph / screen.x);
            } else {
                framingRectInPreview = new Rect(frame.left * pw / screen.x, frame.top * ph / screen.y,
                        frame.right * pw / screen.x, frame.bottom * ph / screen.y);
            }
        }
        return framingRectInPreview;
    }

    /**
     * 用预览帧中扫描框部分的亮度数据构造解码源
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        Rect rect = getFramingRectInPreview();
        if (rect == null) {
            return null;
        }
        // Clamping keeps the crop inside the actual frame. With a frame 800 wide and rect.left
        // 414, the width becomes min(450, 386) = 386.
        int left = Math.max(0, Math.min(rect.left, width - 1));
        int top = Math.max(0, Math.min(rect.top, height - 1));
        int w = Math.min(rect.width(), width - left);
        int h = Math.min(rect.height(), height - top);
        // The final false asks ZXing not to mirror the crop horizontally.
        return new PlanarYUVLuminanceSource(data, width, height, left, top, w, h, false);
    }

    /**
     * Read from the current display metrics on each call, so it follows rotation.
     */
    private Point screenSize() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new Point(dm.widthPixels, dm.heightPixels);
    }
}
