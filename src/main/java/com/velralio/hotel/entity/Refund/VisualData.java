/*
 * Plain mutable bean with three string fields, each having a getter and setter that store and
 * return the value unchanged.
 */
package com.velralio.hotel.entity.Refund;

import java.io.Serializable;

/**
 * One step of a refund/processing timeline: when it happened, its status and the result text.
 */
public class VisualData implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Kept as text rather than a date type, so nothing here parses or validates it, and sorting
     * steps by this field compares strings, not times.
     */
    private String operationTime;
    private String statusDesc;
    private String operationResultDesc;

    public String getOperationTime() {
        return operationTime;
    }

    public void setOperationTime(String operationTime) {
        this.operationTime = operationTime;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public String getOperationResultDesc() {
        return operationResultDesc;
    }

    public void setOperationResultDesc(String operationResultDesc) {
        this.operationResultDesc = operationResultDesc;
    }
}
