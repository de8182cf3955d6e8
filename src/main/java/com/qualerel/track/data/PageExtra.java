/*
 * Plain pair of public string fields, key and value, with no behavior.
 */
package com.qualerel.track.data;

public class PageExtra {
    /**
     * 键
     */
    public String key;

    /**
     * 值
     */
    public String value;
}
