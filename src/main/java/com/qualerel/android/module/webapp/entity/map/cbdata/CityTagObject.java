/*
 * One titled group in a city list, such as current or hot cities, with its cell type and its
 * cities held as key-value maps.
 */
package com.qualerel.android.module.webapp.entity.map.cbdata;

import java.util.ArrayList;
import java.util.HashMap;

public class CityTagObject {
    /**
     * 热门城市、定位城市，或定位string
     */
    public String title;
    /**
     * 热门城市，当前城市，或定位string
     */
    public String longTitle;
    /**
     * city：城市列表；gps定位，当前城市，热门城市
     */
    public String cellType;
    /**
     * 定位城市，或热门城市列表，或当前城市
     */
    public ArrayList<HashMap<String, Object>> cityList;
}
