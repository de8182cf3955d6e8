/*
 * Serializable event tag attached to tabs and home cells, with string constants for the show,
 * click, close and slide tags.
 */
package com.qualerel.android.home.entity.obj;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class EventItem implements Serializable {
    public static String TAG_SHOW = "1";
    public static String TAG_CLICK = "2";
    public static String TAG_CLOSE = "3";
    public static String TAG_SLIDE = "4";

    public String category;     //事件品类
    public String eventId;  //事件id
    public String eventParameter;   //事件参数
    public ArrayList<String> clickUrls;   //事件点击链接
    public ArrayList<String> impressionUrls;  //事件曝光链接

    /**
     * Valid only when both eventId and eventParameter are non-empty; category and the URL lists
     * are not checked.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(eventId) && !TextUtils.isEmpty(eventParameter);
    }

}
