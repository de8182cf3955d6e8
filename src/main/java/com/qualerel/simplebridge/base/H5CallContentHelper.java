/*
 * Parses json from H5 into an H5CallTObject whose type argument is the given class, using
 * JsonHelper with a hand-built generic type.
 */
package com.qualerel.simplebridge.base;

import com.qualerel.lib.core.encode.json.JsonHelper;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 把H5传入的json解析为带参数类型的{@link H5CallTObject}
 */
class H5CallContentHelper {

    static <T> H5CallTObject<T> fromJson(String json, final Class<T> cls) {
        // Type erasure means H5CallTObject<T> has no class literal, so a ParameterizedType with
        // cls as its only argument is built here for the parser.
        Type type = new ParameterizedType() {
            @Override
            public Type[] getActualTypeArguments() {
                return new Type[]{cls};
            }

            @Override
            public Type getRawType() {
                return H5CallTObject.class;
            }

            @Override
            public Type getOwnerType() {
                return null;
            }
        };
        return JsonHelper.getInstance().fromJson(json, type);
    }
}
