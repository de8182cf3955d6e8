/*
 * Stand-in for org.apache.http.util.ByteArrayBuffer from Android's legacy Apache HTTP client
 * (org.apache.http.legacy), which is not on the build classpath. Only the members the app uses:
 * a growable byte buffer.
 */
package org.apache.http.util;

public final class ByteArrayBuffer {
    private byte[] buffer;
    private int len;

    public ByteArrayBuffer(int capacity) {
        if (capacity < 0) {
            throw new IllegalArgumentException("Buffer capacity may not be negative");
        }
        this.buffer = new byte[capacity];
    }

    public void append(byte[] b, int off, int n) {
        if (b == null) {
            return;
        }
        if (off < 0 || n < 0 || off + n > b.length) {
            throw new IndexOutOfBoundsException();
        }
        int newLen = len + n;
        if (newLen > buffer.length) {
            byte[] grown = new byte[Math.max(buffer.length << 1, newLen)];
            System.arraycopy(buffer, 0, grown, 0, len);
            buffer = grown;
        }
        System.arraycopy(b, off, buffer, len, n);
        len = newLen;
    }

    public int length() {
        return len;
    }

    public byte[] toByteArray() {
        byte[] out = new byte[len];
        System.arraycopy(buffer, 0, out, 0, len);
        return out;
    }
}
