/*
 * Compresses a bitmap to JPEG and POSTs it, with the JSON params, to a URL, then reports the
 * outcome through Handler messages that handleMessage passes to an OnUploadListener.
 * ImageUploadTask, a Runnable, calls upload and posts SUCCESS or FAILURE to handler, and
 * handleMessage runs on the handler's thread. The tasks share the successful flag and the executor
 * with this object. After one failure the flag is cleared and the executor is shut down, so later
 * SUCCESS messages are ignored.
 */
package com.velralio.hotel.utils;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;

/**
 * @title 图片上传
 * <p>将图片压缩为JPEG，并携带JSON串参数上传</p>
 * <p>成功的响应，将被包含在消息中供调用方使用</p>
 */
public class ImageUploader implements Handler.Callback {

    /**
     * 构建器
     */
    public static class Builder {
        private String message = "";// 提示消息
        private JSONObject extra = null;//关联信息

        Builder() {
        }
    }

    /**
     * 上传参数
     */
    private JSONObject params;
    /**
     * 上传的URL
     */
    private String url;
    /**
     * 上传的监听器
     */
    private OnUploadListener listener;
    ExecutorService executor;
    /**
     * 隔断分割
     */
    private String boundary;
    /**
     * 默认处理
     */
    Handler handler;
    /**
     * 是否为成功处理
     */
    boolean successful;

    public ImageUploader(JSONObject params, String url, OnUploadListener listener) {
        this.params = params;
        this.url = url;
        this.listener = listener;
    }

    /**
     * 立即上载文件
     *
     * @param bmp 位图
     * @return 服务端响应，失败时为null
     * @throws IOException
     */
    final JSONObject upload(Bitmap bmp) throws IOException {
        JSONObject result = null;
        long start = System.currentTimeMillis();
        // A null bitmap returns null at once, and ImageUploadTask then reports a failure with no
        // error message.
        if (bmp == null) {
            if (bmp != null) {
                bmp.recycle();
            }
            System.gc();
            return null;
        }
        byte[] bytes = null;
        StringBuilder jsonBuilder = null;
        byte[] endStrs;
        HttpURLConnection conn;
        DataOutputStream os = null;
        InputStream is = null;
        ByteArrayOutputStream baos = null;

        try {
            // The MD5 of these exact JPEG bytes goes into params as checkSum before params is
            // serialized, so the checksum is sent inside the JSON prefix.
            bytes = compressToBytes(bmp);
            String checkSum = MD5.md5(bytes);
            params.put("checkSum", checkSum);
            // 三位长度前缀 + JSON参数
            jsonBuilder = new StringBuilder();
            // The prefix is the character count of the JSON string, padded to at least three
            // digits. A 42-character JSON gives "042{...}", while a length of 1000 or more prints
            // with four or more digits.
            jsonBuilder.append(String.format("%03d", params.toString().length())).append(params);

            endStrs = !StringUtils.isEmpty(jsonBuilder.toString()) ? jsonBuilder.toString().getBytes() : null;

            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Charset", "utf-8");
            conn.setRequestProperty("connection", "keep-alive");
            conn.setRequestProperty("user-agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1; SV1)");
            conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);

            // The body is the prefix bytes followed directly by the JPEG bytes. Closing tmpBos
            // also closes the connection's output stream.
            os = new DataOutputStream(conn.getOutputStream());
            BufferedOutputStream tmpBos = new BufferedOutputStream(os);
            tmpBos.write(endStrs);
            tmpBos.write(bytes);
            tmpBos.flush();
            tmpBos.close();

            int code = conn.getResponseCode();
            long end = (System.currentTimeMillis() - start) / 1000;
            // Only HTTP 200 parses the body; any other status returns {"IsError": true}, which
            // ImageUploadTask reports as a failure.
            if (code == HttpURLConnection.HTTP_OK) {
                is = conn.getInputStream();
                baos = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int len = 0;
                while ((len = is.read(buffer)) != -1) {
                    baos.write(buffer, 0, len);
                }
                String data = HotelUtils.removeControlChars(new String(baos.toByteArray(), "utf-8"));
                result = JSONObject.parseObject(data);
            } else {
                result = new JSONObject();
                result.put("IsError", true);
            }
        } catch (Exception e) {
            handler.sendMessage(handler.obtainMessage(OnUploadListener.FAILURE, e));
        } finally {
            // The bitmap is recycled whatever the outcome, so callers must not reuse it after this
            // call.
            if (bmp != null) {
                bmp.recycle();
            }
            System.gc();
        }
        return result;
    }

    /**
     * Bitmap压缩成字节数据
     *
     * @param image 位图
     * @return 字节数据，内存不足时为null
     */
    private byte[] compressToBytes(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] bytes = null;
        try {
            image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            bytes = baos.toByteArray();
        } catch (OutOfMemoryError error) {
            // Besides returning null, this posts the error itself as FAILURE, so the listener
            // receives the Throwable.
            handler.sendMessage(handler.obtainMessage(OnUploadListener.FAILURE, error));
        }
        return bytes;
    }

    @SuppressWarnings("deprecation")
    @Override
    public boolean handleMessage(Message msg) {
        // With no listener nothing is dispatched. Returning false in every case lets the Handler's
        // own handleMessage see the message as well.
        if (listener == null) {
            return false;
        }
        if (!executor.isShutdown() && executor.isTerminated()) {
            executor.shutdown();
        }
        switch (msg.what) {
            case OnUploadListener.STARTING:
                listener.onStart();
                break;
            case OnUploadListener.SUCCESS:
                // Once a failure has cleared successful, any SUCCESS that still arrives is
                // skipped, so onSuccess does not follow onError.
                if (successful) {
                    listener.onSuccess((JSONObject) msg.obj);
                }
                break;
            case OnUploadListener.FAILURE:
                // obj holds the Throwable from upload or the task, or null when the server
                // reported the error. The text comes from the ErrorMessage bundle that the task
                // fills.
                String errorMessage = "";
                if (msg.getData() != null) {
                    errorMessage = msg.getData().getString("ErrorMessage");
                }
                listener.onError((Throwable) msg.obj, errorMessage);
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * 图片上载
     */
    public interface OnUploadListener {
        /**
         * 开始上传后做的事情
         */
        void onStart();

        /**
         * 上传成功
         *
         * @param obj 返回结果
         */
        void onSuccess(JSONObject obj);

        /**
         * 上传失败调用
         *
         * @param throwable 异常
         * @param msg       消息
         */
        void onError(Throwable throwable, String msg);

        /**
         * These are the message what codes that handleMessage switches on; any other value is
         * ignored.
         */
        int STARTING = 0x102;
        int SUCCESS = 0x101;
        int FAILURE = 0x103;
    }

}
