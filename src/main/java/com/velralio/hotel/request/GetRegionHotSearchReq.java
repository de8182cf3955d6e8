package com.velralio.hotel.request;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * Fetches the hot searches (landmarks, areas) of one city; the answer is read back by its tag.
 */
public class GetRegionHotSearchReq extends RequestOption {

    private static final long serialVersionUID = 1L;
    /**
     * The city id is a string here, while SaveSearchHistoryReq uses an int.
     */
    private String cityId;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }
}
