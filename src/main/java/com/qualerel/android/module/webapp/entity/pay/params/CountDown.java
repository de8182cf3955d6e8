/*
 * Reads the payment countdown settings from the nested countDown object inside the given JSON.
 */
package com.qualerel.android.module.webapp.entity.pay.params;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 支付控制台倒计时实体类
 */
public class CountDown implements Serializable{
    //支付倒计时开关
    public int enabled;
    //当前服务器时间
    public String serverTime;
    //终止时间
    public String expiryTime;


    public CountDown(JSONObject countDown) {
        // Missing keys fall back to enabled 0 and to empty strings, which is what optInt and
        // optString return.
        JSONObject countDownObject = countDown.optJSONObject("countDown");
        enabled = countDownObject.optInt("enabled",0);
        serverTime = countDownObject.optString("serverTime");
        expiryTime = countDownObject.optString("expiryTime");
    }
}
