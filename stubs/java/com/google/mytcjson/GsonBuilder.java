// Stand-in for com.google.mytcjson (a renamed copy of gson, not served): hands on to com.google.gson.
package com.google.mytcjson;

import java.lang.reflect.Type;

public final class GsonBuilder {

    private final com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();

    public GsonBuilder() {
        // Wrapped elements are written as the JSON they hold.
        builder.registerTypeHierarchyAdapter(JsonElement.class, (com.google.gson.JsonSerializer<JsonElement>) (src, typeOfSrc, context) -> src.element);
    }

    public GsonBuilder disableHtmlEscaping() {
        builder.disableHtmlEscaping();
        return this;
    }

    public GsonBuilder setExclusionStrategies(ExclusionStrategy... strategies) {
        com.google.gson.ExclusionStrategy[] wrapped = new com.google.gson.ExclusionStrategy[strategies.length];
        for (int i = 0; i < strategies.length; i++) {
            final ExclusionStrategy strategy = strategies[i];
            wrapped[i] = new com.google.gson.ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(com.google.gson.FieldAttributes f) {
                    return strategy.shouldSkipField(new FieldAttributes(f));
                }

                @Override
                public boolean shouldSkipClass(Class<?> clazz) {
                    return strategy.shouldSkipClass(clazz);
                }
            };
        }
        builder.setExclusionStrategies(wrapped);
        return this;
    }

    /**
     * Only {@link JsonDeserializer} adapters are taken, as the callers register.
     */
    public GsonBuilder registerTypeAdapter(Type type, Object typeAdapter) {
        final JsonDeserializer<?> deserializer = (JsonDeserializer<?>) typeAdapter;
        builder.registerTypeAdapter(type, (com.google.gson.JsonDeserializer<Object>) (json, typeOfT, context) -> {
            try {
                return deserializer.deserialize(JsonElement.wrap(json), typeOfT, new JsonDeserializationContext() {
                    @Override
                    public <T> T deserialize(JsonElement element, Type typeOfT1) {
                        return context.deserialize(element == null ? null : element.element, typeOfT1);
                    }
                });
            } catch (JsonParseException e) {
                throw new com.google.gson.JsonParseException(e.getMessage(), e);
            }
        });
        return this;
    }

    public Gson create() {
        return new Gson(builder.create());
    }
}
