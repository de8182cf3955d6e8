/*
 * Clears the internal and external cache directories by deleting everything inside them depth
 * first, while leaving the two directories themselves in place.
 */
package com.qualerel.utils.storage;

import android.content.Context;

import java.io.File;

/**
 * 清除应用缓存数据：内部缓存目录与外部缓存目录下的所有文件（目录本身保留）
 */
public class DataCleanManager {

    public static void cleanApplicationData(Context context) {
        deleteChildren(context.getCacheDir());
        deleteChildren(context.getExternalCacheDir());
    }

    private static void deleteChildren(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteChildren(child);
            }
            // The delete comes after the recursive call so that a subdirectory is already empty
            // when it is deleted.
            child.delete();
        }
    }
}
