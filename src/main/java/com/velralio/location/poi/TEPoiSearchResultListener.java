/*
 * Receives the converted POI list. PoiResultHandler passes null when a reply has no points.
 */
package com.velralio.location.poi;

import java.util.List;

public interface TEPoiSearchResultListener {
    void onGetPoiResult(List<TEPoiInfo> result);
}
