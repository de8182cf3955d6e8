/*
 * Runs one upload and turns its outcome into messages on the uploader's handler, which passes them
 * to the listener. On failure it also clears the uploader's successful flag and shuts down its
 * executor.
 */
package com.velralio.hotel.utils;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;

/**
 * @title 图片上传任务实现
 */
class ImageUploadTask implements Runnable {
    /**
     * 位图
     */
    Bitmap bitmap;
    /**
     * 图片上传器
     */
    ImageUploader uploader;

    @Override
    public void run() {
        try {
            JSONObject result = uploader.upload(bitmap);
            // A null result counts as a failure, and so does a result with IsError true, including
            // the one upload builds for a non-200 response.
            if (result == null || result.getBooleanValue("IsError")) {
                uploader.successful = false;
                uploader.executor.shutdown();
                uploader.executor.shutdownNow();
                Bundle bundle = null;
                Message msg = uploader.handler.obtainMessage(ImageUploader.OnUploadListener.FAILURE);
                if (result != null) {
                    bundle = new Bundle();
                    bundle.putString("ErrorMessage", result.getString("ErrorMessage"));
                    msg.setData(bundle);
                }
                // Drops SUCCESS messages from other tasks that are still queued, so the listener
                // gets the failure and no late success.
                uploader.handler.removeMessages(ImageUploader.OnUploadListener.SUCCESS);
                uploader.handler.sendMessage(msg);
            } else {
                uploader.handler.sendMessage(uploader.handler.obtainMessage(ImageUploader.OnUploadListener.SUCCESS, result));
            }
        } catch (IOException e) {
            uploader.handler.sendMessage(uploader.handler.obtainMessage(ImageUploader.OnUploadListener.FAILURE, e));
        } finally {
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
    }
}
