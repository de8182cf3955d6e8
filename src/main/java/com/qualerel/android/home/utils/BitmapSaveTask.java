/*
 * Runs as the background job queued by HomeCache.asyncSaveBitmap. It writes one bitmap as a
 * quality-100 PNG into the file cache, named by the MD5 of its key, which is the same naming
 * getBitmap reads. The caller fills all fields before submitting the job. Holding fileLock keeps
 * this name selection and write apart from the other file-cache operations that also take
 * fileLock.
 */
package com.qualerel.android.home.utils;

import android.graphics.Bitmap;

import com.qualerel.lib.core.encode.md5.MD5;

import java.io.FileOutputStream;

class BitmapSaveTask implements Runnable {

    String key;
    Bitmap bitmap;
    HomeCache.AsyncSaveBitmapCallback callback;
    HomeCache cache;

    @Override
    public void run() {
        boolean saveResult = false;
        synchronized (cache.fileLock) {
            FileOutputStream outputStream = (FileOutputStream) cache.fileCache.setFileName(MD5.encrypt(key)).openOutputStream();
            if (outputStream != null) {
                try {
                    saveResult = bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                    if (callback != null) {
                        callback.result(saveResult);
                    }
                    outputStream.close();
                } catch (Exception e) {
                }
            }
        }

    }
}
