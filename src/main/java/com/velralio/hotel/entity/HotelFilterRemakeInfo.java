/*
 * Serializable group of seven read-only lists: checked items, filter data, three FilterItemResult
 * lists, intellect filter infos and sorting items. None of them has a setter. Each getter returns
 * its stored list itself, or null when unset, and changes made through a returned list show in
 * this object.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;
import java.util.List;

public class HotelFilterRemakeInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private List<HotelFilterCheckedItem> checkedItems;
    private List<HotelFilterData> filterDatas;
    /**
     * filterListNew, goodsFastFilter and goodsFilter share the FilterItemResult type but are
     * distinct fields that can hold different lists.
     */
    private List<FilterItemResult> filterListNew;
    private List<FilterItemResult> goodsFastFilter;
    private List<FilterItemResult> goodsFilter;
    private List<IntellectFilterInfo> intellectFilterInfo;
    private List<HotelFilterSortingItem> sortingItems;

    public List<HotelFilterCheckedItem> getCheckedItems() {
        return checkedItems;
    }

    public List<HotelFilterData> getFilterDatas() {
        return filterDatas;
    }

    public List<FilterItemResult> getFilterListNew() {
        return filterListNew;
    }

    public List<FilterItemResult> getGoodsFastFilter() {
        return goodsFastFilter;
    }

    public List<FilterItemResult> getGoodsFilter() {
        return goodsFilter;
    }

    public List<IntellectFilterInfo> getIntellectFilterInfo() {
        return intellectFilterInfo;
    }

    public List<HotelFilterSortingItem> getSortingItems() {
        return sortingItems;
    }
}
