/*
 * Looks up the platform's android.os.SystemProperties class by name and its get(String) method
 * through reflection, keeping the Method in a static field.
 */
package com.velralio.common.view.bangscreen;

import android.util.Log;

import java.lang.reflect.Method;

/**
 * 获取状态属性工具类
 */
public class SystemProperties{

    private final static String TAG= SystemProperties.class.getSimpleName();

    private static Method getMethod;

    private SystemProperties(){
        // getMethod stays null if either lookup fails, because findGetMethod skips a null class.
        getMethod=findGetMethod(findClass("android.os.SystemProperties"));
    }

    private  Class findClass(String fullClassName){
        Class clazz=null;
        try{
            clazz= Class.forName(fullClassName);
        }catch (ClassNotFoundException e1){
            Log.e(TAG,e1.getMessage());
            try{
                // Tried only after Class.forName fails; if this also fails, null is returned and
                // both errors are logged.
                clazz=ClassLoader.getSystemClassLoader().loadClass(fullClassName);
            }catch (ClassNotFoundException e2){
                Log.e(TAG,e2.getMessage());
            }
        }
        return clazz;
    }

    private  Method findGetMethod(Class clazz) {
        Method method = null;
        if (clazz != null) {
            try {
                method = clazz.getMethod("get", String.class);
            } catch (Exception e) {
                Log.e(TAG,e.getMessage());
            }
        }
        return method;
    }
}
