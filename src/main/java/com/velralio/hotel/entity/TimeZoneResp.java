package com.velralio.hotel.entity;

import java.io.Serializable;
import java.util.Map;

/**
 * Local time lookup: per key (e.g. "region") the current time there and its time-zone offset.
 */
public class TimeZoneResp implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Null when absent. Look entries up by key, and treat a missing entry or a currentTime of 0 as
     * no data.
     */
    public Map<String, MappingResult> mappingMap;

    public static class MappingResult implements Serializable {
        private static final long serialVersionUID = 1L;
        /** Current local time in milliseconds; 0 when the server sent none. */
        public long currentTime;
        /** Offset from GMT in hours, e.g. "8". */
        public String timeZone;
    }
}
