/*
 * Holds the free-text special-needs content and the callback for the list's last row.
 */
package com.velralio.hotel.activity.specialneed.item;

import java.io.Serializable;

public class SpecialNeedEndItem implements Serializable {
    public String title;

    public String des;

    public String specialNeedsContent;

    public SpecialNeedItem.CheckSpecailNeed specailNeed;
}
