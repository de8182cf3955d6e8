/*
 * Drives QR and barcode scanning from the camera preview and from bitmaps, and reports outcomes to
 * a QRCodeCallback. The constructor starts a BitmapHandler with its own decode thread, which
 * release stops. Call initialize before startScanning, and startScanning before stopScanning.
 * startScanning builds the camera manager and opens the camera either at once or in
 * surfaceCreated, depending on whether the surface already exists. The resultPending flag blocks
 * further success callbacks after the first one until restartPreviewDelayed clears it.
 */
package com.qualerel.qrcode;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.google.zxing.Result;
import com.qualerel.qrcode.beep.BeepManager;
import com.qualerel.qrcode.camera.CameraManager;
import com.qualerel.qrcode.view.ViewfinderView;
import com.qualerel.utils.LogCat;

import java.io.IOException;

/**
 * 二维码/条码扫描
 */
public final class QRCodeManager implements SurfaceHolder.Callback {

    private static final String TAG = QRCodeManager.class.getSimpleName();

    //摄像头扫描时处理器
    private CaptureHandler captureHandler;

    //本地图片扫描时处理器
    private BitmapHandler bitmapHandler;

    //扫描结果
    private boolean resultPending;

    private Activity activity;

    //SurfaceView是否已经创建
    private boolean hasSurface;

    //扫描提示音
    private BeepManager beepManager;

    //摄像头处理
    private CameraManager cameraManager;

    //扫描取景器绘制
    private ViewfinderView viewfinderView;

    //扫描配置项
    private QRCodeConfig config;

    //回调
    private QRCodeCallback callback;

    /**
     * 构造方法
     * @param activity Activity实例
     * @param callback 扫描回调
     */
    public QRCodeManager(Activity activity, QRCodeCallback callback) {
        this.activity = activity;
        this.callback = callback;
        //图片二维码扫描
        bitmapHandler = new BitmapHandler(this, null, null, null);
        // Only the default config is used, because this class never replaces it.
        config = new QRCodeConfig();
    }

    /**
     * 获取摄像头解码器
     * @return 摄像头解码器
     */
    public Handler getCaptureHandler() {
        return captureHandler;
    }

    /**
     * 获取本地图片解码器
     * @return bitmap图片解码器
     */
    public Handler getBitmapHandler() {
        return bitmapHandler;
    }

    /**
     * 获取摄像头处理
     * @return CameraManager实例
     */
    public CameraManager getCameraManager() {
        return cameraManager;
    }


    //////////////////////////////////////////  DECODE ////////////////////////////////////////

    /**
     * 启动摄像头扫码器
     * @param delay 多少毫秒之后开启
     */
    public void restartPreviewDelayed(long delay) {
        // The flag is cleared even without a capture handler, so a later bitmap decode can report
        // success again.
        resultPending = false;
        if (captureHandler != null) {
            captureHandler.sendEmptyMessageDelayed(R.id.tcqr__restart_preview, delay);
        }
    }

    /**
     * 启动本地图片解码
     * @param bitmap 本地图片资源
     */
    public void decodeBitmap(Bitmap bitmap) {
        if(bitmapHandler != null) {
            // The bitmap is forwarded to the decode thread; the outcome returns through
            // handleDecodeSuccess or handleBitmapFail.
            Message.obtain(bitmapHandler,
                    R.id.tcqr__decode_bitmap, bitmap).sendToTarget();
        }
    }

    /**
     * 释放本地图片解码线程，界面销毁时调用
     */
    public void release() {
        // Call once when the screen is destroyed; after the decode thread quits, bitmaps are no
        // longer decoded.
        bitmapHandler.quit();
    }

    //////////////////////////////////////// QRCode Decode Initialize //////////////////////////

