/*
 * Reads a whole file into a byte array for debug tooling, returning null when the path is null,
 * the file is missing or reading fails.
 */
package com.velralio.hotel.debug;

import java.io.File;
import java.io.FileInputStream;

import org.apache.http.util.ByteArrayBuffer;

public class Debug {

    private static int defaultLevel = 3;

    private static int fallbackLevel = 2;

    private static StringBuffer debugBuffer = new StringBuffer();

    public static byte[] readFileBytes(String file) {
        if (file == null) {
            return null;
        }
        File f = new File(file);
        if (!f.exists()) {
            return null;
        }
        FileInputStream fin = null;
        byte[] bytes = null;
        try {
            fin = new FileInputStream(f);
            // Grows as 4096-byte chunks are appended, so a file of any size is collected without
            // knowing its length first.
            ByteArrayBuffer bab = new ByteArrayBuffer(4096);
            byte[] temp = new byte[4096];
            int readedLen = 0;
            try {
                while ((readedLen = fin.read(temp)) != -1) {
                    bab.append(temp, 0, readedLen);
                }
            } finally {
                fin.close();
            }
            bytes = bab.toByteArray();
            return bytes;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Second close after the inner finally; closing a FileInputStream again has no effect,
            // and any error here is ignored.
            try {
                if (fin != null) {
                    fin.close();
                }
            } catch (Exception ex) {
            }
        }
    }
}
