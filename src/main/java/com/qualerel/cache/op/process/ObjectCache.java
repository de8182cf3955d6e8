/*
 * Reads and writes cache entries with Java serialization, using the base class to open the streams
 * for a path. Any failure, including a stream that cannot be opened, gives null on read and false
 * on write. The type argument is ignored, so the caller's target type decides the cast.
 */
package com.qualerel.cache.op.process;

import com.qualerel.cache.io.IOUtils;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;

/**
 * Description：对象-序列化（对象需实现Serializable）
 */
public class ObjectCache extends BaseCache {

    @Override
    public <T> T readObject(String path, Type type) {
        InputStream in = openInputStream(path);
        if (in == null) {
            return null;
        }
        ObjectInputStream ois = null;
        try {
            ois = new ObjectInputStream(in);
            // Unchecked cast: if the stored object has the wrong type, the ClassCastException
            // appears at the caller, not inside this try.
            return (T) ois.readObject();
        } catch (Exception e) {
            return null;
        } finally {
            // Closes the object stream and then the raw stream; both calls run even when the
            // wrapper was never created.
            IOUtils.closeQuietly(ois);
            IOUtils.closeQuietly(in);
        }
    }

    @Override
    public boolean writeObject(String path, Object object, Type type) {
        OutputStream out = openOutputStream(path, false);
        if (out == null) {
            return false;
        }
        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(out);
            oos.writeObject(object);
            // Flushed inside the try, so a write error still makes the method return false.
            oos.flush();
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            IOUtils.closeQuietly(oos);
            IOUtils.closeQuietly(out);
        }
    }
}
