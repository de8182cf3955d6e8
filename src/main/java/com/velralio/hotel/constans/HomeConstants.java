/*
 * Five path prefix strings held as mutable public static fields; only the flight relay prefix
 * begins with a slash.
 */
package com.velralio.hotel.constans;

public class HomeConstants {

    public static String hotelPathPrefix = "hotel/";
    public static String advPathPrefix = "adv/";
    public static String globalHotelV2PathPrefix = "globalHotelv2/";
    public static String globalHotelV3PathPrefix = "globalHotelv3/";
    public static String flightRelayPathPrefix = "/flight/relay/";
}
