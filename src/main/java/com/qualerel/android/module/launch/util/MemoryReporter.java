package com.qualerel.android.module.launch.util;

/**
 * Holds no members.
 */
public class MemoryReporter {
}
