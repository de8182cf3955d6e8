/*
 * Read-only serializable promotion entry: a promotion name, a button label, an icon URL and a jump
 * link, all strings that read as null until filled from outside.
 */
package com.velralio.hotel.entity;

import java.io.Serializable;

public class PromotionActivity implements Serializable {

    private static final long serialVersionUID = 1L;
    private String buttonName;
    private String iconUrl;
    private String jumpLink;
    private String promotionName;

    public String getButtonName() {
        return buttonName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getJumpLink() {
        return jumpLink;
    }

    public String getPromotionName() {
        return promotionName;
    }
}
