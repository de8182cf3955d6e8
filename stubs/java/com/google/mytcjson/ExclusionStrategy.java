// Stand-in for com.google.mytcjson (a renamed copy of gson, not served): hands on to com.google.gson.
package com.google.mytcjson;

public interface ExclusionStrategy {

    boolean shouldSkipField(FieldAttributes f);

    boolean shouldSkipClass(Class<?> clazz);
}
