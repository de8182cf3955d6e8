/*
 * Contract for applying dark or light status bar icons to a window, returning whether it
 * succeeded.
 */
package com.qualerel.immersion.modesettter;

import android.view.Window;

public interface ISetter {
    boolean setStatusBarMode(Window window, boolean isDarkMode);
}
