/*
 * Writes a string, bytes or a typed object to a cache path and returns whether it succeeded.
 */
package com.qualerel.cache.op;

import java.lang.reflect.Type;

/**
 * Description：写缓存
 */
public interface IWriter {

    boolean writeString(String path, String string);

    boolean writeBytes(String path, byte[] bytes);

    boolean writeObject(String path, Object object, Type type);
}
