// Stand-in for com.google.mytcjson (a renamed copy of gson, not served): hands on to com.google.gson.
package com.google.mytcjson;

import java.lang.reflect.Type;

public interface JsonDeserializer<T> {

    T deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException;
}
