/*
 * One lazily built Gson shared by all callers, configured to skip fields marked IgnoreField and to
 * leave characters such as < and > unescaped; toJson and fromJson delegate to it.
 */
package com.qualerel.lib.core.encode.json;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

/**
 * json转换工具，忽略标记了{@link IgnoreField}的字段
 */
public class JsonHelper {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built Gson to other
     * threads.
     */
    private static volatile JsonHelper instance;

    private final Gson gson;

    private JsonHelper() {
        gson = new GsonBuilder().disableHtmlEscaping().setExclusionStrategies(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                return f.getAnnotation(IgnoreField.class) != null;
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return false;
            }
        }).create();
    }

    public static JsonHelper getInstance() {
        if (instance == null) {
            synchronized (JsonHelper.class) {
                if (instance == null) {
                    instance = new JsonHelper();
                }
            }
        }
        return instance;
    }

    public String toJson(Object object) {
        return gson.toJson(object);
    }

    /**
     * Malformed JSON surfaces as JsonSyntaxException; the Type overload serves generic targets
     * such as ResponseContainer of T.
     */
    public <T> T fromJson(String json, Class<T> clazz) throws JsonSyntaxException {
        return gson.fromJson(json, clazz);
    }

    public <T> T fromJson(String json, Type type) throws JsonSyntaxException {
        return gson.fromJson(json, type);
    }
}
