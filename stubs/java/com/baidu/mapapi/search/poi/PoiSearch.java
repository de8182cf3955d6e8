// Stand-in for the Baidu map search SDK (not served). There is no map search service here and a
// search holds nothing, so releasing it has nothing to free.
package com.baidu.mapapi.search.poi;

public class PoiSearch {
    public void destroy() {
    }
}
