/*
 * Button description: an event tag name and the text shown on it.
 */
package com.qualerel.android.module.webapp.entity.utils.params;

public class BtnInfoObject {
    /**
     * 事件tag
     */
    public String tagname;
    /**
     * 展示文案
     */
    public String showText;
}
