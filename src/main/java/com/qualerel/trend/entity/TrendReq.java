/*
 * Wraps TrendData as a JSON string made by JsonHelper, and gives each instance a fresh random
 * UUID.
 */
package com.qualerel.trend.entity;

import com.qualerel.lib.core.encode.json.JsonHelper;

import java.util.UUID;

public class TrendReq {

    private String data;

    private String uuid;

    private TrendReq(String data) {
        this.data = data;
        this.uuid = UUID.randomUUID().toString();
    }

    public static TrendReq newInstance(TrendData trendData) {
        return new TrendReq(JsonHelper.getInstance().toJson(trendData));
    }
}
