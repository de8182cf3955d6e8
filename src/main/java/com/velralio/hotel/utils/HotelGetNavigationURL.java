/*
 * Builds deep-link strings that open a driving route from the current position to a hotel in Baidu
 * Maps, QQ Maps or Amap. Each builder returns an empty string when either coordinate is null.
 * Titles and the region are appended as given, without URL encoding. The Baidu link uses both
 * coordinates unchanged, while the QQ and Amap links pass the hotel coordinate through
 * HotelNavigationUtils conversion and keep the current coordinate as is.
 */
package com.velralio.hotel.utils;

import com.baidu.mapapi.model.LatLng;

/**
 * 百度和高德导航组装url
 */
public class HotelGetNavigationURL {

    /**
     * 组装百度url
     */
    public static String buildBaiduUrl(LatLng curLatlng, String curTitle, LatLng hotelLatlng, String hotelTitle, String curAddress) {
        StringBuilder url = new StringBuilder();
        if (curLatlng != null && hotelLatlng != null) {
            // Produces an intent URI whose fragment carries the bdapp scheme and the Baidu Maps
            // package.
            url.append("intent://map/direction?origin=latlng:");
            // Latitude comes before longitude in each pair, and the place name follows after
            // |name:.
            url.append(curLatlng.latitude + ",");
            url.append(curLatlng.longitude + "|name:");
            url.append(curTitle);
            url.append("&destination=latlng:");
            url.append(hotelLatlng.latitude + ",");
            url.append(hotelLatlng.longitude + "|name:");
            url.append(hotelTitle);
            url.append("&mode=driving");
            // Only this builder uses curAddress; the QQ and Amap builders ignore it.
            url.append("&region=" + curAddress);
            url.append("&src=DemoApp|DemoApp#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
        }
        return url.toString();
    }

    /**
     * 组装QQ 地图url
     */
    public static String buildQqUrl(LatLng curLatlng, String curTitle, LatLng hotelLatlng, String hotelTitle, String curAddress) {
        StringBuilder url = new StringBuilder();
        if (curLatlng != null && hotelLatlng != null) {
            url.append("qqmap://map/routeplan?type=drive");
            url.append("&from=").append(curTitle);
            url.append("&fromcoord=").append(curLatlng.latitude).append(",").append(curLatlng.longitude);
            url.append("&to=").append(hotelTitle);
            // Only the hotel coordinate is converted, latitude and longitude each from the same
            // pair.
            url.append("&tocoord=").append(HotelNavigationUtils.convertLatitude(hotelLatlng.latitude, hotelLatlng.longitude)).append(",")
                    .append(HotelNavigationUtils.convertLongitude(hotelLatlng.latitude, hotelLatlng.longitude));
            url.append("&policy=0&referer=DemoApp");
        }
        return url.toString();
    }

    /**
     * 组装高德url
     */
    public static String buildAmapUrl(LatLng curLatlng, String curTitle, LatLng hotelLatlng, String hotelTitle, String curAddress) {
        StringBuilder url = new StringBuilder();
        if (curLatlng != null && hotelLatlng != null) {
            url.append("androidamap://route?sourceApplication=DemoApp");
            url.append("&slat=").append(curLatlng.latitude);
            url.append("&slon=").append(curLatlng.longitude);
            url.append("&sname=").append(curTitle);
            url.append("&dlat=").append(HotelNavigationUtils.convertLatitude(hotelLatlng.latitude, hotelLatlng.longitude));
            url.append("&dlon=").append(HotelNavigationUtils.convertLongitude(hotelLatlng.latitude, hotelLatlng.longitude));
            url.append("&dname=").append(hotelTitle);
            url.append("&dev=0&m=0&t=2");
        }
        return url.toString();
    }
}
