// Stand-in for the Baidu map search SDK (not served): one place of a POI search result.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public String name;
    public String address;
    public String phoneNum;
    public LatLng location;
    public int distance;
}
