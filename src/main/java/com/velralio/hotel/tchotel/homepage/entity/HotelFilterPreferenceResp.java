/*
 * Public fields holding an IsError flag, spelled with a capital I, and the list of filter
 * preferences.
 */
package com.velralio.hotel.tchotel.homepage.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 查询筛选偏好的返回。
 */
public class HotelFilterPreferenceResp implements Serializable {

    private static final long serialVersionUID = 1L;

    public boolean IsError;
    public List<HotelFilterPreference> hotelFilterPreferenceList;
}
