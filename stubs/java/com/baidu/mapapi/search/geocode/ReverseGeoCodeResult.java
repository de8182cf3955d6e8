// Stand-in for the Baidu map search SDK (not served): a geocoding result the app only acknowledges.
package com.baidu.mapapi.search.geocode;

public class ReverseGeoCodeResult {
}
