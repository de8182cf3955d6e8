/*
 * Carries a location reply as a serializable bean that fastjson maps to the keys data, error and
 * msg. The LocationData accessors are named getLocationData and setLocationData, but their
 * annotations pin both reading and writing to the JSON key data rather than locationData.
 */
package com.velralio.lib.ui.view.webview.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ApptojsLocationResult implements Serializable {
    private static final long serialVersionUID = 1L;
    private LocationData data;
    private int error;
    private String msg;

    @JSONField(name = "data")
    public LocationData getLocationData() {
        return data;
    }

    @JSONField(name = "data")
    public void setLocationData(LocationData locationData) {
        this.data = locationData;
    }

    @JSONField(name = "error")
    public int getError() {
        return error;
    }

    @JSONField(name = "error")
    public void setError(int error) {
        this.error = error;
    }

    @JSONField(name = "msg")
    public String getMsg() {
        return msg;
    }

    @JSONField(name = "msg")
    public void setMsg(String msg) {
        this.msg = msg;
    }
}
