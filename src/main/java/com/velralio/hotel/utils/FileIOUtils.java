package com.velralio.hotel.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

public class FileIOUtils {


    /**
     * Writes the text to the file in UTF-8, appending when append is true, and creates missing
     * parent folders. Returns the path written, or null when it could not be written.
     */
    public static String writeFileFromString(String filePath, String content, boolean append) {
        if (filePath == null || content == null) {
            return null;
        }
        File file = new File(filePath);
        File parent = file.getParentFile();
        // Returns null when the parent folder is missing and cannot be created. Nothing is written
        // then.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return null;
        }
        Writer writer = null;
        try {
            // When append is false, the file is truncated as soon as it is opened. A later failure
            // can leave it empty or partly written.
            writer = new OutputStreamWriter(new FileOutputStream(file, append), "UTF-8");
            writer.write(content);
            // Closed inside the try, so a flush error on close reaches the catch and gives null.
            // The second close in finally then has no effect.
            writer.close();
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    // nothing left to do
                }
            }
        }
    }
}
