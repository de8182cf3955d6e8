/*
 * Reads and writes list state cached under a file name through HotelFilterUtils. loadState parses
 * the cached string into a JSON object and returns null, after logging, when reading, casting or
 * parsing throws. saveState writes on a new background thread and returns without waiting, so an
 * immediate load may still see the old contents.
 */
package com.velralio.hotel.engine;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;

public class HotelListStateUtil {

    /**
     * 获取state
     */
    public static JSONObject loadState(Activity activity, String fileName) {
        JSONObject json = null;
        try {
            json = (JSONObject) JSONObject.parse((String) HotelFilterUtils.readFromCache(activity, fileName));
        } catch (Exception e) {
            LogWriter.logError(activity.getClass().getSimpleName(), "", e);
        }

        return json;
    }

    /**
     * 存储 列表 数据
     */
    public static void saveState(final Activity act, final String fileName, final Object object) {
        new Thread(){
            @Override
            public void run(){
                HotelFilterUtils.saveToCache(act.getApplicationContext(), fileName, object);
            }
        }.start();
    }
}
