/*
 * Computes MD5 digests of UTF-8 text or of a file's bytes and renders them as lowercase hex
 * through toHex. Null text, a path that is not a regular file, or a read error yield null, while
 * an absent MD5 algorithm becomes an IllegalStateException.
 */
package com.qualerel.lib.core.encode.md5;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5摘要，结果为32位小写十六进制
 */
public class MD5 {

    public static String encrypt(String text) {
        if (text == null) {
            return null;
        }
        MessageDigest digest = newDigest();
        return toHex(digest.digest(text.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * 文件内容的MD5，读取失败返回null
     */
    public static String getFileMD5(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        MessageDigest digest = newDigest();
        // The file is streamed in 8 KB chunks, so memory use does not grow with file size.
        byte[] buffer = new byte[8192];
        try (InputStream in = new FileInputStream(file)) {
            int len;
            // read may fill only part of the buffer, so exactly len bytes are fed to the digest.
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
        } catch (IOException e) {
            return null;
        }
        return toHex(digest.digest());
    }

    private static MessageDigest newDigest() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Each byte gives two digits, high nibble first; masking with 0xf drops sign
            // extension, so byte -1 becomes "ff" and 10 becomes "0a".
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
