package com.velralio.hotel.utils;

import android.app.Application;
import java.lang.reflect.Field;

public class ReflectUtils {


    /**
     * Follows a dotted path of field names from the application, e.g.
     * "mLoadedApk.mActivityThread.mActivities", reading each field (private ones too, found in the
     * class or its superclasses) of the value before it.
     *
     * @throws ReflectException when a field is missing, unreadable, or a value on the way is null
     */
    public static Object getFieldValue(Application arg0, String arg1) throws ReflectException {
        Object value = arg0;
        for (String name : arg1.split("\\.")) {
            if (value == null) {
                throw new ReflectException("null before field " + name);
            }
            Field field = null;
            for (Class<?> type = value.getClass(); type != null && field == null; type = type.getSuperclass()) {
                try {
                    field = type.getDeclaredField(name);
                } catch (NoSuchFieldException e) {
                    // looked up in the superclass next
                }
            }
            if (field == null) {
                throw new ReflectException("no field " + name + " in " + value.getClass().getName());
            }
            try {
                field.setAccessible(true);
                value = field.get(value);
            } catch (Exception e) {
                throw new ReflectException("cannot read field " + name + ": " + e);
            }
        }
        return value;
    }

    public static class ReflectException extends Exception {
        private static final long serialVersionUID = 1L;

        public ReflectException(String message) {
            super(message);
        }
    }
}
