/*
 * Byte array helpers for the block-wise encryption code: slicing and concatenation.
 */
package com.velralio.framework.rsasupport;

/**
 * 分块加解密用的字节数组工具
 */
class ArrayUtils {

    /** [start, end) 的一段，end 超出时截到数组末尾 */
    static byte[] subarray(byte[] array, int start, int end) {
        if (array == null) {
            return null;
        }
        // For example, subarray(a, 3, 10) on a 5-byte array clamps end to 5 and returns 2 bytes. A
        // negative start is raised to 0, and an end before start gives an empty array.
        end = Math.min(end, array.length);
        start = Math.max(start, 0);
        byte[] result = new byte[Math.max(end - start, 0)];
        System.arraycopy(array, start, result, 0, result.length);
        return result;
    }

    /** 两段拼接，任一为 null 时返回另一段的副本 */
    static byte[] addAll(byte[] first, byte[] second) {
        // The result is always a fresh array, never one of the inputs; two nulls give null.
        if (first == null) {
            return second == null ? null : second.clone();
        }
        if (second == null) {
            return first.clone();
        }
        byte[] result = new byte[first.length + second.length];
        System.arraycopy(first, 0, result, 0, first.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }
}
