/*
 * Response for a room type's products: a list of Room products, the room group info, string common
 * parameters, a vouch-cancel-rule flag and a public list of member coupon entities.
 */
package com.velralio.hotel.entity;

import java.util.Map;

import com.velralio.hotel.tchotel.hotelorderfill.invoice.entity.MemberCouponInfoEntity;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GetHotelProductsByRoomTypeResp implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * A public ArrayList with no getter, read and replaced directly as a field, unlike the private
     * fields below.
     */
    public ArrayList<MemberCouponInfoEntity> tcHongBaoList;
    private Map<String, String> commonParams;
    private List<Room> products;
    private RoomGroupInfo roomInfo;
    /**
     * isUseNewVouchCancelRule returns false unless this was set true.
     */
    private boolean useNewVouchCancelRule;

    public Map<String, String> getCommonParams() {
        return commonParams;
    }

    public List<Room> getProducts() {
        return products;
    }

    public RoomGroupInfo getRoomInfo() {
        return roomInfo;
    }

    public boolean isUseNewVouchCancelRule() {
        return useNewVouchCancelRule;
    }
}
