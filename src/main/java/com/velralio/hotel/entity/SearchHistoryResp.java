package com.velralio.hotel.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A response that wraps the list of recent searches under the key data.
 */
public class SearchHistoryResp implements Serializable {
    public List<HotelFilterInfo> data;// 最近搜索
}
