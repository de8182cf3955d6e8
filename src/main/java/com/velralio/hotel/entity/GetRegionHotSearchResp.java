/*
 * Holds a list of hot FilterItemResult entries with a getter and a setter; the setter keeps the
 * caller's list reference rather than a copy.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;
import java.util.List;

public class GetRegionHotSearchResp implements Serializable {

    private static final long serialVersionUID = 1L;
    private List<FilterItemResult> hotItems;

    public List<FilterItemResult> getHotItems() {
        return hotItems;
    }

    public void setHotItems(List<FilterItemResult> hotItems) {
        this.hotItems = hotItems;
    }
}
