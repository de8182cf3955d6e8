/*
 * Log entry made of a result code, a start and end time, and a JSON payload that is transient, so
 * Java serialization leaves it out.
 */
package com.qualerel.location.entity.obj;

import java.io.Serializable;

import org.json.JSONObject;

public class SdkLog implements Serializable {

    public transient JSONObject data;

    public String resultCode;//状态码

    public String startTime;
    public String endTime;
}
