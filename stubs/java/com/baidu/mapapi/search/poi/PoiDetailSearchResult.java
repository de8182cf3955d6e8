// Stand-in for the Baidu map search SDK (not served): a search result the app only acknowledges.
package com.baidu.mapapi.search.poi;

public class PoiDetailSearchResult {
}
