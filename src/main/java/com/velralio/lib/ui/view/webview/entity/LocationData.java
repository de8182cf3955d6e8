/*
 * Holds a timestamp and a Coords value for the data object of a location reply. getTime and
 * setTime would give the bean property the name time, so their annotations map it back to the JSON
 * key timestamp in both directions.
 */
package com.velralio.lib.ui.view.webview.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class LocationData implements Serializable {

    private static final long serialVersionUID = 1L;

    private long timestamp;

    private Coords coords;

    @JSONField(name = "timestamp")
    public long getTime() {
        return timestamp;
    }

    @JSONField(name = "timestamp")
    public void setTime(long time) {
        this.timestamp = time;
    }

    @JSONField(name = "coords")
    public Coords getCoords() {
        return coords;
    }

    @JSONField(name = "coords")
    public void setCoords(Coords coords) {
        this.coords = coords;
    }

}
