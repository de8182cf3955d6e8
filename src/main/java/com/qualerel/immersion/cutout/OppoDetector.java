/*
 * Answers from the package manager's system feature list alone, so the activity needs no window or
 * attachment.
 */
package com.qualerel.immersion.cutout;

import android.app.Activity;

/**
 * 厂商通过系统 feature 声明异形屏
 */
public class OppoDetector implements IDetector {
    private static final String FEATURE = "com.oppo.feature.screen.heteromorphism";

    @Override
    public boolean hasCutout(Activity activity) {
        return activity.getPackageManager().hasSystemFeature(FEATURE);
    }
}
