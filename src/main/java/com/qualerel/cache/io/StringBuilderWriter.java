/*
 * Writer that appends every write to an in-memory StringBuilder and returns the collected text
 * from toString.
 */
package com.qualerel.cache.io;

import java.io.Writer;

/**
 * Writer that collects into a StringBuilder; closing and flushing do nothing.
 */
public class StringBuilderWriter extends Writer {

    private final StringBuilder builder;

    public StringBuilderWriter() {
        this.builder = new StringBuilder();
    }

    public StringBuilderWriter(int capacity) {
        this.builder = new StringBuilder(capacity);
    }

    @Override
    public void write(char[] chars, int offset, int length) {
        // Writer's other write methods route into this one, so all written text lands in the
        // builder.
        builder.append(chars, offset, length);
    }

    @Override
    public void flush() {
    }

    /**
     * Closing does nothing, so writes after close still append to the builder.
     */
    @Override
    public void close() {
    }

    @Override
    public String toString() {
        return builder.toString();
    }
}
