// Stand-in for com.google.mytcjson (a renamed copy of gson, not served): hands on to com.google.gson.
package com.google.mytcjson;

public final class JsonSyntaxException extends JsonParseException {

    public JsonSyntaxException(Throwable cause) {
        super(cause);
    }
}
