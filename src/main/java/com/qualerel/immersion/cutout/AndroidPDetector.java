/*
 * Reports a cutout on API 28+ when the decor view's root insets carry a DisplayCutout; older
 * systems, no window, or insets not yet available give false.
 */
package com.qualerel.immersion.cutout;

import android.app.Activity;
import android.os.Build;
import android.view.WindowInsets;

/**
 * Android 9 起系统提供的刘海信息：窗口 insets 中有 DisplayCutout 即为刘海屏
 */
public class AndroidPDetector implements IDetector {
    @Override
    public boolean hasCutout(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || activity.getWindow() == null) {
            return false;
        }
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }
}
