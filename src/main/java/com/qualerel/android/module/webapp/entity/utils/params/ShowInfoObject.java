/*
 * Serializable dialog row: a display title, an event tag and a jump URL for the web page.
 */
package com.qualerel.android.module.webapp.entity.utils.params;

import java.io.Serializable;

public class ShowInfoObject implements Serializable {
    /**
     * 展示的title
     */
    public String showTitle;
    /**
     * 事件标签
     */
    public String tagname;
    /**
     * web的url
     */
    public String jumpUrl;
}
