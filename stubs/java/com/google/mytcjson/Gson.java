// Stand-in for com.google.mytcjson (a renamed copy of gson, not served): hands on to com.google.gson.
package com.google.mytcjson;

import java.lang.reflect.Type;

public final class Gson {

    private final com.google.gson.Gson gson;

    public Gson() {
        this(new GsonBuilder().create().gson);
    }

    Gson(com.google.gson.Gson gson) {
        this.gson = gson;
    }

    public String toJson(Object src) {
        return gson.toJson(src);
    }

    public String toJson(Object src, Type typeOfSrc) {
        return gson.toJson(src, typeOfSrc);
    }

    public <T> T fromJson(String json, Class<T> classOfT) throws JsonSyntaxException {
        return fromJson(json, (Type) classOfT);
    }

    @SuppressWarnings("unchecked")
    public <T> T fromJson(String json, Type typeOfT) throws JsonSyntaxException {
        try {
            return (T) gson.fromJson(json, typeOfT);
        } catch (com.google.gson.JsonParseException e) {
            if (e.getCause() instanceof JsonParseException) {
                throw (JsonParseException) e.getCause();
            }
            throw new JsonSyntaxException(e);
        }
    }
}
