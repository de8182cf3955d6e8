/*
 * Asks HwNotchSizeUtil, loaded by name through the activity's class loader, whether the screen has
 * a notch, by calling its static no-argument hasNotchInScreen.
 */
package com.qualerel.immersion.cutout;

import android.app.Activity;
import android.util.Log;

import java.lang.reflect.Method;

public class HuaweiDetector implements IDetector {
    @Override
    public boolean hasCutout(Activity activity) {
        boolean hasNotch = false;
        try {
            ClassLoader cl = activity.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            Object ret = get.invoke(HwNotchSizeUtil);
            // A null return, a missing class or any other exception, including a non-Boolean
            // result failing the cast, leaves the answer false.
            if (ret != null) {
                hasNotch = (boolean) ret;
            }
        } catch (ClassNotFoundException e) {
            Log.e("test", "hasNotchInScreen ClassNotFoundException");
        } catch (Exception e) {
            Log.e("test", "hasNotchInScreen Exception");
        }
        return hasNotch;
    }
}
