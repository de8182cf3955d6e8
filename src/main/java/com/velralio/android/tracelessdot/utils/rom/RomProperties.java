/*
 * Supplies build property values either from a loaded Properties set or, when none was set, from
 * android.os.SystemProperties through reflection.
 */
package com.velralio.android.tracelessdot.utils.rom;

import android.util.Log;

import java.lang.reflect.Method;
import java.util.Properties;

class RomProperties {
    Properties buildProps;

    public RomProperties() {
    }

    public void setBuildProps(Properties p) {
        buildProps = p;
    }

    public String getProperty(String key) throws Exception {
        if (buildProps != null) {
            // Once a file is loaded, a missing key returns null here with no fallback to system
            // properties.
            return buildProps.getProperty(key);
        } else {
            return getSystemProperty(key);
        }
    }

    private static String getSystemProperty(String propName) throws Exception {
        try {
            Class classType = Class.forName("android.os.SystemProperties");
            Method getMethod = classType.getMethod("get", String.class, String.class);
            // invoke ignores the receiver for a static method; every reflection failure is logged
            // and returned as null, so nothing is thrown from here.
            Object result = getMethod.invoke(classType, propName, null);
            return (String) result;
        } catch (Exception e) {
            Log.e(RomProperties.class.getSimpleName(), "反射获取 build.prop 属性 " + propName + " 失败", e);
            return null;
        }
    }
}
