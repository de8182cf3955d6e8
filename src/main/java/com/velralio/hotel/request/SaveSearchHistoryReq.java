package com.velralio.hotel.request;

import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.hotel.entity.SearchHistoryItem;
import java.util.List;

/**
 * Saves the user's search items for one city (HotelAPI.saveSearchHistory). Husky, bean class and
 * queue level come from RequestOption; cityId and searchItems are the request body.
 */
public class SaveSearchHistoryReq extends RequestOption {

    private static final long serialVersionUID = 1L;
    /**
     * An int that reads 0 when never set.
     */
    private int cityId;
    private List<SearchHistoryItem> searchItems;

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public List<SearchHistoryItem> getSearchItems() {
        return searchItems;
    }

    /**
     * Stores the caller's list itself, so changes the caller makes afterwards are seen here.
     */
    public void setSearchItems(List<SearchHistoryItem> searchItems) {
        this.searchItems = searchItems;
    }
}
