/*
 * Serializable base whose toString renders the object as JSON through JsonHelper.
 */
package com.qualerel.netframe.entity;

import com.qualerel.lib.core.encode.json.JsonHelper;

import java.io.Serializable;

public class JsonBean implements Serializable {

    public JsonBean() {}

    @Override
    public String toString() {
        return JsonHelper.getInstance().toJson(this);
    }
}
