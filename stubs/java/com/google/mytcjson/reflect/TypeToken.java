// Stand-in for com.google.mytcjson (a renamed copy of gson, not served): hands on to com.google.gson.
package com.google.mytcjson.reflect;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Captures the type argument of an anonymous subclass, e.g. new TypeToken&lt;List&lt;X&gt;&gt;() {}.
 */
public class TypeToken<T> {

    private final Type type;

    protected TypeToken() {
        Type superclass = getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            throw new RuntimeException("Missing type parameter.");
        }
        type = com.google.gson.reflect.TypeToken.get(((ParameterizedType) superclass).getActualTypeArguments()[0]).getType();
    }

    public final Type getType() {
        return type;
    }
}
