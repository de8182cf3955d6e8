/*
 * Maps cache operations onto files. Writes first ensure the parent directory exists, then delegate
 * to FileUtils. Reads reject empty paths before reading. Deletion hands each file or directory to
 * an IDeleteStrategy that decides what goes. readObject and writeObject are left to subclasses.
 * The static helpers toFile and toFileWithParents hold the shared path checks and also back the
 * raw stream openers.
 */
package com.qualerel.cache.op.process;

import android.text.TextUtils;
import android.util.Log;

import com.qualerel.cache.CacheLog;
import com.qualerel.cache.io.FileUtils;
import com.qualerel.cache.op.IDeleter;
import com.qualerel.cache.op.IReader;
import com.qualerel.cache.op.IWriter;
import com.qualerel.cache.strategy.IDeleteStrategy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Description：对系统i/o的封装类
 */
public abstract class BaseCache implements IDeleter, IReader, IWriter {

    /**
     * 将字节流内容写入到文件中
     *
     * @param path  路径
     * @param bytes 字节流bytes
     * @return 是否保存成功
     */
    @Override
    public boolean writeBytes(String path, byte[] bytes) {
        // toFileWithParents returns null only for a null or empty path, and it creates missing
        // parent directories before FileUtils writes.
        if (toFileWithParents(path) == null) {
            return false;
        }
        CacheLog.log("WRITE FILE BYTES [%s]", path);
        return FileUtils.writeBytes(path, bytes);
    }

    /**
     * 将字符串内容写入到文件中
     *
     * @param path   路径
     * @param string 字符串内容
     * @return 是否保存成功
     */
    @Override
    public boolean writeString(String path, String string) {
        if (toFileWithParents(path) == null) {
            return false;
        }
        CacheLog.log("WRITE FILE STRING [%s]", path);
        return FileUtils.writeString(path, string);
    }

    /**
     * 从文件中读取字节流
     *
     * @param path 路径
     * @return 字节流
     */
    @Override
    public byte[] readBytes(String path) {
        // Only a null or empty path is rejected here; a missing file is left to
        // FileUtils.readBytes to handle.
        if (toFile(path) == null) {
            return null;
        }
        CacheLog.log("READ FILE BYTES [%s]", path);
        return FileUtils.readBytes(path);
    }

    /**
     * 从文件中读字符串内容
     *
     * @param path 路径
     * @return 字符串内容
     */
    @Override
    public String readString(String path) {
        if (toFile(path) == null) {
            return null;
        }
        CacheLog.log("READ FILE STRING [%s]", path);
        return FileUtils.readString(path);
    }

    /**
     * 删除文件
     *
     * @param path     路径
     * @param strategy 删除策略
     * @return 是否删除成功
     */
    @Override
    public boolean delete(String path, IDeleteStrategy strategy) {
        // Returns true once the path names an existing file or directory, even when the strategy
        // keeps everything. Returns false for an empty path or a path that is neither.
        File file = toFile(path);
        if (file == null) {
            return false;
        }
        if (file.isFile()) {
            deleteFile(file, strategy);
            return true;
        }
        if (file.isDirectory()) {
            deleteDirectory(file, strategy);
            return true;
        }
        return false;
    }

    /**
     * 删除文件
     *
     * @param file     文件
     * @param strategy 删除策略
     */
    private void deleteFile(File file, IDeleteStrategy strategy) {
        // The strategy decides before anything is removed; the result of file.delete() is not
        // checked.
        if (strategy.delete(file)) {
            Log.println(Log.ASSERT, "DEL", String.format("del FILE : %s", file.getAbsoluteFile()));
            file.delete();
        }
    }

    /**
     * 删除文件夹内的文件
     *
     * @param directory 文件夹
     * @param strategy  删除策略
     */
    private void deleteDirectory(File directory, IDeleteStrategy strategy) {
        // listFiles gives null when the directory can't be listed, which skips straight to the
        // decision on the directory itself.
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                if (strategy.delete(file)) {
                    // An approved subdirectory is recursed into with the same strategy, so the
                    // strategy is asked again about every entry inside it.
                    if (file.isDirectory()) {
                        deleteDirectory(file, strategy);
                    }
                    if (file.isFile()) {
                        // The file is renamed to its path plus the current millis, and the renamed
                        // file is then deleted. If the rename fails, the new path does not exist
                        // and nothing is removed.
                        renameWithTimestamp(file.getAbsolutePath()).delete();
                    }
                } else {
                    CacheLog.log("BaseCache", "KEEP - %s", file.getAbsolutePath());
                }
            }
        }
        if (strategy.delete(directory)) {
            // The directory itself goes only if the strategy approves it and nothing remains in
            // it. So one kept file keeps every directory above it, up to this one.
            String[] left = directory.list();
            if (left != null && left.length == 0) {
                renameWithTimestamp(directory.getAbsolutePath()).delete();
            }
        } else {
            CacheLog.log("BaseCache", "KEEP - %s", directory.getAbsolutePath());
        }
    }

    /**
     * 在路径后追加当前时间戳并重命名文件
     *
     * @param path 路径
     * @return 新的文件路径
     */
    private File renameWithTimestamp(String path) {
        // A trailing separator is trimmed first, so the millis are appended to the name itself
        // rather than forming a child entry inside the directory.
        if (path.endsWith(File.separator)) {
            path = path.substring(0, path.lastIndexOf(File.separator));
        }
        File newFile = new File(path + System.currentTimeMillis());
        new File(path).renameTo(newFile);
        return newFile;
    }

    /********************
     * logic tool
     *********************/

    /**
     * 打开文件输入流
     *
     * @param path 路径
     * @return 文件输入流
     */
    public static InputStream openInputStream(String path) {
        File file = toFile(path);
        if (file == null) {
            return null;
        }
        // Returns null for an empty path, a missing file, a directory or an unreadable file. It
        // also returns null when opening fails, after printing the stack trace.
        if (!file.exists() || file.isDirectory() || !file.canRead()) {
            return null;
        }
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return inputStream;
    }

    /**
     * 打开文件输出流
     *
     * @param path   路径
     * @param append 是否能够追加内容到文件中，如果false，则新内容覆盖旧内容
     * @return 文件输出流
     */
    public static OutputStream openOutputStream(String path, boolean append) {
        // Parent directories are created first. With append false, an existing file is truncated;
        // on failure the trace is printed and null returned.
        File file = toFileWithParents(path);
        if (file == null) {
            return null;
        }
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file, append);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return outputStream;
    }

    /**
     * 获取文件-路径转换
     *
     * @param path 路径
     * @return 文件
     */
    public static File toFile(String path) {
        // TextUtils.isEmpty treats both null and "" as empty, so callers only need to check for a
        // null File.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        return new File(path);
    }

    /**
     * 将指定路径path转换为文件，该文件拥有父目录
     *
     * @param path 路径
     * @return 文件
     */
    public static File toFileWithParents(String path) {
        File file = toFile(path);
        if (file == null) {
            return null;
        }
        File parent = file.getParentFile();
        // The mkdirs result is ignored; if creation fails, it is the later open or write that
        // fails.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        return file;
    }


    public static class FileCalc {

    }
}
