/*
 * Wraps a map from string keys to MappingResult values.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;
import java.util.Map;

public class MappingEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private Map<String, MappingResult> mappingMap;

    /**
     * Returns the stored map itself, not a copy, so a caller's changes show up here. It is null
     * until setMappingMap runs.
     */
    public Map<String, MappingResult> getMappingMap() {
        return mappingMap;
    }

    public void setMappingMap(Map<String, MappingResult> mappingMap) {
        this.mappingMap = mappingMap;
    }

}
