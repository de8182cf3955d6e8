/*
 * Public-field bean: the travel type id is an int, city and hotelFilterInfo are untyped Object
 * lists, and starcode is a string.
 */
package com.velralio.hotel.tchotel.homepage.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 用户在某个出行类型下的筛选偏好：城市、筛选项、星级。
 */
public class HotelFilterPreference implements Serializable {

    private static final long serialVersionUID = 1L;

    public int traveTypeId;
    public List<Object> city;
    public List<Object> hotelFilterInfo;
    public String starcode;
}
