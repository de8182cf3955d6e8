/*
 * Map page settings: a title, which point to show first, and the list of points to mark.
 */
package com.qualerel.android.module.webapp.entity.map.params;

import java.util.ArrayList;

public class MapInfoParams {
    /**
     * 地图标题
     */
    public String title;
    /**
     * 当前地图页面优先展示,N,
     * 去程，当前定位点等
     */
    public String mShowFirst;
    /**
     * 地图标点信息
     */
    public ArrayList<MapLocationObject> locations;
}
