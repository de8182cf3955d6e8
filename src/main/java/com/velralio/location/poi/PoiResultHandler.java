/*
 * Turns a Baidu POI search reply into a list of TEPoiInfo, hands it to the owning TEPoiSearch's
 * listener, and destroys the PoiSearch after every kind of result callback. Each point copies its
 * name, address, phone and coordinates. When Baidu's distance is zero or below, the handler
 * computes it from the search centre with GPSUtil instead. If the search asked for
 * DISTANCE_NEAR_TO_FAR, the list is sorted by distance. Both poiSearch and search must be set
 * before any callback arrives.
 */
package com.velralio.location.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.velralio.utils.map.GPSUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

class PoiResultHandler implements OnGetPoiSearchResultListener {

    /**
     * Source of the search centre, the sort type and the result listener, all read when
     * onGetPoiResult runs.
     */
    TEPoiSearch poiSearch;
    /**
     * The Baidu search that issued the query. Each of the four callbacks destroys it, so it is
     * released after the first reply of any kind.
     */
    PoiSearch search;

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        // Stays null when the reply is null or holds no points, so in that case the listener gets
        // null rather than an empty list.
        List<TEPoiInfo> teResult = null;
        if (poiResult != null && poiResult.getAllPoi() != null && poiResult.getAllPoi().size() > 0) {
            List<PoiInfo> result = poiResult.getAllPoi();
            teResult = new ArrayList<TEPoiInfo>();
            for (PoiInfo baiduPoi :result) {
                TEPoiInfo teInfo = new TEPoiInfo();
                if (baiduPoi.location != null) {
                    teInfo.setLatitude(baiduPoi.location.latitude);
                    teInfo.setLongitude(baiduPoi.location.longitude);
                    // A Baidu distance of 0 or less counts as missing. GPSUtil takes the longitude
                    // before the latitude, and the cast truncates the result, so 123.9 becomes
                    // 123.
                    if (baiduPoi.distance <= 0) {
                        teInfo.setDistance((int) GPSUtil.getDistance(poiSearch.longitude, poiSearch.latitude,
                                baiduPoi.location.longitude, baiduPoi.location.latitude));
                    } else {
                        teInfo.setDistance(baiduPoi.distance);
                    }
                } else {
                    // With no location there is nothing to measure from, so Baidu's distance is
                    // kept even when it is 0.
                    teInfo.setDistance(baiduPoi.distance);
                }
                teInfo.setPoiName(baiduPoi.name);
                teInfo.setPoiAddress(baiduPoi.address);
                teInfo.setPoiPhone(baiduPoi.phoneNum);
                teResult.add(teInfo);
            }
            if (poiSearch.sortType == TEPoiSortType.DISTANCE_NEAR_TO_FAR) {
                Collections.sort(teResult, new Comparator<TEPoiInfo>() {
                    @Override
                    public int compare(TEPoiInfo lhs, TEPoiInfo rhs) {
                        // Subtracting the two distances gives ascending order, nearest first. For
                        // example, 80 and 200 give -120, so 80 comes first.
                        return lhs.getDistance() - rhs.getDistance();
                    }
                });
            }
        }
        // Reached for both empty and filled replies, so a listener that is set always hears once
        // per POI reply.
        if (poiSearch.listener != null) {
            poiSearch.listener.onGetPoiResult(teResult);
        }
        // Runs after the listener returns, so the listener works with results before the search is
        // released.
        search.destroy();
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
        search.destroy();
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {
        search.destroy();
    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
        search.destroy();
    }

}
