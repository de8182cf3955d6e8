/*
 * Holds shared configuration: an HTTP encoding name, fixed numeric tables and a debug switch that
 * writes two flags together.
 */
package com.dp.android.elong;

import com.android.te.proxy.impl.PConfig;
import com.velralio.base.config.BaseConstants;

/**
 * Abstract, yet every static member works without a subclass. The final float fields exist only on
 * subclass instances.
 */
public abstract class IConfig {

    // -------------- http -------------------
    public static String encoding = "gzip";

    public final float scaleFactor = 0.2f;

    public final float ratio = 1.0f;

    public final float maxDistance = 8000.0f;

    public static final int[] pollDelaysA = {
            0, 0,
            150, 300, 600
    };

    public static final int[] pollDelaysB = {
            0,
            150, 300, 600, 0
    };

    /**
     * Holds the same five values as pollDelaysA. Tables B and D share their middle three values.
     */
    public static final int[] pollDelaysC = {
            0, 0,
            150, 300, 600
    };

    public static final int[] pollDelaysD = {
            -1,
            150, 300, 600, -1
    };

    public static final int[] pollIndexes = {
            0,
            1,
            2,
            3,
            4
    };

    public static final int[] pollIndexesReversed = {
            -1,
            5,
            4,
            3,
            0
    };

    private static boolean flag = false;

    /**
     * Sets both flags together; isDebugEnabled reads back only the PConfig one.
     */
    public static void setDebugEnabled(boolean enabled) {
        PConfig.debugEnabled = enabled;
        BaseConstants.enabled = enabled;
    }

    public static boolean isDebugEnabled() {
        return PConfig.debugEnabled;
    }

    public static boolean isFlagSet() {
        return flag;
    }

}
