/*
 * Serializable log entry that pairs a result code and start and end times with a location response
 * body.
 */
package com.qualerel.location.entity.obj;

import com.qualerel.location.entity.resbody.GetLocationInfoResBody;

import java.io.Serializable;

public class ServiceLog implements Serializable {

    public String startTime;
    public String endTime;

    public GetLocationInfoResBody data;

    public String resultCode;//状态码
}
