package com.qualerel.qrcode;

import android.graphics.Bitmap;

import com.google.zxing.Result;

/**
 * 二维码扫描回调接口
 */
public interface QRCodeCallback {

    /**
     * 解码成功回调
     * @param result 实际扫描结果
     * @param barcode 本次扫描所基于的图片，可能为{@code null}
     * @param timeDecode 解码附带的数值
     */
    void onDecodeSuccess(Result result, Bitmap barcode, float timeDecode);

    /**
     * 摄像头扫描失败回调
     */
    void onDecodeCameraFail();

    /**
     * 本地图片扫描失败回调
     */
    void onDecodeBitmapFail();

    /**
     * 初始化摄像头错误
     */
    void onInitCameraFail();
}
