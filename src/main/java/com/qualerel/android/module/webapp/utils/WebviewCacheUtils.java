/*
 * Clears WebView databases and cache directories in internal storage, and also in external storage
 * when it is mounted. clearWebviewCacheAsync runs clearWebviewCache on a background thread. Each
 * directory goes through deleteRecursively, which removes files but leaves directories and
 * anything named webapp in place.
 */
package com.qualerel.android.module.webapp.utils;

import android.content.Context;
import android.os.Environment;

import com.qualerel.android.component.application.TongChengApplication;
import com.qualerel.utils.LogCat;

import java.io.File;

/**
 * H5容器中清除webview缓存类
 */
public class WebviewCacheUtils {
    private static String logTag = "wrn clear webview cache";
    public static  void clearWebviewCacheAsync(){

        // The work runs on a thread named clear-webview-cache so that file I/O stays off the
        // caller's thread; any exception ends the thread silently.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    WebviewCacheUtils.clearWebviewCache();
                } catch (Exception e) {

                }
            }
        },"clear-webview-cache").start();
    }
    public static void clearWebviewCache() {
        Context context = TongChengApplication.getApplication();


        File appCacheDir = null;
        File webviewCacheDir = null;
        File webviewCacheChromiumDir = null;
        //清除webview数据库
        try {
            // deleteDatabase returns false when the database does not exist, so the logged flags
            // show which databases were present.
            boolean one = context.deleteDatabase("webview.db");
            boolean two = context.deleteDatabase("webviewCache.db");
            LogCat.info(logTag,"del webview:"+one+" webviewCache:"+two);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The three internal locations are built from the files and cache directories; each is
        // passed to deleteRecursively only if it exists.
        appCacheDir = new File(context.getFilesDir().getAbsolutePath() + "/webcache");
        webviewCacheDir = new File(context.getCacheDir().getAbsolutePath() + "/webviewCache");
        webviewCacheChromiumDir = new File(context.getCacheDir().getAbsolutePath() + "/webviewCacheChromium");

        LogCat.error(logTag,"appCacheDir path:" + appCacheDir.getAbsolutePath());
        LogCat.error(logTag,"webviewCacheDir path:" + webviewCacheDir.getAbsolutePath());
        LogCat.error(logTag,"webviewCacheChromiumDir path:" + webviewCacheChromiumDir.getAbsolutePath());
        if (appCacheDir.exists()) {
            deleteRecursively(appCacheDir);
        }
        if (webviewCacheDir.exists()) {
            deleteRecursively(webviewCacheDir);
        }
        if (webviewCacheChromiumDir.exists()) {
            deleteRecursively(webviewCacheChromiumDir);
        }


        //sd卡没有就不用再删除了
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            //---------------------------外部SD卡缓存文件信息----------------------------------
            appCacheDir = new File(context.getExternalFilesDir(null).getAbsolutePath());
            // Here appCacheDir is the whole external files directory, so all of its files except
            // webapp entries are removed. On external storage only webviewCache and that directory
            // are passed to deleteRecursively.
            webviewCacheDir = new File(context.getExternalCacheDir().getAbsolutePath() + "/webviewCache");
            webviewCacheChromiumDir = new File(context.getExternalCacheDir().getAbsolutePath() + "/webviewCacheChromium");

            LogCat.error(logTag,"appCacheDir path:" + appCacheDir.getAbsolutePath());
            LogCat.error(logTag,"webviewCacheDir path:" + webviewCacheDir.getAbsolutePath());
            LogCat.error(logTag,"webviewCacheChromiumDir path:" + webviewCacheChromiumDir.getAbsolutePath());
            if (webviewCacheDir.exists()) {
                deleteRecursively(webviewCacheDir);
            }

            if (appCacheDir.exists()) {
                deleteRecursively(appCacheDir);
            }
        }
    }

    /**
     * 递归删除目录下的文件（跳过名为webapp的条目）
     *
     * @param curFile 文件或目录
     */
    private static void deleteRecursively(File curFile) {
        // Only plain files are deleted. Directories, including curFile itself, stay in place, and
        // a child named webapp is skipped along with everything beneath it. For a directory
        // holding a.js and webapp/x.html, a.js is removed and webapp/x.html is kept.
        if (curFile.exists()) {
            if (curFile.isFile()) {
                LogCat.info(logTag,"del file ="+curFile.getAbsolutePath());
                curFile.delete();
                return;
            }
            if (curFile.isDirectory()) {
                // 获取子目录下所有文件
                File[] childFiles = curFile.listFiles();
                // 遍历并删除
                if (childFiles != null) {
                    // The webapp name match is exact and case-sensitive, and it applies at every
                    // depth.
                    for (int i = 0; i < childFiles.length; i++) {
                        if (!"webapp".equals(childFiles[i].getName())) {
                            deleteRecursively(childFiles[i]);
                        }
                    }
                }
            }
            LogCat.info(logTag,"file path:" + curFile.getAbsolutePath());
        } else {
            LogCat.error(logTag,"delete file no exists " + curFile.getAbsolutePath());
        }
    }
}
