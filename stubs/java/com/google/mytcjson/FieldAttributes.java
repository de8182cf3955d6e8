// Stand-in for com.google.mytcjson (a renamed copy of gson, not served): hands on to com.google.gson.
package com.google.mytcjson;

import java.lang.annotation.Annotation;

public final class FieldAttributes {

    private final com.google.gson.FieldAttributes attributes;

    FieldAttributes(com.google.gson.FieldAttributes attributes) {
        this.attributes = attributes;
    }

    public String getName() {
        return attributes.getName();
    }

    public <T extends Annotation> T getAnnotation(Class<T> annotation) {
        return attributes.getAnnotation(annotation);
    }
}
