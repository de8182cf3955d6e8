/*
 * Wraps a map from template key to HotelShareInfoEntity. The getter returns the stored map itself
 * and the setter keeps the caller's map, so changes made on either side are shared.
 */
package com.velralio.hotel.entity.Share;

import com.velralio.hotel.entity.HotelShareInfoEntity;

import java.io.Serializable;
import java.util.Map;

/**
 * Answer of getShareTemplates: the share templates of a hotel by template key ("1", "2", "3",
 * "4", "6", "8").
 */
public class HotelResponseShareInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Map<String, HotelShareInfoEntity> shareTemplates;

    public Map<String, HotelShareInfoEntity> getShareTemplates() {
        return shareTemplates;
    }

    public void setShareTemplates(Map<String, HotelShareInfoEntity> shareTemplates) {
        this.shareTemplates = shareTemplates;
    }
}
