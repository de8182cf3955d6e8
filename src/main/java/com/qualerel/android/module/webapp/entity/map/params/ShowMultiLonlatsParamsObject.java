/*
 * Parameters for showing several map points at once, wrapped in one map info object.
 */
package com.qualerel.android.module.webapp.entity.map.params;

import com.qualerel.simplebridge.base.BaseParamsObject;

public class ShowMultiLonlatsParamsObject extends BaseParamsObject {
    /**
     * 地图打点信息
     */
    public MapInfoParams mapInfo;

}
