/*
 * Wraps one lazily created Gson instance behind static methods that parse JSON into objects or
 * lists and write objects back to JSON.
 */
package com.velralio.base.service;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * json转换服务
 */
public class JsonService {
    private Gson gson;

    private JsonService() {
        // 默认提供一个Gson
        gson = new Gson();
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return getInstance().gson.fromJson(json, classOfT);
    }


    public static <T> List<T> fromJsonList(String json, Class<T> classOfT) {
        // T is erased at runtime, so the element type is passed to Gson as an array of classOfT.
        @SuppressWarnings("unchecked")
        T[] array = getInstance().gson.fromJson(json, (Class<T[]>) Array.newInstance(classOfT, 0).getClass());
        // JSON that Gson parses to null, such as null input, gives null here; otherwise the array
        // is copied into an ArrayList so the returned list can grow, unlike the fixed-size
        // Arrays.asList view.
        return array == null ? null : new ArrayList<>(Arrays.asList(array));
    }

    public static String toJson(Object src) {
        return getInstance().gson.toJson(src);
    }


    /**
     * Double-checked locking in getInstance relies on this being volatile.
     */
    private static volatile JsonService instance;

    private static JsonService getInstance() {
        if (instance == null) {
            synchronized (JsonService.class) {
                if (instance == null) {
                    instance = new JsonService();
                }
            }
        }
        return instance;
    }
}
