/*
 * Serializable, read-only cache state for a city advertisement: its id, cache time and a cached
 * flag.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class CityAdvCacheInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    private String advId;
    private String cacheTime;
    /**
     * False unless filled, and it is not derived from cacheTime.
     */
    private boolean cached;

    public String getAdvId() {
        return advId;
    }

    public String getCacheTime() {
        return cacheTime;
    }

    public boolean isCached() {
        return cached;
    }
}