    /**
     * 扫描初始化
     */
    public void initialize() {
        // 摄像头还没有打开
        hasSurface = false;
        // startScanning and stopScanning both use beepManager, so this must run first.
        beepManager = new BeepManager(activity, config.getBeepConfig());
        //设置保持屏幕的选项
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * 开始摄像头扫描
     * @param qr_code_finder_view ViewfinderView实例
     * @param surfaceView SurfaceView
     */
    public void startScanning(ViewfinderView qr_code_finder_view, SurfaceView surfaceView) {
        // Each start builds a new camera manager from the application context, with the scanner
        // settings from the config.
        cameraManager = new CameraManager(activity.getApplication());
        cameraManager.setScannerConfig(config.getScannerConfig());
        viewfinderView = qr_code_finder_view;
        viewfinderView.setCameraManager(cameraManager);
        // Cleared so initCamera2 creates a fresh capture handler after the camera opens.
        captureHandler = null;
        activity.setRequestedOrientation(config.getOrientation());
        beepManager.prepare();
        //Surface初始化
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // 如果hasSurface为false，则不启动相机，在surfaceCreated中启动相机
        if (hasSurface) {
            // The surface still exists, so surfaceCreated() won't be called;
            // init the camera here.
            initCamera2(surfaceHolder);
        } else {
            // Install the callback and wait for surfaceCreated() to init the
            // camera.
            surfaceHolder.addCallback(this);
        }
    }

    /**
     * 结束摄像头扫描
     * @param surfaceView SurfaceView
     */
    public void stopScanning(SurfaceView surfaceView) {
        if (captureHandler != null) {
            captureHandler.quit();
            captureHandler = null;
        }

        beepManager.close();
        // Relies on cameraManager having been set by a previous startScanning.
        cameraManager.closeCamera();

        // 如果结束扫描时Surface已不存在，移除监听
        if (!hasSurface) {
            // While the surface exists, the callback stays registered and hasSurface stays true,
            // so the next startScanning opens the camera directly.
            surfaceView.getHolder().removeCallback(this);
        }
    }

    /**
     * 初始化摄像头
     * @param holder
     *            Surface Holder主动回调
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (holder == null) {
            // Only logged: a null holder then reaches initCamera2, which throws
            // IllegalStateException.
            LogCat.error(TAG, "*** WARNING *** surfaceCreated() gave us a null surface!");
        }
        // The guard makes repeated creation callbacks open the camera only once.
        if (!hasSurface) {
            // 标记Surface已经创建
            hasSurface = true;
            // 启动扫描器
            initCamera2(holder);
        }
    }

    /**
     * Surface被销毁回调
     * @param holder Surface Holder实例
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // After this, the next startScanning waits for surfaceCreated before opening the camera.
        hasSurface = false;
    }

    /**
     * Surface大小变化回调，目前什么都不做
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
    }

    /**
     * 初始化摄像头
     * @param surfaceHolder
     *            Surface Holder实例
     */
    private void initCamera2(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            // This throw sits outside the try block below, so it reaches the caller instead of
            // onInitCameraFail.
            throw new IllegalStateException("No SurfaceHolder provided");
        }

        // 判断摄像头是否已经打开，如果打开，打印提示信息并退出
        if (cameraManager.isOpen()) {
            LogCat.warn(TAG, "initCamera() while already open -- late SurfaceView callback?");
            return;
        }

        try {
            // Open and initialize the camera
            cameraManager.openCamera(surfaceHolder);
            // The handler is created only after openCamera succeeds, and is kept if one already
            // exists.
            if (captureHandler == null) {
                //摄像头扫描处理器初始化
                captureHandler = new CaptureHandler(this, null, null, null, cameraManager);
            }
        } catch (IOException ioe) {
            LogCat.warnWithThrowable(TAG, ioe);
            // Both IOException and RuntimeException are reported to the callback as a camera
            // initialization failure.
            handleInitCameraFail();
        } catch (RuntimeException e) {
            LogCat.warnWithMessageAndThrowable(
                    TAG, "Unexpected error initializing camera", e);
            handleInitCameraFail();
        }
    }

    /**
     * 解码结果回调
     * @param rawResult 原始返回结果
     * @param barcode bitmap 实例，可能为{@code null}
     * @param scaleFactor 解码附带的数值，本地图片解码时为0
     */
    void handleDecodeSuccess(Result rawResult, Bitmap barcode, float scaleFactor) {
        // Later successes are dropped until restartPreviewDelayed clears the flag.
        if(resultPending) {
            return;
        }
        resultPending = true;
        //beep
        beepManager.playBeep();
        if(callback != null) {
            callback.onDecodeSuccess(rawResult, barcode, scaleFactor);
        } else {
            // With no callback the beep still plays, but the flag is reset so later results are
            // not blocked.
            resultPending = false;
        }
    }

    /**
     * 摄像头解码失败回调
     */
    void handleCameraFail() {
        if(callback != null) {
           callback.onDecodeCameraFail();
        }
    }

    /**
     * 本地图片解码失败回调
     */
    void handleBitmapFail() {
        if(callback != null) {
            //阻止后续扫描结果回调
            resultPending = true;
            callback.onDecodeBitmapFail();
        }
    }

    /**
     * 初始化摄像头失败回调
     */
    private void handleInitCameraFail() {
        if(callback != null) {
            callback.onInitCameraFail();
        }
    }

    /**
     * 绘制取景器
     */
    void drawViewfinder() {
        // viewfinderView is set in startScanning, so this requires scanning to have started.
        viewfinderView.drawViewfinder();
    }

    /**
     * 键盘事件捕获
     * @param keyCode 动作值
     * @param event 键盘事件
     * @return 是否为拍照键或对焦键
     */
    public boolean isCaptureKey(int keyCode, KeyEvent event) {
        // The event is unused; only the camera and focus key codes match.
        return keyCode == KeyEvent.KEYCODE_CAMERA || keyCode == KeyEvent.KEYCODE_FOCUS;
    }

}
