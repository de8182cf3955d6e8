/*
 * Wraps a getter-only list of HotelProductInfoV6Rp products, null until filled from outside.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;
import java.util.List;

public class GetHtRpByRoomTypeV6Resp implements Serializable {

    private static final long serialVersionUID = 1L;
    private List<HotelProductInfoV6Rp> products;

    public List<HotelProductInfoV6Rp> getProducts() {
        return products;
    }
}
