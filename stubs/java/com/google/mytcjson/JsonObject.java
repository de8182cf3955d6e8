// Stand-in for com.google.mytcjson (a renamed copy of gson, not served): hands on to com.google.gson.
package com.google.mytcjson;

import java.util.AbstractMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class JsonObject extends JsonElement {

    public JsonObject() {
        this(new com.google.gson.JsonObject());
    }

    JsonObject(com.google.gson.JsonObject object) {
        super(object);
    }

    private com.google.gson.JsonObject object() {
        return (com.google.gson.JsonObject) element;
    }

    public void add(String property, JsonElement value) {
        object().add(property, value == null ? null : value.element);
    }

    public void addProperty(String property, String value) {
        object().addProperty(property, value);
    }

    public void addProperty(String property, Number value) {
        object().addProperty(property, value);
    }

    public void addProperty(String property, Boolean value) {
        object().addProperty(property, value);
    }

    public Set<Map.Entry<String, JsonElement>> entrySet() {
        Set<Map.Entry<String, JsonElement>> entries = new LinkedHashSet<>();
        for (Map.Entry<String, com.google.gson.JsonElement> e : object().entrySet()) {
            entries.add(new AbstractMap.SimpleEntry<>(e.getKey(), JsonElement.wrap(e.getValue())));
        }
        return entries;
    }
}
