package com.velralio.hotel.entity;

import java.io.Serializable;
import java.util.List;

public class GetHotelProductsByRoomTypeResp implements Serializable {

    private static final long serialVersionUID = 1L;
    public List<Object> tcHongBaoList;
    private String commonParams;
    private List<Object> products;
    private String roomInfo;
    private boolean useNewVouchCancelRule;

    public String getCommonParams() {
        return commonParams;
    }

    public List<Object> getProducts() {
        return products;
    }

    public String getRoomInfo() {
        return roomInfo;
    }

    public boolean isUseNewVouchCancelRule() {
        return useNewVouchCancelRule;
    }
}
