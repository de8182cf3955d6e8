/*
 * Off the main thread the runnable is only posted, so the caller returns before it runs.
 */
package com.velralio.android.tracelessdot.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 在主线程执行：已在主线程时直接执行，否则投递到主线程
 */
public class UiThreadUtil {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void runOnUiThread(Runnable runnable) {
        // A thread with no looper gets null here, so it takes the post path.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }
}
