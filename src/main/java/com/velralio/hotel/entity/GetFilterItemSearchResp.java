package com.velralio.hotel.entity;

import java.util.List;

import java.io.Serializable;

public class GetFilterItemSearchResp implements Serializable {

    private static final long serialVersionUID = 1L;
    public String filter;
    public String priceStar;
    public String region;
    private List<FilterItemResult> mRegion;

    public List<FilterItemResult> getRegion() {
        return mRegion;
    }
}
