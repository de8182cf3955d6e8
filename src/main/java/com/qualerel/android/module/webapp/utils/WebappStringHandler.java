/*
 * String helpers for web pages. One turns a few HTML entities back into characters. The other
 * builds a "javascript:" URL that reads a page element's content and passes it to a native Android
 * bridge callback.
 */
package com.qualerel.android.module.webapp.utils;

import android.text.TextUtils;

public class WebappStringHandler {
    /**
     * 替换字符串里有的被转义的标记 如 &lt;--> 等定义
     */
    public static String unescapeHtml(String rawValue) {
        String value = rawValue;
        // A null or empty input is returned unchanged. replaceAll treats each entity as a regex,
        // and these patterns contain no special characters.
        if (!TextUtils.isEmpty(value)) {
            value = value.replaceAll("&quot;", "\"");
            // The replacements run in this order, so "&amp;lt;" ends up as "<".
            value = value.replaceAll("&amp;", "&");
            value = value.replaceAll("&lt;", "<");
            value = value.replaceAll("&gt;", ">");
            value = value.replaceAll("&nbsp;", " ");
        }
        return value;
    }


    /**
     * 生成回调 js，把页面中字段的值传给 Native
     * <p/>
     * by="tagname"即 使用HTML的标签的函数名称获取字段值，by="name"即使用字段的name属性获取字段值
     */
    public static String buildJsCall(String callback, String name, boolean by_tagname) {
        // The callback name fills the first two placeholders, then the lookup method, element name
        // and property follow. If no element matches, the callback receives ''.
        String tmp = "javascript:window.Android && window.Android.%s && window.Android.%s((function(){var h5txt = document.%s('%s'); if(h5txt.length>0){ return h5txt[0].%s;}return ''})());";
        String getByTagName = "getElementsByTagName";
        String getByName = "getElementsByName";
        String copyTarget = "innerHTML";
        String getByTagNameTarget = "value";
        String tagName = "";
        String target = "";
        // For example, buildJsCall("cb", "title", true) passes innerHTML of the first <title>
        // element to window.Android.cb. With false, it passes the value of the first element whose
        // name attribute is "title".
        if (by_tagname) {
            tagName = getByTagName;
            target = copyTarget;
        } else {
            tagName = getByName;
            target = getByTagNameTarget;
        }
        return String.format(tmp, callback, callback, tagName, name, target);
    }
}
