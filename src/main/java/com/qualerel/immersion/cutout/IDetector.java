package com.qualerel.immersion.cutout;

import android.app.Activity;

/**
 * A single check for whether the activity's screen has a cutout; implementations report false when
 * they cannot tell.
 */
public interface IDetector {
    /**
     * 判断是否有刘海屏
     *
     * @param activity 需要判断的 Activity
     * @return true or false
     */
    boolean hasCutout(Activity activity);
}
