package com.velralio.hotel.request;

import java.io.Serializable;

public class GetRegionHotSearchReq implements Serializable {

    private static final long serialVersionUID = 1L;
    private String cityId;
    private int tag;

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }
}
