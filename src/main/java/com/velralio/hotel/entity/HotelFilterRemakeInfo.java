package com.velralio.hotel.entity;

import java.io.Serializable;

public class HotelFilterRemakeInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private String checkedItems;
    private String filterDatas;
    private String filterListNew;
    private String goodsFastFilter;
    private String goodsFilter;
    private String intellectFilterInfo;
    private String sortingItems;

    public String getCheckedItems() {
        return checkedItems;
    }

    public String getFilterDatas() {
        return filterDatas;
    }

    public String getFilterListNew() {
        return filterListNew;
    }

    public String getGoodsFastFilter() {
        return goodsFastFilter;
    }

    public String getGoodsFilter() {
        return goodsFilter;
    }

    public String getIntellectFilterInfo() {
        return intellectFilterInfo;
    }

    public String getSortingItems() {
        return sortingItems;
    }
}
