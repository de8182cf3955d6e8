/*
 * Describes one startup-screen entry: its date window, display limit, stay time, image and movie
 * URLs with their show and click event strings, and a nested event tag carrying click and
 * impression URL lists. Every value is held as a string.
 */
package com.qualerel.android.module.setting.entity.obj;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 开屏页
 */
public class Coie implements Serializable {

    /**
     * Codes 1, 2 and 3 mean show, click and close; compare them with equals, because they are
     * String values.
     */
    public static String TAG_SHOW = "1";
    public static String TAG_CLICK = "2";
    public static String TAG_CLOSE = "3";

    public String markId;//mediaId
    public String dspCode;//dspId
    public String startDate;//startDate
    public String endDate;//endDate
    public String showLimitCount;//showLimitCount
    public String stayTime;//stayTime
    public String macroReplace;//macroReplace
    public String redirectUrl;//redirectUrl
    public EventItem eventTag;//eventTag
    public String imageShowEvent;//imageShowEvent
    public String imageClickEvent;//imageClickEvent
    public String movieShowEvent;//movieShowEvent
    public String movieClickEvent;//movieClickEvent
    public String imageUrl;//imageUrl
    public String movieUrl;//movieUrl

    public static class EventItem implements Serializable {
        public String category;//eventTag.category
        public String eventId;//eventTag.id
        public String eventParameter;//eventTag.param
        public ArrayList<String> clickUrls;//eventTag.url.clickUrls
        public ArrayList<String> impressionUrls;//eventTag.url.impressionUrls
    }
}
