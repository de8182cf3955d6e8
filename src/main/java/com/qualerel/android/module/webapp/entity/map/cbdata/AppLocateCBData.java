/*
 * Callback data returned for a location request: current, selected and usual place, plus a
 * location switch value.
 */
package com.qualerel.android.module.webapp.entity.map.cbdata;

import com.qualerel.simplebridge.base.cbdata.BaseCBObject;

public class AppLocateCBData extends BaseCBObject {
    /**
     * 可空字段，为空将为JSON null
     */
    public LocationInfo locationInfo;

    public String locationSwitch;

    public UsualPlaceInfo permanentPlaceInfo;

    public LocationInfo selectedPlaceInfo;
}
