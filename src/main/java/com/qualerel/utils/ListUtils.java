package com.qualerel.utils;

import java.util.Collection;

/**
 * Null-tolerant helpers so callers can skip a separate null check.
 */
public class ListUtils {

    /**
     * Null counts as empty.
     */
    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * Null counts as size 0.
     */
    public static int size(Collection<?> list) {
        return list == null ? 0 : list.size();
    }
}
