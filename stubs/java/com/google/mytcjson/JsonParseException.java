// Stand-in for com.google.mytcjson (a renamed copy of gson, not served): hands on to com.google.gson.
package com.google.mytcjson;

public class JsonParseException extends RuntimeException {

    public JsonParseException(String msg) {
        super(msg);
    }

    public JsonParseException(Throwable cause) {
        super(cause);
    }
}
