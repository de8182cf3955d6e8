package com.qualerel.qrcode;

import android.os.Handler;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.qualerel.qrcode.decode.DecodeThread;

import java.util.Collection;
import java.util.Map;

/**
 * 本地图片扫描二维码处理器
 */
final class BitmapHandler extends Handler {

    /**
     * The decode thread starts in the constructor and runs until quit, so each instance keeps its
     * own worker thread alive until then.
     */
    private final DecodeThread decodeThread;
    private final QRCodeManager manager;

    /**
     * 图片二维码扫描处理器初始化
     * @param manager 二维码扫描管理器
     */
    BitmapHandler(QRCodeManager manager,
                  Collection<BarcodeFormat> decodeFormats,
                  Map<DecodeHintType, ?> baseHints,
                  String characterSet) {
        this.manager = manager;
        //图片二维码扫描
        decodeThread = new DecodeThread(
                manager, decodeFormats, baseHints, characterSet, null);
        //启动扫描子线程
        decodeThread.start();
    }

    //message处理
    @Override
    public void handleMessage(Message message) {
        // Bitmap requests are sent on to the worker thread so decoding runs off the thread of this
        // handler.
        if (message.what == R.id.tcqr__decode_bitmap) {
            //启动二维码解码
            Message.obtain(decodeThread.getHandler(),
                    R.id.tcqr__decode_bitmap, message.obj).sendToTarget();
        } else if (message.what == R.id.tcqr__decode_succeeded) {
            //传递解码成功结果
            manager.handleDecodeSuccess((Result) message.obj, null, 0);

        } else if (message.what == R.id.tcqr__decode_failed) {
            //解码失败
            manager.handleBitmapFail();
        }
    }

    /**
     * 停止解码子线程；之后本处理器不再解码图片
     */
    void quit() {
        Message.obtain(decodeThread.getHandler(), R.id.tcqr__quit).sendToTarget();
    }

}
