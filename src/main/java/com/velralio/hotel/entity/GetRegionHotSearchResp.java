package com.velralio.hotel.entity;

import java.io.Serializable;

public class GetRegionHotSearchResp implements Serializable {

    private static final long serialVersionUID = 1L;
    private String hotItems;

    public String getHotItems() {
        return hotItems;
    }
}
