/*
 * Runs downloads through one process-wide instance, and initWithConfig must run first because it
 * supplies the context, config and fixed thread pool that submit hands to each new downloader.
 * submit turns the URL into a task key, builds a DownloaderImpl whose response handler posts to
 * the main looper, registers it and starts it. The key then routes pause and cancel to that
 * downloader. onOver is reached through the DownloaderHandler that receives this executor, and it
 * drops the entry so the same URL can be submitted again.
 */
package com.qualerel.batchloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qualerel.batchloader.callback.DownloaderHandler;
import com.qualerel.batchloader.callback.DownloaderResponseImpl;
import com.qualerel.batchloader.download.Downloader;
import com.qualerel.batchloader.download.DownloaderImpl;
import com.qualerel.batchloader.download.DownloaderResponse;
import com.qualerel.batchloader.storage.DownloadDB;

import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class LoaderExecutor implements DownloaderResponse.IOver {

    /**
     * Holder idiom: the instance is created only when getInstance first touches this class, and
     * class initialization makes that happen once.
     */
    private final static class Singleton {
        static final LoaderExecutor instance = new LoaderExecutor();
    }

    public static LoaderExecutor getInstance() {
        return Singleton.instance;
    }

    private Context context;
    private LoaderConfig config;

    /**
     * An entry lives from startDownload until onOver removes it.
     */
    private final HashMap<String, Downloader> downloaders = new HashMap<>();
    private Executor threadPool;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private DownloadDB downloadDB;

    private LoaderExecutor() {

    }

    public void init(Context context) {
        initWithConfig(context, new LoaderConfig());
    }

    public void initWithConfig(Context context, LoaderConfig config) {
        this.context = context;
        this.config = config;
        this.threadPool = Executors.newFixedThreadPool(config.getThreadPoolSize());
    }

    /**
     * A null LoaderInfo, which Builder.build returns for an empty URL, makes this throw
     * NullPointerException. A URL whose key is still registered starts nothing and returns the
     * same key, and the new listener is never attached.
     */
    public String submit(LoaderInfo loaderInfo, LoaderListener loaderListener) {
        String taskKey = generateKey(loaderInfo.getUrl());
        startDownload(taskKey, loaderInfo, loaderListener);
        return taskKey;
    }

    private void startDownload(String taskKey, LoaderInfo loaderInfo, LoaderListener loaderListener) {
        if (!downloaders.containsKey(taskKey)) {
            DownloaderResponseImpl responseHandler = new DownloaderResponseImpl(new DownloaderHandler(mainHandler, this, loaderListener), config);
            Downloader downloader = new DownloaderImpl(taskKey, loaderInfo, threadPool, getDownloadDB(), config, responseHandler);
            downloaders.put(taskKey, downloader);
            downloader.start();
        }
    }

    /**
     * A key that is not in the map, including one already removed by onOver, is ignored.
     */
    public void pause(String taskKey) {
        if (downloaders.containsKey(taskKey)) {
            Downloader downloader = downloaders.get(taskKey);
            if (downloader != null) {
                downloader.pause();
            }
        }
    }

    public void cancel(String taskKey) {
        if (downloaders.containsKey(taskKey)) {
            Downloader downloader = downloaders.get(taskKey);
            if (downloader != null) {
                downloader.cancel();
            }
        }
    }

    /**
     * The same URL always yields the same decimal hash string, which is what lets the map catch
     * repeated submissions.
     */
    private String generateKey(String url) {
        if (url == null) {
            throw new IllegalArgumentException("Key can't be null !");
        }
        return String.valueOf(url.hashCode());
    }

    private synchronized DownloadDB getDownloadDB() {
        if (this.downloadDB == null) {
            this.downloadDB = new DownloadDB(context);
        }
        return downloadDB;
    }

    @Override
    public void onOver(String taskKey) {
        downloaders.remove(taskKey);
    }
}
