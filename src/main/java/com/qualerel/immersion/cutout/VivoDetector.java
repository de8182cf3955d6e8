/*
 * Asks android.util.FtFeature, loaded by name, whether the feature given by featureId is
 * supported, and treats a true answer as a cutout.
 */
package com.qualerel.immersion.cutout;

import android.app.Activity;
import android.util.Log;

import java.lang.reflect.Method;

public class VivoDetector implements IDetector {
    /**
     * Passed unchanged as the int argument of isFeatureSupport.
     */
    private final int featureId = 0x00000020;

    @Override
    public boolean hasCutout(Activity activity) {
        boolean hasNotch = false;
        try {
            ClassLoader classLoader = activity.getClassLoader();
            Class FtFeature = classLoader.loadClass("android.util.FtFeature");
            Method isFeatureSupport = FtFeature.getMethod("isFeatureSupport", int.class);
            Object ret = isFeatureSupport.invoke(FtFeature, featureId);
            // A null return or any failure, including the class or method being absent, leaves the
            // answer false and is only logged.
            if (ret != null) {
                hasNotch = (boolean) ret;
            }
        } catch (ClassNotFoundException e) {
            Log.e("cutout tag", "hasNotchAtVivo ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("cutout tag", "hasNotchAtVivo NoSuchMethodException");
        } catch (Exception e) {
            Log.e("cutout tag", "hasNotchAtVivo Exception");
        }
        return hasNotch;
    }
}
