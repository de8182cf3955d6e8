/*
 * Creates, writes and reads files by path, reporting most failures as a false or null result with
 * a printed stack trace instead of an exception; only createFile throws. The writeString overloads
 * and the shorter writeBytes overloads all lead into the four-argument writeBytes with directory
 * creation on. readString and readBytes open a stream, hand it to IOUtils and close it through
 * closeQuietly in every outcome.
 */
package com.qualerel.cache.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

    /**
     * Creates missing parent directories first so createNewFile does not fail on them; returns
     * true only when a new file was made and false when it already existed.
     */
    public static boolean createFile(File file) throws IOException {

        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }

        if (!file.exists()) {

            return file.createNewFile();

        }

        return false;
    }

    public static boolean createFile(String path) throws IOException {

        return createFile(new File(path));

    }

    /**
     * 写字节数组到指定文件中
     *
     * @param path        文件路径
     * @param bytes       字节数组
     * @param createDir   是否可以创建路径中缺少的目录
     * @param appendToEnd 是否追加到文件末尾
     * @return 是否写入成功
     */
    public static boolean writeBytes(String path, byte[] bytes, boolean createDir, boolean appendToEnd) {

        boolean result = false;

        File file = new File(path);

        File parentFile = file.getParentFile();

        // With createDir false, a missing parent directory ends the call with false before any
        // stream is opened.
        if (!parentFile.exists()) {
            if (createDir) {
                parentFile.mkdirs();
            } else {
                return result;
            }
        }

        FileOutputStream fileOutputStream = null;

        try {

            // With appendToEnd false an existing file is truncated, so writing 3 bytes over a
            // 10-byte file leaves 3 bytes.
            fileOutputStream = new FileOutputStream(file, appendToEnd);

            fileOutputStream.write(bytes);

            fileOutputStream.flush();

            // Set only after write and flush both succeed; any IOException leaves it false.
            result = true;

        } catch (IOException e) {

            e.printStackTrace();

        } finally {

            IOUtils.closeQuietly(fileOutputStream);

        }


        return result;

    }

    /**
     * Overwrites the file and, through the three-argument overload, creates missing directories.
     */
    public static boolean writeBytes(String path, byte[] bytes) {

        return writeBytes(path, bytes, false);

    }

    public static boolean writeBytes(String path, byte[] bytes, boolean appendToEnd) {

        return writeBytes(path, bytes, true, appendToEnd);

    }

    public static boolean writeString(String path, String content) {

        return writeString(path, content, false);

    }

    public static boolean writeString(String path, String content, boolean appendToEnd) {

        // getBytes uses the platform default charset, the same one readString decodes with.
        return writeBytes(path, content.getBytes(), appendToEnd);

    }

    public static String readString(String path) {

        // Stays null for a missing or unreadable file or a read error; an empty file yields an
        // empty string.
        String result = null;

        File file = new File(path);

        if (file.exists() && file.canRead()) {

            FileInputStream fileInputStream = null;

            try {

                fileInputStream = new FileInputStream(file);

                result = IOUtils.readStreamToString(fileInputStream);

            } catch (IOException e) {

                e.printStackTrace();

            } finally {

                IOUtils.closeQuietly(fileInputStream);

            }

        }

        return result;

    }

    public static byte[] readBytes(String path) {

        byte[] result = null;

        File file = new File(path);

        if (file.exists() && file.canRead()) {

            FileInputStream fileInputStream = null;

            try {

                fileInputStream = new FileInputStream(file);

                result = IOUtils.readStreamToBytes(fileInputStream);

            } catch (IOException e) {

                e.printStackTrace();

            } finally {

                IOUtils.closeQuietly(fileInputStream);

            }

        }

        return result;

    }

}
