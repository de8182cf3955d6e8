/*
 * Creates objects, reads fields and calls methods by reflection, returning null for many failures
 * instead of throwing. Construction funnels into newInstanceWithArgs, which picks a declared
 * constructor that accepts the arguments, and then into newInstanceWithTypes, which invokes it.
 * Lookups walk from the runtime class up its superclasses through FieldUtils and MethodUtils.
 */
package com.qualerel.utils;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * 反射工具类
 *
 */
public class ReflectUtils {

    private ReflectUtils() {

    }

    /**
     * 通过类名字符串，获取class对象
     *
     * @param className 类名字符串
     * @return class对象
     */
    public static Class<?> forName(String className) {
        // Only ClassNotFoundException becomes null; errors such as a failing static initializer
        // still propagate.
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    public static <T> T newInstanceByName(String className) {
        T result = null;
        try {
            // Goes through the varargs overload with an empty argument array, so only the
            // no-argument constructor is tried; any exception is swallowed and null returned.
            result = ReflectUtils.newInstanceWithArgs(className);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 不带参数的创建对象
     */
    public static <T> T newInstance(Class<T> targetClazz) {
        return ReflectUtils.newInstanceWithArgs(targetClazz);
    }

    /**
     * 通过类名字符串，使用带参数的构造器，创建对象
     *
     * @param className 类名字符串
     * @param args      构造器参数
     * @param <T>       泛型
     * @return 对象
     */
    public static <T> T newInstanceWithArgs(String className, Object... args) {
        return ReflectUtils.newInstanceWithArgs((Class<T>) ReflectUtils.forName(className), args);
    }

    /**
     * 使用带参数的构造器，创建对象
     *
     * @param targetClazz class对象
     * @param args        构造器参数
     * @param <T>         泛型t
     * @return 对象
     */
    public static <T> T newInstanceWithArgs(Class<T> targetClazz, Object... args) {
        if (targetClazz == null) {
            return null;
        }
        // Stays null when arguments are given but no constructor accepts them, and
        // newInstanceWithTypes then returns null.
        Class<?>[] paramterTypes = null;
        if (args != null && args.length > 0) {
            // The first constructor whose parameters take the arguments (a primitive its wrapper,
            // an interface or supertype its implementation, any non-primitive a null).
            for (Constructor<?> constructor : targetClazz.getDeclaredConstructors()) {
                if (acceptsArgs(constructor.getParameterTypes(), args)) {
                    paramterTypes = constructor.getParameterTypes();
                    // getDeclaredConstructors returns constructors in no particular order, so when
                    // several accept the arguments the one kept is not fixed.
                    break;
                }
            }
        }
        return ReflectUtils.newInstanceWithTypes(targetClazz, args, paramterTypes);
    }

    /**
     * True when the counts agree and each argument fits its parameter. For an int parameter the
     * check uses Integer, so an Integer argument fits but a Long does not, since no widening is
     * done.
     */
    private static boolean acceptsArgs(Class<?>[] types, Object[] args) {
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            Class<?> type = types[i];
            if (type.isPrimitive()) {
                // The boxed default value of a one-element array gives the primitive's wrapper.
                type = Array.get(Array.newInstance(type, 1), 0).getClass();
            }
            // The null test reads the unboxed types[i], because the boxed type would accept null:
            // with (int, String), the arguments (5, null) match while (null, "x") does not.
            if (args[i] == null ? types[i].isPrimitive() : !type.isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * 使用带参数的构造器，创建对象
     *
     * @param targetClazz    class对象
     * @param args           构造器参数
     * @param parameterTypes 构造器参数类型
     * @param <T>            泛型
     * @return 对象
     */
    public static <T> T newInstanceWithTypes(Class<T> targetClazz, Object[] args, Class<?>[] parameterTypes) {
        if (targetClazz == null) {
            return null;
        }

        // With no arguments, parameterTypes is ignored and Class.newInstance uses an accessible
        // no-argument constructor; a missing constructor or one that throws gives null.
        if (args == null || args.length == 0) {
            try {
                return targetClazz.newInstance();
            } catch (Exception e) {
                return null;
            }
        }

        // Arguments without types cannot select a constructor, so the result is null.
        if (parameterTypes == null) {
            return null;
        }

        if (args.length != parameterTypes.length) {
            return null;
        }

        // getDeclaredConstructor also finds non-public constructors, but setAccessible is not
        // called. So one the caller cannot access fails and, like a constructor that throws, gives
        // null.
        try {
            Constructor<T> constructor = targetClazz.getDeclaredConstructor(parameterTypes);
            return constructor.newInstance(args);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 通过反射获取对象中某个字段的值
     *
     * @param target    对象
     * @param fieldName 字段名
     * @param <T>       泛型
     * @return 字段的值
     */
    public static <T> T getFieldValue(Object target, String fieldName) {
        if (target == null || fieldName == null) {
            return null;
        }

        // The search starts at the runtime class, so fields declared on superclasses are found
        // too; a missing field gives null.
        Class<?> targetClass = target.getClass();
        Field field = FieldUtils.findField(targetClass, fieldName);
        if (field != null) {
            try {
                // Primitive values come back boxed. The cast to T is unchecked, so a wrong T fails
                // only where the caller uses the result.
                return (T) field.get(target);
            } catch (IllegalAccessException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * 不带参数的反射调用方法
     */
    public static <T> T invokeNoArgMethod(Object target, String methodName) {
        if (target == null) {
            return null;
        }

        // findMethod gets an empty parameter type array, so only an overload with no parameters is
        // found.
        Method foundMethod = MethodUtils.findMethod(target.getClass(), methodName);
        if (foundMethod != null) {
            return invokeMethod(foundMethod, target);
        }
        return null;
    }

    /**
     * 反射调用一个方法，如果非公开则设置 accessible(true)
     */
    public static <T> T invokeMethod(Method foundMethod, Object target, Object... args) {
        Object result = null;
        try {
            if (!Modifier.isPublic(foundMethod.getModifiers())) {
                foundMethod.setAccessible(true);
            }
            // Illegal access, or an exception thrown by the invoked method, is printed and null
            // returned. Other exceptions from invoke, such as IllegalArgumentException for wrong
            // arguments, are not caught.
            result = foundMethod.invoke(target, args);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return (T) result;
    }

    private static class FieldUtils {

        /**
         * Looks up the declared field of this class first, then public fields through getField,
         * which includes inherited ones, then recurses into the superclass. The chain ends with
         * null at a class that has no superclass, such as Object or an interface.
         */
        private static Field findField(Class<?> targetClass, String fieldName) {
            Field foundField = null;
            try {
                foundField = targetClass.getDeclaredField(fieldName);
                if (!Modifier.isPublic(foundField.getModifiers())) {
                    foundField.setAccessible(true);
                }
            } catch (NoSuchFieldException e) {
                Class<?> parentClass = targetClass.getSuperclass();
                if (parentClass != null) {
                    try {
                        foundField = targetClass.getField(fieldName);
                    } catch (NoSuchFieldException ignored) {
                        foundField = findField(parentClass, fieldName);
                    }
                }
            }
            return foundField;
        }
    }

    private static class MethodUtils {

        /**
         * Uses the same search order as findField, with parameterTypes requiring an exact
         * signature at each level; a non-public declared match is made accessible.
         */
        private static Method findMethod(Class<?> targetClass, String methodName, Class<?>... parameterTypes) {
            Method foundMethod = null;
            try {
                foundMethod = targetClass.getDeclaredMethod(methodName, parameterTypes);
                if (!Modifier.isPublic(foundMethod.getModifiers())) {
                    foundMethod.setAccessible(true);
                }
            } catch (NoSuchMethodException e) {
                Class<?> superClass = targetClass.getSuperclass();
                if (superClass != null) {
                    try {
                        foundMethod = targetClass.getMethod(methodName, parameterTypes);
                    } catch (NoSuchMethodException ignored) {
                        foundMethod = findMethod(superClass, methodName, parameterTypes);
                    }
                }
            }
            return foundMethod;
        }
    }
}
