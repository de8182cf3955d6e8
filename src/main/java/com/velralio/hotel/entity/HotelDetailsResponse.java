/*
 * Serializable payload holding an address, a city name, a hotel id and name, a CommentScoreString,
 * a showSubCouponPrice flag and two RoomGroup lists. Every value is read-only through getters
 * except the two room lists, which have setters.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;
import java.util.List;

public class HotelDetailsResponse implements Serializable {

    private static final long serialVersionUID = 1L;
    private String address;
    private String cityName;
    private CommentScoreString commentScoreString;
    private String hotelId;
    private String hotelName;
    /**
     * roomGroups has both a getter and a setter. getRoomGroups returns the stored list itself, so
     * edits made through it change this object.
     */
    private List<RoomGroup> roomGroups;
    private boolean showSubCouponPrice;
    /**
     * groupRooms is a field separate from roomGroups and has only a setter here. Setting either
     * list never touches the other.
     */
    private List<RoomGroup> groupRooms;

    public String getAddress() {
        return address;
    }

    public String getCityName() {
        return cityName;
    }

    public CommentScoreString getCommentScoreString() {
        return commentScoreString;
    }

    public String getHotelId() {
        return hotelId;
    }

    public String getHotelName() {
        return hotelName;
    }

    public List<RoomGroup> getRoomGroups() {
        return roomGroups;
    }

    public void setRoomGroups(List<RoomGroup> roomGroups) {
        this.roomGroups = roomGroups;
    }

    public boolean isShowSubCouponPrice() {
        return showSubCouponPrice;
    }

    public void setGroupRooms(List<RoomGroup> groupRooms) {
        this.groupRooms = groupRooms;
    }
}
