/*
 * Exposes a Baidu Poi through IPoi by reading its id, name and rank from the wrapped object on
 * every call.
 */
package com.velralio.entity;

import com.baidu.location.Poi;
import com.velralio.base.interfaces.location.IPoi;

public class PoiImpl implements IPoi {

    private final Poi poi;

    public PoiImpl(Poi poi) {
        this.poi = poi;
    }

    @Override
    public String getId() {
        return poi.getId();
    }

    @Override
    public double getRank() {
        return poi.getRank();
    }

    @Override
    public String getName() {
        return poi.getName();
    }
}
