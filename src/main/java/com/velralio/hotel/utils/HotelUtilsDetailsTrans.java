package com.velralio.hotel.utils;

import com.velralio.hotel.entity.HotelDetailsResponse;
import com.velralio.hotel.entity.HotelDetailsResponseNew;
import com.velralio.hotel.entity.HotelProductInfoV6;
import com.velralio.hotel.entity.HotelProductInfoV6Rp;
import com.velralio.hotel.entity.Room;
import com.velralio.hotel.entity.RoomTypeInfoV6;
import java.util.ArrayList;
import java.util.List;

public class HotelUtilsDetailsTrans {


    public static String bindHourRoomTypes(String arg0, ArrayList<?> arg1) {
        return null;
        // BODY
    }

    public static String convertDetailsResponse(HotelDetailsResponse arg0) {
        return null;
        // BODY
    }

    public static String convertHotelDetail(HotelDetailsResponse arg0) {
        return null;
        // BODY
    }

    public static List<Object> convertShowList(Object arg0) {
        return null;
        // BODY
    }

    public static String createRoomGroupInfo(HotelProductInfoV6Rp arg0, int arg1) {
        return null;
        // BODY
    }

    public static boolean hasFlag(String arg0, int arg1) {
        return false;
        // BODY
    }

    public static boolean hasFlag(long arg0, int arg1) {
        return false;
        // BODY
    }

    public static boolean isFlagSet(String arg0, int arg1) {
        return false;
        // BODY
    }

    public static boolean isFlagSet(long arg0, int arg1) {
        return false;
        // BODY
    }

    public static String toDetailsResponse(HotelDetailsResponseNew arg0) {
        return null;
        // BODY
    }

    public static String toDetailsWithoutRoomGroup(HotelDetailsResponse arg0) {
        return null;
        // BODY
    }

    public static String toHotelDetailsResponse(HotelDetailsResponse arg0) {
        return null;
        // BODY
    }

    public static String toRoom(HotelProductInfoV6 arg0) {
        return null;
        // BODY
    }

    public static String toRoom(HotelProductInfoV6Rp arg0) {
        return null;
        // BODY
    }

    public static Room toRoomFromProduct(HotelProductInfoV6 arg0) {
        return null;
        // BODY
    }

    public static String toRoomFromRp(HotelProductInfoV6Rp arg0) {
        return null;
        // BODY
    }

    public static String toRoomGroup(RoomTypeInfoV6 arg0) {
        return null;
        // BODY
    }

    public static String toRoomGroupInfo(RoomTypeInfoV6 arg0) {
        return null;
        // BODY
    }

    public static String toRoomGroups(HotelDetailsResponseNew arg0) {
        return null;
        // BODY
    }
}
