// Stand-in for com.google.mytcjson (a renamed copy of gson, not served): hands on to com.google.gson.
package com.google.mytcjson;

public class JsonElement {

    final com.google.gson.JsonElement element;

    JsonElement(com.google.gson.JsonElement element) {
        this.element = element;
    }

    static JsonElement wrap(com.google.gson.JsonElement element) {
        if (element == null) {
            return null;
        }
        return element.isJsonObject() ? new JsonObject(element.getAsJsonObject()) : new JsonElement(element);
    }

    public JsonObject getAsJsonObject() {
        return new JsonObject(element.getAsJsonObject());
    }

    @Override
    public String toString() {
        return element.toString();
    }
}
