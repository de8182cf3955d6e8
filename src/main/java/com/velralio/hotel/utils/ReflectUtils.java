package com.velralio.hotel.utils;

import android.app.Application;

import java.lang.reflect.Field;

public class ReflectUtils {

    /**
     * Reads a field path such as "mLoadedApk.mActivityThread.mActivities" from the application,
     * one declared field (of the class or a superclass) per dotted step.
     *
     * @throws ReflectException when a step is missing, null or cannot be read
     */
    public static Object getFieldValue(Application target, String fieldPath) {
        Object current = target;
        // fieldPath must not be null. split takes a regex, hence the escaped dot.
        for (String name : fieldPath.split("\\.")) {
            if (current == null) {
                throw new ReflectException("null before field " + name, null);
            }
            current = readField(current, name);
        }
        return current;
    }

    private static Object readField(Object target, String name) {
        // Walks up from the runtime class; the first declaration found wins, so a subclass field
        // hides a superclass field of the same name.
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                // Needed to read private fields.
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException e) {
                // try the superclass
            } catch (Exception e) {
                throw new ReflectException("cannot read field " + name, e);
            }
        }
        throw new ReflectException("no field " + name + " in " + target.getClass().getName(), null);
    }

    public static class ReflectException extends RuntimeException {
        public ReflectException(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
