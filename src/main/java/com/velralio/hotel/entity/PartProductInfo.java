package com.velralio.hotel.entity;

import java.io.Serializable;
import java.util.Map;

public class PartProductInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private Map<String,Object> passthroughInfo;

    public void setPassthroughInfo(Map<String,Object> passthroughInfo) {
        this.passthroughInfo = passthroughInfo;
    }
}
