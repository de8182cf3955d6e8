/*
 * Stores the Context from Globals.getContext in a static field at class initialization.
 */
package com.velralio.countly.util;

import android.content.Context;

import com.dp.android.elong.Globals;

public class TelephoManagerUtils {
    private static Context context = Globals.getContext();
}
