/*
 * Deserialises a gateway JSON reply into ResponseContainer of T by handing Gson a hand-built
 * ParameterizedType, since a bare Class would lose T and Gson would fill body with a generic map.
 */
package com.qualerel.netframe.entity;

import com.qualerel.lib.core.encode.json.JsonHelper;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 网关响应的最外层：{"response":{"header":{...},"body":{...}}}
 */
public class ResponseContainer<T> {

    private ResponseContent<T> response;

    public ResponseContent<T> getResponse() {
        return response;
    }

    /**
     * Example: passing X.class yields a container whose getResponse().getBody() is an X; malformed
     * JSON throws JsonSyntaxException.
     */
    public static <T> ResponseContainer<T> fromJson(String json, final Class<T> clazz) {
        return JsonHelper.getInstance().fromJson(json, new Parameterized(ResponseContainer.class, clazz));
    }

    private static class Parameterized implements ParameterizedType {
        private final Class<?> raw;
        private final Type argument;

        Parameterized(Class<?> raw, Type argument) {
            this.raw = raw;
            this.argument = argument;
        }

        @Override
        public Type[] getActualTypeArguments() {
            return new Type[]{argument};
        }

        @Override
        public Type getRawType() {
            return raw;
        }

        @Override
        public Type getOwnerType() {
            // No owner type, since ResponseContainer is a top-level class.
            return null;
        }
    }
}
