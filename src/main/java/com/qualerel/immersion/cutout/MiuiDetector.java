/*
 * Reports a cutout when the system property ro.miui.notch, read by calling
 * android.os.SystemProperties.getInt through reflection, equals 1.
 */
package com.qualerel.immersion.cutout;

import android.app.Activity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class MiuiDetector implements IDetector {
    /**
     * getInt(String,int default)
     */
    @Override
    public boolean hasCutout(Activity activity) {
        boolean ret = false;
        final String KEY = "ro.miui.notch";
        int result = 0;
        try {
            ClassLoader classLoader = activity.getClassLoader();
            @SuppressWarnings("rawtypes")
            Class SystemProperties = classLoader.loadClass("android.os.SystemProperties");
            if (SystemProperties != null) {
                //参数类型
                @SuppressWarnings("unchecked")
                Class[] paramTypes = {String.class, int.class};
                Method getInt = SystemProperties.getMethod("getInt", paramTypes);
                //参数
                Object[] params = {KEY, 0};
                // getInt is static, so the class object passed as receiver is ignored; the default
                // 0 comes back when the property is unset.
                Object ob = getInt.invoke(SystemProperties, params);
                result = (int) ob;
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        // Only exactly 1 counts; 0, 2 or any other value gives false.
        if (result == 1) {
            ret = true;
        }
        return ret;
    }
}
