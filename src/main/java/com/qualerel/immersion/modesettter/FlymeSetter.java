/*
 * Toggles the dark status bar icon bit in the meizuFlags field of the window's layout parameters
 * through reflection, and reports whether it was applied.
 */
package com.qualerel.immersion.modesettter;

import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;

public class FlymeSetter implements ISetter {

    @Override
    public boolean setStatusBarMode(Window window, boolean isDarkMode) {
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The bit constant is static, hence the null receiver; meizuFlags is read from
                // this window's parameters.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                // With bit 0b010, value 0b100 becomes 0b110 in dark mode and 0b110 goes back to
                // 0b100 in light mode; other bits are kept.
                if (isDarkMode) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // The edited parameters take effect only once passed back through setAttributes;
                // any exception, such as the fields being absent, leaves result false.
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
