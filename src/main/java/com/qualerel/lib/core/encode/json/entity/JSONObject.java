/*
 * Extends org.json.JSONObject so optJSONObject returns this subclass: a nested object is re-parsed
 * from its text, and a missing key, a non-object value or a parse failure gives null.
 */
package com.qualerel.lib.core.encode.json.entity;

import org.json.JSONException;

/**
 * org.json的JSONObject，取子对象时返回本类型
 */
public class JSONObject extends org.json.JSONObject {

    public JSONObject(String json) throws JSONException {
        super(json);
    }

    @Override
    public JSONObject optJSONObject(String name) {
        Object value = opt(name);
        if (value instanceof org.json.JSONObject) {
            try {
                return new JSONObject(value.toString());
            } catch (JSONException e) {
                return null;
            }
        }
        return null;
    }
}
