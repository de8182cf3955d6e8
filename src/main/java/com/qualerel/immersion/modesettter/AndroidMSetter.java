/*
 * Switches status bar icons between dark and light through the decor view's system UI visibility
 * flags, returning false below API 23 and true once the flags are written.
 */
package com.qualerel.immersion.modesettter;

import android.os.Build;
import android.view.View;
import android.view.Window;

/**
 * Android 6.0 起系统提供的浅色状态栏(深色图标)标志位
 */
public class AndroidMSetter implements ISetter {

    @Override
    public boolean setStatusBarMode(Window window, boolean isDarkMode) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        View decorView = window.getDecorView();
        int flags = decorView.getSystemUiVisibility();
        // isDarkMode true sets LIGHT_STATUS_BAR, which gives dark icons; other visibility bits
        // survive because the current flags are modified in place.
        if (isDarkMode) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
        return true;
    }
}
