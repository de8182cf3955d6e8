/*
 * One named measurement with a mutable string value and a map of string tags, where the name and
 * the initial value come from a TrendTable.
 */
package com.qualerel.trend.entity;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class TrendPoint {

    /**
     * 名称
     */
    private final String name;

    /**
     * 值
     */
    private String value;

    /**
     * Tag列表
     */
    private final Map<String, String> tagList;

    private TrendPoint(TrendTable trendTable) {
        this.name = trendTable.name();
        this.value = trendTable.value();
        // HashMap, so tags keep no insertion order and a repeated key replaces the earlier value.
        this.tagList = new HashMap<>();
    }

    public static TrendPoint build(TrendTable trendTable) {
        return new TrendPoint(trendTable);
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * An empty key or a null value is ignored and returns null, the same result as a new key;
     * otherwise the replaced value is returned.
     */
    public String put(String key, String value) {
        if(TextUtils.isEmpty(key) || value == null) {
            return null;
        }
        return tagList.put(key, value);
    }

    /**
     * An empty or null key returns null without touching the map.
     */
    public String get(String key) {
        if(TextUtils.isEmpty(key)) {
            return null;
        }
        return tagList.get(key);
    }

    /**
     * Removing an empty or absent key silently does nothing.
     */
    public void remove(String key) {
        if(TextUtils.isEmpty(key)) {
            return;
        }
        if(tagList.containsKey(key)) {
            tagList.remove(key);
        }
    }
}
