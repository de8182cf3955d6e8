/*
 * Keeps one static MVTConfig shared by all callers and creates new Event lists.
 */
package com.velralio.countly;

import com.velralio.countly.bean.Event;
import com.velralio.countly.util.MVTConfig;

import java.util.ArrayList;

/**
 * MVT的工具类
 *
 */
public final class MVTUtils {

    private static MVTConfig config;

    /**
     * 取得config对象
     *
     * @return MVTConfig对象
     */
    public static MVTConfig getConfig() {
        // Reading the config while the field is null fails fast with IllegalStateException instead
        // of returning null.
        if (config == null) {
            throw new IllegalStateException("ElongCountly has not init.");
        }
        return config;
    }


    public static ArrayList<Event> newEventList() {
        return new ArrayList<Event>();
    }
}
