/*
 * Pairs an OrderDetailModuleInfo with a boolean closed flag.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class ModuleSort implements Serializable {

    private OrderDetailModuleInfo moduleInfo;
    /**
     * closed defaults to false and moduleInfo to null until their setters run.
     */
    private boolean closed;

    public boolean isClosed() {
        return closed;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }

    public OrderDetailModuleInfo getModuleInfo() {
        return moduleInfo;
    }

    public void setModuleInfo(OrderDetailModuleInfo moduleInfo) {
        this.moduleInfo = moduleInfo;
    }
}
