/*
 * Lazily created singleton wrapping one Gson. That Gson skips fields annotated with IgnoreField,
 * leaves HTML characters unescaped and reads raw HashMap targets through a custom deserializer.
 * fromJson passes the string and the target type straight to it.
 */
package com.qualerel.android.module.webapp.utils;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.qualerel.lib.core.encode.json.IgnoreField;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Json转为HashMap
 */
public class Json2HashMapTools {

    private static Json2HashMapTools instance;
    private Gson gson;

    /**
     * Synchronized so that concurrent first calls share one instance and one Gson.
     */
    public static synchronized Json2HashMapTools getInstance() {
        if (instance == null) {
            instance = new Json2HashMapTools();
        }
        return instance;
    }

    /**
     * Works at field level only: any field carrying IgnoreField is left out, and no class is
     * skipped as a whole.
     */
    ExclusionStrategy exclusionStrategy = new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes fieldAttributes) {
            if (fieldAttributes.getAnnotation(IgnoreField.class) != null) {
                return true;
            }
            return false;
        }

        @Override
        public boolean shouldSkipClass(Class<?> aClass) {
            return false;
        }
    };

    private Json2HashMapTools() {
        // Field initializers run before the constructor body, so exclusionStrategy is already set
        // here.
        gson = new GsonBuilder().disableHtmlEscaping().setExclusionStrategies(exclusionStrategy)
                .registerTypeAdapter(new TypeToken<HashMap>() {
                }.getType(), new JsonDeserializer() {
                    @Override
                    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                            throws JsonParseException {
                        return toHashMap(json, typeOfT, context);
                    }

                    @SuppressWarnings("unchecked")
                    public HashMap<String, Object> toHashMap(JsonElement jsonElement, Type typeOfT,
                                                             JsonDeserializationContext context) throws JsonParseException {
                        HashMap<String, Object> hashMap = new HashMap<String, Object>();
                        // getAsJsonObject throws if the element is not a JSON object, for example
                        // an array or a primitive.
                        JsonObject jsonObject = jsonElement.getAsJsonObject();
                        Set<Map.Entry<String, JsonElement>> entrySet = jsonObject.entrySet();
                        for (Map.Entry<String, JsonElement> entry : entrySet) {
                            // Values stay JsonElement instances rather than becoming strings,
                            // numbers or nested maps; for example {"a":1} maps key "a" to a
                            // JsonPrimitive holding 1.
                            hashMap.put(entry.getKey(), entry.getValue());
                        }
                        return hashMap;
                    }
                }).create();
    }

    public <T> T fromJson(String json, Type typeOfT) throws JsonSyntaxException {
        // Malformed JSON raises JsonSyntaxException to the caller.
        return gson.fromJson(json, typeOfT);
    }
}
