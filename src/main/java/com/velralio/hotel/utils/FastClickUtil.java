/*
 * Debounces repeated clicks on the same view, using one static last-click record shared by all
 * callers.
 */
package com.velralio.hotel.utils;

import android.view.View;

public class FastClickUtil {

    private static long lastClickTime;
    private static int lastClickViewId;

    public static boolean isFastClick(View view, long pre) {
        boolean isFastClick;

        int id = view.getId();

        long time = System.currentTimeMillis();

        // Example with pre 500: A at 1000 is recorded; A at 1300 is fast; A at 1600 is not, since
        // 600 is not below 500, and it becomes the new record; another view is never fast.
        if (Math.abs(time - lastClickTime) < pre) {
            if (id == lastClickViewId) {
                isFastClick = true;
            } else {
                isFastClick = false;
            }
        } else {
            isFastClick = false;
        }

        // a fast click keeps the previous click as reference
        if (isFastClick) {
            return true;
        }

        lastClickTime = time;
        lastClickViewId = id;

        return isFastClick;
    }
}
