/*
 * Sets or clears the dark status bar flag by reading EXTRA_FLAG_STATUS_BAR_DARK_MODE from
 * MiuiWindowManager$LayoutParams and calling the window's setExtraFlags through reflection.
 */
package com.qualerel.immersion.modesettter;

import android.view.Window;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MiSetter implements ISetter {

    @Override
    public boolean setStatusBarMode(Window window, boolean isDarkMode) {

        boolean result = false;
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                // The second argument is the flag itself and the first is the flag or 0, so dark
                // mode sets it and light mode clears it; any reflection failure leaves result
                // false.
                extraFlagField.invoke(window, isDarkMode ? darkModeFlag : 0, darkModeFlag);
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
