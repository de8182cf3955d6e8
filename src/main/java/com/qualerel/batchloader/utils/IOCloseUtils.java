package com.qualerel.batchloader.utils;

import java.io.Closeable;
import java.io.IOException;

public class IOCloseUtils {

    /**
     * Null is ignored and close failures are swallowed.
     */
    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        // Close errors are dropped so that cleanup in a finally block cannot hide the real
        // exception.
        try {
            closeable.close();
        } catch (IOException e) {
            // ignore
        }
    }
}
