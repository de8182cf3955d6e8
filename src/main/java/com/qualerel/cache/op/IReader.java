/*
 * Reads the cache at a path as a string, as bytes or as a typed object.
 */
package com.qualerel.cache.op;

import java.lang.reflect.Type;

/**
 * Description：读缓存
 */
public interface IReader {

    String readString(String path);

    byte[] readBytes(String path);

    <T> T readObject(String path, Type type);
}
