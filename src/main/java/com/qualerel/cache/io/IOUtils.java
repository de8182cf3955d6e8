/*
 * Stream helpers that copy bytes or characters through a 4096-element buffer, collect a whole
 * stream into a String or byte array, and close streams without throwing. The int-returning copy
 * methods wrap long-counting variants, and each copy flushes the destination once the source
 * reports end of stream. None of them close the source, which stays the caller's job.
 */
package com.qualerel.cache.io;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Writer;

public class IOUtils {

    /**
     * Holds what PrintWriter.println emits on this platform, such as \n or \r\n.
     */
    public static final String lineSeparator;

    public static final char fileSeparatorChar = File.separatorChar;

    // Determine the platform line separator by printing an empty line
    static {
        StringBuilderWriter sw = new StringBuilderWriter(4);
        PrintWriter pw = new PrintWriter(sw);
        pw.println();
        lineSeparator = sw.toString();
        pw.close();
    }

    public static String readStreamToString(InputStream input) throws IOException {
        StringBuilderWriter sw = new StringBuilderWriter();
        // Bytes are decoded through InputStreamReader with the platform default charset.
        copyStream(input, sw);
        return sw.toString();
    }

    public static byte[] readStreamToBytes(InputStream input) throws IOException {

        ByteArrayOutputStream output = null;

        try {
            output = new ByteArrayOutputStream();
            copyStream(input, output);
            return output.toByteArray();
        } finally {
            closeQuietly(output);
        }

    }

    // Returns -1 when the copied size does not fit into an int
    public static int copyStream(InputStream input, OutputStream output) throws IOException {
        long count = copyStreamLong(input, output);
        // 2147483647 is Integer.MAX_VALUE; a 3 GB copy still completes but reports -1 rather than
        // a wrapped negative count.
        if (count > 2147483647L) {
            return -1;
        }
        return (int) count;
    }

    public static void copyStream(InputStream input, Writer output) throws IOException {
        InputStreamReader in = new InputStreamReader(input);
        copyReader(in, output);
    }

    public static int copyReader(Reader input, Writer output) throws IOException {
        long count = copyReaderLong(input, output);
        if (count > 2147483647L) {
            return -1;
        }
        return (int) count;
    }

    public static long copyReaderLong(Reader input, Writer output) throws IOException {
        char[] buffer = new char[4096];
        long count = 0L;
        // Loops until read returns -1 and writes only the n chars actually read; a 10000-char
        // source may arrive, for example, as chunks of 4096, 4096 and 1808.
        for (int n = 0; -1 != (n = input.read(buffer)); ) {
            output.write(buffer, 0, n);
            count += n;
        }
        output.flush();
        return count;
    }

    public static long copyStreamLong(InputStream input, OutputStream output) throws IOException {

        byte[] buffer = new byte[4096];

        long count = 0L;

        int n;

        while (-1 != (n = input.read(buffer))) {
            output.write(buffer, 0, n);
            count += n;
        }

        // Flushing pushes out anything a buffered destination still holds; the output itself is
        // left open.
        output.flush();

        return count;

    }


    public static void closeQuietly(InputStream inputStream) {

        // Null is accepted so a stream whose constructor failed can still be passed. Close errors
        // are printed, not thrown, so a finally block does not replace an earlier exception.
        if (null != inputStream) {

            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

    }

    public static void closeQuietly(OutputStream outputStream) {

        if (null != outputStream) {

            try {
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

    }

}
