/*
 * Serializable name, type and value for one performance metric, all three kept as strings with
 * plain getters and setters.
 */
package com.velralio.hotel.performance.statistics;

import java.io.Serializable;

/**
 * 一条性能指标：名称（如 CPU-avg、FPS）、类型（如 counter）和数值，随 etinf.metrics 上报。
 */
public class PerformanceInfoEvent implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String type;
    /**
     * The value is a String, so numeric readings must be formatted before setting and parsed after
     * reading.
     */
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
