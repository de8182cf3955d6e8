/*
 * Exposes an item type through MultiItemEntity so that a multi-type list adapter can pick a layout
 * for each item.
 */
package com.velralio.hotel.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MultiItem implements MultiItemEntity {
    private int itemType;
    @Override
    public int getItemType() {
        return itemType;
    }
}
