/*
 * Provides the home-page cache as a single shared instance. One cache handler stores serialized
 * configuration objects and another stores downloaded or generated image files, both kept
 * permanently in internal storage under the "homepage" group. Each stored name is the MD5 of the
 * caller's key, so callers pass plain names. A download lands in a temporary file, is renamed to
 * its final name under fileLock, and then notifies every callback waiting on that name. memoryLock
 * serializes object reads and writes, and bitmap saves run on one background thread.
 */
package com.qualerel.android.home.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.qualerel.android.component.application.TongChengApplication;
import com.qualerel.android.home.sp.HomeSharedPrefsUtils;
import com.qualerel.batchloader.LoaderCallback;
import com.qualerel.batchloader.LoaderExecutor;
import com.qualerel.batchloader.LoaderInfo;
import com.qualerel.batchloader.error.DownloadException;
import com.qualerel.cache.Cache;
import com.qualerel.cache.CacheHandler;
import com.qualerel.lib.core.encode.md5.MD5;
import com.qualerel.utils.storage.SharedPreferencesHelper;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 首页缓存：配置对象与下载的图片文件
 */

public class HomeCache {

    /**
     * Empty arrays serve only as monitors.
     */
    private final byte[] memoryLock = new byte[0];

    final byte[] fileLock = new byte[0];

    /**
     * A single thread runs queued bitmap saves one at a time, in the order they were submitted.
     */
    private ExecutorService executor=Executors.newFixedThreadPool(1);

    private HomeCache() {
    }

    public static HomeCache getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        /**
         * The holder class is initialized on the first getInstance call, and class initialization
         * makes the creation thread-safe.
         */
        private static final HomeCache instance = new HomeCache();
    }

    /**
     * Callbacks waiting on each download, keyed by hashed file name; requests for the same name
     * share one list and are notified together.
     */
    private final HashMap<String, ArrayList<LoaderCallback>> pendingCallbacks = new HashMap<>();

    private final CacheHandler objectCache = Cache.getInstance(TongChengApplication.getApplication().getApplicationContext())
            .getHandler(true)
            .setForever()
            .useInnerStorage()
            .setGroupName("homepage");

    final CacheHandler fileCache = Cache.getInstance(TongChengApplication.getApplication().getApplicationContext())
            .getHandler(true)
            .setForever()
            .useInnerStorage()
            .setGroupName("homepage");

    private String cacheDir = fileCache.getFilePath();

    private SharedPreferencesHelper prefs = HomeSharedPrefsUtils.getHomeSharedPrefs();

    /**
     * 下载文件到缓存中，先保存为临时文件，完成后改名并通知等待中的回调
     */
    public void downloadToCache(final LoaderCallback callback, final String fileName, String url) {
        // Example: fileName "icon" downloads to "<hash>_tmp" and is renamed to "<hash>", the name
        // that hasCachedFile("icon") checks.
        final String key = MD5.encrypt(fileName);
        LoaderInfo loaderInfo = new LoaderInfo.Builder()
                .setUrl(url)
                .setSavePath(cacheDir)
                .setFileName(key + "_tmp")
                .build();
        // The callback is registered before submitting, so a fast completion still finds it. Each
        // call submits its own download; only the notification list is shared.
        if (callback != null) {
            synchronized (pendingCallbacks) {
                ArrayList<LoaderCallback> callbacks = pendingCallbacks.get(key);
                if (callbacks == null) {
                    callbacks = new ArrayList<>();
                    pendingCallbacks.put(key, callbacks);
                }
                callbacks.add(callback);
            }
        }

        LoaderExecutor.getInstance().submit(loaderInfo, new LoaderCallback() {
            @Override
            public void onCompleted(String url, String orgPath) {
                try {
                    File src = new File(orgPath);
                    if (!src.exists()) {
                        return;
                    }

                    synchronized (fileLock) {
                        File dst = fileCache.setFileName(key).getFile();
                        // Any previous copy is deleted first because File.renameTo may not replace
                        // an existing file.
                        if (dst.exists()) {
                            dst.delete();
                        }
                        src.renameTo(dst);
                    }
                    synchronized (pendingCallbacks) {
                        // Removing the list ensures each callback fires once, and a later download
                        // of the same name starts a fresh list. Callbacks receive the caller's
                        // fileName and the final path.
                        ArrayList<LoaderCallback> callbacks = pendingCallbacks.remove(key);
                        if (callbacks != null) {
                            for (LoaderCallback callback : callbacks) {
                                if (callback != null) {
                                    callback.onCompleted(fileName, fileCache.setFileName(key).getFilePath());
                                }
                            }
                        }
                    }

                } catch (Exception e) {
                }
            }

            @Override
            public void onFailed(String url, DownloadException e) {
                super.onFailed(url, e);
                synchronized (pendingCallbacks) {
                    // 丢弃等待中的回调
                    pendingCallbacks.remove(key);
                }
            }
        });
    }

    public boolean hasCachedFile(String name) {
        synchronized (fileLock) {
            File file = fileCache.setFileName(MD5.encrypt(name)).getFile();
            return file != null && file.exists();
        }
    }

    public Bitmap getBitmap(String key) {
        Bitmap bitmap = null;
        synchronized (fileLock) {
            // Returns null when nothing is stored or decoding fails; once opened, the stream is
            // closed in every case.
            InputStream stream = fileCache.setFileName(MD5.encrypt(key)).openInputStream();
            if (stream != null) {
                try {
                    bitmap = BitmapFactory.decodeStream(stream);
                } catch (Exception e) {
                } finally {
                    try {
                        stream.close();
                    } catch (Exception e) {
                    }
                }
            }
        }
        return bitmap;
    }

    /**
     * 读取缓存中保存的对象
     */
    public <T> T getObject(String key, Type type) {
        return readObject(objectCache, key, type);
    }

    private <T> T readObject(CacheHandler cache, String key, Type type) {
        if (cache == null) {
            return null;
        }
        synchronized (memoryLock) {
            // The result is cast unchecked to the caller's T, so the Type must describe the stored
            // object, e.g. a TypeToken for ArrayList<TabInfo>.
            return (T) cache.setFileName(MD5.encrypt(key)).readObject2(type);
        }
    }

    public interface AsyncSaveBitmapCallback {
        void result(boolean success);
    }

    /**
     * 存储某个对象 例如config
     */
    public boolean putObject(String key, Object object) {
        return writeObject(objectCache, key, object);
    }

    private boolean writeObject(CacheHandler cache, String key, Object object) {
        synchronized (memoryLock) {
            // Returns false when the handler is missing or the save fails.
            return cache != null && cache.setFileName(MD5.encrypt(key)).saveObject(object);
        }
    }


    /**
     * 在后台线程中将bitmap以PNG格式保存到文件缓存，回调在该线程中执行
     */
    public void asyncSaveBitmap(final Bitmap src, final String key, final AsyncSaveBitmapCallback callback) {
        // The fields are filled before submitting; the task reads them later on the executor
        // thread.
        BitmapSaveTask task=new BitmapSaveTask();
        task.bitmap=src;
        task.key=key;
        task.callback=callback;
        task.cache=this;
        executor.submit(task);
    }

}
