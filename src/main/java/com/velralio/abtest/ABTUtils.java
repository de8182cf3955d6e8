/*
 * Holds the process-wide ABTConfig. setConfig must run before any getConfig call, or getConfig
 * throws IllegalStateException.
 */
package com.velralio.abtest;

import com.velralio.abtest.utils.ABTConfig;

public class ABTUtils {
    private static ABTConfig config = null;

    public static ABTConfig getConfig() {
        if (config == null) {
            throw new IllegalStateException("ABT has not init.");
        }
        return config;
    }

    public static void setConfig(ABTConfig config) {
        ABTUtils.config = config;
    }
}
