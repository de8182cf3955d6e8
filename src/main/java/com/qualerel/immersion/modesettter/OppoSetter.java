/*
 * On Lollipop and later, toggles bit 0x10 of the decor view's system UI visibility for dark or
 * light status bar icons; earlier versions return false and leave the window untouched.
 */
package com.qualerel.immersion.modesettter;

import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

public class OppoSetter implements ISetter {

    @Override
    public boolean setStatusBarMode(Window window, boolean isDarkMode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int systemUiVisibility = window.getDecorView().getSystemUiVisibility();
            // vendor-specific system UI flag for dark status bar icons
            if (isDarkMode) {
                // Other bits are kept: visibility 0x0 becomes 0x10 in dark mode and returns to 0x0
                // in light mode.
                systemUiVisibility |= 0x10;
            } else {
                systemUiVisibility &= ~0x10;
            }
            window.getDecorView().setSystemUiVisibility(systemUiVisibility);
            return true;
        }
        return false;
    }
}
