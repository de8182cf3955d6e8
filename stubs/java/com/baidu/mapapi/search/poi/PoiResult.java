// Stand-in for the Baidu map search SDK (not served): the places a POI search found.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

public class PoiResult {
    private final List<PoiInfo> allPoi;

    public PoiResult(List<PoiInfo> allPoi) {
        this.allPoi = allPoi;
    }

    public List<PoiInfo> getAllPoi() {
        return allPoi;
    }
}
